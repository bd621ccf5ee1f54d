/*
 * Inflates the item_follow_bbs_layout layout and exposes its ConstraintLayout root together with
 * thirty-three child views, among them custom widgets such as CustomNineGridView,
 * ReadMoreTextView, CommonPostTailView and FontWeightTextView. Both inflate overloads end in bind,
 * which looks up each id beneath the root one after another and constructs the binding only when
 * every lookup succeeds. The first missing view stops the sequence, and its resource name goes
 * into a NullPointerException, so a partially bound instance is never returned. The fields are
 * final and public and are set once by the private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ReadMoreTextView;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.CustomNineGridView;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;
import com.calmedor.weightrecord.ui.widget.CommonPostTailView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemFollowBbsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CommonPostTailView cpView;

  @NonNull
  public final FrameLayout flSign;

  /**
   * Fields are ordered alphabetically by name, and bind's lookups and the constructor's parameters
   * follow the same order. Adding a view means inserting it at the matching position in all three
   * places.
   */
  @NonNull
  public final ImageView ivComment;

  /**
   * This is the only child declared as AppCompatImageView; the other image fields are plain
   * ImageView. bind's lookup casts to whichever type is declared here.
   */
  @NonNull
  public final AppCompatImageView ivDanmuEdit;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreNum;

  @NonNull
  public final ImageView ivPrivate;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentContainer;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llNumContainer;

  @NonNull
  public final LinearLayout llSingleSign;

  @NonNull
  public final CustomNineGridView nineGridView;

  @NonNull
  public final RoundLinearLayout rlFocus;

  @NonNull
  public final RoundLinearLayout rlSignDetail;

  @NonNull
  public final RoundFrameLayout rlTag;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView tvAllComment;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final ReadMoreTextView tvContent;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvSignContent;

  @NonNull
  public final TextView tvSignName;

  @NonNull
  public final FontWeightTextView tvSuggest;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final CommonDividerView viewDivider;

  /**
   * Takes the root plus thirty-three children in the same order as the fields. Many arguments
   * share a type, so swapping two of the same type compiles silently; the order here and in bind's
   * call must match.
   */
  private ItemFollowBbsLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clContent, @NonNull CommonPostTailView cpView,
      @NonNull FrameLayout flSign, @NonNull ImageView ivComment,
      @NonNull AppCompatImageView ivDanmuEdit, @NonNull ImageView ivHead, @NonNull ImageView ivLike,
      @NonNull ImageView ivMore, @NonNull ImageView ivMoreNum, @NonNull ImageView ivPrivate,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llCommentContainer,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llNumContainer,
      @NonNull LinearLayout llSingleSign, @NonNull CustomNineGridView nineGridView,
      @NonNull RoundLinearLayout rlFocus, @NonNull RoundLinearLayout rlSignDetail,
      @NonNull RoundFrameLayout rlTag, @NonNull TextView textView78, @NonNull TextView textView79,
      @NonNull TextView tvAllComment, @NonNull TextView tvCommentNum,
      @NonNull ReadMoreTextView tvContent, @NonNull TextView tvFocus,
      @NonNull TextView tvLikeCount, @NonNull TextView tvName, @NonNull TextView tvPrivate,
      @NonNull TextView tvSignContent, @NonNull TextView tvSignName,
      @NonNull FontWeightTextView tvSuggest, @NonNull TextView tvTime,
      @NonNull CommonDividerView viewDivider) {
    this.root = root;
    this.clContent = clContent;
    this.cpView = cpView;
    this.flSign = flSign;
    this.ivComment = ivComment;
    this.ivDanmuEdit = ivDanmuEdit;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivMoreNum = ivMoreNum;
    this.ivPrivate = ivPrivate;
    this.llComment = llComment;
    this.llCommentContainer = llCommentContainer;
    this.llLike = llLike;
    this.llNumContainer = llNumContainer;
    this.llSingleSign = llSingleSign;
    this.nineGridView = nineGridView;
    this.rlFocus = rlFocus;
    this.rlSignDetail = rlSignDetail;
    this.rlTag = rlTag;
    this.textView78 = textView78;
    this.textView79 = textView79;
    this.tvAllComment = tvAllComment;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvFocus = tvFocus;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvPrivate = tvPrivate;
    this.tvSignContent = tvSignContent;
    this.tvSignName = tvSignName;
    this.tvSuggest = tvSuggest;
    this.tvTime = tvTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
    // allows as a covariant override.
    return root;
  }

  @NonNull
  public static ItemFollowBbsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the item root rather than the parent,
    // which bind needs for its cast. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_follow_bbs_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowBbsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Thirty-three lookups follow in a fixed order. Each assigns id before searching, so a break
      // leaves id naming the view that was not found.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cp_view;
      CommonPostTailView cpView = ViewBindings.findChildViewById(rootView, id);
      if (cpView == null) {
        break missingId;
      }

      id = R.id.fl_sign;
      FrameLayout flSign = ViewBindings.findChildViewById(rootView, id);
      if (flSign == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_danmu_edit;
      // The assignment casts the lookup result to AppCompatImageView, so a view under
      // iv_danmu_edit that is not of that class throws ClassCastException here instead of breaking
      // out.
      AppCompatImageView ivDanmuEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmuEdit == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_num;
      ImageView ivMoreNum = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreNum == null) {
        break missingId;
      }

      id = R.id.iv_private;
      ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivate == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_container;
      LinearLayout llCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContainer == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_num_container;
      LinearLayout llNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_single_sign;
      LinearLayout llSingleSign = ViewBindings.findChildViewById(rootView, id);
      if (llSingleSign == null) {
        break missingId;
      }

      id = R.id.nine_grid_view;
      // Custom view types such as CustomNineGridView are checked the same way: null breaks out,
      // and a wrong class throws on assignment.
      CustomNineGridView nineGridView = ViewBindings.findChildViewById(rootView, id);
      if (nineGridView == null) {
        break missingId;
      }

      id = R.id.rl_focus;
      RoundLinearLayout rlFocus = ViewBindings.findChildViewById(rootView, id);
      if (rlFocus == null) {
        break missingId;
      }

      id = R.id.rl_sign_detail;
      RoundLinearLayout rlSignDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlSignDetail == null) {
        break missingId;
      }

      id = R.id.rl_tag;
      RoundFrameLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView79;
      TextView textView79 = ViewBindings.findChildViewById(rootView, id);
      if (textView79 == null) {
        break missingId;
      }

      id = R.id.tv_all_comment;
      TextView tvAllComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAllComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The lookup must find a ReadMoreTextView under tv_content. A plain TextView there does not
      // satisfy this declaration and fails the assignment.
      ReadMoreTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      TextView tvSignContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContent == null) {
        break missingId;
      }

      id = R.id.tv_sign_name;
      TextView tvSignName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignName == null) {
        break missingId;
      }

      id = R.id.tv_suggest;
      // FontWeightTextView is required here even though the neighbouring text views are plain
      // TextView. Any change to this view's class in the layout must be mirrored in this type.
      FontWeightTextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // This is the last lookup; getting past it means every one of the thirty-three views was
      // found, so the constructor call below receives no nulls.
      CommonDividerView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root cast requires the
      // layout's top view to be a ConstraintLayout.
      return new ItemFollowBbsLayoutBinding((ConstraintLayout) rootView, clContent, cpView, flSign,
          ivComment, ivDanmuEdit, ivHead, ivLike, ivMore, ivMoreNum, ivPrivate, llComment,
          llCommentContainer, llLike, llNumContainer, llSingleSign, nineGridView, rlFocus,
          rlSignDetail, rlTag, textView78, textView79, tvAllComment, tvCommentNum, tvContent,
          tvFocus, tvLikeCount, tvName, tvPrivate, tvSignContent, tvSignName, tvSuggest, tvTime,
          viewDivider);
    }
    // For example, if the first fourteen lookups succeed and ll_single_sign is absent, id holds
    // R.id.ll_single_sign at the break. The message then ends with that id's resource name,
    // whatever later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
