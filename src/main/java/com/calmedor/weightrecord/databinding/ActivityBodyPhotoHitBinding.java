/*
 * Gives typed access to the views of activity_body_photo_hit: ten views with ids as final fields,
 * plus a bindable SkinBean held in mSkin. All inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_body_photo_hit, and the bind overloads
 * call ViewDataBinding.bind with the same id. ActivityBodyPhotoHitBindingImpl extends this class
 * and implements setSkin.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinBean;

public abstract class ActivityBodyPhotoHitBinding extends ViewDataBinding {
  @NonNull
  public final TextView appTitleTv;

  /**
   * btnBack and vTop are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final ImageView idLeftIv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final TextView tv1Value;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final TextView tv2Value;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final TextView tv3Value;

  @NonNull
  public final View vTop;

  /**
   * Holds the last value passed to setSkin; it is null until then, and getSkin returns it
   * unchanged.
   */
  @Bindable
  protected SkinBean mSkin;

  /**
   * The parameter order is the one the subclass follows when casting slots of its bindings array,
   * so the two must change together.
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

  public abstract void setSkin(@Nullable SkinBean skin);

  @Nullable
  public SkinBean getSkin() {
    return mSkin;
  }

  @NonNull
  public static ActivityBodyPhotoHitBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which is null unless one was registered on
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBodyPhotoHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false creates the tree detached with no parent layout params, so
    // the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityBodyPhotoHitBinding>inflateInternal(inflater, R.layout.activity_body_photo_hit, null, false, component);
  }

  @NonNull
  public static ActivityBodyPhotoHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root through so its layout params apply; attachToRoot decides whether the tree is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBodyPhotoHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBodyPhotoHitBinding>inflateInternal(inflater, R.layout.activity_body_photo_hit, root, attachToRoot, component);
  }

  public static ActivityBodyPhotoHitBinding bind(@NonNull View view) {
    // Binds an already inflated tree rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBodyPhotoHitBinding bind(@NonNull View view, @Nullable Object component) {
    // A binding of any other type for this layout id fails the cast with ClassCastException.
    return (ActivityBodyPhotoHitBinding)bind(component, view, R.layout.activity_body_photo_hit);
  }
}
