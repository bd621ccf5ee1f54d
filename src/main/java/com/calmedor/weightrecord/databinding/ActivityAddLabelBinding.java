/*
 * Gives typed access to the views of the activity_add_label layout. Each view with an id appears
 * as a final, non-null field, and a bindable label string is kept in mLabel. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.activity_add_label, and the
 * bind overloads end in ViewDataBinding.bind with the same id. ActivityAddLabelBindingImpl, which
 * follows, extends this class, supplies the views through the protected constructor and implements
 * setLabel.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.FlowLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MaxHeightScrollView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityAddLabelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLl;

  /**
   * This is one of two TagFlowLayout fields; weightLabelFlowLayout is the other. Both are typed
   * apart from flowEditLayout, which is the Material FlowLayout.
   */
  @NonNull
  public final TagFlowLayout customLabelFlowLayout;

  @NonNull
  public final LinearLayout customLabelLayout;

  @NonNull
  public final AppCompatImageView customManagerIv;

  @NonNull
  public final LinearLayout customManagerLl;

  @NonNull
  public final TextView emptyCustomLabelTv;

  @NonNull
  public final TextView emptyWeightLabelTv;

  @NonNull
  public final FlowLayout flowEditLayout;

  @NonNull
  public final AppCompatImageView idLeftIv;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View idLeftLayout;

  @NonNull
  public final RoundLinearLayout nextLl;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final AppCompatImageView tagManagerIv;

  @NonNull
  public final LinearLayout tagManagerLl;

  @NonNull
  public final NestedScrollView tagSv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TagFlowLayout weightLabelFlowLayout;

  @NonNull
  public final LinearLayout weightLabelLayout;

  /**
   * Holds the last value given to setLabel and is null until then. It is protected so the subclass
   * can assign it directly.
   */
  @Bindable
  protected String mLabel;

  /**
   * Takes the views in a fixed order that the subclass matches, slot by slot, from its mapBindings
   * array. Adding or reordering a parameter means changing those casts as well.
   */
  protected ActivityAddLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLl, TagFlowLayout customLabelFlowLayout, LinearLayout customLabelLayout,
      AppCompatImageView customManagerIv, LinearLayout customManagerLl, TextView emptyCustomLabelTv,
      TextView emptyWeightLabelTv, FlowLayout flowEditLayout, AppCompatImageView idLeftIv,
      View idLeftLayout, RoundLinearLayout nextLl, MaxHeightScrollView scrollView,
      RecyclerView searchRv, TextView sureTv, AppCompatImageView tagManagerIv,
      LinearLayout tagManagerLl, NestedScrollView tagSv, TextView titleTv,
      TagFlowLayout weightLabelFlowLayout, LinearLayout weightLabelLayout) {
    // The base class treats _root as the binding's root view and uses _localFieldCount as the
    // number of observable fields it can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLl = contentLl;
    this.customLabelFlowLayout = customLabelFlowLayout;
    this.customLabelLayout = customLabelLayout;
    this.customManagerIv = customManagerIv;
    this.customManagerLl = customManagerLl;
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

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    // Returns mLabel as stored, with no default, so it is null before the first setLabel.
    return mLabel;
  }

  @NonNull
  public static ActivityAddLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered on DataBindingUtil, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the tree gets no parent layout params
    // and is not attached. The caller adds getRoot() itself, for example through setContentView.
    return ViewDataBinding.<ActivityAddLabelBinding>inflateInternal(inflater, R.layout.activity_add_label, null, false, component);
  }

  @NonNull
  public static ActivityAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddLabelBinding>inflateInternal(inflater, R.layout.activity_add_label, root, attachToRoot, component);
  }

  public static ActivityAddLabelBinding bind(@NonNull View view) {
    // Binds a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an ActivityAddLabelBinding; any
    // other type fails with ClassCastException.
    return (ActivityAddLabelBinding)bind(component, view, R.layout.activity_add_label);
  }
}
