/*
 * Exposes the single LinearLayout container of the view_recently_search layout, with static
 * factories that inflate that layout or attach to an existing view. The inflate overloads pass the
 * layout id and an optional binding component to ViewDataBinding.inflateInternal, and the bind
 * overloads pass the layout id to ViewDataBinding.bind.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public abstract class RecentlySearchViewBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final LinearLayout containerLayout;

  /**
   * Stores the container handed over by the subclass, which passes the root at slot 0.
   */
  protected RecentlySearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = linearLayoutContainer;
  }

  @androidx.annotation.NonNull
  public static RecentlySearchViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed through DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RecentlySearchViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the container has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecentlySearchViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, and the cast to this type
    // relies on it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_recently_search, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static RecentlySearchViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_recently_search, null, false, component);
  }

  /**
   * The view must come from view_recently_search.
   */
  public static RecentlySearchViewBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentlySearchViewBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (RecentlySearchViewBinding)bind(component, view, R.layout.view_recently_search);
  }
}
