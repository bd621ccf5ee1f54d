/*
 * Binds the sign_record_header_layout tree, whose ConstraintLayout root holds twenty children
 * exposed as typed fields. They are a CalendarLayout and a CalendarView, a DietCircleView, a
 * ViewPager2 with a MagicIndicator, a RoundLinearLayout, three other containers and eleven
 * TextViews. The inflate methods inflate the layout and pass the root to bind. bind looks up all
 * twenty children in a fixed order, stops at the first absent one, and otherwise builds the
 * binding through the private constructor. Each binding holds references into one view tree only,
 * and instances share no state.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.DietCircleView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SignRecordHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * calendarLayout and calendarView are separate fields found under separate ids. bind looks up
   * the layout before the view, so if both are missing the message names the calendarLayout id.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final DietCircleView dietCircleView;

  /**
   * The non-text containers flVp, llDietContentLeft, rlForecastCalorie and, later, viewTopBg are
   * each found by their id spelled in snake case, for instance fl_vp.
   */
  @NonNull
  public final FrameLayout flVp;

  @NonNull
  public final LinearLayout llDietContentLeft;

  @NonNull
  public final RelativeLayout rlForecastCalorie;

  /**
   * The eleven TextView fields run from tvCalorieIcon to tvUnit in the same alphabetical order
   * that bind uses for their lookups.
   */
  @NonNull
  public final TextView tvCalorieIcon;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvDietFoodToast;

  @NonNull
  public final TextView tvDietTipLeft;

  @NonNull
  public final TextView tvExerciseIcon;

  @NonNull
  public final TextView tvExpendCalorie;

  @NonNull
  public final TextView tvForecastCalorie;

  @NonNull
  public final TextView tvForecastTip;

  @NonNull
  public final TextView tvGetCalorie;

  @NonNull
  public final TextView tvLeftCalorie;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final RoundLinearLayout viewTopBg;

  /**
   * vpCard and vpIndicator are the last two lookups. Nothing in this class links the indicator to
   * the pager, so connecting them is left to the caller.
   */
  @NonNull
  public final ViewPager2 vpCard;

  @NonNull
  public final MagicIndicator vpIndicator;

  /**
   * Only stores its arguments: the root and the twenty children in field order. bind is its only
   * caller.
   */
  private SignRecordHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull DietCircleView dietCircleView, @NonNull FrameLayout flVp,
      @NonNull LinearLayout llDietContentLeft, @NonNull RelativeLayout rlForecastCalorie,
      @NonNull TextView tvCalorieIcon, @NonNull TextView tvCardType,
      @NonNull TextView tvDietFoodToast, @NonNull TextView tvDietTipLeft,
      @NonNull TextView tvExerciseIcon, @NonNull TextView tvExpendCalorie,
      @NonNull TextView tvForecastCalorie, @NonNull TextView tvForecastTip,
      @NonNull TextView tvGetCalorie, @NonNull TextView tvLeftCalorie, @NonNull TextView tvUnit,
      @NonNull RoundLinearLayout viewTopBg, @NonNull ViewPager2 vpCard,
      @NonNull MagicIndicator vpIndicator) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dietCircleView = dietCircleView;
    this.flVp = flVp;
    this.llDietContentLeft = llDietContentLeft;
    this.rlForecastCalorie = rlForecastCalorie;
    this.tvCalorieIcon = tvCalorieIcon;
    this.tvCardType = tvCardType;
    this.tvDietFoodToast = tvDietFoodToast;
    this.tvDietTipLeft = tvDietTipLeft;
    this.tvExerciseIcon = tvExerciseIcon;
    this.tvExpendCalorie = tvExpendCalorie;
    this.tvForecastCalorie = tvForecastCalorie;
    this.tvForecastTip = tvForecastTip;
    this.tvGetCalorie = tvGetCalorie;
    this.tvLeftCalorie = tvLeftCalorie;
    this.tvUnit = tvUnit;
    this.viewTopBg = viewTopBg;
    this.vpCard = vpCard;
    this.vpIndicator = vpIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type itself, so callers can use ConstraintLayout methods on the
    // root without casting.
    return rootView;
  }

  @NonNull
  public static SignRecordHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignRecordHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params suited to it, while false keeps
    // the returned view the layout's own ConstraintLayout. Attaching is then done with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_record_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignRecordHeaderLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups follow the field order, so the reported id is the earliest missing one. If tv_unit
    // and vp_card are both absent, sixteen lookups succeed, id becomes tv_unit on the seventeenth,
    // and the null breaks the block. tv_unit is named, and vp_card is never checked.
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dietCircleView;
      DietCircleView dietCircleView = ViewBindings.findChildViewById(rootView, id);
      if (dietCircleView == null) {
        break missingId;
      }

      id = R.id.fl_vp;
      FrameLayout flVp = ViewBindings.findChildViewById(rootView, id);
      if (flVp == null) {
        break missingId;
      }

      id = R.id.ll_diet_content_left;
      LinearLayout llDietContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (llDietContentLeft == null) {
        break missingId;
      }

      id = R.id.rl_forecast_calorie;
      RelativeLayout rlForecastCalorie = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastCalorie == null) {
        break missingId;
      }

      id = R.id.tv_calorie_icon;
      TextView tvCalorieIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_diet_food_toast;
      TextView tvDietFoodToast = ViewBindings.findChildViewById(rootView, id);
      if (tvDietFoodToast == null) {
        break missingId;
      }

      id = R.id.tv_diet_tip_left;
      TextView tvDietTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDietTipLeft == null) {
        break missingId;
      }

      id = R.id.tv_exercise_icon;
      TextView tvExerciseIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseIcon == null) {
        break missingId;
      }

      id = R.id.tv_expend_calorie;
      TextView tvExpendCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvExpendCalorie == null) {
        break missingId;
      }

      id = R.id.tv_forecast_calorie;
      TextView tvForecastCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastCalorie == null) {
        break missingId;
      }

      id = R.id.tv_forecast_tip;
      TextView tvForecastTip = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastTip == null) {
        break missingId;
      }

      id = R.id.tv_get_calorie;
      TextView tvGetCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCalorie == null) {
        break missingId;
      }

      id = R.id.tv_left_calorie;
      TextView tvLeftCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCalorie == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      RoundLinearLayout viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      id = R.id.vp_card;
      ViewPager2 vpCard = ViewBindings.findChildViewById(rootView, id);
      if (vpCard == null) {
        break missingId;
      }

      id = R.id.vp_indicator;
      MagicIndicator vpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all twenty children were found. A
      // root of another type therefore fails with ClassCastException at this point rather than
      // with the missing-view message.
      return new SignRecordHeaderLayoutBinding((ConstraintLayout) rootView, calendarLayout,
          calendarView, dietCircleView, flVp, llDietContentLeft, rlForecastCalorie, tvCalorieIcon,
          tvCardType, tvDietFoodToast, tvDietTipLeft, tvExerciseIcon, tvExpendCalorie,
          tvForecastCalorie, tvForecastTip, tvGetCalorie, tvLeftCalorie, tvUnit, viewTopBg, vpCard,
          vpIndicator);
    }
    // The break leaves id set to the failing lookup, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
