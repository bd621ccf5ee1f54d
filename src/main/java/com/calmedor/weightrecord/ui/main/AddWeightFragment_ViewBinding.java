/*
 * Binds AddWeightFragment's cover view by id under the given root view and clears it on unbind.
 */
package com.calmedor.weightrecord.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class AddWeightFragment_ViewBinding implements Unbinder {
    private AddWeightFragment target;

    /**
     * There is no single-argument form, so the fragment must pass its inflated root. A missing
     * view_cover throws IllegalStateException.
     */
    @UiThread
    public AddWeightFragment_ViewBinding(AddWeightFragment target, View source) {
        this.target = target;

        target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWeightFragment target = this.target;
        // A second unbind throws, because target was already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewCover = null;
    }
}
