/*
 * Connects PrivacyDialog's three view fields and its doClick handler to views found under a source
 * view, and reverses that in unbind. Fields are looked up by id and type. The four clickable ids
 * have no fields, so their views are kept here only to detach their listeners later. Each listener
 * is debouncing and forwards to doClick, which branches on the view id.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
    private PrivacyDialog target;

    private View tvAgreeView;
    private View tvRefuseView;
    private View rlCancelView;
    private View rlSureView;

    @UiThread
    public PrivacyDialog_ViewBinding(PrivacyDialog target) {
        // Falls back to the window's decor view as the search root; PrivacyDialog itself binds
        // against its inflated content view instead.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the source or the view has another type, so
        // the layout must contain all these ids.
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        target.clSecondView = Utils.findRequiredViewAsType(source, R.id.rl_second_sure, "field 'clSecondView'", ConstraintLayout.class);
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'doClick'");
        tvAgreeView = view;
        // All four ids get the same forwarding listener, and doClick tells them apart by id, so a
        // new button also needs a case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'doClick'");
        tvRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'doClick'");
        rlCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sure, "method 'doClick'");
        rlSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyDialog target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrivacy = null;
        target.clSecondView = null;
        target.llFirst = null;

        // Detaching each listener drops its hold on the dialog after unbind.
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
        tvRefuseView.setOnClickListener(null);
        tvRefuseView = null;
        rlCancelView.setOnClickListener(null);
        rlCancelView = null;
        rlSureView.setOnClickListener(null);
        rlSureView = null;
    }
}
