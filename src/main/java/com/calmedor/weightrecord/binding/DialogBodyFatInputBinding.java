/*
 * Holds typed references to the views of the dialog_body_fat_input layout and the five bindable
 * variables that feed it. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads end in the base bind, using DataBindingUtil's default
 * component when the caller gives none. Reads go through the plain getters here, while writes go
 * through abstract setters, so a concrete subclass decides how a new value reaches the views.
 */
package com.calmedor.weightrecord.binding;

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
import com.calmedor.weightrecord.ui.callback.PhotoActionListener;
import com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Abstract because the variable setters have no body here, so callers obtain instances only
 * through the static inflate and bind factories.
 */
public abstract class DialogBodyFatInputBinding extends ViewDataBinding {
    @NonNull
    public final View mLineView;
    @NonNull
    public final TextView mNumTv;
    @NonNull
    public final FrameLayout mNumViewLayout;
    @NonNull
    public final MainShadowLayout mSlSave;
    @NonNull
    public final TextView mTv1;
    @NonNull
    public final TextView mTv10;
    @NonNull
    public final TextView mTv11;
    /**
     * Typed as a plain View rather than a TextView, so any text call on it needs a cast.
     */
    @NonNull
    public final View mTv12;
    @NonNull
    public final TextView mTv2;
    @NonNull
    public final TextView mTv3;
    @NonNull
    public final TextView mTv4;
    @NonNull
    public final TextView mTv5;
    @NonNull
    public final TextView mTv6;
    @NonNull
    public final TextView mTv7;
    @NonNull
    public final TextView mTv8;
    @NonNull
    public final TextView mTv9;
    @NonNull
    public final AppCompatTextView mTvSave;
    @NonNull
    public final TextView mTvTitle;
    @NonNull
    public final TextView mUnitTv;
    @NonNull
    public final View mVClose;
    /**
     * Protected so subclass setters can store into them; the annotation lets change notifications
     * be raised for these properties by id.
     */
    @Bindable
    protected InputBodyFatDialog.InputValue mListener;
    /**
     * Primitive ints start at 0, so getBodyFatValue and getUnitType return 0 on a fresh binding
     * until their setter runs.
     */
    @Bindable
    protected int mBodyFatValue;
    @Bindable
    protected PhotoActionListener mColorTheme;
    @Bindable
    protected SkinBean mSkin;
    @Bindable
    protected int mUnitType;

    /**
     * Receives views already located in the inflated hierarchy and stores each one in its final
     * field; _localFieldCount tells the base class how many observable slots to reserve.
     */
    protected DialogBodyFatInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View mLineView, TextView mNumTv, FrameLayout mNumViewLayout, MainShadowLayout mSlSave
        , TextView mTv1, TextView mTv10, TextView mTv11, View mTv12, TextView mTv2, TextView mTv3
        , TextView mTv4, TextView mTv5, TextView mTv6, TextView mTv7, TextView mTv8, TextView mTv9
        , AppCompatTextView mTvSave, TextView mTvTitle, TextView mUnitTv, View mVClose
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mLineView = mLineView;
        this.mNumTv = mNumTv;
        this.mNumViewLayout = mNumViewLayout;
        this.mSlSave = mSlSave;
        this.mTv1 = mTv1;
        this.mTv10 = mTv10;
        this.mTv11 = mTv11;
        this.mTv12 = mTv12;
        this.mTv2 = mTv2;
        this.mTv3 = mTv3;
        this.mTv4 = mTv4;
        this.mTv5 = mTv5;
        this.mTv6 = mTv6;
        this.mTv7 = mTv7;
        this.mTv8 = mTv8;
        this.mTv9 = mTv9;
        this.mTvSave = mTvSave;
        this.mTvTitle = mTvTitle;
        this.mUnitTv = mUnitTv;
        this.mVClose = mVClose;
    }

    @NonNull
    public static DialogBodyFatInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place the returned root,
        // for example as a dialog's content.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBodyFatInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_body_fat_input, null, false, component);
    }

    @NonNull
    public static DialogBodyFatInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters; with
        // true the inflated view is added to root immediately.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBodyFatInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_body_fat_input, root, attachToRoot, component);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of creating new views.
     */
    public static DialogBodyFatInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBodyFatInputBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogBodyFatInputBinding)bind(component, view, R.layout.dialog_body_fat_input);
    }

    @Nullable
    public InputBodyFatDialog.InputValue getListener() {
        return mListener;
    }

    /**
     * Only declared here; getListener sees a new value only after the subclass implementation
     * assigns mListener.
     */
    public abstract void setListener(@Nullable InputBodyFatDialog.InputValue listener);

    public int getBodyFatValue() {
        return mBodyFatValue;
    }

    public abstract void setBodyFatValue(int bodyFatValue);

    @Nullable
    public PhotoActionListener getColorTheme() {
        return mColorTheme;
    }

    public abstract void setColorTheme(@Nullable PhotoActionListener colorTheme);

    @Nullable
    public SkinBean getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable SkinBean skin);

    public int getUnitType() {
        return mUnitType;
    }

    public abstract void setUnitType(int unitType);
}
