/*
 * Gives typed access to the views of activity_calories_forecast_layout, whose root is a
 * LinearLayout holding seventeen required children: an EditText, a RecyclerView, FrameLayouts,
 * LinearLayouts, TextViews, an AppCompatImageView, a ConstraintLayout and a plain View. The
 * inflate overloads build the layout and pass its root to bind. bind looks up each child by ID in
 * a fixed order. It either returns a binding with all seventeen fields set or throws on the first
 * ID it cannot find. Nothing here reads or changes view content, which is left to the code that
 * holds the binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * The private constructor makes bind the only way to get an instance, and the final fields keep
 * each reference fixed for the binding's life.
 */
public final class ActivityCaloriesForecastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etCaloriesValue;

  @NonNull
  public final FrameLayout flCal;

  @NonNull
  public final FrameLayout flCaloriesType;

  @NonNull
  public final AppCompatImageView idLeft;

  @NonNull
  public final LinearLayout llCalBase;

  @NonNull
  public final LinearLayout llCalorieGap;

  @NonNull
  public final LinearLayout llCustomCalories;

  @NonNull
  public final LinearLayout llSave;

  /**
   * Handed over as found; an adapter and a layout manager still have to be set on it before it can
   * show items.
   */
  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvDietCalorie;

  @NonNull
  public final TextView tvDietUserInfo;

  @NonNull
  public final TextView tvForecastTip;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSuggestValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Takes the already resolved views in the same order bind finds them and only stores them.
   */
  private ActivityCaloriesForecastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull EditText etCaloriesValue,
      @NonNull FrameLayout flCal, @NonNull FrameLayout flCaloriesType,
      @NonNull AppCompatImageView idLeft, @NonNull LinearLayout llCalBase,
      @NonNull LinearLayout llCalorieGap, @NonNull LinearLayout llCustomCalories,
      @NonNull LinearLayout llSave, @NonNull RecyclerView rvType, @NonNull TextView tvDietCalorie,
      @NonNull TextView tvDietUserInfo, @NonNull TextView tvForecastTip, @NonNull TextView tvRight,
      @NonNull TextView tvSuggestValue, @NonNull TextView tvTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etCaloriesValue = etCaloriesValue;
    this.flCal = flCal;
    this.flCaloriesType = flCaloriesType;
    this.idLeft = idLeft;
    this.llCalBase = llCalBase;
    this.llCalorieGap = llCalorieGap;
    this.llCustomCalories = llCustomCalories;
    this.llSave = llSave;
    this.rvType = rvType;
    this.tvDietCalorie = tvDietCalorie;
    this.tvDietUserInfo = tvDietUserInfo;
    this.tvForecastTip = tvForecastTip;
    this.tvRight = tvRight;
    this.tvSuggestValue = tvSuggestValue;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaloriesForecastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is built without container layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaloriesForecastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return parent instead of the
    // layout's root. parent is passed only so the root's layout params can be built for it.
    View root = inflater.inflate(R.layout.activity_calories_forecast_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on parent.
      parent.addView(root);
    }
    // The same lookup a caller would run on a view inflated some other way, so both paths yield
    // identical bindings.
    return bind(root);
  }

  @NonNull
  public static ActivityCaloriesForecastLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id left at the ID that failed, so
    // the code after the block can name it. When several views are absent, the one checked first
    // wins: with both fl_cal and tv_title missing, fl_cal is reported.
    missingId: {
      id = R.id.cl_title;
      // findChildViewById looks only below rootView and gives null when no descendant has the ID.
      // The assignment casts to the field's type, so a view of another class under this ID throws
      // ClassCastException instead.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_calories_value;
      EditText etCaloriesValue = ViewBindings.findChildViewById(rootView, id);
      if (etCaloriesValue == null) {
        break missingId;
      }

      id = R.id.fl_cal;
      FrameLayout flCal = ViewBindings.findChildViewById(rootView, id);
      if (flCal == null) {
        break missingId;
      }

      id = R.id.fl_calories_type;
      FrameLayout flCaloriesType = ViewBindings.findChildViewById(rootView, id);
      if (flCaloriesType == null) {
        break missingId;
      }

      id = R.id.id_left;
      AppCompatImageView idLeft = ViewBindings.findChildViewById(rootView, id);
      if (idLeft == null) {
        break missingId;
      }

      id = R.id.ll_cal_base;
      LinearLayout llCalBase = ViewBindings.findChildViewById(rootView, id);
      if (llCalBase == null) {
        break missingId;
      }

      id = R.id.ll_calorie_gap;
      LinearLayout llCalorieGap = ViewBindings.findChildViewById(rootView, id);
      if (llCalorieGap == null) {
        break missingId;
      }

      id = R.id.ll_custom_calories;
      LinearLayout llCustomCalories = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCalories == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tv_diet_calorie;
      TextView tvDietCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvDietCalorie == null) {
        break missingId;
      }

      id = R.id.tv_diet_user_info;
      TextView tvDietUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDietUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_forecast_tip;
      TextView tvForecastTip = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastTip == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_suggest_value;
      TextView tvSuggestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found a view. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityCaloriesForecastLayoutBinding((LinearLayout) rootView, clTitle,
          etCaloriesValue, flCal, flCaloriesType, idLeft, llCalBase, llCalorieGap, llCustomCalories,
          llSave, rvType, tvDietCalorie, tvDietUserInfo, tvForecastTip, tvRight, tvSuggestValue,
          tvTitle, viewBottom);
    }
    // getResourceName gives the ID in package:type/entry form, for example one ending in
    // id/ll_save, which is far easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException with the resource name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
