/*
 * Declares the binding type for the view_recently_search layout, exposing its single LinearLayout
 * as container. Its static inflate and bind methods inflate or attach that layout through
 * ViewDataBinding and return the concrete binding for it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public abstract class ViewRecentlySearchBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  /**
   * Subclasses pass the mapped LinearLayout here; _localFieldCount is the number of observable
   * fields the subclass watches.
   */
  protected ViewRecentlySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public static ViewRecentlySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil's default component to the deprecated
    // ones, so every path ends in inflateInternal or bind with R.layout.view_recently_search.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecentlySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRecentlySearchBinding>inflateInternal(inflater, R.layout.view_recently_search, root, attachToRoot, component);
  }

  public static ViewRecentlySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecentlySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is not added to any parent.
    return ViewDataBinding.<ViewRecentlySearchBinding>inflateInternal(inflater, R.layout.view_recently_search, null, false, component);
  }

  public static ViewRecentlySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecentlySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view given must come from the view_recently_search
    // layout.
    return (ViewRecentlySearchBinding)bind(component, view, R.layout.view_recently_search);
  }
}
