/*
 * Declares typed handles for the views of the fragment_community_search layout and a bindable
 * CommunitySearchFragmentViewModel. The static inflate and bind methods route through
 * ViewDataBinding, which creates the concrete binding and hands the captured views to the
 * protected constructor in a fixed order. The view model is supplied through the abstract
 * setViewModel, and getViewModel returns whatever the subclass stored in the protected field.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.UserSearchFlowLayout;
import com.calmedor.weightrecord.ui.view.food.SocialSearchView;
import com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel;

public abstract class CommunitySearchFragmentBinding extends ViewDataBinding {

  /**
   * Typed as plain View, like viewDiver below, so only generic View operations such as visibility
   * are available without a cast.
   */
  @androidx.annotation.NonNull
  public final View emptyView;

  @androidx.annotation.NonNull
  public final UserSearchFlowLayout recentlySearchView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerViewSearch;

  @androidx.annotation.NonNull
  public final RelativeLayout relativeLayoutSearch;

  @androidx.annotation.NonNull
  public final RelativeLayout rlRoot;

  @androidx.annotation.NonNull
  public final TextView textViewCancel;

  @androidx.annotation.NonNull
  public final TextView textViewRecentlySearchLabel;

  @androidx.annotation.NonNull
  public final SocialSearchView topSearchView;

  @androidx.annotation.NonNull
  public final View viewDiver;

  /**
   * Protected so the concrete binding can store the model; Java leaves it null until setViewModel
   * runs, so getViewModel may return null.
   */
  @androidx.databinding.Bindable
  protected CommunitySearchFragmentViewModel viewModel;

  /**
   * Views are matched to fields by argument position, so the order here must agree with the order
   * the subclass passes them in.
   */
  protected CommunitySearchFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View emptyView, UserSearchFlowLayout recentlySearchView,
      RecyclerView recyclerViewSearch, RelativeLayout relativeLayoutSearch,
      RelativeLayout rlRoot, TextView textViewCancel, TextView textViewRecentlySearchLabel,
      SocialSearchView topSearchView, View viewDiver) {
    // The base class must be set up before the view fields are assigned; _localFieldCount sets how
    // many observable slots it reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recentlySearchView = recentlySearchView;
    this.recyclerViewSearch = recyclerViewSearch;
    this.relativeLayoutSearch = relativeLayoutSearch;
    this.rlRoot = rlRoot;
    this.textViewCancel = textViewCancel;
    this.textViewRecentlySearchLabel = textViewRecentlySearchLabel;
    this.topSearchView = topSearchView;
    this.viewDiver = viewDiver;
  }

  /**
   * Abstract; the concrete binding decides how a new or null view model is stored and reflected in
   * the views.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable CommunitySearchFragmentViewModel viewModel);

  @androidx.annotation.Nullable
  public CommunitySearchFragmentViewModel getViewModel() {
    return viewModel;
  }

  @androidx.annotation.NonNull
  public static CommunitySearchFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with a null root and no attachment by way of the two-argument overload, so the
    // caller must add the returned root view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static CommunitySearchFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the tree is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CommunitySearchFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // All inflate overloads end in inflateInternal with R.layout.fragment_community_search;
    // component may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_search, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CommunitySearchFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_search, null, false, component);
  }

  public static CommunitySearchFragmentBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps an already inflated fragment_community_search tree rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunitySearchFragmentBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding for this layout; the result is cast
    // back to this type.
    return (CommunitySearchFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_community_search);
  }
}
