/*
 * Binds the activity_upload_excel_layout layout, giving typed fields for its twelve required
 * views: three ImageViews, a nested ConstraintLayout, a RoundLinearLayout, a MainShadowLayout, an
 * AppCompatTextView and five TextViews. The inflate overloads inflate the layout and pass the root
 * to bind. bind checks the twelve ids in constructor order and throws for the first one absent.
 * Otherwise it builds a fixed set of references through the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ActivityUploadExcelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivVip;

  /**
   * llTitle is typed ConstraintLayout, so the view under ll_title must be a ConstraintLayout or a
   * subclass of it.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RoundLinearLayout rlUpload;

  @NonNull
  public final MainShadowLayout slUpload;

  @NonNull
  public final TextView tvName;

  /**
   * tvSave is the only AppCompatTextView, while the other text fields are plain TextView, so the
   * view under tv_save must have the narrower type.
   */
  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvVipTips;

  private ActivityUploadExcelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull ImageView ivTip, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout llTitle, @NonNull RoundLinearLayout rlUpload,
      @NonNull MainShadowLayout slUpload, @NonNull TextView tvName, @NonNull AppCompatTextView tvSave,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTitleName,
      @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivTip = ivTip;
    this.ivVip = ivVip;
    this.llTitle = llTitle;
    this.rlUpload = rlUpload;
    this.slUpload = slUpload;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitleName = tvTitleName;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadExcelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument overload with no parent and attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadExcelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root, which bind expects. If
    // attachToParent is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_excel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadExcelLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Checks run in this order and stop at the first failure, reporting only that id. Example:
      // if iv_vip and tv_tip2 are both absent, the break at the third check leaves id =
      // R.id.iv_vip and tv_tip2 is never looked up, so once iv_vip is present the next bind
      // reports tv_tip2.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_title;
      // This ConstraintLayout is nested inside the ConstraintLayout root. The search matches only
      // the root's descendants, never the root itself.
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_upload;
      RoundLinearLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      // sl_upload must be a MainShadowLayout or subclass. Another class throws ClassCastException,
      // not the missing-view error.
      id = R.id.sl_upload;
      MainShadowLayout slUpload = ViewBindings.findChildViewById(rootView, id);
      if (slUpload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      // Twelve views plus the root are passed by position. Five of them share the TextView type,
      // so reordering the arguments compiles but puts the wrong views in the fields.
      return new ActivityUploadExcelLayoutBinding((ConstraintLayout) rootView, ivLeft, ivTip, ivVip,
          llTitle, rlUpload, slUpload, tvName, tvSave, tvTip1, tvTip2, tvTitleName, tvVipTips);
    }
    // This is reached only by a break, so id here is always the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
