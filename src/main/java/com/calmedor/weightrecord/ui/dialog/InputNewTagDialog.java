/*
 * A text-entry dialog for a tag name, with views bound by ButterKnife in onCreateView and released
 * in onDestroyView. onStart asks for the soft keyboard to be visible. onViewClicked handles
 * confirm and cancel: confirm calls both optional listeners even with an empty name, and cancel
 * closes at once. The keyboard is hidden before every dismiss.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.adapter.ManagerTagAdapter;

/**
 * Asks for the name of a new tag. Confirm hands the trimmed text to the listeners; a non-empty
 * name also closes the dialog, an empty one leaves it open for the caller's tip.
 */
public class InputNewTagDialog extends BaseDialogFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; null before that and after unbind.
     */
    AppCompatTextView cancelTv;
    AppCompatTextView sureTv;
    AppCompatEditText input_et;

    private Unbinder unbinder;
    private ManagerTagAdapter.OnTagSelectListener onTagSelectListener;
    private OnNewTagAddListener onNewTagAddListener;

    public void setOnTagSelectListener(ManagerTagAdapter.OnTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    public void setOnNewTagAddListener(OnNewTagAddListener listener) {
        this.onNewTagAddListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_add_new_tag, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Cleared each time the view is created, so the field starts empty.
        input_et.setText("");
        input_et.requestFocus();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Set in onStart, when the dialog's window exists, so the keyboard opens together with
            // the focused field.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.sure_tv) {
            // Because of trim, "  " counts as empty and " a " is sent as "a".
            String name = input_et.getText() == null ? "" : input_et.getText().toString().trim();
            if (onTagSelectListener != null) {
                onTagSelectListener.onAddTag(name);
            }
            if (onNewTagAddListener != null) {
                onNewTagAddListener.onAddTag(name);
            }
            if (!name.isEmpty()) {
                // The keyboard is hidden while input_et still has its window token, which is
                // before dismiss.
                hideKeyboard();
                dismiss();
            }
        } else if (view.getId() == R.id.cancel_tv) {
            hideKeyboard();
            dismiss();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) input_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input_et.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding after the view is gone clears the bound view fields, and nulling unbinder
            // makes a second call do nothing.
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnNewTagAddListener {
        void onAddTag(String tag);
    }
}
