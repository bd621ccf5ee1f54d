/*
 * Abstract binding for the view_list_footer layout. It exposes the message TextView as footerMsg
 * and holds a nullable Boolean that decides whether the footer is shown. Its static bind and
 * inflate overloads all delegate to ViewDataBinding's bind or inflateInternal with that layout id,
 * supplying DataBindingUtil.getDefaultComponent() when no component is passed. The subclass
 * implements setShowFootView and must store the value in showFootView for getShowFootView to
 * return it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public abstract class ViewListFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerMsg;

  /**
   * Boxed, so null is allowed; the subclass unboxes it with safeUnbox, so null counts as false and
   * the footer is hidden.
   */
  @Bindable
  protected Boolean showFootView;

  protected ViewListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    // The message view comes already resolved from the layout by the subclass.
    this.footerMsg = footerMsg;
  }

  @Deprecated
  public static ViewListFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewListFooterBinding)bind(component, view, R.layout.view_list_footer);
  }

  public static ViewListFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewListFooterBinding)inflateInternal(inflater, R.layout.view_list_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return (ViewListFooterBinding)inflateInternal(inflater, R.layout.view_list_footer, null, false, component);
  }

  @NonNull
  public static ViewListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setShowFootView(@Nullable Boolean ShowFootView);

  @Nullable
  public Boolean getShowFootView() {
    return showFootView;
  }
}
