/*
 * Binds the gender dialog's views. The constructor finds the wheel, title and confirm views in the
 * inflated root, stores them in the fragment's fields, and routes clicks on the confirm and close
 * views to onViewClicked. It keeps both clicked views so that unbind can remove their listeners
 * and clear the fragment's fields, after which this binding cannot be used again.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

public class SexDialogFragment_ViewBinding implements Unbinder {
    private SexDialogFragment target;

    private View viewSure;

    private View viewClose;

    @UiThread
    public SexDialogFragment_ViewBinding(final SexDialogFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the id is missing or has another type, so a layout
        // mismatch shows up at bind time.
        target.mHeightWheel = Utils.findRequiredViewAsType(source, R.id.id_height_wheel, "field 'mHeightWheel'", WheelPicker.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
        target.mSureTv = Utils.castView(view, R.id.btn_sure_tv, "field 'mSureTv'", TextView.class);
        viewSure = view;
        // Debounced: after one click, further debounced clicks are ignored until the re-enable is
        // posted on the main thread, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SexDialogFragment target = this.target;
        // Rejects a second unbind. The target is cleared before the fields, so the binding is
        // already marked as cleared while the rest of this method runs.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeightWheel = null;
        target.titleTv = null;
        target.mSureTv = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
