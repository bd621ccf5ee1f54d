/*
 * An abstract BottomSheetDialog base typed by a data-binding class: subclasses supply a layout id
 * through getLayoutId, and callers read the binding through getBinding. All three constructors
 * pass straight through to the matching BottomSheetDialog constructors.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 封装BottomSheetDialog，增加dataBinding操作
 */
public abstract class BindingBottomSheetDialog<T extends ViewDataBinding> extends BottomSheetDialog {

    private T binding;

    public BindingBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public BindingBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public BindingBottomSheetDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Layout resource id of the sheet's content, supplied by each subclass.
     */
    public abstract int getLayoutId();

    public T getBinding() {
        return binding;
    }

}
