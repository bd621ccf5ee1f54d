/*
 * Binds the activity_health_center layout by keeping a final reference to each of its thirty
 * required child views plus its LinearLayout root. The inflate overloads build the tree from that
 * layout and forward its root to bind. bind looks up the children one by one, each with the type
 * its field declares, and passes them all to the private constructor in a single call. If any id
 * is absent, no instance is created and a NullPointerException names the first id checked that was
 * missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * Holds no state besides view references, all final, so one instance keeps pointing at the same
 * views for its whole life.
 */
public final class ActivityHealthCenterBinding implements ViewBinding {
  /**
   * The same object bind receives, cast to LinearLayout; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.icon_bust. The six icon fields reverse their ids' word order (icon_waist becomes
   * waistIcon), so search by id name, not field name, when tracing one to the layout.
   */
  @NonNull
  public final TextView bustIcon;

  @NonNull
  public final TextView calfGirthIcon;

  @NonNull
  public final TextView hiplineIcon;

  /**
   * Bound to R.id.iv_icon and typed ImageView, unlike the TextView icon fields around it.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView thighGirthIcon;

  @NonNull
  public final TextView upperGirthIcon;

  @NonNull
  public final TextView waistIcon;

  /**
   * First of five RoundConstraintLayout containers: rl_bmi, rl_body_girth, rl_bullseye,
   * rl_fat_rate and rl_metabolize, all required by bind.
   */
  @NonNull
  public final RoundConstraintLayout rlBmi;

  @NonNull
  public final RoundConstraintLayout rlBodyGirth;

  @NonNull
  public final RoundConstraintLayout rlBullseye;

  @NonNull
  public final RoundConstraintLayout rlFatRate;

  @NonNull
  public final RoundConstraintLayout rlMetabolize;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBmiIcon;

  /**
   * The bullseye and metabolize groups each get separate value and unit TextViews, while the BMI
   * group has a value view and no unit view.
   */
  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final TextView tvBodyGirthIcon;

  @NonNull
  public final TextView tvBullseyeIcon;

  @NonNull
  public final TextView tvBullseyeUnit;

  @NonNull
  public final TextView tvBullseyeValue;

  @NonNull
  public final TextView tvBust;

  @NonNull
  public final TextView tvCalfGirth;

  @NonNull
  public final TextView tvFatRate;

  @NonNull
  public final TextView tvFatRateIcon;

  @NonNull
  public final TextView tvHipline;

  @NonNull
  public final TextView tvMetabolizeIcon;

  @NonNull
  public final TextView tvMetabolizeUnit;

  @NonNull
  public final TextView tvMetabolizeValue;

  @NonNull
  public final TextView tvThighGirth;

  @NonNull
  public final TextView tvUpperGirth;

  @NonNull
  public final TextView tvWaist;

