/*
 * Gives typed access to the nine required child views of the item_emoji_content layout, whose root
 * is a ConstraintLayout. Each inflate overload inflates that layout and passes the root to bind.
 * bind checks the children one at a time in a fixed order and calls the private constructor only
 * when all of them are present. The result exposes those views as final fields and the root
 * through getRoot, with no further state.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemEmojiContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmojiFixed;

  @NonNull
  public final ImageView ivEmojiNow;

  @NonNull
  public final ImageView ivEmojiSad;

  @NonNull
  public final ImageView ivEmojiSmile;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final RoundLinearLayout rllEmojiStatus;

  @NonNull
  public final TextView tvEmojiName;

  @NonNull
  public final TextView tvEmojiStatus;

  @NonNull
  public final TextView tvEmojiUse;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind supplies
   * only views it has already null-checked.
   */
  private ItemEmojiContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmojiFixed, @NonNull ImageView ivEmojiNow,
      @NonNull ImageView ivEmojiSad, @NonNull ImageView ivEmojiSmile,
      @NonNull ImageView ivVipLabel, @NonNull RoundLinearLayout rllEmojiStatus,
      @NonNull TextView tvEmojiName, @NonNull TextView tvEmojiStatus,
      @NonNull TextView tvEmojiUse) {
    this.rootView = rootView;
    this.ivEmojiFixed = ivEmojiFixed;
    this.ivEmojiNow = ivEmojiNow;
    this.ivEmojiSad = ivEmojiSad;
    this.ivEmojiSmile = ivEmojiSmile;
    this.ivVipLabel = ivVipLabel;
    this.rllEmojiStatus = rllEmojiStatus;
    this.tvEmojiName = tvEmojiName;
    this.tvEmojiStatus = tvEmojiStatus;
    this.tvEmojiUse = tvEmojiUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout params here; attaching is done on the next lines, which
    // need a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_emoji_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each lookup is a search by id among the root's descendants, so a required view can sit at
      // any depth below the root.
      id = R.id.iv_emoji_fixed;
      ImageView ivEmojiFixed = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiFixed == null) {
        break missingId;
      }

      id = R.id.iv_emoji_now;
      ImageView ivEmojiNow = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiNow == null) {
        break missingId;
      }

      id = R.id.iv_emoji_sad;
      ImageView ivEmojiSad = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiSad == null) {
        break missingId;
      }

      id = R.id.iv_emoji_smile;
      ImageView ivEmojiSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiSmile == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.rll_emoji_status;
      RoundLinearLayout rllEmojiStatus = ViewBindings.findChildViewById(rootView, id);
      if (rllEmojiStatus == null) {
        break missingId;
      }

      id = R.id.tv_emoji_name;
      TextView tvEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiName == null) {
        break missingId;
      }

      id = R.id.tv_emoji_status;
      TextView tvEmojiStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiStatus == null) {
        break missingId;
      }

      id = R.id.tv_emoji_use;
      TextView tvEmojiUse = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiUse == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed, so a root of the
      // wrong type surfaces as ClassCastException, not as a missing view.
      return new ItemEmojiContentBinding((ConstraintLayout) rootView, ivEmojiFixed, ivEmojiNow,
          ivEmojiSad, ivEmojiSmile, ivVipLabel, rllEmojiStatus, tvEmojiName, tvEmojiStatus,
          tvEmojiUse);
    }
    // For example, if iv_vip_label is absent, the four image lookups before it pass and id ends as
    // R.id.iv_vip_label, and rll_emoji_status and the three text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
