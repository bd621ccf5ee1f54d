/*
 * Connects UserInfoGuideActivity to its layout: the constructor looks up the required views by id,
 * stores them in the activity's fields, and routes clicks on seven views to onViewClicked through
 * debouncing listeners. unbind reverses this by nulling the activity's fields and detaching the
 * listeners, which is why the activity null-checks its views in late callbacks.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class UserInfoGuideActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a second unbind call throws.
     */
    private UserInfoGuideActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View editEtNameView;
    private View tvRightView;
    private View avatarView;
    private View sexView;
    private View yearView;
    private View heightView;
    private View weightTypeView;

    @UiThread
    public UserInfoGuideActivity_ViewBinding(UserInfoGuideActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoGuideActivity_ViewBinding(final UserInfoGuideActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field description if the id is missing or has
        // the wrong type.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageDraweeView.class);
        view = Utils.findRequiredView(source, R.id.edit_etName, "field 'editEtName' and method 'onViewClicked'");
        target.editEtName = Utils.castView(view, R.id.edit_etName, "field 'editEtName'", EditText.class);
        editEtNameView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
        target.heightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'heightTv'", TextView.class);
        target.weighTypeTv = Utils.findRequiredViewAsType(source, R.id.weighType_tv, "field 'weighTypeTv'", TextView.class);
        target.tvSocialNameToast = Utils.findRequiredViewAsType(source, R.id.tv_social_name_toast, "field 'tvSocialNameToast'", TextView.class);
        target.rclGuide = Utils.findRequiredViewAsType(source, R.id.rcl_guide, "field 'rclGuide'", RoundLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These layouts only carry a click handler, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.img_head_layout, "method 'onViewClicked'");
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onViewClicked'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.year_layout, "method 'onViewClicked'");
        yearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.height_layout, "method 'onViewClicked'");
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weighType_layout, "method 'onViewClicked'");
        weightTypeView = view;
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
        UserInfoGuideActivity target = this.target;
        // Guards against double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null.
        target.imgHead = null;
        target.editEtName = null;
        target.sexTv = null;
        target.yearTv = null;
        target.heightTv = null;
        target.weighTypeTv = null;
        target.tvSocialNameToast = null;
        target.rclGuide = null;
        target.tvRight = null;

        // Detaching listeners stops the views from calling back into the released activity.
        editEtNameView.setOnClickListener(null);
        editEtNameView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        yearView.setOnClickListener(null);
        yearView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        weightTypeView.setOnClickListener(null);
        weightTypeView = null;
    }
}
