/*
 * Holds the views of one item_user_search_list row (avatar image and four text views) and the
 * SocialUserBean shown in it. Rows come from the inflate overloads, which inflate
 * R.layout.item_user_search_list through ViewDataBinding.inflateInternal, or from bind on a view
 * already holding that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). setUser is left to a subclass, while getUser returns
 * mUser as it stands.
 */
package com.calmedor.weightrecord.databinding;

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

public abstract class ItemUserSearchListBinding extends ViewDataBinding {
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
   * Starts null, so getUser returns null until a user has been stored.
   */
  @Bindable
  protected SocialUserBean mUser;

  /**
   * Receives the row's views already resolved and cast; _localFieldCount goes straight to the base
   * class.
   */
  protected ItemUserSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvName, TextView tvPost, TextView tvSn, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvPost = tvPost;
    this.tvSn = tvSn;
    this.tvStatus = tvStatus;
  }

  public abstract void setUser(@Nullable SocialUserBean user);

  @Nullable
  public SocialUserBean getUser() {
    return mUser;
  }

  @NonNull
  public static ItemUserSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent as root with attachToRoot false gives the row the parent's layout
    // parameters without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserSearchListBinding>inflateInternal(inflater, R.layout.item_user_search_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row takes no layout parameters from a container.
    return ViewDataBinding.<ItemUserSearchListBinding>inflateInternal(inflater, R.layout.item_user_search_list, null, false, component);
  }

  public static ItemUserSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_user_search_list.
    return (ItemUserSearchListBinding)bind(component, view, R.layout.item_user_search_list);
  }
}
