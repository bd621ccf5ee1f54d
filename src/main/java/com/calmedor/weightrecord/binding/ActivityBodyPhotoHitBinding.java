/*
 * Holds typed references to the views of the activity_body_photo_hit layout plus a bindable
 * SkinBean, and offers static factories that inflate that layout or attach to an already inflated
 * view. Each factory without a component argument passes the default component from
 * DataBindingUtil to the overload that takes one, which hands the layout id to ViewDataBinding. A
 * subclass supplies setSkinBean and any view updates that follow from it.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinBean;

public abstract class ActivityBodyPhotoHitBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView appTitleTv;

  @androidx.annotation.NonNull
  public final View btnBack;

  @androidx.annotation.NonNull
  public final ImageView idLeftIv;

  @androidx.annotation.NonNull
  public final AppCompatTextView tv1;

  @androidx.annotation.NonNull
  public final TextView tv1Value;

  @androidx.annotation.NonNull
  public final AppCompatTextView tv2;

  @androidx.annotation.NonNull
  public final TextView tv2Value;

  @androidx.annotation.NonNull
  public final AppCompatTextView tv3;

  @androidx.annotation.NonNull
  public final TextView tv3Value;

  @androidx.annotation.NonNull
  public final View vTop;

  /**
   * Written only through the abstract setSkinBean, so it stays null until a subclass stores a
   * value, which is why getSkinBean is marked Nullable.
   */
  @androidx.databinding.Bindable
  protected SkinBean skinBean;

  /**
   * Stores view references that a subclass has already located in the inflated tree;
   * _localFieldCount tells the base class how many observable fields the subclass will track.
   */
  protected ActivityBodyPhotoHitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appTitleTv, View btnBack, ImageView idLeftIv, AppCompatTextView tv1,
      TextView tv1Value, AppCompatTextView tv2, TextView tv2Value, AppCompatTextView tv3,
      TextView tv3Value, View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitleTv = appTitleTv;
    this.btnBack = btnBack;
    this.idLeftIv = idLeftIv;
    this.tv1 = tv1;
    this.tv1Value = tv1Value;
    this.tv2 = tv2;
    this.tv2Value = tv2Value;
    this.tv3 = tv3;
    this.tv3Value = tv3Value;
    this.vTop = vTop;
  }

  @androidx.annotation.Nullable
  public SkinBean getSkinBean() {
    return skinBean;
  }

  public abstract void setSkinBean(@androidx.annotation.Nullable SkinBean skinBean);

  @androidx.annotation.NonNull
  public static ActivityBodyPhotoHitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ActivityBodyPhotoHitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object _bindingComponent) {
    // With no parent and attachToRoot false the layout is inflated detached, so the caller must
    // add binding.getRoot() to a container itself.
    return (ActivityBodyPhotoHitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_body_photo_hit, null, false, _bindingComponent);
  }

  @androidx.annotation.NonNull
  public static ActivityBodyPhotoHitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ActivityBodyPhotoHitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root at once; when false, root
    // only supplies layout parameters.
    return (ActivityBodyPhotoHitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_body_photo_hit, root, attachToRoot, _bindingComponent);
  }

  public static ActivityBodyPhotoHitBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBodyPhotoHitBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object _bindingComponent) {
    // Expects a view inflated from activity_body_photo_hit, since the result of the base-class
    // lookup is cast to this type.
    return (ActivityBodyPhotoHitBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_body_photo_hit);
  }
}
