/*
 * Binds the views of the layout activity_app_widget_config_week to typed final fields, so callers
 * can reach them without their own ID lookups. inflate inflates the layout and passes its root to
 * bind; bind can also be called directly on a root that is already inflated. bind looks up each
 * required ID in a fixed order, then either builds the object through the private constructor or
 * throws when a view is absent, so a returned binding never holds a null field. The root must be a
 * LinearLayout, because bind casts it to one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.check.AppImageCheckView;
import com.calmedor.weightrecord.ui.widget.check.AppTabCheckView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityAppWidgetConfigWeekBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the view that bind was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppImageCheckView aicvWeekEmoji;

  @NonNull
  public final AppImageCheckView aicvWeekTarget;

  /**
   * Holds the view found under R.id.atcv_week; the field name does not follow that ID, so search
   * for the ID when tracing this view in the layout.
   */
  @NonNull
  public final AppTabCheckView weekTabCheck;

  /**
   * Holds the view found under R.id.et_slogan.
   */
  @NonNull
  public final EditText sloganInput;

  @NonNull
  public final FrameLayout flWeekTargetData;

  @NonNull
  public final FrameLayout flWeekTargetEmoji;

  @NonNull
  public final ImageView ivWeekAvatar;

  @NonNull
  public final ImageView ivWeekEmoji;

  @NonNull
  public final ImageView ivWeekEmoji01;

  /**
   * This field and the next four image fields hold the views under R.id.iv_week_left_bg,
   * iv_week_progress, iv_weight_week_add, iv_weight_week_line and iv_weight_week_max, in that
   * order.
   */
  @NonNull
  public final ImageView leftBgImage;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final ImageView maxImage;

  @NonNull
  public final LinearLayout llWeekMaxStyle;

  @NonNull
  public final AppActionItemView llWidgetLink;

  @NonNull
  public final AppActionItemView llWidgetNum;

  /**
   * Holds the view under R.id.rll_week_min, whose type is RoundLinearLayout, not a plain
   * LinearLayout.
   */
  @NonNull
  public final RoundLinearLayout minLayout;

  @NonNull
  public final RoundLinearLayout rllWeekSlogan;

  /**
   * Holds the RecyclerView found under R.id.rv_color.
   */
  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final MainShadowLayout slWeekMax;

  @NonNull
  public final MainShadowLayout slWeekMin;

  @NonNull
  public final TitleView titleView;

  /**
   * This field and the text fields after it hold the views under the matching tv_ IDs: for
   * example, weight03Text comes from R.id.tv_weight_03 and weightWeekChange01Text from
   * R.id.tv_weight_week_change_01.
   */
  @NonNull
  public final TextView sloganCountText;

  @NonNull
  public final TextView weekDaysText;

  @NonNull
  public final TextView weekSloganText;

  @NonNull
  public final TextView weekWeightChangeText;

  @NonNull
  public final TextView weight01Text;

  @NonNull
  public final TextView weight02Text;

  @NonNull
  public final TextView weight03Text;

  @NonNull
  public final TextView weight04Text;

  @NonNull
  public final TextView weight05Text;

  @NonNull
  public final TextView weight06Text;

  @NonNull
  public final TextView weight07Text;

  @NonNull
  public final TextView weightWeekChangeText;

  @NonNull
  public final TextView weightWeekChange01Text;

  /**
   * Private, so instances come only from bind, after every view has been found; the parameters
   * follow the order of the lookups in bind, and each one is stored into exactly one field.
   */
  private ActivityAppWidgetConfigWeekBinding(@NonNull LinearLayout rootView,
      @NonNull AppImageCheckView aicvWeekEmoji, @NonNull AppImageCheckView aicvWeekTarget,
      @NonNull AppTabCheckView atcvWeek, @NonNull EditText etSlogan,
      @NonNull FrameLayout flWeekTargetData, @NonNull FrameLayout flWeekTargetEmoji,
      @NonNull ImageView ivWeekAvatar, @NonNull ImageView ivWeekEmoji,
      @NonNull ImageView ivWeekEmoji01, @NonNull ImageView ivWeekLeftBg,
      @NonNull ImageView ivWeekProgress, @NonNull ImageView ivWeightWeekAdd,
      @NonNull ImageView ivWeightWeekLine, @NonNull ImageView ivWeightWeekMax,
      @NonNull LinearLayout llWeekMaxStyle, @NonNull AppActionItemView llWidgetLink,
      @NonNull AppActionItemView llWidgetNum, @NonNull RoundLinearLayout rllWeekMin,
      @NonNull RoundLinearLayout rllWeekSlogan, @NonNull RecyclerView rvColor,
      @NonNull MainShadowLayout slWeekMax, @NonNull MainShadowLayout slWeekMin,
      @NonNull TitleView titleView, @NonNull TextView tvSloganCount,
      @NonNull TextView tvWeekDays, @NonNull TextView tvWeekSlogan,
      @NonNull TextView tvWeekWeightChange, @NonNull TextView tvWeight01,
      @NonNull TextView tvWeight02, @NonNull TextView tvWeight03, @NonNull TextView tvWeight04,
      @NonNull TextView tvWeight05, @NonNull TextView tvWeight06, @NonNull TextView tvWeight07,
      @NonNull TextView tvWeightWeekChange, @NonNull TextView tvWeightWeekChange01) {
    this.rootView = rootView;
    this.aicvWeekEmoji = aicvWeekEmoji;
    this.aicvWeekTarget = aicvWeekTarget;
    // Parameter names follow the layout IDs but several field names do not, so a renamed field
    // must still be assigned from the right parameter here. Swapping two arguments of the same
    // type would still compile but bind the wrong view.
    this.weekTabCheck = atcvWeek;
    this.sloganInput = etSlogan;
    this.flWeekTargetData = flWeekTargetData;
    this.flWeekTargetEmoji = flWeekTargetEmoji;
    this.ivWeekAvatar = ivWeekAvatar;
    this.ivWeekEmoji = ivWeekEmoji;
    this.ivWeekEmoji01 = ivWeekEmoji01;
    this.leftBgImage = ivWeekLeftBg;
    this.progressImage = ivWeekProgress;
    this.addImage = ivWeightWeekAdd;
    this.lineImage = ivWeightWeekLine;
    this.maxImage = ivWeightWeekMax;
    this.llWeekMaxStyle = llWeekMaxStyle;
    this.llWidgetLink = llWidgetLink;
    this.llWidgetNum = llWidgetNum;
    this.minLayout = rllWeekMin;
    this.rllWeekSlogan = rllWeekSlogan;
    this.colorList = rvColor;
    this.slWeekMax = slWeekMax;
    this.slWeekMin = slWeekMin;
    this.titleView = titleView;
    this.sloganCountText = tvSloganCount;
    this.weekDaysText = tvWeekDays;
    this.weekSloganText = tvWeekSlogan;
    this.weekWeightChangeText = tvWeekWeightChange;
    this.weight01Text = tvWeight01;
    this.weight02Text = tvWeight02;
    this.weight03Text = tvWeight03;
    this.weight04Text = tvWeight04;
    this.weight05Text = tvWeight05;
    this.weight06Text = tvWeight06;
    this.weight07Text = tvWeight07;
    this.weightWeekChangeText = tvWeightWeekChange;
    this.weightWeekChange01Text = tvWeightWeekChange01;
  }

  /**
   * Returns the stored root rather than doing a fresh lookup, so it is the same view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAppWidgetConfigWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView; when false,
   * parent may be null and is only handed to the inflater.
   */
  @NonNull
  public static ActivityAppWidgetConfigWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. With true, inflate would return the parent instead of
    // the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_app_widget_config_week, parent, false);
    // Attaching after inflation keeps root pointing at the layout's own top view while the caller
    // still gets an attached result.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root even when it has been added to parent, so the lookups stay
    // inside this layout and never reach the parent's other children.
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required ID is absent under rootView, and
   * ClassCastException if rootView is not a LinearLayout. The cast runs only after all lookups
   * succeed, so a missing view is reported before a wrong root type.
   */
  @NonNull
  public static ActivityAppWidgetConfigWeekBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the ID that failed.
      id = R.id.aicv_week_emoji;
      AppImageCheckView aicvWeekEmoji = ViewBindings.findChildViewById(rootView, id);
      if (aicvWeekEmoji == null) {
        break missingId;
      }

      id = R.id.aicv_week_target;
      AppImageCheckView aicvWeekTarget = ViewBindings.findChildViewById(rootView, id);
      if (aicvWeekTarget == null) {
        break missingId;
      }

      id = R.id.atcv_week;
      AppTabCheckView atcvWeek = ViewBindings.findChildViewById(rootView, id);
      if (atcvWeek == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both et_slogan and tv_week_days were absent, the
      // exception would name et_slogan and the tv_week_days lookup would never run.
      id = R.id.et_slogan;
      EditText etSlogan = ViewBindings.findChildViewById(rootView, id);
      if (etSlogan == null) {
        break missingId;
      }

      id = R.id.fl_week_target_data;
      FrameLayout flWeekTargetData = ViewBindings.findChildViewById(rootView, id);
      if (flWeekTargetData == null) {
        break missingId;
      }

      id = R.id.fl_week_target_emoji;
      FrameLayout flWeekTargetEmoji = ViewBindings.findChildViewById(rootView, id);
      if (flWeekTargetEmoji == null) {
        break missingId;
      }

      id = R.id.iv_week_avatar;
      ImageView ivWeekAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekAvatar == null) {
        break missingId;
      }

      id = R.id.iv_week_emoji;
      ImageView ivWeekEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekEmoji == null) {
        break missingId;
      }

      id = R.id.iv_week_emoji_01;
      ImageView ivWeekEmoji01 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekEmoji01 == null) {
        break missingId;
      }

      id = R.id.iv_week_left_bg;
      ImageView ivWeekLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekLeftBg == null) {
        break missingId;
      }

      id = R.id.iv_week_progress;
      ImageView ivWeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekProgress == null) {
        break missingId;
      }

      id = R.id.iv_weight_week_add;
      ImageView ivWeightWeekAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightWeekAdd == null) {
        break missingId;
      }

      id = R.id.iv_weight_week_line;
      ImageView ivWeightWeekLine = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightWeekLine == null) {
        break missingId;
      }

      id = R.id.iv_weight_week_max;
      ImageView ivWeightWeekMax = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightWeekMax == null) {
        break missingId;
      }

      id = R.id.ll_week_max_style;
      LinearLayout llWeekMaxStyle = ViewBindings.findChildViewById(rootView, id);
      if (llWeekMaxStyle == null) {
        break missingId;
      }

      id = R.id.ll_widget_link;
      AppActionItemView llWidgetLink = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetLink == null) {
        break missingId;
      }

      id = R.id.ll_widget_num;
      AppActionItemView llWidgetNum = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetNum == null) {
        break missingId;
      }

      id = R.id.rll_week_min;
      RoundLinearLayout rllWeekMin = ViewBindings.findChildViewById(rootView, id);
      if (rllWeekMin == null) {
        break missingId;
      }

      id = R.id.rll_week_slogan;
      RoundLinearLayout rllWeekSlogan = ViewBindings.findChildViewById(rootView, id);
      if (rllWeekSlogan == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.sl_week_max;
      MainShadowLayout slWeekMax = ViewBindings.findChildViewById(rootView, id);
      if (slWeekMax == null) {
        break missingId;
      }

      id = R.id.sl_week_min;
      MainShadowLayout slWeekMin = ViewBindings.findChildViewById(rootView, id);
      if (slWeekMin == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_slogan_count;
      TextView tvSloganCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSloganCount == null) {
        break missingId;
      }

      id = R.id.tv_week_days;
      TextView tvWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDays == null) {
        break missingId;
      }

      id = R.id.tv_week_slogan;
      TextView tvWeekSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekSlogan == null) {
        break missingId;
      }

      id = R.id.tv_week_weight_change;
      TextView tvWeekWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_01;
      TextView tvWeight01 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight01 == null) {
        break missingId;
      }

      id = R.id.tv_weight_02;
      TextView tvWeight02 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight02 == null) {
        break missingId;
      }

      id = R.id.tv_weight_03;
      TextView tvWeight03 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight03 == null) {
        break missingId;
      }

      id = R.id.tv_weight_04;
      TextView tvWeight04 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight04 == null) {
        break missingId;
      }

      id = R.id.tv_weight_05;
      TextView tvWeight05 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight05 == null) {
        break missingId;
      }

      id = R.id.tv_weight_06;
      TextView tvWeight06 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight06 == null) {
        break missingId;
      }

      id = R.id.tv_weight_07;
      TextView tvWeight07 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight07 == null) {
        break missingId;
      }

      id = R.id.tv_weight_week_change;
      TextView tvWeightWeekChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWeekChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_week_change_01;
      TextView tvWeightWeekChange01 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWeekChange01 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the arguments must stay in the
      // constructor's parameter order.
      return new ActivityAppWidgetConfigWeekBinding((LinearLayout) rootView, aicvWeekEmoji,
          aicvWeekTarget, atcvWeek, etSlogan, flWeekTargetData, flWeekTargetEmoji, ivWeekAvatar,
          ivWeekEmoji, ivWeekEmoji01, ivWeekLeftBg, ivWeekProgress, ivWeightWeekAdd,
          ivWeightWeekLine, ivWeightWeekMax, llWeekMaxStyle, llWidgetLink, llWidgetNum, rllWeekMin,
          rllWeekSlogan, rvColor, slWeekMax, slWeekMin, titleView, tvSloganCount, tvWeekDays,
          tvWeekSlogan, tvWeekWeightChange, tvWeight01, tvWeight02, tvWeight03, tvWeight04,
          tvWeight05, tvWeight06, tvWeight07, tvWeightWeekChange, tvWeightWeekChange01);
    }
    // getResourceName gives the full name of the ID in the form package:id/entry, so the message
    // shows the layout ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
