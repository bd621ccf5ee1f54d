/*
 * Holds final references to the title bar of activity_message_list: its container, left icon and
 * title text. It also offers static factories that inflate that layout or wrap an existing view.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_message_list. The result is a subclass that sets the three fields through the
 * protected constructor.
 */
package com.calmedor.weightrecord.databinding;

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

public abstract class ActivityMessageListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  /**
   * The three views arrive in a fixed order and are stored once.
   */
  protected ActivityMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView idLeftIv, AppCompatTextView idTitleTv,
      RelativeLayout relativeLayoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.relativeLayoutTitle = relativeLayoutTitle;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so the result matches the deprecated overload
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root without a parent or attachment.
    return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, null, false, component);
  }

  public static ActivityMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_message_list layout for the cast to hold.
    return (ActivityMessageListBinding)bind(component, view, R.layout.activity_message_list);
  }
}
