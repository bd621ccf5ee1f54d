/*
 * Exposes the views of the activity_danmu_list layout as final, typed fields and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_danmu_list. The object that comes back is a concrete subclass whose
 * constructor hands each view to the protected constructor here. The fields are set once in that
 * constructor and never reassigned, so a caller can read them as soon as inflate or bind returns.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public abstract class ActivityDanmuListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView danmuRv;

  @NonNull
  public final View emptyData;

  @NonNull
  public final FloatingActionButton floatingBtn;

  @NonNull
  public final ImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final AppCompatImageView settingButton;

  /**
   * Takes the views in a fixed parameter order, and a subclass must pass them in exactly that
   * order. Two RelativeLayout parameters sit side by side, so swapping them would still compile
   * but would wire the wrong views. _localFieldCount is the number of observable fields the
   * binding tracks.
   */
  protected ActivityDanmuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView danmuRv, View emptyData, FloatingActionButton floatingBtn, ImageView idLeftIv,
      AppCompatTextView idTitleTv, SmartRefreshLayout refreshLayout,
      RelativeLayout relativeLayoutTitle, RelativeLayout settingLayout,
      AppCompatImageView setttingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.danmuRv = danmuRv;
    this.emptyData = emptyData;
    this.floatingBtn = floatingBtn;
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.refreshLayout = refreshLayout;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.settingLayout = settingLayout;
    this.settingButton = setttingButton;
  }

  @NonNull
  public static ActivityDanmuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this overload behaves like the deprecated
    // one called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDanmuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDanmuListBinding>inflateInternal(inflater, R.layout.activity_danmu_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDanmuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDanmuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no layout params
    // taken from one; the caller must add it to a hierarchy or set it as content.
    return ViewDataBinding.<ActivityDanmuListBinding>inflateInternal(inflater, R.layout.activity_danmu_list, null, false, component);
  }

  public static ActivityDanmuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDanmuListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_danmu_list layout.
    return (ActivityDanmuListBinding)bind(component, view, R.layout.activity_danmu_list);
  }
}
