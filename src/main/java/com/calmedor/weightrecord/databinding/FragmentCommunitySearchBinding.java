/*
 * Declares the view fields and view model slot for the fragment_community_search layout, covering
 * a search bar, a cancel text, a recent-search flow layout with its label, an empty view, a
 * divider and a result list. The protected constructor receives each view already cast from the
 * mapped array and stores it in a final field. The short inflate and bindView overloads pass
 * DataBindingUtil's default component to the overloads that take a component. Those overloads call
 * the ViewDataBinding helpers with this layout id. The concrete subclass supplies setViewModel.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.UserSearchFlowLayout;
import com.calmedor.weightrecord.ui.view.food.SocialSearchView;
import com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel;

public abstract class FragmentCommunitySearchBinding extends ViewDataBinding {
  @Bindable
  protected CommunitySearchFragmentViewModel viewModel;

  @NonNull
  public final View emptyView;

  @NonNull
  public final UserSearchFlowLayout recentlySearchView;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final RelativeLayout relativeLayoutSearch;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewRecentlySearchLabel;

  @NonNull
  public final SocialSearchView topSearchView;

  @NonNull
  public final View viewDiver;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers. The
   * views follow in a fixed order that the subclass's casts must match.
   */
  protected FragmentCommunitySearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View emptyView, UserSearchFlowLayout recentlySearchView,
      RecyclerView recyclerViewSearch, RelativeLayout relativeLayoutSearch, RelativeLayout rlRoot,
      TextView textViewCancel, TextView textViewRecentlySearchLabel,
      SocialSearchView topSearchView, View viewDiver) {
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

  public abstract void setViewModel(@Nullable CommunitySearchFragmentViewModel viewModel);

  @Nullable
  public CommunitySearchFragmentViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentCommunitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the inflated tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentCommunitySearchBinding>inflateInternal(inflater, R.layout.fragment_community_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCommunitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentCommunitySearchBinding>inflateInternal(inflater, R.layout.fragment_community_search, null, false, component);
  }

  public static FragmentCommunitySearchBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunitySearchBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind builds the binding for this layout id. The cast assumes the view is that layout's root.
    return (FragmentCommunitySearchBinding)bind(component, view, R.layout.fragment_community_search);
  }
}
