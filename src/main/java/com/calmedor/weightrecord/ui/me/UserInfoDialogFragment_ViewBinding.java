/*
 * Connects UserInfoDialogFragment's bound fields and its onViewClicked handler to views in the
 * inflated layout, and later undoes that link. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. For each clickable view it also
 * keeps its own reference and installs a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind must run at most once after construction: it clears the fragment's fields, detaches every
 * listener and drops its references, and a second call throws.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

/**
 * ButterKnife.bind(this, rootView) in the fragment returns an instance of this class as its
 * Unbinder, so the fragment's unbinder field holds one of these.
 */
public class UserInfoDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. A null value here is what marks the bindings as already released.
     */
    private UserInfoDialogFragment target;

    /**
     * Each of these fields holds one clickable view so unbind can remove its listener. They are
     * set in the constructor and nulled in unbind.
     */
    private View view2131297451;
    private View view2131297081;
    private View view2131297429;
    private View view2131297474;
    private View view2131296629;
    private View view2131296986;
    private View view2131296988;
    private View view2131296938;
    private View view2131297098;

    /**
     * Must run on the UI thread. source must be the inflated root that contains every id looked up
     * below, or the lookup throws.
     */
    @UiThread
    public UserInfoDialogFragment_ViewBinding(final UserInfoDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is of another
        // type. The quoted text names the field in that error message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
        target.unitValueTv = Utils.findRequiredViewAsType(source, R.id.unit_value_tv, "field 'unitValueTv'", TextView.class);
        // For click targets, the view is fetched untyped first and cast separately. The same
        // reference can then be stored in the fragment field, kept here and given a listener.
        view = Utils.findRequiredView(source, R.id.weight_unit_ll, "field 'weightUnitLl' and method 'onViewClicked'");
        target.weightUnitLl = Utils.castView(view, R.id.weight_unit_ll, "field 'weightUnitLl'", LinearLayout.class);
        view2131297451 = view;
        // After a click, DebouncingOnClickListener ignores clicks on every debounced view until
        // the main thread runs the reset it posts. A quick double tap therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.sexValueTv = Utils.findRequiredViewAsType(source, R.id.sex_value_tv, "field 'sexValueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sex_ll, "field 'sexLl' and method 'onViewClicked'");
        target.sexLl = Utils.castView(view, R.id.sex_ll, "field 'sexLl'", LinearLayout.class);
        view2131297081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.weightValueTv = Utils.findRequiredViewAsType(source, R.id.weight_value_tv, "field 'weightValueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.weight_ll, "field 'weightLl' and method 'onViewClicked'");
        target.weightLl = Utils.castView(view, R.id.weight_ll, "field 'weightLl'", LinearLayout.class);
        view2131297429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.yearValueTv = Utils.findRequiredViewAsType(source, R.id.year_value_tv, "field 'yearValueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.year_ll, "field 'yearLl' and method 'onViewClicked'");
        target.yearLl = Utils.castView(view, R.id.year_ll, "field 'yearLl'", LinearLayout.class);
        view2131297474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.heightValueTv = Utils.findRequiredViewAsType(source, R.id.height_value_tv, "field 'heightValueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.height_ll, "field 'heightLl' and method 'onViewClicked'");
        target.heightLl = Utils.castView(view, R.id.height_ll, "field 'heightLl'", LinearLayout.class);
        view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // contentLl has no click handler, so only the fragment field is set and no view reference
        // is kept here.
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.private_iv, "field 'privateIv' and method 'onViewClicked'");
        target.privateIv = Utils.castView(view, R.id.private_iv, "field 'privateIv'", AppCompatImageView.class);
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.private_tv, "field 'privateTv' and method 'onViewClicked'");
        target.privateTv = Utils.castView(view, R.id.private_tv, "field 'privateTv'", TextView.class);
        view2131296988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", AppCompatButton.class);
        view2131296938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // skip_tv has no field in the fragment. Only this class's reference is kept, so that
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.skip_tv, "method 'onViewClicked'");
        view2131297098 = view;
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
        // Reads target into a local once, so the null check and the clearing below act on the same
        // fragment.
        UserInfoDialogFragment t = this.target;
        if (t == null) {
            // A second unbind ends here, which is why the fragment nulls its Unbinder right after
            // calling it.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes any later call fail the check above.
            this.target = null;

            // Nulling each bound field drops the fragment's references to the old view tree once
            // its view is destroyed.
            t.titleTv = null;
            t.subtitleTv = null;
            t.unitValueTv = null;
            t.weightUnitLl = null;
            t.sexValueTv = null;
            t.sexLl = null;
            t.weightValueTv = null;
            t.weightLl = null;
            t.yearValueTv = null;
            t.yearLl = null;
            t.heightValueTv = null;
            t.heightLl = null;
            t.contentLl = null;
            t.privateIv = null;
            t.privateTv = null;
            t.nextBtn = null;

            // Each anonymous listener holds the final target parameter. Removing the listeners
            // means the views no longer reach the fragment through them.
            view2131297451.setOnClickListener(null);
            this.view2131297451 = null;
            this.view2131297081.setOnClickListener(null);
            this.view2131297081 = null;
            this.view2131297429.setOnClickListener(null);
            this.view2131297429 = null;
            this.view2131297474.setOnClickListener(null);
            this.view2131297474 = null;
            this.view2131296629.setOnClickListener(null);
            this.view2131296629 = null;
            this.view2131296986.setOnClickListener(null);
            this.view2131296986 = null;
            this.view2131296988.setOnClickListener(null);
            this.view2131296988 = null;
            this.view2131296938.setOnClickListener(null);
            this.view2131296938 = null;
            this.view2131297098.setOnClickListener(null);
            this.view2131297098 = null;
        }
    }
}
