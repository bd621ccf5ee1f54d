/*
 * Declares the abstract binding for the fragment_bmi_layout layout. It exposes thirteen views of
 * that layout as final fields and one bindable BMIViewModel, plus static factories that inflate
 * the layout or bind an existing view. A subclass supplies setViewModel and passes the views into
 * the constructor, which copies them into the fields once. getViewModel only returns what that
 * setter stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.NewSlidingControl;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.widget.CommonSourceView;
import com.calmedor.weightrecord.viewmodel.BMIViewModel;

public abstract class FragmentBmiLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final NewSlidingControl bodyNumSlider;

  @NonNull
  public final CommonSourceView sourceView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivExpert;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final FrameLayout llSlidDot;

  @NonNull
  public final LinearLayout llInputInfo;

  @NonNull
  public final RoundFrameLayout flType;

  @Bindable
  protected BMIViewModel viewModel;

  /**
   * Parameter names and order differ from the fields: bmiValueTv fills tvBmiValue, bodyNumSc fills
   * bodyNumSlider, csView fills sourceView, imgEmojiView fills ivEmoji, inputInfoLl fills
   * llInputInfo and typeFl fills flType. The list is sorted by parameter name rather than in field
   * order, so a caller must pass views in this parameter order.
   */
  protected FragmentBmiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bmiValueTv, NewSlidingControl bodyNumSc, CommonSourceView csView,
      ImageView imgEmojiView, LinearLayout inputInfoLl, ImageView ivExpert, ImageView ivTip,
      FrameLayout llSlidDot, LinearLayout llValue, TextView tvInfo, TextView tvSuggest,
      TextView tvType, RoundFrameLayout typeFl) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBmiValue = bmiValueTv;
    this.bodyNumSlider = bodyNumSc;
    this.sourceView = csView;
    this.ivEmoji = imgEmojiView;
    this.llInputInfo = inputInfoLl;
    this.ivExpert = ivExpert;
    this.ivTip = ivTip;
    this.llSlidDot = llSlidDot;
    this.llValue = llValue;
    this.tvInfo = tvInfo;
    this.tvSuggest = tvSuggest;
    this.tvType = tvType;
    this.flType = typeFl;
  }

  public abstract void setViewModel(@Nullable BMIViewModel viewModel);

  @Nullable
  public BMIViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default component with no parent, so the inflated root is not attached to anything.
   */
  @NonNull
  public static FragmentBmiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBmiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_bmi_layout and returns the binding the library
    // registers for that layout.
    return ViewDataBinding.<FragmentBmiLayoutBinding>inflateInternal(inflater, R.layout.fragment_bmi_layout, null, false, component);
  }

  @NonNull
  public static FragmentBmiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null only when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBmiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBmiLayoutBinding>inflateInternal(inflater, R.layout.fragment_bmi_layout, root, attachToRoot, component);
  }

  /**
   * Binds a view tree already inflated from fragment_bmi_layout instead of inflating a new one,
   * using the default component.
   */
  public static FragmentBmiLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBmiLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBmiLayoutBinding)bind(component, view, R.layout.fragment_bmi_layout);
  }
}
