/*
 * Wires the analysis screen's tab layout, list, top view, title bar and empty layout into
 * AnalysisActivity fields, and routes taps on the left title area to onViewClicked. The
 * one-argument constructor searches the Activity window's decor view. Each lookup throws an
 * exception naming the field if the id is missing or has the wrong type. unbind reverses all of
 * this and may be called only once.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calmedor.weightrecord.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
    private AnalysisActivity target;

    private View idLeftClickView;

    @UiThread
    public AnalysisActivity_ViewBinding(AnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.analysis_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        // The left icon and left layout ids are resolved through the easyphotos library's R class,
        // so the screen's layout must use those ids.
        target.idLeftIv = Utils.findRequiredViewAsType(source, com.huantansheng.easyphotos.R.id.id_left_iv, "field 'idLeftIv'", AppCompatImageView.class);
        target.appTitleRl = Utils.findRequiredViewAsType(source, R.id.app_title_rl, "field 'appTitleRl'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.analysis_detail_empty_layout, "field 'emptyLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, com.huantansheng.easyphotos.R.id.id_left_layout, "method 'onViewClicked'");
        idLeftClickView = view;
        // A debouncing listener filters out repeated clicks arriving together before it forwards
        // them to onViewClicked.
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
        AnalysisActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTabLayout = null;
        target.mRecyclerView = null;
        target.viewTop = null;
        target.idLeftIv = null;
        target.appTitleRl = null;
        target.emptyLayout = null;
        // The click listener is removed so the view no longer holds a reference to the Activity.
        idLeftClickView.setOnClickListener(null);
        idLeftClickView = null;
    }
}
