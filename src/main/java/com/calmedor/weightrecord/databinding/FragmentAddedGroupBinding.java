/*
 * Binds the views of the fragment_added_group layout, whose root is a CoordinatorLayout, to typed
 * fields so fragment code can reach them without findViewById. inflate builds the tree detached,
 * optionally adds it to a parent, and delegates to bind. bind resolves twenty-nine children by id
 * in a fixed order and passes them, with the cast root, to the private constructor. Every lookup
 * must succeed: the first one that returns null ends the labeled block, and bind throws a
 * NullPointerException naming that id's resource, so bind never returns a binding with a null
 * child field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.GroupLevelView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.bannertext.LayoutBannerView;
import com.calmedor.weightrecord.ui.widget.CommonProgressView;

public final class FragmentAddedGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CoordinatorLayout; it is
   * the same object bind received.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout groupLayout;

  @NonNull
  public final GroupLevelView levelView;

  @NonNull
  public final ImageView groupImage;

  @NonNull
  public final ImageView groupNoticeImage;

  @NonNull
  public final ImageView moreDetailImage;

  @NonNull
  public final ImageView progressCompleteImage;

  @NonNull
  public final LayoutBannerView bannerView;

  /**
   * Bound from ll_group_exit, which is a separate view from groupExitButton, bound from
   * rll_group_exit.
   */
  @NonNull
  public final LinearLayout groupExitLayout;

  /**
   * Bound from ll_group_sign_no, which is a separate view from groupSignNoButton, bound from
   * rll_group_sign_no.
   */
  @NonNull
  public final LinearLayout groupSignNoLayout;

  @NonNull
  public final LinearLayout newMsgLayout;

  @NonNull
  public final CommonProgressView progressView;

  @NonNull
  public final RoundConstraintLayout msgLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RoundLinearLayout groupDismissLayout;

  @NonNull
  public final RoundLinearLayout groupExitButton;

  @NonNull
  public final RoundLinearLayout groupSignNoButton;

  @NonNull
  public final RoundLinearLayout memberLayout;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final SlidingTabLayout rankTabs;

  @NonNull
  public final TextView groupCountText;

  @NonNull
  public final TextView groupMemberCountText;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView groupSignCycleText;

  @NonNull
  public final TextView groupSignNoText;

  @NonNull
  public final TextView msgIconText;

  @NonNull
  public final TextView newMsgText;

  @NonNull
  public final TextView totalText;

  /**
   * Found under vp_rank; this class only holds the pager and rankTabs side by side and does not
   * connect them.
   */
  @NonNull
  public final ViewPager rankPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * parameter order must match the constructor call at the end of bind.
   */
  private FragmentAddedGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout groupLayout,
      @NonNull GroupLevelView levelView, @NonNull ImageView groupImage,
      @NonNull ImageView groupNoticeImage, @NonNull ImageView moreDetailImage,
      @NonNull ImageView progressCompleteImage, @NonNull LayoutBannerView bannerView,
      @NonNull LinearLayout groupExitLayout, @NonNull LinearLayout groupSignNoLayout,
      @NonNull LinearLayout newMsgLayout, @NonNull CommonProgressView progressView,
      @NonNull RoundConstraintLayout msgLayout, @NonNull RelativeLayout progressLayout,
      @NonNull RoundLinearLayout groupDismissLayout, @NonNull RoundLinearLayout groupExitButton,
      @NonNull RoundLinearLayout groupSignNoButton, @NonNull RoundLinearLayout memberLayout,
      @NonNull RecyclerView memberList, @NonNull SlidingTabLayout rankTabs,
      @NonNull TextView groupCountText, @NonNull TextView groupMemberCountText,
      @NonNull TextView groupNameText, @NonNull TextView groupSignCycleText,
      @NonNull TextView groupSignNoText, @NonNull TextView msgIconText,
      @NonNull TextView newMsgText, @NonNull TextView totalText, @NonNull ViewPager rankPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.groupLayout = groupLayout;
    this.levelView = levelView;
    this.groupImage = groupImage;
    this.groupNoticeImage = groupNoticeImage;
    this.moreDetailImage = moreDetailImage;
    this.progressCompleteImage = progressCompleteImage;
    this.bannerView = bannerView;
    this.groupExitLayout = groupExitLayout;
    this.groupSignNoLayout = groupSignNoLayout;
    this.newMsgLayout = newMsgLayout;
    this.progressView = progressView;
    this.msgLayout = msgLayout;
    this.progressLayout = progressLayout;
    this.groupDismissLayout = groupDismissLayout;
    this.groupExitButton = groupExitButton;
    this.groupSignNoButton = groupSignNoButton;
    this.memberLayout = memberLayout;
    this.memberList = memberList;
    this.rankTabs = rankTabs;
    this.groupCountText = groupCountText;
    this.groupMemberCountText = groupMemberCountText;
    this.groupNameText = groupNameText;
    this.groupSignCycleText = groupSignCycleText;
    this.groupSignNoText = groupSignNoText;
    this.msgIconText = msgIconText;
    this.newMsgText = newMsgText;
    this.totalText = totalText;
    this.rankPager = rankPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the View return type of ViewBinding to CoordinatorLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentAddedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, leaving sizing to
    // whoever adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return the parent rather than
    // the layout root, and bind would search the wrong tree. parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_added_group, parent, false);
    // Taking this branch requires a non-null parent; the one-argument overload never takes it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated fragment_added_group tree, not only one produced by inflate. The
   * root must be a CoordinatorLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentAddedGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can be
    // reported.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when the lookup returns null the break leaves id
      // pointing at exactly that view. Lookups run top to bottom: if both app_bar_layout and
      // vp_rank are missing, only app_bar_layout is reported.
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so the declared type here fixes the expected class. An
      // element of another class with this id fails the assignment with ClassCastException before
      // it reaches the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_group;
      ConstraintLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.glv_view;
      GroupLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.iv_group_notice;
      ImageView groupNoticeImage = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeImage == null) {
        break missingId;
      }

      id = R.id.iv_more_detail;
      ImageView moreDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailImage == null) {
        break missingId;
      }

      id = R.id.iv_progress_complete;
      ImageView progressCompleteImage = ViewBindings.findChildViewById(rootView, id);
      if (progressCompleteImage == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      LayoutBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.ll_group_exit;
      LinearLayout groupExitLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupExitLayout == null) {
        break missingId;
      }

      id = R.id.ll_group_sign_no;
      LinearLayout groupSignNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupSignNoLayout == null) {
        break missingId;
      }

      id = R.id.ll_new_msg;
      LinearLayout newMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (newMsgLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CommonProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rcl_msg;
      RoundConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rll_group_dismiss;
      RoundLinearLayout groupDismissLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupDismissLayout == null) {
        break missingId;
      }

      id = R.id.rll_group_exit;
      RoundLinearLayout groupExitButton = ViewBindings.findChildViewById(rootView, id);
      if (groupExitButton == null) {
        break missingId;
      }

      id = R.id.rll_group_sign_no;
      RoundLinearLayout groupSignNoButton = ViewBindings.findChildViewById(rootView, id);
      if (groupSignNoButton == null) {
        break missingId;
      }

      id = R.id.rll_member;
      RoundLinearLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.tb_rank;
      SlidingTabLayout rankTabs = ViewBindings.findChildViewById(rootView, id);
      if (rankTabs == null) {
        break missingId;
      }

      id = R.id.tv_group_count;
      TextView groupCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupCountText == null) {
        break missingId;
      }

      id = R.id.tv_group_mem_count;
      TextView groupMemberCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCountText == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.tv_group_sign_cycle;
      TextView groupSignCycleText = ViewBindings.findChildViewById(rootView, id);
      if (groupSignCycleText == null) {
        break missingId;
      }

      id = R.id.tv_group_sign_no;
      TextView groupSignNoText = ViewBindings.findChildViewById(rootView, id);
      if (groupSignNoText == null) {
        break missingId;
      }

      id = R.id.tv_msg_icon;
      TextView msgIconText = ViewBindings.findChildViewById(rootView, id);
      if (msgIconText == null) {
        break missingId;
      }

      id = R.id.tv_new_msg;
      TextView newMsgText = ViewBindings.findChildViewById(rootView, id);
      if (newMsgText == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.vp_rank;
      ViewPager rankPager = ViewBindings.findChildViewById(rootView, id);
      if (rankPager == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. The root is cast rather than looked
      // up because it is the very view bind was given.
      return new FragmentAddedGroupBinding((CoordinatorLayout) rootView, appBarLayout, groupLayout,
          levelView, groupImage, groupNoticeImage, moreDetailImage, progressCompleteImage,
          bannerView, groupExitLayout, groupSignNoLayout, newMsgLayout, progressView, msgLayout,
          progressLayout, groupDismissLayout, groupExitButton, groupSignNoButton, memberLayout,
          memberList, rankTabs, groupCountText, groupMemberCountText, groupNameText,
          groupSignCycleText, groupSignNoText, msgIconText, newMsgText, totalText, rankPager);
    }
    // Turns the numeric id of the first missing view into its full resource name, such as
    // com.calmedor.weightrecord:id/tv_total, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
