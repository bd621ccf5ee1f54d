/*
 * Wires CustomSkinActivity's views in the ButterKnife style. The constructor looks up required
 * views in the source view, casts and stores them in the activity's fields, and attaches
 * debouncing click listeners that all route to onViewClicked. The four clickable views are also
 * kept here so unbind can detach their listeners. unbind must run once, after binding has
 * completed.
 */
package com.calmedor.weightrecord.ui.skin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.tickseekbar.TickSeekBar;

public class CustomSkinActivity_ViewBinding implements Unbinder {
    private CustomSkinActivity target;
    @UiThread
    public CustomSkinActivity_ViewBinding(CustomSkinActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomSkinActivity target = this.target;
        // Calling unbind a second time fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the activity fields drops its references to the bound views so they are not
        // held after unbinding.
        target.title_complete_ll = null;
        target.brightness_bar = null;
        target.blur_bar = null;
        target.color_ll = null;
        target.bottom_ll = null;
        target.reset_tv = null;

        // Each listener is detached before its reference is dropped. These fields are non-null
        // only after the two-argument constructor has completed.
        titleCompleteView.setOnClickListener(null);
        titleCompleteView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        leftLayoutView.setOnClickListener(null);
        leftLayoutView = null;
        photoLayoutView.setOnClickListener(null);
        photoLayoutView = null;
    }

    @UiThread
    public CustomSkinActivity_ViewBinding(final CustomSkinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source, and the description string
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.title_complete_ll, "field 'title_complete_ll' and method 'onViewClicked'");
        target.title_complete_ll = Utils.castView(view, R.id.title_complete_ll, "field 'title_complete_ll'", RoundLinearLayout.class);
        titleCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.brightness_bar = Utils.findRequiredViewAsType(source, R.id.brightness_bar, "field 'brightness_bar'", TickSeekBar.class);
        target.blur_bar = Utils.findRequiredViewAsType(source, R.id.blur_bar, "field 'blur_bar'", TickSeekBar.class);
        target.color_ll = Utils.findRequiredViewAsType(source, R.id.color_ll, "field 'color_ll'", LinearLayout.class);
        target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.reset_tv, "field 'reset_tv' and method 'onViewClicked'");
        target.reset_tv = Utils.castView(view, R.id.reset_tv, "field 'reset_tv'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This id comes from the easyphotos library's R class, so the layout must contain that
        // library's view for binding to succeed.
        view = Utils.findRequiredView(source, com.huantansheng.easyphotos.R.id.id_left_layout, "method 'onViewClicked'");
        leftLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_photo_ll, "method 'onViewClicked'");
        photoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    private View titleCompleteView;
    private View resetView;
    private View leftLayoutView;
    private View photoLayoutView;
}
