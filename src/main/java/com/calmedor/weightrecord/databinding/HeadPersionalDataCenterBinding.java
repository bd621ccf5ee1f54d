/*
 * Holds typed references to the thirty-eight child views of an inflated head_persional_data_center
 * tree, plus its ConstraintLayout root, so screen code can reach each child through a field
 * instead of doing its own lookups. Instances come only from bind, either called directly on an
 * existing view or reached through the inflate overloads, which build the tree first. bind checks
 * the IDs one at a time in a fixed order and passes every found view to the private constructor,
 * which only stores them. The first absent ID aborts the whole binding with an exception that
 * names it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.CommonPostTailView;

/**
 * A view binding for views in head_persional_data_center.xml
 */
public final class HeadPersionalDataCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Every public field is final and is set once by the constructor from a lookup that bind has
   * already checked for null. So in any binding returned here none of them is null, and each keeps
   * pointing at the same view for the binding's lifetime.
   */
  @NonNull
  public final MainShadowLayout cardCenter;

  @NonNull
  public final PercentDietRelativeLayout circlePercent;

  @NonNull
  public final ConstraintLayout clOtherInfo;

  @NonNull
  public final CommonPostTailView cpView;

  @NonNull
  public final FrameLayout flPersonal;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivOtherBg;

  @NonNull
  public final ImageView ivPhaseVisible;

  @NonNull
  public final ImageView ivRuleTip;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llGroupMore;

  @NonNull
  public final LinearLayout llPhaseVisible;

  @NonNull
  public final RoundLinearLayout rlBgRuleTip;

  @NonNull
  public final RoundLinearLayout rlTip;

  @NonNull
  public final View spaceFlag;

  @NonNull
  public final View spaceFlagThree;

  @NonNull
  public final View spaceFlagTwo;

  @NonNull
  public final TextView tvBbsCount;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherEmpty;

  @NonNull
  public final TextView tvPhaseVisible;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTargetPercent;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final View viewTxt;

  /**
   * Private, so bind is the only way in. It takes the views in the same order as the call at the
   * end of bind, and since many parameters share a type, swapping two of them would compile yet
   * bind the wrong views.
   */
  private HeadPersionalDataCenterBinding(@NonNull ConstraintLayout root,
      @NonNull MainShadowLayout cardCenter, @NonNull PercentDietRelativeLayout circlePercent,
      @NonNull ConstraintLayout clOtherInfo, @NonNull CommonPostTailView cpView,
      @NonNull FrameLayout flPersonal, @NonNull FrameLayout flTip, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivGender, @NonNull ImageView ivGroup, @NonNull ImageView ivOtherBg,
      @NonNull ImageView ivPhaseVisible, @NonNull ImageView ivRuleTip,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llGroupMore,
      @NonNull LinearLayout llPhaseVisible, @NonNull RoundLinearLayout rlBgRuleTip,
      @NonNull RoundLinearLayout rlTip, @NonNull View spaceFlag, @NonNull View spaceFlagThree,
      @NonNull View spaceFlagTwo, @NonNull TextView tvBbsCount, @NonNull TextView tvDes,
      @NonNull TextView tvFans, @NonNull TextView tvFansNum, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowNum, @NonNull TextView tvGroupName, @NonNull TextView tvLikeNum,
      @NonNull TextView tvLikes, @NonNull TextView tvName, @NonNull TextView tvOtherEmpty,
      @NonNull TextView tvPhaseVisible, @NonNull TextView tvSn, @NonNull TextView tvTarget,
      @NonNull TextView tvTargetPercent, @NonNull View viewBg, @NonNull View viewSpace,
      @NonNull View viewTxt) {
    this.root = root;
    this.cardCenter = cardCenter;
    this.circlePercent = circlePercent;
    this.clOtherInfo = clOtherInfo;
    this.cpView = cpView;
    this.flPersonal = flPersonal;
    this.flTip = flTip;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivGroup = ivGroup;
    this.ivOtherBg = ivOtherBg;
    this.ivPhaseVisible = ivPhaseVisible;
    this.ivRuleTip = ivRuleTip;
    this.llGroup = llGroup;
    this.llGroupMore = llGroupMore;
    this.llPhaseVisible = llPhaseVisible;
    this.rlBgRuleTip = rlBgRuleTip;
    this.rlTip = rlTip;
    this.spaceFlag = spaceFlag;
    this.spaceFlagThree = spaceFlagThree;
    this.spaceFlagTwo = spaceFlagTwo;
    this.tvBbsCount = tvBbsCount;
    this.tvDes = tvDes;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvGroupName = tvGroupName;
    this.tvLikeNum = tvLikeNum;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.tvOtherEmpty = tvOtherEmpty;
    this.tvPhaseVisible = tvPhaseVisible;
    this.tvSn = tvSn;
    this.tvTarget = tvTarget;
    this.tvTargetPercent = tvTargetPercent;
    this.viewBg = viewBg;
    this.viewSpace = viewSpace;
    this.viewTxt = viewTxt;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root's layout
   * class without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes in the XML are ignored.
   */
  @NonNull
  public static HeadPersionalDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPersionalDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies layout params for the root
    // and attaching happens in the next step instead. A call with attachToParent true and a null
    // parent therefore fails at addView.
    View root = inflater.inflate(R.layout.head_persional_data_center, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps bind's argument equal to the layout's own root, rather than
      // the parent that inflate would return when it attaches.
      parent.addView(root);
    }
    // bind receives the new root itself, so each call to inflate produces a binding tied to a
    // fresh view tree.
    return bind(root);
  }

  @NonNull
  public static HeadPersionalDataCenterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and tells the code
    // after the block which lookup failed.
    int id;
    // Each break leaves this block early and skips the constructor. The block ends in a return, so
    // the code after it runs only when a view is missing.
    missingId: {
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // and returns null when nothing has the ID. The generic result is cast to the declared type
      // at the assignment, so a view of the wrong class throws ClassCastException here rather than
      // yielding null.
      id = R.id.card_center;
      MainShadowLayout cardCenter = ViewBindings.findChildViewById(rootView, id);
      if (cardCenter == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several IDs are absent only the first in this
      // sequence is reported. For example, if both circle_percent and tv_name were missing, the
      // message would name circle_percent.
      id = R.id.circle_percent;
      PercentDietRelativeLayout circlePercent = ViewBindings.findChildViewById(rootView, id);
      if (circlePercent == null) {
        break missingId;
      }

      id = R.id.cl_other_info;
      ConstraintLayout clOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOtherInfo == null) {
        break missingId;
      }

      id = R.id.cp_view;
      CommonPostTailView cpView = ViewBindings.findChildViewById(rootView, id);
      if (cpView == null) {
        break missingId;
      }

      id = R.id.fl_personal;
      FrameLayout flPersonal = ViewBindings.findChildViewById(rootView, id);
      if (flPersonal == null) {
        break missingId;
      }

      id = R.id.fl_tip;
      FrameLayout flTip = ViewBindings.findChildViewById(rootView, id);
      if (flTip == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_other_bg;
      ImageView ivOtherBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherBg == null) {
        break missingId;
      }

      id = R.id.iv_phase_visible;
      ImageView ivPhaseVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPhaseVisible == null) {
        break missingId;
      }

      id = R.id.iv_rule_tip;
      ImageView ivRuleTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleTip == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_group_more;
      LinearLayout llGroupMore = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMore == null) {
        break missingId;
      }

      id = R.id.ll_phase_visible;
      LinearLayout llPhaseVisible = ViewBindings.findChildViewById(rootView, id);
      if (llPhaseVisible == null) {
        break missingId;
      }

      id = R.id.rl_bg_rule_tip;
      RoundLinearLayout rlBgRuleTip = ViewBindings.findChildViewById(rootView, id);
      if (rlBgRuleTip == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RoundLinearLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      // space_flag, like space_flag_two, space_flag_three and the view_ IDs further down, is
      // fetched as plain View, so whatever widget class the layout uses for it is accepted and no
      // cast can fail.
      id = R.id.space_flag;
      View spaceFlag = ViewBindings.findChildViewById(rootView, id);
      if (spaceFlag == null) {
        break missingId;
      }

      id = R.id.space_flag_three;
      View spaceFlagThree = ViewBindings.findChildViewById(rootView, id);
      if (spaceFlagThree == null) {
        break missingId;
      }

      id = R.id.space_flag_two;
      View spaceFlagTwo = ViewBindings.findChildViewById(rootView, id);
      if (spaceFlagTwo == null) {
        break missingId;
      }

      id = R.id.tv_bbs_count;
      TextView tvBbsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBbsCount == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other_empty;
      TextView tvOtherEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherEmpty == null) {
        break missingId;
      }

      id = R.id.tv_phase_visible;
      TextView tvPhaseVisible = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseVisible == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_target_percent;
      TextView tvTargetPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetPercent == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.view_txt;
      View viewTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewTxt == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups succeeded. The cast assumes the layout's top
      // element is a ConstraintLayout; any other root class throws ClassCastException here instead
      // of the missing-ID exception.
      return new HeadPersionalDataCenterBinding((ConstraintLayout) rootView, cardCenter,
          circlePercent, clOtherInfo, cpView, flPersonal, flTip, ivAvatar, ivGender, ivGroup,
          ivOtherBg, ivPhaseVisible, ivRuleTip, llGroup, llGroupMore, llPhaseVisible, rlBgRuleTip,
          rlTip, spaceFlag, spaceFlagThree, spaceFlagTwo, tvBbsCount, tvDes, tvFans, tvFansNum,
          tvFollow, tvFollowNum, tvGroupName, tvLikeNum, tvLikes, tvName, tvOtherEmpty,
          tvPhaseVisible, tvSn, tvTarget, tvTargetPercent, viewBg, viewSpace, viewTxt);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into its full
    // package:type/entry name, which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown for a missing view, so callers need no throws
    // clause and an incomplete layout surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
