/*
 * Gives typed access to the views of the activity_add_label layout and to one bindable string,
 * keyword. The static inflate methods build the view tree from R.layout.activity_add_label, and
 * the bind methods wrap a tree that already exists. Both paths go through ViewDataBinding, which
 * creates a concrete subclass of this abstract class and passes every captured view to the
 * protected constructor in a fixed order. Callers then read the public final view fields and push
 * text in through setKeyword, whose effect on the views belongs to that subclass.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MaxHeightScrollView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityAddLabelBinding extends ViewDataBinding {

  /**
   * Each view field is final and assigned once in the constructor, and the NonNull annotation lets
   * callers use it without a null check.
   */
  @androidx.annotation.NonNull
  public final LinearLayout contentLayout;

  @androidx.annotation.NonNull
  public final TagFlowLayout customLabelFlowLayout;

  @androidx.annotation.NonNull
  public final LinearLayout customLabelLayout;

  @androidx.annotation.NonNull
  public final AppCompatImageView customManagerIv;

  @androidx.annotation.NonNull
  public final LinearLayout customManagerLayout;

  @androidx.annotation.NonNull
  public final TextView emptyCustomLabelTv;

  @androidx.annotation.NonNull
  public final TextView emptyWeightLabelTv;

  @androidx.annotation.NonNull
  public final FlowLayout flowEditLayout;

  @androidx.annotation.NonNull
  public final AppCompatImageView idLeftIv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @androidx.annotation.NonNull
  public final View idLeftLayout;

  @androidx.annotation.NonNull
  public final RoundLinearLayout nextLl;

  @androidx.annotation.NonNull
  public final MaxHeightScrollView scrollView;

  @androidx.annotation.NonNull
  public final RecyclerView searchRv;

  @androidx.annotation.NonNull
  public final TextView sureTv;

  @androidx.annotation.NonNull
  public final AppCompatImageView tagManagerIv;

  @androidx.annotation.NonNull
  public final LinearLayout tagManagerLl;

  @androidx.annotation.NonNull
  public final NestedScrollView tagSv;

  @androidx.annotation.NonNull
  public final TextView titleTv;

  @androidx.annotation.NonNull
  public final TagFlowLayout weightLabelFlowLayout;

  @androidx.annotation.NonNull
  public final LinearLayout weightLabelLayout;

  /**
   * Protected so the subclass can write it; Java leaves it null until then, so getKeyword can
   * return null on a fresh binding.
   */
  @androidx.databinding.Bindable
  protected String keyword;

  /**
   * Views arrive by position, not by name: the parameters contentLl and customManagerLl are stored
   * in contentLayout and customManagerLayout, so changing the argument order would put views in
   * the wrong fields.
   */
  protected ActivityAddLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLl, TagFlowLayout customLabelFlowLayout,
      LinearLayout customLabelLayout, AppCompatImageView customManagerIv,
      LinearLayout customManagerLl, TextView emptyCustomLabelTv,
      TextView emptyWeightLabelTv, FlowLayout flowEditLayout, AppCompatImageView idLeftIv,
      View idLeftLayout, RoundLinearLayout nextLl, MaxHeightScrollView scrollView,
      RecyclerView searchRv, TextView sureTv, AppCompatImageView tagManagerIv,
      LinearLayout tagManagerLl, NestedScrollView tagSv, TextView titleTv,
      TagFlowLayout weightLabelFlowLayout, LinearLayout weightLabelLayout) {
    // The base constructor runs first and receives _localFieldCount, the number of observable
    // slots the binding may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLl;
    this.customLabelFlowLayout = customLabelFlowLayout;
    this.customLabelLayout = customLabelLayout;
    this.customManagerIv = customManagerIv;
    this.customManagerLayout = customManagerLl;
    this.emptyCustomLabelTv = emptyCustomLabelTv;
    this.emptyWeightLabelTv = emptyWeightLabelTv;
    this.flowEditLayout = flowEditLayout;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.nextLl = nextLl;
    this.scrollView = scrollView;
    this.searchRv = searchRv;
    this.sureTv = sureTv;
    this.tagManagerIv = tagManagerIv;
    this.tagManagerLl = tagManagerLl;
    this.tagSv = tagSv;
    this.titleTv = titleTv;
    this.weightLabelFlowLayout = weightLabelFlowLayout;
    this.weightLabelLayout = weightLabelLayout;
  }

  /**
   * Abstract, so storing the keyword and refreshing views when it changes are left to the concrete
   * subclass.
   */
  public abstract void setKeyword(@androidx.annotation.Nullable String keyword);

  @androidx.annotation.Nullable
  public String getKeyword() {
    return keyword;
  }

  @androidx.annotation.NonNull
  public static ActivityAddLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload below, which inflates with a null root and no
    // attachment, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ActivityAddLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated tree; with attachToRoot true the tree is
    // also added to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityAddLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Both inflate paths end here, with the generic result of inflateInternal inferred as this
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_label, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ActivityAddLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_label, null, false, component);
  }

  public static ActivityAddLabelBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps a view tree that was inflated elsewhere instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLabelBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Passes the layout id so ViewDataBinding can choose the binding for it; the result is cast
    // back to this type.
    return (ActivityAddLabelBinding) ViewDataBinding.bind(component, view, R.layout.activity_add_label);
  }
}
