/*
 * Holds the footer message TextView of the view_list_footer layout and a nullable Boolean for
 * whether the footer is visible, with static factories to inflate that layout or bind an existing
 * view. A subclass implements setFooterVisible and any view updates that follow from it.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public abstract class ViewListFooterBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView footerMsgView;

  /**
   * A boxed Boolean, so it is null when never set; getFooterVisible returns it as it is.
   */
  @androidx.databinding.Bindable
  protected Boolean footerVisible;

  /**
   * The parameter name differs from the field it fills; the view is stored as footerMsgView.
   */
  protected ViewListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewFooterMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerMsgView = textViewFooterMsg;
  }

  @androidx.annotation.Nullable
  public Boolean getFooterVisible() {
    return footerVisible;
  }

  public abstract void setFooterVisible(@androidx.annotation.Nullable Boolean footerVisible);

  @androidx.annotation.NonNull
  public static ViewListFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ViewListFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object _bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return (ViewListFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_list_footer, null, false, _bindingComponent);
  }

  @androidx.annotation.NonNull
  public static ViewListFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ViewListFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object _bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return (ViewListFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_list_footer, root, attachToRoot, _bindingComponent);
  }

  public static ViewListFooterBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListFooterBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object _bindingComponent) {
    // The cast assumes the view was inflated from view_list_footer.
    return (ViewListFooterBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.view_list_footer);
  }
}
