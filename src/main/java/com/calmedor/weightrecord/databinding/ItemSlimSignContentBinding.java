/*
 * Gives typed access to the six child views of the item_slim_sign_content layout, whose root is a
 * RoundConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks the children up one by one in a fixed order and builds the binding through the private
 * constructor. The first lookup that returns null ends bind with a NullPointerException naming
 * that id, so a returned binding holds no null view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class ItemSlimSignContentBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final TextView tvOverNum;

  @NonNull
  public final TextView tvSignContent;

  @NonNull
  public final TextView tvSignDes;

  @NonNull
  public final TextView tvSignType;

  private ItemSlimSignContentBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivPic, @NonNull ImageView ivPrivacy, @NonNull TextView tvOverNum,
      @NonNull TextView tvSignContent, @NonNull TextView tvSignDes, @NonNull TextView tvSignType) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivPrivacy = ivPrivacy;
    this.tvOverNum = tvOverNum;
    this.tvSignContent = tvSignContent;
    this.tvSignDes = tvSignDes;
    this.tvSignType = tvSignType;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlimSignContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only for layout params and adds the root afterwards when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemSlimSignContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slim_sign_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlimSignContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.iv_pic;
      // Each assignment casts the generic lookup result to the local's type, so a view of the
      // wrong class under an id throws ClassCastException rather than reaching the missing-view
      // path.
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_over_num;
      TextView tvOverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOverNum == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      TextView tvSignContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContent == null) {
        break missingId;
      }

      id = R.id.tv_sign_des;
      TextView tvSignDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDes == null) {
        break missingId;
      }

      id = R.id.tv_sign_type;
      TextView tvSignType = ViewBindings.findChildViewById(rootView, id);
      if (tvSignType == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups pass, so a root that is not a
      // RoundConstraintLayout throws ClassCastException only when every child exists.
      return new ItemSlimSignContentBinding((RoundConstraintLayout) rootView, ivPic, ivPrivacy,
          tvOverNum, tvSignContent, tvSignDes, tvSignType);
    }
    // If, say, tv_sign_des is absent, the four earlier lookups succeed, id is left at
    // R.id.tv_sign_des, and tv_sign_type is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
