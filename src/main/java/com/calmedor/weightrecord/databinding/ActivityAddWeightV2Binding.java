/*
 * Exposes the views of the activity_add_weight_v2 layout as public final fields, together with
 * static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_add_weight_v2.
 * The subclass object produced there fills the fields through the protected constructor. One
 * bindable String, mValue, lives here: the abstract setValue writes it and getValue reads it back.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ClickFlowFlowLayout;
import com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridView;

/**
 * Abstract, so the subclass supplies setValue and the binding steps, while callers hold this type
 * and reach each layout view by field instead of looking it up by id.
 */
public abstract class ActivityAddWeightV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWeight;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final RelativeLayout fastAddTagLayout;

  @NonNull
  public final AppCompatImageView idLeftIv;

  /**
   * Typed as a plain View, so any call specific to its real class needs a cast.
   */
  @NonNull
  public final View idLeftLayout;

  @NonNull
  public final ImageView ivBodyPhotoGuide;

  @NonNull
  public final ImageView ivWeight;

  @NonNull
  public final ClickFlowFlowLayout labelFlowLayout;

  @NonNull
  public final RoundLinearLayout llBodyFat;

  @NonNull
  public final RoundRelativeLayout llWeightTag;

  @NonNull
  public final RoundLinearLayout nextLl;

  @NonNull
  public final WeightPhotoGridView nineGridLayout;

  /**
   * Despite the name, this holds a NestedScrollView, and only the scroll container API is
   * available on it.
   */
  @NonNull
  public final NestedScrollView recyclerView;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final FadingEdgeRecyclerView tagHorizontalRv;

  @NonNull
  public final AppCompatEditText textInputEt;

  @NonNull
  public final ConstraintLayout timeLl;

  @NonNull
  public final AppCompatImageView timeRightIv;

  @NonNull
  public final TextView timeTextTv;

  @NonNull
  public final TextView timeValueTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBodyFat;

  @NonNull
  public final TextView tvBodyPhotoGuide;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightContrast;

  @NonNull
  public final TextView tvWeightTag;

  @NonNull
  public final TextView tvWeightTagName;

  /**
   * Read by getValue and written only through the subclass's setValue; null means no value has
   * been set.
   */
  @Bindable
  protected String mValue;

  /**
   * Views arrive in the alphabetical order of the field names, and the subclass passes its casted
   * views in exactly this order. Most of the parameters are TextViews, so swapping two of them
   * still compiles but wires the wrong view into a field.
   */
  protected ActivityAddWeightV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWeight, LinearLayout contentLl, RelativeLayout fastAddTagLayout,
      AppCompatImageView idLeftIv, View idLeftLayout, ImageView ivBodyPhotoGuide,
      ImageView ivWeight, ClickFlowFlowLayout labelFlowLayout, RoundLinearLayout llBodyFat,
      RoundRelativeLayout llWeightTag, RoundLinearLayout nextLl, WeightPhotoGridView nineGridLayout,
      NestedScrollView recyclerView, TextView sureTv, FadingEdgeRecyclerView tagHorizontalRv,
      AppCompatEditText textInputEt, ConstraintLayout timeLl, AppCompatImageView timeRightIv,
      TextView timeTextTv, TextView timeValueTv, TextView titleTv, TextView tvBodyFat,
      TextView tvBodyPhotoGuide, TextView tvWeight, TextView tvWeightContrast, TextView tvWeightTag,
      TextView tvWeightTagName) {
    // Hands the root view and the count of observed fields to ViewDataBinding before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clWeight = clWeight;
    this.contentLl = contentLl;
    this.fastAddTagLayout = fastAddTagLayout;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.ivBodyPhotoGuide = ivBodyPhotoGuide;
    this.ivWeight = ivWeight;
    this.labelFlowLayout = labelFlowLayout;
    this.llBodyFat = llBodyFat;
    this.llWeightTag = llWeightTag;
    this.nextLl = nextLl;
    this.nineGridLayout = nineGridLayout;
    this.recyclerView = recyclerView;
    this.sureTv = sureTv;
    this.tagHorizontalRv = tagHorizontalRv;
    this.textInputEt = textInputEt;
    this.timeLl = timeLl;
    this.timeRightIv = timeRightIv;
    this.timeTextTv = timeTextTv;
    this.timeValueTv = timeValueTv;
    this.titleTv = titleTv;
    this.tvBodyFat = tvBodyFat;
    this.tvBodyPhotoGuide = tvBodyPhotoGuide;
    this.tvWeight = tvWeight;
    this.tvWeightContrast = tvWeightContrast;
    this.tvWeightTag = tvWeightTag;
    this.tvWeightTagName = tvWeightTagName;
  }

  /**
   * Left to the subclass, which decides whether storing the value also schedules a rebind.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  /**
   * Uses the default binding component; with attachToRoot true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static ActivityAddWeightV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWeightV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload with a parent resolves here, so the layout id is fixed in one place
    // for that path.
    return ViewDataBinding.<ActivityAddWeightV2Binding>inflateInternal(inflater, R.layout.activity_add_weight_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWeightV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload that passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWeightV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree stays unattached and its root
    // layout params are not resolved against any parent.
    return ViewDataBinding.<ActivityAddWeightV2Binding>inflateInternal(inflater, R.layout.activity_add_weight_v2, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, for example by setContentView, instead of
   * inflating a new one.
   */
  public static ActivityAddWeightV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddWeightV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up or created for
    // R.layout.activity_add_weight_v2.
    return (ActivityAddWeightV2Binding)bind(component, view, R.layout.activity_add_weight_v2);
  }
}
