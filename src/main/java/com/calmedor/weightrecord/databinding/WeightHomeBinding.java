/*
 * Holds typed references to the child views that the weight_home layout is required to contain, so
 * callers reach them as fields instead of repeated findViewById calls. A binding is created either
 * through inflate, which builds R.layout.weight_home and hands its root to bind, or straight
 * through bind for a view that is already inflated. bind resolves 43 child IDs in a fixed order
 * and then either passes them all to the private constructor or throws, naming the first ID it
 * could not find. After construction the object only serves its final fields; it keeps no other
 * state and needs no further call order.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.HomeInputWeightView;
import com.calmedor.weightrecord.ui.view.HorizontalLineIndicator;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * Each bound child is a public final field. The constructor is private and bind calls it only
 * after every lookup has succeeded, so none of these fields is ever null.
 */
public final class WeightHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts whatever
   * view it receives to FrameLayout before it is stored here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names are the layout IDs in camel case, so bottomInfoRl is the view with
   * R.id.bottom_info_rl. The declared type is the class that bind expects the view under that ID
   * to have.
   */
  @NonNull
  public final LinearLayout bottomInfoRl;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final AppCompatImageView bottomThemeBg;

  @NonNull
  public final AppCompatImageView emojiIv;

  @NonNull
  public final AppCompatImageView entryCloseIv;

  @NonNull
  public final AppCompatImageView entryIv;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final FrameLayout homeEntryFl;

  @NonNull
  public final TextView homeTopTargetText;

  @NonNull
  public final ImageView imgTargetComplete;

  @NonNull
  public final ImageView imgTargetWeight;

  @NonNull
  public final AppCompatImageView imgThemeBg;

  /**
   * Typed as HorizontalLineIndicator, so the view with R.id.indicator must be that class or a
   * subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final HorizontalLineIndicator indicator;

  /**
   * Likewise the view under R.id.input_layout has to be a HomeInputWeightView for bind to succeed.
   */
  @NonNull
  public final HomeInputWeightView inputLayout;

  @NonNull
  public final ImageView ivBmiArrow;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout layoutLastContrast;

  @NonNull
  public final LinearLayout layoutLastView;

  @NonNull
  public final RelativeLayout layoutTargetDesc;

  @NonNull
  public final RelativeLayout layoutTargetSet;

  /**
   * Typed as RoundLinearLayout rather than a plain LinearLayout, so the view under R.id.ll_bmi_set
   * has to match that class.
   */
  @NonNull
  public final RoundLinearLayout llBmiSet;

  @NonNull
  public final LinearLayout llBottomInitWeight;

  @NonNull
  public final LinearLayout llBottomTargetWeight;

  @NonNull
  public final LinearLayout llSetInit;

  @NonNull
  public final LinearLayout llTargetEdit;

  @NonNull
  public final RelativeLayout mainDanmuLayout;

  @NonNull
  public final LinearLayout mainDanmuLl;

  @NonNull
  public final AppCompatImageView mainListPullIv;

  @NonNull
  public final RelativeLayout mainListPullLl;

  @NonNull
  public final LinearLayout mainShareLayout;

  @NonNull
  public final LinearLayout targetDaysLl;

  @NonNull
  public final RelativeLayout targetInfoRl;

  @NonNull
  public final AppCompatTextView targetTimeTv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final TextView tvLastContrast;

  @NonNull
  public final AppCompatTextView tvSetTarget;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final TextView tvTargetContrast;

  @NonNull
  public final TextView tvTargetContrastDes;

  @NonNull
  public final AppCompatTextView tvTargetDes;

  @NonNull
  public final AppCompatTextView tvTargetWeight;

  /**
   * Last of the child fields, and also the last lookup in bind, so it is checked only after the
   * other 42 have been found.
   */
  @NonNull
  public final RelativeLayout weightTopRl;

  /**
   * Takes the views in field order. Many parameters share a type, so swapping two of them would
   * still compile; any reordering here must be matched in the call at the end of bind.
   */
  private WeightHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomInfoRl,
      @NonNull RelativeLayout bottomRl, @NonNull AppCompatImageView bottomThemeBg,
      @NonNull AppCompatImageView emojiIv, @NonNull AppCompatImageView entryCloseIv,
      @NonNull AppCompatImageView entryIv, @NonNull LinearLayout headLayout,
      @NonNull FrameLayout homeEntryFl, @NonNull TextView homeTopTargetText,
      @NonNull ImageView imgTargetComplete, @NonNull ImageView imgTargetWeight,
      @NonNull AppCompatImageView imgThemeBg, @NonNull HorizontalLineIndicator indicator,
      @NonNull HomeInputWeightView inputLayout, @NonNull ImageView ivBmiArrow,
      @NonNull ImageView ivEdit, @NonNull RelativeLayout layoutLastContrast,
      @NonNull LinearLayout layoutLastView, @NonNull RelativeLayout layoutTargetDesc,
      @NonNull RelativeLayout layoutTargetSet, @NonNull RoundLinearLayout llBmiSet,
      @NonNull LinearLayout llBottomInitWeight, @NonNull LinearLayout llBottomTargetWeight,
      @NonNull LinearLayout llSetInit, @NonNull LinearLayout llTargetEdit,
      @NonNull RelativeLayout mainDanmuLayout, @NonNull LinearLayout mainDanmuLl,
      @NonNull AppCompatImageView mainListPullIv, @NonNull RelativeLayout mainListPullLl,
      @NonNull LinearLayout mainShareLayout, @NonNull LinearLayout targetDaysLl,
      @NonNull RelativeLayout targetInfoRl, @NonNull AppCompatTextView targetTimeTv,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvBmiValue,
      @NonNull TextView tvLastContrast, @NonNull AppCompatTextView tvSetTarget,
      @NonNull AppCompatTextView tvStartTime, @NonNull TextView tvTargetContrast,
      @NonNull TextView tvTargetContrastDes, @NonNull AppCompatTextView tvTargetDes,
      @NonNull AppCompatTextView tvTargetWeight, @NonNull RelativeLayout weightTopRl) {
    // Plain assignments with no checks or copies. The fields point into the inflated view tree
    // itself, so changes made through them act on those views.
    this.rootView = rootView;
    this.bottomInfoRl = bottomInfoRl;
    this.bottomRl = bottomRl;
    this.bottomThemeBg = bottomThemeBg;
    this.emojiIv = emojiIv;
    this.entryCloseIv = entryCloseIv;
    this.entryIv = entryIv;
    this.headLayout = headLayout;
    this.homeEntryFl = homeEntryFl;
    this.homeTopTargetText = homeTopTargetText;
    this.imgTargetComplete = imgTargetComplete;
    this.imgTargetWeight = imgTargetWeight;
    this.imgThemeBg = imgThemeBg;
    this.indicator = indicator;
    this.inputLayout = inputLayout;
    this.ivBmiArrow = ivBmiArrow;
    this.ivEdit = ivEdit;
    this.layoutLastContrast = layoutLastContrast;
    this.layoutLastView = layoutLastView;
    this.layoutTargetDesc = layoutTargetDesc;
    this.layoutTargetSet = layoutTargetSet;
    this.llBmiSet = llBmiSet;
    this.llBottomInitWeight = llBottomInitWeight;
    this.llBottomTargetWeight = llBottomTargetWeight;
    this.llSetInit = llSetInit;
    this.llTargetEdit = llTargetEdit;
    this.mainDanmuLayout = mainDanmuLayout;
    this.mainDanmuLl = mainDanmuLl;
    this.mainListPullIv = mainListPullIv;
    this.mainListPullLl = mainListPullLl;
    this.mainShareLayout = mainShareLayout;
    this.targetDaysLl = targetDaysLl;
    this.targetInfoRl = targetInfoRl;
    this.targetTimeTv = targetTimeTv;
    this.topLayout = topLayout;
    this.tvBmiValue = tvBmiValue;
    this.tvLastContrast = tvLastContrast;
    this.tvSetTarget = tvSetTarget;
    this.tvStartTime = tvStartTime;
    this.tvTargetContrast = tvTargetContrast;
    this.tvTargetContrastDes = tvTargetContrastDes;
    this.tvTargetDes = tvTargetDes;
    this.tvTargetWeight = tvTargetWeight;
    this.weightTopRl = weightTopRl;
  }

  /**
   * Returns the FrameLayout root, the view to pass to setContentView or add to a container. The
   * return type narrows the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so nothing is attached and the root element's layout parameters
   * are not resolved against any parent.
   */
  @NonNull
  public static WeightHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. This method calls parent.addView itself
   * and would throw NullPointerException there.
   */
  @NonNull
  public static WeightHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater. The parent, if given, only supplies the root's
    // LayoutParams, and inflate then returns the layout root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.weight_home, parent, false);
    // Attaching by hand after inflation keeps the returned view the layout root whichever value
    // the flag has.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the layout is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any already inflated view, not only one from inflate. rootView must be a FrameLayout
   * that contains every required ID, otherwise the call throws.
   */
  @NonNull
  public static WeightHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block is a jump target. Any break skips the constructor call and lands on the
    // error path below, with id still holding the ID that failed.
    missingId: {
      // id is overwritten before each lookup, so at any break it names the lookup that just failed
      // rather than an earlier one.
      id = R.id.bottom_info_rl;
      // findChildViewById searches below rootView and returns null when no view has the ID. Its
      // generic result goes straight into the declared type, so a view of another class under this
      // ID throws ClassCastException here instead of producing null.
      LinearLayout bottomInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoRl == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.bottom_theme_bg;
      AppCompatImageView bottomThemeBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomThemeBg == null) {
        break missingId;
      }

      id = R.id.emoji_iv;
      AppCompatImageView emojiIv = ViewBindings.findChildViewById(rootView, id);
      if (emojiIv == null) {
        break missingId;
      }

      id = R.id.entry_close_iv;
      AppCompatImageView entryCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (entryCloseIv == null) {
        break missingId;
      }

      id = R.id.entry_iv;
      AppCompatImageView entryIv = ViewBindings.findChildViewById(rootView, id);
      if (entryIv == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.home_entry_fl;
      FrameLayout homeEntryFl = ViewBindings.findChildViewById(rootView, id);
      if (homeEntryFl == null) {
        break missingId;
      }

      id = R.id.home_top_target_text;
      TextView homeTopTargetText = ViewBindings.findChildViewById(rootView, id);
      if (homeTopTargetText == null) {
        break missingId;
      }

      id = R.id.img_target_complete;
      ImageView imgTargetComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgTargetComplete == null) {
        break missingId;
      }

      id = R.id.img_target_weight;
      ImageView imgTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (imgTargetWeight == null) {
        break missingId;
      }

      id = R.id.img_theme_bg;
      AppCompatImageView imgThemeBg = ViewBindings.findChildViewById(rootView, id);
      if (imgThemeBg == null) {
        break missingId;
      }

      id = R.id.indicator;
      HorizontalLineIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.input_layout;
      HomeInputWeightView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_bmi_arrow;
      ImageView ivBmiArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBmiArrow == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layout_last_contrast;
      RelativeLayout layoutLastContrast = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastContrast == null) {
        break missingId;
      }

      id = R.id.layout_last_view;
      LinearLayout layoutLastView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastView == null) {
        break missingId;
      }

      id = R.id.layout_target_desc;
      RelativeLayout layoutTargetDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetDesc == null) {
        break missingId;
      }

      id = R.id.layout_target_set;
      RelativeLayout layoutTargetSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetSet == null) {
        break missingId;
      }

      id = R.id.ll_bmi_set;
      RoundLinearLayout llBmiSet = ViewBindings.findChildViewById(rootView, id);
      if (llBmiSet == null) {
        break missingId;
      }

      id = R.id.ll_bottom_init_weight;
      LinearLayout llBottomInitWeight = ViewBindings.findChildViewById(rootView, id);
      if (llBottomInitWeight == null) {
        break missingId;
      }

      id = R.id.ll_bottom_target_weight;
      LinearLayout llBottomTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTargetWeight == null) {
        break missingId;
      }

      id = R.id.ll_set_init;
      LinearLayout llSetInit = ViewBindings.findChildViewById(rootView, id);
      if (llSetInit == null) {
        break missingId;
      }

      id = R.id.ll_target_edit;
      LinearLayout llTargetEdit = ViewBindings.findChildViewById(rootView, id);
      if (llTargetEdit == null) {
        break missingId;
      }

      // Lookups with no match end the whole bind at the first miss. The order of these blocks
      // therefore decides which ID the error names when several are absent.
      id = R.id.main_danmu_layout;
      RelativeLayout mainDanmuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDanmuLayout == null) {
        break missingId;
      }

      id = R.id.main_danmu_ll;
      LinearLayout mainDanmuLl = ViewBindings.findChildViewById(rootView, id);
      if (mainDanmuLl == null) {
        break missingId;
      }

      id = R.id.main_list_pull_iv;
      AppCompatImageView mainListPullIv = ViewBindings.findChildViewById(rootView, id);
      if (mainListPullIv == null) {
        break missingId;
      }

      id = R.id.main_list_pull_ll;
      RelativeLayout mainListPullLl = ViewBindings.findChildViewById(rootView, id);
      if (mainListPullLl == null) {
        break missingId;
      }

      id = R.id.main_share_layout;
      LinearLayout mainShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainShareLayout == null) {
        break missingId;
      }

      id = R.id.target_days_ll;
      LinearLayout targetDaysLl = ViewBindings.findChildViewById(rootView, id);
      if (targetDaysLl == null) {
        break missingId;
      }

      id = R.id.target_info_rl;
      RelativeLayout targetInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (targetInfoRl == null) {
        break missingId;
      }

      id = R.id.target_time_tv;
      AppCompatTextView targetTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (targetTimeTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_bmi_value;
      TextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tv_last_contrast;
      TextView tvLastContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContrast == null) {
        break missingId;
      }

      id = R.id.tv_set_target;
      AppCompatTextView tvSetTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTarget == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_target_contrast;
      TextView tvTargetContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContrast == null) {
        break missingId;
      }

      id = R.id.tv_target_contrast_des;
      TextView tvTargetContrastDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetContrastDes == null) {
        break missingId;
      }

      id = R.id.tv_target_des;
      AppCompatTextView tvTargetDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDes == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      AppCompatTextView tvTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means all 43 views were found; otherwise
      // only the first missing ID in this order is reported, never several at once.
      id = R.id.weight_top_rl;
      RelativeLayout weightTopRl = ViewBindings.findChildViewById(rootView, id);
      if (weightTopRl == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children are found, so a wrong root
      // type shows up as ClassCastException only when no child is missing.
      return new WeightHomeBinding((FrameLayout) rootView, bottomInfoRl, bottomRl, bottomThemeBg,
          emojiIv, entryCloseIv, entryIv, headLayout, homeEntryFl, homeTopTargetText,
          imgTargetComplete, imgTargetWeight, imgThemeBg, indicator, inputLayout, ivBmiArrow, ivEdit,
          layoutLastContrast, layoutLastView, layoutTargetDesc, layoutTargetSet, llBmiSet,
          llBottomInitWeight, llBottomTargetWeight, llSetInit, llTargetEdit, mainDanmuLayout,
          mainDanmuLl, mainListPullIv, mainListPullLl, mainShareLayout, targetDaysLl, targetInfoRl,
          targetTimeTv, topLayout, tvBmiValue, tvLastContrast, tvSetTarget, tvStartTime,
          tvTargetContrast, tvTargetContrastDes, tvTargetDes, tvTargetWeight, weightTopRl);
    }
    // getResourceName gives the full package:type/entry name. For example, if the first three
    // lookups succeed and emoji_iv is absent, id is R.id.emoji_iv and the message ends in the app
    // package followed by :id/emoji_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of returning a partly filled
    // binding, which keeps the fields' non-null contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
