/*
 * Holds typed references to the views of the activity_danmu_list layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in the four- or two-argument form, which passes the layout id and an
 * optional binding component to ViewDataBinding.inflateInternal. Both bind overloads end in
 * ViewDataBinding.bind with the same layout id. The class declares no bindable variables, and its
 * constructor only records the views a subclass hands it.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public abstract class DanmuListActivityBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final RecyclerView danmuList;

  @androidx.annotation.NonNull
  public final View emptyView;

  @androidx.annotation.NonNull
  public final FloatingActionButton floatingButton;

  @androidx.annotation.NonNull
  public final ImageView leftImage;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleText;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final RelativeLayout titleLayout;

  @androidx.annotation.NonNull
  public final RelativeLayout settingLayout;

  @androidx.annotation.NonNull
  public final AppCompatImageView settingButton;

  /**
   * Views arrive in a fixed positional order and are stored into the fields one to one. Swapping
   * two arguments of the same type, such as the two RelativeLayouts, still compiles but wires the
   * wrong view to the field.
   */
  protected DanmuListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView danmuRv, View emptyData, FloatingActionButton floatingBtn,
      ImageView idLeftIv, AppCompatTextView idTitleTv, SmartRefreshLayout refreshLayout,
      RelativeLayout relativeLayoutTitle, RelativeLayout settingLayout, AppCompatImageView setttingButton) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass may register,
    // so it can size its listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.danmuList = danmuRv;
    this.emptyView = emptyData;
    this.floatingButton = floatingBtn;
    this.leftImage = idLeftIv;
    this.titleText = idTitleTv;
    this.refreshLayout = refreshLayout;
    this.titleLayout = relativeLayoutTitle;
    this.settingLayout = settingLayout;
    this.settingButton = setttingButton;
  }

  @androidx.annotation.NonNull
  public static DanmuListActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed through DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DanmuListActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is attached nowhere and has no parent layout
    // params until someone adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DanmuListActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal builds a binding for whatever layout id it is given; the return type here
    // relies on activity_danmu_list mapping to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_danmu_list, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DanmuListActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_danmu_list, null, false, component);
  }

  /**
   * The view must come from activity_danmu_list; a view from another layout will not map to this
   * type.
   */
  public static DanmuListActivityBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DanmuListActivityBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only because the layout id passed here belongs to this binding class.
    return (DanmuListActivityBinding)bind(component, view, R.layout.activity_danmu_list);
  }
}