  /**
   * Parameters place icon after waistIcon, but the fields declare it after hiplineIcon. Each
   * assignment goes by name, so the only thing that must match this order is the one call in bind.
   */
  private ActivityHealthCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView bustIcon,
      @NonNull TextView calfGirthIcon, @NonNull TextView hiplineIcon,
      @NonNull TextView thighGirthIcon, @NonNull TextView upperGirthIcon,
      @NonNull TextView waistIcon, @NonNull ImageView icon,
      @NonNull RoundConstraintLayout rlBmi, @NonNull RoundConstraintLayout rlBodyGirth,
      @NonNull RoundConstraintLayout rlBullseye, @NonNull RoundConstraintLayout rlFatRate,
      @NonNull RoundConstraintLayout rlMetabolize, @NonNull TitleView titleView,
      @NonNull TextView tvBmiIcon, @NonNull TextView tvBmiValue,
      @NonNull TextView tvBodyGirthIcon, @NonNull TextView tvBullseyeIcon,
      @NonNull TextView tvBullseyeUnit, @NonNull TextView tvBullseyeValue,
      @NonNull TextView tvBust, @NonNull TextView tvCalfGirth, @NonNull TextView tvFatRate,
      @NonNull TextView tvFatRateIcon, @NonNull TextView tvHipline,
      @NonNull TextView tvMetabolizeIcon, @NonNull TextView tvMetabolizeUnit,
      @NonNull TextView tvMetabolizeValue, @NonNull TextView tvThighGirth,
      @NonNull TextView tvUpperGirth, @NonNull TextView tvWaist) {
    this.rootView = rootView;
    this.bustIcon = bustIcon;
    this.calfGirthIcon = calfGirthIcon;
    this.hiplineIcon = hiplineIcon;
    this.icon = icon;
    this.thighGirthIcon = thighGirthIcon;
    this.upperGirthIcon = upperGirthIcon;
    this.waistIcon = waistIcon;
    this.rlBmi = rlBmi;
    this.rlBodyGirth = rlBodyGirth;
    this.rlBullseye = rlBullseye;
    this.rlFatRate = rlFatRate;
    this.rlMetabolize = rlMetabolize;
    this.titleView = titleView;
    this.tvBmiIcon = tvBmiIcon;
    this.tvBmiValue = tvBmiValue;
    this.tvBodyGirthIcon = tvBodyGirthIcon;
    this.tvBullseyeIcon = tvBullseyeIcon;
    this.tvBullseyeUnit = tvBullseyeUnit;
    this.tvBullseyeValue = tvBullseyeValue;
    this.tvBust = tvBust;
    this.tvCalfGirth = tvCalfGirth;
    this.tvFatRate = tvFatRate;
    this.tvFatRateIcon = tvFatRateIcon;
    this.tvHipline = tvHipline;
    this.tvMetabolizeIcon = tvMetabolizeIcon;
    this.tvMetabolizeUnit = tvMetabolizeUnit;
    this.tvMetabolizeValue = tvMetabolizeValue;
    this.tvThighGirth = tvThighGirth;
    this.tvUpperGirth = tvUpperGirth;
    this.tvWaist = tvWaist;
  }

  /**
   * Returns the root as a LinearLayout, so callers can pass it to setContentView or add it to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's own root; when parent is given,
    // it only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_health_center, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing all thirty ids below.
   */
  @NonNull
  public static ActivityHealthCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break from any lookup skips the constructor call and lands on the throw below, with id
    // still holding the id that failed.
    missingId: {
      // Lookups run in alphabetical order of id name: icon_*, iv_icon, rl_*, title_view, then
      // tv_*. When several views are missing, the alphabetically first is reported. For example,
      // if tv_bust and tv_waist are both absent, only tv_bust appears in the message.
      id = R.id.icon_bust;
      TextView bustIcon = ViewBindings.findChildViewById(rootView, id);
      if (bustIcon == null) {
        break missingId;
      }

      id = R.id.icon_calf_girth;
      TextView calfGirthIcon = ViewBindings.findChildViewById(rootView, id);
      if (calfGirthIcon == null) {
        break missingId;
      }

      id = R.id.icon_hipline;
      TextView hiplineIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiplineIcon == null) {
        break missingId;
      }

      id = R.id.icon_thigh_girth;
      TextView thighGirthIcon = ViewBindings.findChildViewById(rootView, id);
      if (thighGirthIcon == null) {
        break missingId;
      }

      id = R.id.icon_upper_girth;
      TextView upperGirthIcon = ViewBindings.findChildViewById(rootView, id);
      if (upperGirthIcon == null) {
        break missingId;
      }

      id = R.id.icon_waist;
      TextView waistIcon = ViewBindings.findChildViewById(rootView, id);
      if (waistIcon == null) {
        break missingId;
      }

      // The ImageView is looked up here, between the TextView icons and the layouts, following the
      // alphabetical id order rather than the field order.
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rl_bmi;
      RoundConstraintLayout rlBmi = ViewBindings.findChildViewById(rootView, id);
      if (rlBmi == null) {
        break missingId;
      }

      id = R.id.rl_body_girth;
      RoundConstraintLayout rlBodyGirth = ViewBindings.findChildViewById(rootView, id);
      if (rlBodyGirth == null) {
        break missingId;
      }

      id = R.id.rl_bullseye;
      RoundConstraintLayout rlBullseye = ViewBindings.findChildViewById(rootView, id);
      if (rlBullseye == null) {
        break missingId;
      }

      id = R.id.rl_fat_rate;
      RoundConstraintLayout rlFatRate = ViewBindings.findChildViewById(rootView, id);
      if (rlFatRate == null) {
        break missingId;
      }

      id = R.id.rl_metabolize;
      RoundConstraintLayout rlMetabolize = ViewBindings.findChildViewById(rootView, id);
      if (rlMetabolize == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_bmi_icon;
      TextView tvBmiIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiIcon == null) {
        break missingId;
      }

      id = R.id.tv_bmi_value;
      TextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tv_body_girth_icon;
      TextView tvBodyGirthIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyGirthIcon == null) {
        break missingId;
      }

      id = R.id.tv_bullseye_icon;
      TextView tvBullseyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvBullseyeIcon == null) {
        break missingId;
      }

      id = R.id.tv_bullseye_unit;
      TextView tvBullseyeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBullseyeUnit == null) {
        break missingId;
      }

      id = R.id.tv_bullseye_value;
      TextView tvBullseyeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBullseyeValue == null) {
        break missingId;
      }

      id = R.id.tv_bust;
      TextView tvBust = ViewBindings.findChildViewById(rootView, id);
      if (tvBust == null) {
        break missingId;
      }

      id = R.id.tv_calf_girth;
      TextView tvCalfGirth = ViewBindings.findChildViewById(rootView, id);
      if (tvCalfGirth == null) {
        break missingId;
      }

      // tv_fat_rate and tv_fat_rate_icon are distinct ids; the shorter one sorts first and is
      // checked first.
      id = R.id.tv_fat_rate;
      TextView tvFatRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFatRate == null) {
        break missingId;
      }

      id = R.id.tv_fat_rate_icon;
      TextView tvFatRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvFatRateIcon == null) {
        break missingId;
      }

      id = R.id.tv_hipline;
      TextView tvHipline = ViewBindings.findChildViewById(rootView, id);
      if (tvHipline == null) {
        break missingId;
      }

      id = R.id.tv_metabolize_icon;
      TextView tvMetabolizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMetabolizeIcon == null) {
        break missingId;
      }

      id = R.id.tv_metabolize_unit;
      TextView tvMetabolizeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMetabolizeUnit == null) {
        break missingId;
      }

      id = R.id.tv_metabolize_value;
      TextView tvMetabolizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMetabolizeValue == null) {
        break missingId;
      }

      id = R.id.tv_thigh_girth;
      TextView tvThighGirth = ViewBindings.findChildViewById(rootView, id);
      if (tvThighGirth == null) {
        break missingId;
      }

      id = R.id.tv_upper_girth;
      TextView tvUpperGirth = ViewBindings.findChildViewById(rootView, id);
      if (tvUpperGirth == null) {
        break missingId;
      }

      id = R.id.tv_waist;
      TextView tvWaist = ViewBindings.findChildViewById(rootView, id);
      if (tvWaist == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root cast throws
      // ClassCastException if the tree's root is not a LinearLayout.
      return new ActivityHealthCenterBinding((LinearLayout) rootView, bustIcon, calfGirthIcon,
          hiplineIcon, thighGirthIcon, upperGirthIcon, waistIcon, icon, rlBmi, rlBodyGirth,
          rlBullseye, rlFatRate, rlMetabolize, titleView, tvBmiIcon, tvBmiValue, tvBodyGirthIcon,
          tvBullseyeIcon, tvBullseyeUnit, tvBullseyeValue, tvBust, tvCalfGirth, tvFatRate,
          tvFatRateIcon, tvHipline, tvMetabolizeIcon, tvMetabolizeUnit, tvMetabolizeValue,
          tvThighGirth, tvUpperGirth, tvWaist);
    }
    // getResourceName gives the full name of the failed id, of the form package:id/tv_waist, so
    // the message identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
