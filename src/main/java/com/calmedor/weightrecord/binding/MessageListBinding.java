/*
 * Abstract binding for the activity_message_list layout. It holds typed references to that
 * layout's left image view, title text view and title container, and offers static factories that
 * inflate the layout or attach to a view already inflated from it. The short factories fill in the
 * default binding component and delegate to the deprecated overloads, which pass the layout id to
 * ViewDataBinding. A concrete subclass finds the views and passes them into the protected
 * constructor.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public abstract class MessageListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  /**
   * The views arrive already resolved and are only stored, so the same view objects stay in place
   * for the binding's whole life.
   */
  protected MessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView idLeftIv, AppCompatTextView idTitleTv,
      RelativeLayout relativeLayoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.relativeLayoutTitle = relativeLayoutTitle;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated one-argument-plus-component overload, so the layout is inflated
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the hierarchy is returned detached even when root is given; root
    // then only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_list, null, false, component);
  }

  public static MessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to activity_message_list, the layout id handed to
    // ViewDataBinding.bind here.
    return (MessageListBinding)ViewDataBinding.bind(component, view, R.layout.activity_message_list);
  }

}
