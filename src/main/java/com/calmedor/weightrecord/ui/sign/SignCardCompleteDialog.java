/*
 * A dialog that inflates its layout through view binding and dismisses itself from two controls.
 * In onStart it gives the window a transparent background and full width.
 */
package com.calmedor.weightrecord.ui.sign;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calmedor.weightrecord.databinding.DialogSignCardCompleteBinding;

/**
 * Shown once a day when all of the day's records are in: the meals, exercise, weight and body
 * girth. The button and the close icon dismiss it.
 */
public class SignCardCompleteDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature has to be removed before the dialog's content is set, so it is
            // done here, before the view exists.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Not attached to the container; the fragment attaches the returned root itself.
        DialogSignCardCompleteBinding binding = DialogSignCardCompleteBinding.inflate(inflater, container, false);
        binding.iknowText.setOnClickListener(v -> dismiss());
        binding.closeImage.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart because the dialog and its window exist by then. If
        // either is missing, the styling is skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show; width fills the screen
            // and height wraps the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
