/*
 * Wires OpenPlayDanmuDialog's annotated fields and click handler to views found under a source
 * view, and undoes that wiring in unbind. Each required view is looked up by id, cast to the
 * field's type and stored on the target. The three clickable views also get a debouncing listener
 * that forwards to onViewClicked, and are kept here so unbind can remove those listeners. unbind
 * clears every target field and listener, and may run only once.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.DanmuPreviewView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class OpenPlayDanmuDialog_ViewBinding implements Unbinder {
    private OpenPlayDanmuDialog target;

    private View privateIvView;
    private View nextLlView;
    private View imgCloseView;

    @UiThread
    public OpenPlayDanmuDialog_ViewBinding(OpenPlayDanmuDialog target) {
        // Without an explicit source, views are searched from the dialog window's decor view,
        // which holds the content view once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenPlayDanmuDialog_ViewBinding(final OpenPlayDanmuDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not of
        // the field's type; the description strings name the field and method in those errors.
        view = Utils.findRequiredView(source, R.id.private_iv, "field 'privateIv' and method 'onViewClicked'");
        target.privateIv = Utils.castView(view, R.id.private_iv, "field 'privateIv'", AppCompatImageView.class);
        privateIvView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before its posted reset
        // runs, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_ll, "field 'nextLl' and method 'onViewClicked'");
        target.nextLl = Utils.castView(view, R.id.next_ll, "field 'nextLl'", RoundLinearLayout.class);
        nextLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.privateLl = Utils.findRequiredViewAsType(source, R.id.private_ll, "field 'privateLl'", LinearLayout.class);
        target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", AppCompatTextView.class);
        target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", RelativeLayout.class);
        target.danmuPreviewView = Utils.findRequiredViewAsType(source, R.id.danmu_preview, "field 'danmuPreviewView'", DanmuPreviewView.class);
        // img_close has no field, only the click handler, so just its listener is set and the view
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        imgCloseView = view;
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
        OpenPlayDanmuDialog target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privateIv = null;
        target.nextLl = null;
        target.privateLl = null;
        target.nextTv = null;
        target.bgView = null;
        target.danmuPreviewView = null;

        // Removing the listeners drops their references to the target, so these views no longer
        // hold the dialog.
        privateIvView.setOnClickListener(null);
        privateIvView = null;
        nextLlView.setOnClickListener(null);
        nextLlView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
