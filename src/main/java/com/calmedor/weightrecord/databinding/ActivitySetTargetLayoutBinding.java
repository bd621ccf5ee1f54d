/*
 * Wraps the inflated activity_set_target_layout resource in an object with one typed field for
 * each of its 28 child views, under a LinearLayout root. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up every required id in a fixed order and stops at the
 * first one that is absent, reporting it by resource name. Only when every lookup succeeds does it
 * build the binding through the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * Instances come only from bind, since the constructor is private, so every field exposed here has
 * already passed bind's null check.
 */
public final class ActivitySetTargetLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be a
   * LinearLayout or a subclass, or the cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and never reassigned. A binding keeps
   * pointing at the views of the one hierarchy it was bound to, and inflating again produces a
   * separate binding with its own views.
   */
  @NonNull
  public final AppButtonView bottomEnd;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final EditText etSlogan;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivPrivacy;

  /**
   * bind assigns the looked-up view to the declared type TextView. A layout element of an
   * unrelated type under this id makes that assignment throw ClassCastException.
   */
  @NonNull
  public final TextView ivStartEdit;

  @NonNull
  public final TextView ivTargetEdit;

  @NonNull
  public final AppActionItemView llTargetPrivate;

  @NonNull
  public final RoundConstraintLayout rclTargetEnd;

  @NonNull
  public final RoundConstraintLayout rclTargetStart;

  @NonNull
  public final RoundLinearLayout rllSloganReplace;

  @NonNull
  public final MainShadowLayout slBottom;

  @NonNull
  public final MainShadowLayout slPrivate;

  @NonNull
  public final MainShadowLayout slSlogan;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvForecast;

  @NonNull
  public final FontWeightTextView tvInitIcon;

  @NonNull
  public final TextView tvInitTimeIcon;

  @NonNull
  public final FontWeightTextView tvInitUnit;

  @NonNull
  public final TextView tvInitWeight;

  @NonNull
  public final FontWeightTextView tvPrivacy;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSloganCount;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final FontWeightTextView tvTargetIcon;

  @NonNull
  public final TextView tvTargetTimeIcon;

  @NonNull
  public final FontWeightTextView tvTargetUnit;

  @NonNull
  public final TextView tvTargetWeight;

  /**
   * Receives the root and every child in the exact order bind passes them. Many neighbouring
   * parameters share a type, such as FontWeightTextView and TextView, so swapping two arguments
   * would still compile but wire the wrong widgets. Edits here and at bind's return must stay in
   * step.
   */
  private ActivitySetTargetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppButtonView bottomEnd, @NonNull AppButtonView bottomView,
      @NonNull EditText etSlogan, @NonNull FrameLayout flTitle, @NonNull ImageView ivPrivacy,
      @NonNull TextView ivStartEdit, @NonNull TextView ivTargetEdit,
      @NonNull AppActionItemView llTargetPrivate, @NonNull RoundConstraintLayout rclTargetEnd,
      @NonNull RoundConstraintLayout rclTargetStart, @NonNull RoundLinearLayout rllSloganReplace,
      @NonNull MainShadowLayout slBottom, @NonNull MainShadowLayout slPrivate,
      @NonNull MainShadowLayout slSlogan, @NonNull TitleView titleView, @NonNull TextView tvForecast,
      @NonNull FontWeightTextView tvInitIcon, @NonNull TextView tvInitTimeIcon,
      @NonNull FontWeightTextView tvInitUnit, @NonNull TextView tvInitWeight,
      @NonNull FontWeightTextView tvPrivacy, @NonNull TextView tvRight,
      @NonNull TextView tvSloganCount, @NonNull TextView tvStartTime,
      @NonNull FontWeightTextView tvTargetIcon, @NonNull TextView tvTargetTimeIcon,
      @NonNull FontWeightTextView tvTargetUnit, @NonNull TextView tvTargetWeight) {
    this.rootView = rootView;
    this.bottomEnd = bottomEnd;
    this.bottomView = bottomView;
    this.etSlogan = etSlogan;
    this.flTitle = flTitle;
    this.ivPrivacy = ivPrivacy;
    this.ivStartEdit = ivStartEdit;
    this.ivTargetEdit = ivTargetEdit;
    this.llTargetPrivate = llTargetPrivate;
    this.rclTargetEnd = rclTargetEnd;
    this.rclTargetStart = rclTargetStart;
    this.rllSloganReplace = rllSloganReplace;
    this.slBottom = slBottom;
    this.slPrivate = slPrivate;
    this.slSlogan = slSlogan;
    this.titleView = titleView;
    this.tvForecast = tvForecast;
    this.tvInitIcon = tvInitIcon;
    this.tvInitTimeIcon = tvInitTimeIcon;
    this.tvInitUnit = tvInitUnit;
    this.tvInitWeight = tvInitWeight;
    this.tvPrivacy = tvPrivacy;
    this.tvRight = tvRight;
    this.tvSloganCount = tvSloganCount;
    this.tvStartTime = tvStartTime;
    this.tvTargetIcon = tvTargetIcon;
    this.tvTargetTimeIcon = tvTargetTimeIcon;
    this.tvTargetUnit = tvTargetUnit;
    this.tvTargetWeight = tvTargetWeight;
  }

  /**
   * Narrows ViewBinding's getRoot return type from View to LinearLayout, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false. The root is created without layout params
   * from any container and is not added anywhere.
   */
  @NonNull
  public static ActivitySetTargetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivitySetTargetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root from it.
    // Attaching is always false here and is done below by addView instead, so the root itself
    // reaches bind rather than the parent that inflating with attachment would return.
    View root = inflater.inflate(R.layout.activity_set_target_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySetTargetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed sequence, so when several ids are absent only the first one in this
      // sequence is reported. For example, if both et_slogan and tv_forecast are missing, id still
      // holds R.id.et_slogan at the break.
      id = R.id.bottom_end;
      AppButtonView bottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (bottomEnd == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.et_slogan;
      EditText etSlogan = ViewBindings.findChildViewById(rootView, id);
      if (etSlogan == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_start_edit;
      TextView ivStartEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivStartEdit == null) {
        break missingId;
      }

      id = R.id.iv_target_edit;
      TextView ivTargetEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetEdit == null) {
        break missingId;
      }

      id = R.id.ll_target_private;
      AppActionItemView llTargetPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llTargetPrivate == null) {
        break missingId;
      }

      id = R.id.rcl_target_end;
      RoundConstraintLayout rclTargetEnd = ViewBindings.findChildViewById(rootView, id);
      if (rclTargetEnd == null) {
        break missingId;
      }

      id = R.id.rcl_target_start;
      RoundConstraintLayout rclTargetStart = ViewBindings.findChildViewById(rootView, id);
      if (rclTargetStart == null) {
        break missingId;
      }

      id = R.id.rll_slogan_replace;
      RoundLinearLayout rllSloganReplace = ViewBindings.findChildViewById(rootView, id);
      if (rllSloganReplace == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.sl_private;
      MainShadowLayout slPrivate = ViewBindings.findChildViewById(rootView, id);
      if (slPrivate == null) {
        break missingId;
      }

      id = R.id.sl_slogan;
      MainShadowLayout slSlogan = ViewBindings.findChildViewById(rootView, id);
      if (slSlogan == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_forecast;
      TextView tvForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvForecast == null) {
        break missingId;
      }

      id = R.id.tv_init_icon;
      FontWeightTextView tvInitIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvInitIcon == null) {
        break missingId;
      }

      id = R.id.tv_init_time_icon;
      TextView tvInitTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvInitTimeIcon == null) {
        break missingId;
      }

      id = R.id.tv_init_unit;
      FontWeightTextView tvInitUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvInitUnit == null) {
        break missingId;
      }

      id = R.id.tv_init_weight;
      TextView tvInitWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvInitWeight == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      FontWeightTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_slogan_count;
      TextView tvSloganCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSloganCount == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_target_icon;
      FontWeightTextView tvTargetIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetIcon == null) {
        break missingId;
      }

      id = R.id.tv_target_time_icon;
      TextView tvTargetTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTimeIcon == null) {
        break missingId;
      }

      id = R.id.tv_target_unit;
      FontWeightTextView tvTargetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetUnit == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      TextView tvTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      // This line is reached only when all 28 lookups returned non-null. The root is cast only
      // here, so a root of the wrong type still reports a missing id first if any child is absent.
      return new ActivitySetTargetLayoutBinding((LinearLayout) rootView, bottomEnd, bottomView,
          etSlogan, flTitle, ivPrivacy, ivStartEdit, ivTargetEdit, llTargetPrivate, rclTargetEnd,
          rclTargetStart, rllSloganReplace, slBottom, slPrivate, slSlogan, titleView, tvForecast,
          tvInitIcon, tvInitTimeIcon, tvInitUnit, tvInitWeight, tvPrivacy, tvRight, tvSloganCount,
          tvStartTime, tvTargetIcon, tvTargetTimeIcon, tvTargetUnit, tvTargetWeight);
    }
    // id holds the value assigned just before the failed lookup. getResourceName gives it in
    // package:type/entry form, so a missing et_slogan yields a name ending in ":id/et_slogan".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails as soon as bind is called rather than at a later null dereference in
    // calling code. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
