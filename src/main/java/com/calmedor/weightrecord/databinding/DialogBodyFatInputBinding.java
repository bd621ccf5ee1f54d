/*
 * Declares the binding type for the body fat input dialog layout. It exposes the dialog's views as
 * public fields that the constructor sets once. It also holds five bindable variables: a skin, two
 * int settings, a dialog value listener and a callback. Each variable has a concrete getter here
 * and an abstract setter, so the generated subclass controls how setting one schedules a rebind.
 * The static inflate and bind methods produce that subclass for R.layout.dialog_body_fat_input.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog;
import com.calmedor.weightrecord.ui.listeners.OnInputBodyFatDialogListener;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public abstract class DialogBodyFatInputBinding extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final FrameLayout numViewLayout;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  /**
   * Typed as a plain View, unlike the TextView fields around it, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View tv12;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final View vClose;

  /**
   * Null until setSkin is called; getSkin returns the field as stored.
   */
  @Bindable
  protected SkinBean mSkin;

  /**
   * A plain int, so getInputType returns 0 until setInputType is called.
   */
  @Bindable
  protected int mInputType;

  /**
   * Likewise 0 until setBodyFatType is called.
   */
  @Bindable
  protected int mBodyFatType;

  /**
   * Typed as the InputValue nested in InputBodyFatDialog, which is a separate type from the
   * OnInputBodyFatDialogListener held in mCallback.
   */
  @Bindable
  protected InputBodyFatDialog.InputValue mDialogListener;

  @Bindable
  protected OnInputBodyFatDialogListener mCallback;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable slots the
   * subclass may register; the view arguments are stored unchanged.
   */
  protected DialogBodyFatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineView, TextView numTv, FrameLayout numViewLayout, MainShadowLayout slSave, TextView tv1,
      TextView tv10, TextView tv11, View tv12, TextView tv2, TextView tv3, TextView tv4,
      TextView tv5, TextView tv6, TextView tv7, TextView tv8, TextView tv9,
      AppCompatTextView tvSave, TextView tvTitle, TextView unitTv, View vClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.numTv = numTv;
    this.numViewLayout = numViewLayout;
    this.slSave = slSave;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.unitTv = unitTv;
    this.vClose = vClose;
  }

  @Nullable
  public SkinBean getSkin() {
    return mSkin;
  }

  public abstract void setSkin(@Nullable SkinBean skin);

  public int getInputType() {
    return mInputType;
  }

  public abstract void setInputType(int inputType);

  public int getBodyFatType() {
    return mBodyFatType;
  }

  public abstract void setBodyFatType(int bodyFatType);

  @Nullable
  public InputBodyFatDialog.InputValue getDialogListener() {
    return mDialogListener;
  }

  public abstract void setDialogListener(@Nullable InputBodyFatDialog.InputValue dialogListener);

  @Nullable
  public OnInputBodyFatDialogListener getCallback() {
    return mCallback;
  }

  public abstract void setCallback(@Nullable OnInputBodyFatDialogListener callback);

  @NonNull
  public static DialogBodyFatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, with no parent view and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBodyFatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBodyFatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_body_fat_input; when attachToRoot is true, the inflated view is
    // added to root.
    return ViewDataBinding.<DialogBodyFatInputBinding>inflateInternal(inflater, R.layout.dialog_body_fat_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBodyFatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBodyFatInputBinding>inflateInternal(inflater, R.layout.dialog_body_fat_input, null, false, component);
  }

  public static DialogBodyFatInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBodyFatInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from R.layout.dialog_body_fat_input, cast to
    // this type.
    return (DialogBodyFatInputBinding)bind(component, view, R.layout.dialog_body_fat_input);
  }
}
