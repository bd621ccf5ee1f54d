/*
 * Holds typed references to the five views of the user search list item, an avatar image and four
 * text views, plus the user object bound to them. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same list-item layout. The
 * shorter overloads pass DataBindingUtil's default component. A subclass must implement setUser,
 * which is where the views get refreshed from the user.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean;

public abstract class ItemUserSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvStatus;

  /**
   * Read through getUser; assigning this field directly does not refresh the views, only setUser
   * does.
   */
  @Bindable
  protected SocialUserBean user;

  /**
   * The view arguments arrive already located in the inflated layout and are stored as given;
   * _localFieldCount sets how many observable slots the base class keeps.
   */
  protected ItemUserSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvName, TextView tvPost, TextView tvSn, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvPost = tvPost;
    this.tvSn = tvSn;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent the item
    // view is added to.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_search_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_search_list, null, false, component);
  }

  public static ItemUserSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root inflated from the list-item layout, and the result is cast
    // to this type.
    return (ItemUserSearchBinding)ViewDataBinding.bind(component, view, R.layout.item_user_search_list);
  }

  @Nullable
  public SocialUserBean getUser() {
    return user;
  }

  public abstract void setUser(@Nullable SocialUserBean user);
}
