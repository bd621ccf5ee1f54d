/*
 * Wraps the views of the activity_user_question layout so callers reach them through typed fields
 * instead of repeated id lookups. Both inflate overloads build the tree from that layout and hand
 * it to bind. bind looks up nineteen child views by id in a fixed order and stores them with the
 * root in final fields. If any lookup fails, bind throws a NullPointerException naming the first
 * missing id, so a binding exists only when every view was found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class ActivityUserQuestionBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and handed out only through getRoot; it is typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each public field below holds the child bind found under one id, here cl_title; field names do
   * not always echo the id, so check bind before renaming either side.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final FrameLayout animContainer;

  @NonNull
  public final FrameLayout payLoadingLayout;

  /**
   * Found under id_left_iv, while the surrounding leftLayout comes from id_left_layout.
   */
  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final ImageView payLoadingImage;

  @NonNull
  public final ImageView topImage;

  /**
   * Found under iv_top_ab_close, the close image inside the view bound as topAbLayout from
   * rll_top_ab.
   */
  @NonNull
  public final AppCompatImageView topCloseImage;

  @NonNull
  public final LinearLayout questionPercentLayout;

  @NonNull
  public final ProgressBar percentProgress;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Found under rll_pay_loading; the view declared in the layout must really be a
   * RoundRelativeLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundRelativeLayout payLoadingRoundLayout;

  @NonNull
  public final RoundLinearLayout questionCompleteLayout;

  @NonNull
  public final RoundLinearLayout topAbLayout;

  @NonNull
  public final TextView payLoadingText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView percentTotalText;

  @NonNull
  public final TextView questionCompleteText;

  /**
   * Found under vp_question, the last lookup in bind, so it is reported as missing only when all
   * eighteen earlier ids were found.
   */
  @NonNull
  public final ViewPager2 questionPager;

  private ActivityUserQuestionBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ConstraintLayout titleLayout,
                                      @NonNull FrameLayout animContainer,
                                      @NonNull FrameLayout payLoadingLayout,
                                      @NonNull AppCompatImageView leftImage,
                                      @NonNull FrameLayout leftLayout,
                                      @NonNull ImageView payLoadingImage,
                                      @NonNull ImageView topImage,
                                      @NonNull AppCompatImageView topCloseImage,
                                      @NonNull LinearLayout questionPercentLayout,
                                      @NonNull ProgressBar percentProgress,
                                      @NonNull RelativeLayout containerLayout,
                                      @NonNull RoundRelativeLayout payLoadingRoundLayout,
                                      @NonNull RoundLinearLayout questionCompleteLayout,
                                      @NonNull RoundLinearLayout topAbLayout,
                                      @NonNull TextView payLoadingText,
                                      @NonNull TextView percentText,
                                      @NonNull TextView percentTotalText,
                                      @NonNull TextView questionCompleteText,
                                      @NonNull ViewPager2 questionPager) {
    // Only copies references; bind, the sole caller, has already checked every argument for null.
    this.rootLayout = rootView;
    this.titleLayout = titleLayout;
    this.animContainer = animContainer;
    this.payLoadingLayout = payLoadingLayout;
    this.leftImage = leftImage;
    this.leftLayout = leftLayout;
    this.payLoadingImage = payLoadingImage;
    this.topImage = topImage;
    this.topCloseImage = topCloseImage;
    this.questionPercentLayout = questionPercentLayout;
    this.percentProgress = percentProgress;
    this.containerLayout = containerLayout;
    this.payLoadingRoundLayout = payLoadingRoundLayout;
    this.questionCompleteLayout = questionCompleteLayout;
    this.topAbLayout = topAbLayout;
    this.payLoadingText = payLoadingText;
    this.percentText = percentText;
    this.percentTotalText = percentTotalText;
    this.questionCompleteText = questionCompleteText;
    this.questionPager = questionPager;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout type and returns the same root
   * on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here and attachment happens through addView below; when attachToParent is true, parent must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_user_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found; because the order is fixed, a tree lacking both cl_title and vp_question reports only
    // cl_title.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.fl_anim_container;
      FrameLayout animContainer = ViewBindings.findChildViewById(rootView, id);
      if (animContainer == null) {
        break missingId;
      }

      id = R.id.fl_pay_loading;
      FrameLayout payLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLoadingLayout == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.iv_pay_loading;
      ImageView payLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (payLoadingImage == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.iv_top_ab_close;
      AppCompatImageView topCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (topCloseImage == null) {
        break missingId;
      }

      id = R.id.ll_question_percent;
      LinearLayout questionPercentLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionPercentLayout == null) {
        break missingId;
      }

      id = R.id.pb_percent;
      ProgressBar percentProgress = ViewBindings.findChildViewById(rootView, id);
      if (percentProgress == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.rll_pay_loading;
      RoundRelativeLayout payLoadingRoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLoadingRoundLayout == null) {
        break missingId;
      }

      id = R.id.rll_question_complete;
      RoundLinearLayout questionCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionCompleteLayout == null) {
        break missingId;
      }

      id = R.id.rll_top_ab;
      RoundLinearLayout topAbLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAbLayout == null) {
        break missingId;
      }

      id = R.id.tv_pay_loading;
      TextView payLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (payLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.tv_percent_total;
      TextView percentTotalText = ViewBindings.findChildViewById(rootView, id);
      if (percentTotalText == null) {
        break missingId;
      }

      id = R.id.tv_question_complete;
      TextView questionCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (questionCompleteText == null) {
        break missingId;
      }

      id = R.id.vp_question;
      ViewPager2 questionPager = ViewBindings.findChildViewById(rootView, id);
      if (questionPager == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the cast assumes the layout's top
      // element is a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityUserQuestionBinding((RelativeLayout) rootView, titleLayout, animContainer,
          payLoadingLayout, leftImage, leftLayout, payLoadingImage, topImage, topCloseImage,
          questionPercentLayout, percentProgress, containerLayout, payLoadingRoundLayout,
          questionCompleteLayout, topAbLayout, payLoadingText, percentText, percentTotalText,
          questionCompleteText, questionPager);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
