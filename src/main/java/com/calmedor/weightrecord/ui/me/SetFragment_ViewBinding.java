/*
 * Connects SetFragment to its inflated layout. The constructor looks up each required view by id,
 * assigns the fragment's four title and text fields plus the shopping row field, and attaches to
 * seven rows a debouncing click listener that forwards to SetFragment.onClickEvent. The row views
 * are kept in fields so that unbind can detach their listeners. unbind clears the fragment's view
 * fields and all listeners, and it works once: a second call finds target null and throws.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;

public class SetFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which also marks the binding as cleared.
     */
    private SetFragment target;

    private View shoppingView;

    private View accountView;

    private View remindSetView;

    private View targetSetView;

    private View initWeightView;

    private View checkUpgradeView;

    private View privateSetView;

    @UiThread
    public SetFragment_ViewBinding(final SetFragment target, View source) {
        this.target = target;

        // Each string names the field in the error raised when the id is missing or the view has
        // another type.
        target.mRemindIsOpen = Utils.findRequiredViewAsType(source, R.id.tv_remind_is_open, "field 'mRemindIsOpen'", TextView.class);
        target.mTargetWeightTv = Utils.findRequiredViewAsType(source, R.id.tv_target_value, "field 'mTargetWeightTv'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleLayout.class);
        target.mInitWeightTv = Utils.findRequiredViewAsType(source, R.id.tv_init_weight_value, "field 'mInitWeightTv'", TextView.class);
        View view;
        // The shopping row is both a bound field and a click target, so it is looked up once and
        // then cast to LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_shopping, "field 'mShoppingLl' and method 'onClickEvent'");
        target.mShoppingLl = Utils.castView(view, R.id.ll_shopping, "field 'mShoppingLl'", LinearLayout.class);
        shoppingView = view;
        // The debouncing listener suppresses a repeated click that arrives before the previous one
        // has been handled, so a quick double tap opens the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        // Rows that only have click handlers are found without a cast, and each view is kept in
        // its own field for unbind.
        view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClickEvent'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remind_set, "method 'onClickEvent'");
        remindSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_target_set, "method 'onClickEvent'");
        targetSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_init_weight, "method 'onClickEvent'");
        initWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_upgrade_us, "method 'onClickEvent'");
        checkUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_private_set, "method 'onClickEvent'");
        privateSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind throws
        // instead of clearing everything twice.
        SetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets onInitWeightEvent's null check skip updates once the
        // views are unbound.
        target.mRemindIsOpen = null;
        target.mTargetWeightTv = null;
        target.titleLayout = null;
        target.mInitWeightTv = null;
        target.mShoppingLl = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer reference it.
        shoppingView.setOnClickListener(null);
        shoppingView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        remindSetView.setOnClickListener(null);
        remindSetView = null;
        targetSetView.setOnClickListener(null);
        targetSetView = null;
        initWeightView.setOnClickListener(null);
        initWeightView = null;
        checkUpgradeView.setOnClickListener(null);
        checkUpgradeView = null;
        privateSetView.setOnClickListener(null);
        privateSetView = null;
    }
}
