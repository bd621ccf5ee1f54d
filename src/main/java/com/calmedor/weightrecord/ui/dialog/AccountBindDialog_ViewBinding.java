/*
 * Binds the views and click handlers of AccountBindDialog. The constructor looks up each id in the
 * source view, checks its type, and writes it into the dialog's package-private fields. The four
 * clickable views each get a DebouncingOnClickListener that forwards to the dialog's doClick.
 * unbind reverses this by nulling every field and detaching the listeners. A second unbind call
 * throws.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public class AccountBindDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; set to null by unbind, which also marks the bindings as cleared.
     */
    private AccountBindDialog target;

    /**
     * Clickable views are kept here so unbind can detach their listeners after the dialog fields
     * are nulled.
     */
    private View rlHasBindView;
    private View rlNowAccountView;
    private View sureView;
    private View cancelView;

    @UiThread
    public AccountBindDialog_ViewBinding(AccountBindDialog target) {
        // Searches the dialog window's whole decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBindDialog_ViewBinding(final AccountBindDialog target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted string only names
        // the field in that error.
        target.tvHasBind = Utils.findRequiredViewAsType(source, R.id.tv_has_bind, "field 'tvHasBind'", TextView.class);
        target.tvHasBindData = Utils.findRequiredViewAsType(source, R.id.tv_has_bind_data, "field 'tvHasBindData'", TextView.class);
        target.tvHasBindOtherData = Utils.findRequiredViewAsType(source, R.id.tv_has_bind_other_data, "field 'tvHasBindOtherData'", TextView.class);
        target.tvNowBind = Utils.findRequiredViewAsType(source, R.id.tv_now_bind, "field 'tvNowBind'", TextView.class);
        target.tvNowBindData = Utils.findRequiredViewAsType(source, R.id.tv_now_bind_data, "field 'tvNowBindData'", TextView.class);
        target.tvNowBindOtherData = Utils.findRequiredViewAsType(source, R.id.tv_now_bind_other_data, "field 'tvNowBindOtherData'", TextView.class);
        // Clickable views are found as plain Views first, so the same reference can be cast into
        // the field and also kept for its listener.
        View view = Utils.findRequiredView(source, R.id.rl_has_bind, "field 'rlHasBind' and method 'doClick'");
        target.rlHasBind = Utils.castView(view, R.id.rl_has_bind, "field 'rlHasBind'", RoundRelativeLayout.class);
        rlHasBindView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the view to
        // doClick, where its id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.rl_now_account, "field 'rlNowAccount' and method 'doClick'");
        target.rlNowAccount = Utils.castView(view1, R.id.rl_now_account, "field 'rlNowAccount'", RoundRelativeLayout.class);
        rlNowAccountView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.ivHasSelect = Utils.findRequiredViewAsType(source, R.id.iv_has_select, "field 'ivHasSelect'", ImageView.class);
        target.ivNowSelect = Utils.findRequiredViewAsType(source, R.id.iv_now_select, "field 'ivNowSelect'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.sure, "field 'rlSure' and method 'doClick'");
        target.rlSure = Utils.castView(view2, R.id.sure, "field 'rlSure'", RoundLinearLayout.class);
        sureView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.tvBindAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
        target.tvNewWeightLabel = Utils.findRequiredViewAsType(source, R.id.tv_new_weight_label, "field 'tvNewWeightLabel'", TextView.class);
        target.tvNewOtherLabel = Utils.findRequiredViewAsType(source, R.id.tv_new_other_label, "field 'tvNewOtherLabel'", TextView.class);
        target.tvNowWeightLabel = Utils.findRequiredViewAsType(source, R.id.tv_now_weight_label, "field 'tvNowWeightLabel'", TextView.class);
        target.tvNowOtherLabel = Utils.findRequiredViewAsType(source, R.id.tv_now_other_label, "field 'tvNowOtherLabel'", TextView.class);
        // Cancel has no field in the dialog, only the click handler, so it is found but never
        // cast.
        View view3 = Utils.findRequiredView(source, R.id.cancel, "method 'doClick'");
        cancelView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBindDialog target = this.target;
        // Guards against a second unbind, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields are nulled, so any later call hits the guard above.
        this.target = null;

        target.tvHasBind = null;
        target.tvHasBindData = null;
        target.tvHasBindOtherData = null;
        target.tvNowBind = null;
        target.tvNowBindData = null;
        target.tvNowBindOtherData = null;
        target.rlHasBind = null;
        target.rlNowAccount = null;
        target.ivHasSelect = null;
        target.ivNowSelect = null;
        target.rlSure = null;
        target.tvSure = null;
        target.tvBindAccount = null;
        target.tvNewWeightLabel = null;
        target.tvNewOtherLabel = null;
        target.tvNowWeightLabel = null;
        target.tvNowOtherLabel = null;

        // Removing the listeners stops these views from holding a reference to the dialog through
        // the anonymous handlers.
        rlHasBindView.setOnClickListener(null);
        rlHasBindView = null;
        rlNowAccountView.setOnClickListener(null);
        rlNowAccountView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
