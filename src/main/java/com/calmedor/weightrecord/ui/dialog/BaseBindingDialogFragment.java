/*
 * Gives dialog fragments a data-binding view: onCreateView inflates the subclass's getLayoutId()
 * layout through DataBindingUtil without attaching it, returns its root and keeps the binding for
 * getBinding().
 */
package com.calmedor.weightrecord.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that inflates getLayoutId() through data binding; subclasses reach views
 * through getBinding().
 */
public abstract class BaseBindingDialogFragment<T extends ViewDataBinding> extends DialogFragment {

    private T binding;

    /**
     * Null until onCreateView has run.
     */
    public T getBinding() {
        return binding;
    }

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }
}
