/*
 * Holds typed references to the views of the activity_vip_detail_layout resource, so callers avoid
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods
 * or hands an already inflated tree to bind. Both paths end in bind, which resolves forty-nine
 * child views by id and passes them, with the root, to the private constructor. The resulting
 * object only stores these references and exposes the root through getRoot. If any required id is
 * absent below the root, bind throws instead of returning a partly filled binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.CommonVipView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor private, so instances come only from bind or from the inflate methods that
 * delegate to it.
 */
public final class ActivityVipDetailLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot with the concrete
   * RelativeLayout type, which bind obtains by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id. Typed fields
   * instead fail with ClassCastException in bind if their id names a view of an unrelated class.
   */
  @NonNull
  public final View dividerHistory;

  @NonNull
  public final View dividerResumeOrder;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final FrameLayout flTopbg;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheap;

  @NonNull
  public final ImageView ivCook;

  @NonNull
  public final ImageView ivData;

  /**
   * Typed as AppCompatImageView, like ivSetting, so bind requires that class or a subclass under
   * this id, unlike the plain ImageView fields around it.
   */
  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final ImageView ivPersonalTopbg;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipType;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llResumeOrder;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVipDetail;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed with the app's OverScrollScrollView, so the view under this id must be that class or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final OverScrollScrollView overScroll;

  @NonNull
  public final RoundConstraintLayout rclVipPrivilegeAd;

  @NonNull
  public final RoundConstraintLayout rclVipPrivilegeData;

  @NonNull
  public final RoundConstraintLayout rclVipPrivilegeRecipes;

  @NonNull
  public final RoundConstraintLayout rclVipPrivilegeShop;

  @NonNull
  public final RoundConstraintLayout rclVipPrivilegeVip;

  /**
   * The only RoundLinearLayout field; bind casts the view found under rll_vip_type to this type.
   */
  @NonNull
  public final RoundLinearLayout rllVipType;

  @NonNull
  public final TextView tvAdDes;

  @NonNull
  public final TextView tvCheapCardTitle;

  @NonNull
  public final TextView tvCheapDes;

  @NonNull
  public final TextView tvCookCardTitle;

  @NonNull
  public final TextView tvCookDes;

  @NonNull
  public final TextView tvDataCardTitle;

  @NonNull
  public final TextView tvDataDes;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFreeAdTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipCardTitle;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final TextView tvVipType;

  @NonNull
  public final CommonVipView vipView;

  /**
   * Only bind calls this, passing views it has already checked for null. The parameter order must
   * match the argument order at the bind call: long runs of TextView, ImageView and
   * RoundConstraintLayout parameters mean a swap would still compile yet bind the wrong views.
   */
  private ActivityVipDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundConstraintLayout clBottom, @NonNull ConstraintLayout clProgress,
      @NonNull ConstraintLayout clTitle, @NonNull View dividerHistory,
      @NonNull View dividerResumeOrder,
      @NonNull FrameLayout flSave, @NonNull FrameLayout flTopbg, @NonNull ImageView ivAd,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCheap, @NonNull ImageView ivCook,
      @NonNull ImageView ivData, @NonNull AppCompatImageView ivLeft,
      @NonNull ImageView ivPersonalTopbg, @NonNull AppCompatImageView ivSetting,
      @NonNull ImageView ivVip, @NonNull ImageView ivVipType, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llResumeOrder, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llVipDetail, @NonNull ProgressBar loading,
      @NonNull OverScrollScrollView overScroll, @NonNull RoundConstraintLayout rclVipPrivilegeAd,
      @NonNull RoundConstraintLayout rclVipPrivilegeData,
      @NonNull RoundConstraintLayout rclVipPrivilegeRecipes,
      @NonNull RoundConstraintLayout rclVipPrivilegeShop,
      @NonNull RoundConstraintLayout rclVipPrivilegeVip, @NonNull RoundLinearLayout rllVipType,
      @NonNull TextView tvAdDes, @NonNull TextView tvCheapCardTitle, @NonNull TextView tvCheapDes,
      @NonNull TextView tvCookCardTitle, @NonNull TextView tvCookDes,
      @NonNull TextView tvDataCardTitle, @NonNull TextView tvDataDes, @NonNull TextView tvDes,
      @NonNull TextView tvFreeAdTitle, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvSave, @NonNull TextView tvSeeDetail,
      @NonNull TextView tvTitleName, @NonNull TextView tvVipAgreement,
      @NonNull TextView tvVipCardTitle, @NonNull TextView tvVipDes,
      @NonNull TextView tvVipType, @NonNull CommonVipView vipView) {
    // Plain reference assignments with no checks; the views stay part of the inflated hierarchy,
    // and this object only points at them.
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clProgress = clProgress;
    this.clTitle = clTitle;
    this.dividerHistory = dividerHistory;
    this.dividerResumeOrder = dividerResumeOrder;
    this.flSave = flSave;
    this.flTopbg = flTopbg;
    this.ivAd = ivAd;
    this.ivAvatar = ivAvatar;
    this.ivCheap = ivCheap;
    this.ivCook = ivCook;
    this.ivData = ivData;
    this.ivLeft = ivLeft;
    this.ivPersonalTopbg = ivPersonalTopbg;
    this.ivSetting = ivSetting;
    this.ivVip = ivVip;
    this.ivVipType = ivVipType;
    this.llAgreement = llAgreement;
    this.llHistory = llHistory;
    this.llPrivacy = llPrivacy;
    this.llResumeOrder = llResumeOrder;
    this.llTitle = llTitle;
    this.llVipDetail = llVipDetail;
    this.loading = loading;
    this.overScroll = overScroll;
    this.rclVipPrivilegeAd = rclVipPrivilegeAd;
    this.rclVipPrivilegeData = rclVipPrivilegeData;
    this.rclVipPrivilegeRecipes = rclVipPrivilegeRecipes;
    this.rclVipPrivilegeShop = rclVipPrivilegeShop;
    this.rclVipPrivilegeVip = rclVipPrivilegeVip;
    this.rllVipType = rllVipType;
    this.tvAdDes = tvAdDes;
    this.tvCheapCardTitle = tvCheapCardTitle;
    this.tvCheapDes = tvCheapDes;
    this.tvCookCardTitle = tvCookCardTitle;
    this.tvCookDes = tvCookDes;
    this.tvDataCardTitle = tvDataCardTitle;
    this.tvDataDes = tvDataDes;
    this.tvDes = tvDes;
    this.tvFreeAdTitle = tvFreeAdTitle;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTitleName = tvTitleName;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipCardTitle = tvVipCardTitle;
    this.tvVipDes = tvVipDes;
    this.tvVipType = tvVipType;
    this.vipView = vipView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so the top-level view bind received can
   * be handed to any API taking a View without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent, and the caller
   * must add getRoot() to a window or view tree itself.
   */
  @NonNull
  public static ActivityVipDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent is allowed here only because attachToParent is false, so the addView
    // branch is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false; with
   * attachToParent true and a null parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityVipDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so inflate returns the layout root itself
    // rather than parent, while a non-null parent still supplies the root's layout params.
    // Attaching is done separately below so bind always receives the RelativeLayout root.
    View root = inflater.inflate(R.layout.activity_vip_detail_layout, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, using the layout params derived from parent
      // during inflation.
      parent.addView(root);
    }
    // A missing id surfaces here as a NullPointerException from bind; if attachToParent was true,
    // root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout with all forty-nine ids below it,
   * whether it was inflated here or elsewhere. Lookups run in a fixed order and stop at the first
   * absent id, so the exception names only that first id even if several are missing.
   */
  @NonNull
  public static ActivityVipDetailLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The labeled block is the only path to the constructor. Each failed lookup breaks out with id
    // still holding the failing resource id, so control past the block always means a view is
    // missing.
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // generic return type is inferred from this declaration. A view of another class under this
      // id therefore raises ClassCastException at this assignment instead of returning null.
      RoundConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant carries this id; breaking here skips every later lookup, and the
      // constructor is never reached.
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.divider_history;
      // No narrowing cast applies for a plain View, so only an absent id can make this step fail.
      View dividerHistory = ViewBindings.findChildViewById(rootView, id);
      if (dividerHistory == null) {
        break missingId;
      }

      id = R.id.divider_resume_order;
      View dividerResumeOrder = ViewBindings.findChildViewById(rootView, id);
      if (dividerResumeOrder == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.fl_topbg;
      FrameLayout flTopbg = ViewBindings.findChildViewById(rootView, id);
      if (flTopbg == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cheap;
      ImageView ivCheap = ViewBindings.findChildViewById(rootView, id);
      if (ivCheap == null) {
        break missingId;
      }

      id = R.id.iv_cook;
      ImageView ivCook = ViewBindings.findChildViewById(rootView, id);
      if (ivCook == null) {
        break missingId;
      }

      id = R.id.iv_data;
      ImageView ivData = ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_personal_topbg;
      ImageView ivPersonalTopbg = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalTopbg == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_type;
      ImageView ivVipType = ViewBindings.findChildViewById(rootView, id);
      if (ivVipType == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_resume_order;
      LinearLayout llResumeOrder = ViewBindings.findChildViewById(rootView, id);
      if (llResumeOrder == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_vip_detail;
      LinearLayout llVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (llVipDetail == null) {
        break missingId;
      }

      id = R.id.loading;
      // A view under this id that is not a ProgressBar fails the cast rather than the null check,
      // so the error is not the missing-view message below.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // R.id.overScroll must keep this exact spelling in the layout, or this reference no longer
      // resolves at build time.
      id = R.id.overScroll;
      OverScrollScrollView overScroll = ViewBindings.findChildViewById(rootView, id);
      if (overScroll == null) {
        break missingId;
      }

      // The five RoundConstraintLayout lookups below share a type, so swapping two of these ids in
      // the layout would still bind without error, each field pointing at the other view.
      id = R.id.rcl_vip_privilege_ad;
      RoundConstraintLayout rclVipPrivilegeAd = ViewBindings.findChildViewById(rootView, id);
      if (rclVipPrivilegeAd == null) {
        break missingId;
      }

      id = R.id.rcl_vip_privilege_data;
      RoundConstraintLayout rclVipPrivilegeData = ViewBindings.findChildViewById(rootView, id);
      if (rclVipPrivilegeData == null) {
        break missingId;
      }

      id = R.id.rcl_vip_privilege_recipes;
      RoundConstraintLayout rclVipPrivilegeRecipes = ViewBindings.findChildViewById(rootView, id);
      if (rclVipPrivilegeRecipes == null) {
        break missingId;
      }

      id = R.id.rcl_vip_privilege_shop;
      RoundConstraintLayout rclVipPrivilegeShop = ViewBindings.findChildViewById(rootView, id);
      if (rclVipPrivilegeShop == null) {
        break missingId;
      }

      id = R.id.rcl_vip_privilege_vip;
      RoundConstraintLayout rclVipPrivilegeVip = ViewBindings.findChildViewById(rootView, id);
      if (rclVipPrivilegeVip == null) {
        break missingId;
      }

      id = R.id.rll_vip_type;
      RoundLinearLayout rllVipType = ViewBindings.findChildViewById(rootView, id);
      if (rllVipType == null) {
        break missingId;
      }

      id = R.id.tv_ad_des;
      TextView tvAdDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDes == null) {
        break missingId;
      }

      id = R.id.tv_cheap_card_title;
      TextView tvCheapCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheapCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_cheap_des;
      TextView tvCheapDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCheapDes == null) {
        break missingId;
      }

      id = R.id.tv_cook_card_title;
      TextView tvCookCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCookCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_cook_des;
      TextView tvCookDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCookDes == null) {
        break missingId;
      }

      id = R.id.tv_data_card_title;
      TextView tvDataCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_des;
      TextView tvDataDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDataDes == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_free_ad_title;
      TextView tvFreeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      // Narrower than the TextView fields around it, so the layout must provide an
      // AppCompatTextView or a subclass under tv_save.
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_vip_agreement;
      TextView tvVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tv_vip_card_title;
      TextView tvVipCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_des;
      TextView tvVipDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDes == null) {
        break missingId;
      }

      id = R.id.tv_vip_type;
      TextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = R.id.vip_view;
      // The last required lookup; reaching the return below means all forty-nine views were found.
      CommonVipView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout only after every child lookup succeeded, so a root of
      // another type throws ClassCastException here rather than the missing-view exception.
      // Arguments must follow the constructor's parameter order exactly.
      return new ActivityVipDetailLayoutBinding((RelativeLayout) rootView, clBottom, clProgress,
          clTitle, dividerHistory, dividerResumeOrder, flSave, flTopbg, ivAd,
          ivAvatar, ivCheap, ivCook, ivData, ivLeft, ivPersonalTopbg, ivSetting, ivVip, ivVipType,
          llAgreement, llHistory, llPrivacy, llResumeOrder, llTitle, llVipDetail, loading,
          overScroll, rclVipPrivilegeAd, rclVipPrivilegeData, rclVipPrivilegeRecipes,
          rclVipPrivilegeShop, rclVipPrivilegeVip, rllVipType, tvAdDes, tvCheapCardTitle,
          tvCheapDes, tvCookCardTitle, tvCookDes, tvDataCardTitle, tvDataDes, tvDes, tvFreeAdTitle,
          tvName, tvSave, tvSeeDetail, tvTitleName, tvVipAgreement, tvVipCardTitle, tvVipDes,
          tvVipType, vipView);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    // getResourceName turns it into the package:type/entry form for the message; for example, an
    // absent tv_des yields a name ending in id/tv_des.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, in line with the @NonNull contract of the fields; a caller
    // that must tolerate a missing view has to catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
