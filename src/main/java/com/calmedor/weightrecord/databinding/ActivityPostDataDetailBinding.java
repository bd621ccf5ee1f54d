/*
 * Wraps the activity_post_data_detail layout in an immutable holder of typed view references. The
 * inflate overloads turn the layout resource into a view tree and hand its root to bind. bind then
 * resolves thirty-one required descendants by id, in a fixed order, before calling the private
 * constructor. If any lookup fails, it throws at once with the resource name of the first missing
 * id, so a successfully returned binding has no null fields. getRoot exposes the RelativeLayout at
 * the top for callers to install or attach.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.CommonRedHotView;
import com.youth.banner.Banner;

public final class ActivityPostDataDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. The public final fields that follow are the
   * descendants bind located under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clCommentBbs;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final MainShadowLayout cvAddSign;

  @NonNull
  public final MainShadowLayout cvEditPost;

  @NonNull
  public final FrameLayout flBanner;

  /**
   * Held as a plain View, so only View methods are available without a cast. bind accepts a view
   * of any class under fl_rv.
   */
  @NonNull
  public final View flRv;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPrivate;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivSignCopy;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llBottomLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llScroll;

  @NonNull
  public final LinearLayout llTipContent;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * Typed as View, like flRv and viewBg, so its lookup checks only that the id exists.
   */
  @NonNull
  public final View parentBg;

  @NonNull
  public final CommonRedHotView redHotView;

  @NonNull
  public final RecyclerView rvPostData;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView tvAddSign;

  @NonNull
  public final TextView tvBottomCommentNum;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvEditPost;

  @NonNull
  public final TextView tvRelativeDataContent;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Also a bare View; bind looks it up last, so its id is reported only when every other view is
   * present.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private, so instances come only from bind. Each of the thirty-two arguments is assigned
   * unchanged to a final field, and nothing is validated here.
   */
  private ActivityPostDataDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner, @NonNull ConstraintLayout clCommentBbs,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clTop,
      @NonNull MainShadowLayout cvAddSign, @NonNull MainShadowLayout cvEditPost,
      @NonNull FrameLayout flBanner, @NonNull View flRv, @NonNull ImageView ivComment,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLike, @NonNull ImageView ivPrivate,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivSignCopy,
      @NonNull ImageView ivType, @NonNull LinearLayout llBottomLike,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llScroll,
      @NonNull LinearLayout llTipContent, @NonNull ConstraintLayout llTitle,
      @NonNull View parentBg, @NonNull CommonRedHotView redHotView,
      @NonNull RecyclerView rvPostData, @NonNull OverScrollScrollView scrollView,
      @NonNull TextView tvAddSign, @NonNull TextView tvBottomCommentNum,
      @NonNull TextView tvBottomLikeCount, @NonNull TextView tvEditPost,
      @NonNull TextView tvRelativeDataContent, @NonNull TextView tvTipContent,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.banner = banner;
    this.clCommentBbs = clCommentBbs;
    this.clEdit = clEdit;
    this.clTop = clTop;
    this.cvAddSign = cvAddSign;
    this.cvEditPost = cvEditPost;
    this.flBanner = flBanner;
    this.flRv = flRv;
    this.ivComment = ivComment;
    this.ivLeft = ivLeft;
    this.ivLike = ivLike;
    this.ivPrivate = ivPrivate;
    this.ivSetting = ivSetting;
    this.ivSignCopy = ivSignCopy;
    this.ivType = ivType;
    this.llBottomLike = llBottomLike;
    this.llComment = llComment;
    this.llScroll = llScroll;
    this.llTipContent = llTipContent;
    this.llTitle = llTitle;
    this.parentBg = parentBg;
    this.redHotView = redHotView;
    this.rvPostData = rvPostData;
    this.scrollView = scrollView;
    this.tvAddSign = tvAddSign;
    this.tvBottomCommentNum = tvBottomCommentNum;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvEditPost = tvEditPost;
    this.tvRelativeDataContent = tvRelativeDataContent;
    this.tvTipContent = tvTipContent;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, typed as RelativeLayout instead of the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityPostDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the returned view is the layout root. parent, if
    // present, is used only to generate layout params for that root.
    View root = inflater.inflate(R.layout.activity_post_data_detail, parent, false);
    // Attachment happens here instead of inside the inflater. With attachToParent true, parent
    // must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always starts from the layout root, so the same lookups run whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPostDataDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup assigns its id to id first, so a break leaves the id of the view that was not
    // found. For example, if banner is found but cl_comment_bbs is absent, control exits after the
    // second lookup with id holding R.id.cl_comment_bbs, and no later view is searched.
    missingId: {
      id = R.id.banner;
      // The result is cast to Banner on assignment. A view with this id but a different class
      // raises a ClassCastException instead of reaching the missing-view path.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_comment_bbs;
      ConstraintLayout clCommentBbs = ViewBindings.findChildViewById(rootView, id);
      if (clCommentBbs == null) {
        break missingId;
      }

      id = R.id.cl_edit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cv_add_sign;
      MainShadowLayout cvAddSign = ViewBindings.findChildViewById(rootView, id);
      if (cvAddSign == null) {
        break missingId;
      }

      id = R.id.cv_edit_post;
      MainShadowLayout cvEditPost = ViewBindings.findChildViewById(rootView, id);
      if (cvEditPost == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fl_rv;
      // Because the target type is View, this check can fail only when the id is absent, never
      // through a class mismatch.
      View flRv = ViewBindings.findChildViewById(rootView, id);
      if (flRv == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_private;
      ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivate == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sign_copy;
      AppCompatImageView ivSignCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivSignCopy == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_bottom_like;
      LinearLayout llBottomLike = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLike == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_scroll;
      LinearLayout llScroll = ViewBindings.findChildViewById(rootView, id);
      if (llScroll == null) {
        break missingId;
      }

      id = R.id.ll_tip_content;
      LinearLayout llTipContent = ViewBindings.findChildViewById(rootView, id);
      if (llTipContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.parent_bg;
      View parentBg = ViewBindings.findChildViewById(rootView, id);
      if (parentBg == null) {
        break missingId;
      }

      id = R.id.red_hot_view;
      CommonRedHotView redHotView = ViewBindings.findChildViewById(rootView, id);
      if (redHotView == null) {
        break missingId;
      }

      id = R.id.rv_post_data;
      RecyclerView rvPostData = ViewBindings.findChildViewById(rootView, id);
      if (rvPostData == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The same id-then-null check applies to the custom scroll view. Only its presence and its
      // class are verified here.
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_add_sign;
      TextView tvAddSign = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSign == null) {
        break missingId;
      }

      id = R.id.tv_bottom_comment_num;
      TextView tvBottomCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_bottom_like_count;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_edit_post;
      TextView tvEditPost = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPost == null) {
        break missingId;
      }

      id = R.id.tv_relative_data_content;
      TextView tvRelativeDataContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRelativeDataContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeed. The cast of rootView requires the
      // layout root to be a RelativeLayout, and any other class throws a ClassCastException.
      return new ActivityPostDataDetailBinding((RelativeLayout) rootView, banner, clCommentBbs,
          clEdit, clTop, cvAddSign, cvEditPost, flBanner, flRv, ivComment, ivLeft, ivLike,
          ivPrivate, ivSetting, ivSignCopy, ivType, llBottomLike, llComment, llScroll, llTipContent,
          llTitle, parentBg, redHotView, rvPostData, scrollView, tvAddSign, tvBottomCommentNum,
          tvBottomLikeCount, tvEditPost, tvRelativeDataContent, tvTipContent, viewBg);
    }
    // Converts the id left by the break into its package:type/name resource string, so the message
    // points at the exact view, such as the cl_comment_bbs case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so a caller catching by
    // type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
