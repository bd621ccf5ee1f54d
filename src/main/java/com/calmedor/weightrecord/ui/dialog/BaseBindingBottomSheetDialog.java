/*
 * Gives bottom sheet dialogs a typed data-binding layout. A subclass supplies only a layout
 * resource id through getLayoutId, and onCreate inflates that layout into a binding of type T and
 * makes its root the dialog's content. The binding lives in a single field exposed by getBinding,
 * so neither subclasses nor callers can reach views before onCreate has run.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 带binding功能的bottomSheetDialog基类
 */
public abstract class BaseBindingBottomSheetDialog<T extends ViewDataBinding> extends BottomSheetDialog {

    ///////////////////////////////////////////////////////////////////////////
    // binding
    ///////////////////////////////////////////////////////////////////////////

    private T binding;

    /////////////////////////////////////////////////////////////////////////
    // 构造函数
    /////////////////////////////////////////////////////////////////////////

    public BaseBindingBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public BaseBindingBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public BaseBindingBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /////////////////////////////////////////////////////////////////////////
    // 子类实现
    /////////////////////////////////////////////////////////////////////////
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the root comes back detached and can
        // be handed straight to setContentView as the whole dialog content.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        setContentView(binding.getRoot());
    }

    /////////////////////////////////////////////////////////////////////////
    // public方法
    /////////////////////////////////////////////////////////////////////////

    public T getBinding() {
        // Typed as T, so callers reach generated view fields without casting; null until the
        // dialog is first shown (onCreate).
        return binding;
    }
}
