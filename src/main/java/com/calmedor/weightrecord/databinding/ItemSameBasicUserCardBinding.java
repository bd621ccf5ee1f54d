/*
 * Holds typed references to the views of the item_same_basic_user_card layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind finds each of the ten required child views by ID and passes them,
 * with the root cast to ConstraintLayout, to the private constructor. The object keeps only these
 * final view references, so it is tied to that one view tree. bind throws a NullPointerException
 * naming the first required ID it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.NewFiveImageLayout;
import com.calmedor.weightrecord.ui.view.ReadMoreTextView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSameBasicUserCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final RoundLinearLayout rlFocus;

  @NonNull
  public final ReadMoreTextView tvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final NewFiveImageLayout viewContainer;

  /**
   * Called only from bind, after every lookup has returned a view, so no field is ever left null.
   */
  private ItemSameBasicUserCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMore, @NonNull ImageView ivVipLabel, @NonNull LinearLayout llImage,
      @NonNull RoundLinearLayout rlFocus, @NonNull ReadMoreTextView tvContent,
      @NonNull TextView tvDes, @NonNull TextView tvFocus, @NonNull TextView tvName,
      @NonNull NewFiveImageLayout viewContainer) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivVipLabel = ivVipLabel;
    this.llImage = llImage;
    this.rlFocus = rlFocus;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
    this.tvFocus = tvFocus;
    this.tvName = tvName;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSameBasicUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSameBasicUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because a true here would make inflate return
    // the parent instead of the layout root, and bind needs the root; naming parent still lets the
    // inflater build the root's layout params.
    View root = inflater.inflate(R.layout.item_same_basic_user_card, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSameBasicUserCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before searching, so after a break id names the missing view;
    // for example, if iv_avatar and iv_more are found but iv_vip_label is not, id holds
    // R.id.iv_vip_label when the block exits.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.rl_focus;
      RoundLinearLayout rlFocus = ViewBindings.findChildViewById(rootView, id);
      if (rlFocus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ReadMoreTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_container;
      NewFiveImageLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the arguments must follow the constructor's
      // parameter order.
      return new ItemSameBasicUserCardBinding((ConstraintLayout) rootView, ivAvatar, ivMore,
          ivVipLabel, llImage, rlFocus, tvContent, tvDes, tvFocus, tvName, viewContainer);
    }
    // Turns the numeric ID into its full resource name so the exception says which view is absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
