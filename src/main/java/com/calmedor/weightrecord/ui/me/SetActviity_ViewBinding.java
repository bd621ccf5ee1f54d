/*
 * Connects SetActviity's views and click handling. The two-argument constructor looks up each
 * field by id with ButterKnife's required lookups, which throw when an id is missing or the view
 * type does not match. It also attaches a debouncing listener to each of the ten settings rows,
 * and every listener calls onClickEvent. unbind clears the activity's fields and detaches every
 * listener, and because target is cleared first, a second unbind throws.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;

/**
 * One instance binds one activity; it keeps the activity and each clickable row so that unbind can
 * undo the binding.
 */
public class SetActviity_ViewBinding implements Unbinder {

    private SetActviity target;

    /**
     * Row views are kept only so unbind can remove their listeners; only the shop row is also
     * stored on the activity.
     */
    private View shoppingView;

    private View accountView;

    private View remindSetView;
    private View targetSetView;
    private View initWeightView;
    private View shareView;
    private View feedbackView;
    private View preferenceSetView;
    private View commentView;

    private View aboutUsView;

    @UiThread
    public SetActviity_ViewBinding(SetActviity setActviity) {
        // Searches the activity's whole decor view, so the ids can be anywhere in the window.
        this(setActviity, setActviity.getWindow().getDecorView());
    }

    @UiThread
    public SetActviity_ViewBinding(final SetActviity setActviity, View view) {
        this.target = setActviity;
        // Each required lookup fails with the quoted field name in its message if the id is absent
        // or has the wrong type.
        setActviity.mRemindIsOpen = Utils.findRequiredViewAsType(view, R.id.tv_remind_is_open, "field 'mRemindIsOpen'", TextView.class);
        setActviity.mTargetWeightTv = Utils.findRequiredViewAsType(view, R.id.tv_target_value, "field 'mTargetWeightTv'", TextView.class);
        setActviity.titleLayout = Utils.findRequiredViewAsType(view, R.id.id_title_layout, "field 'titleLayout'", CommonTitleLayout.class);
        setActviity.mInitWeightTv = Utils.findRequiredViewAsType(view, R.id.tv_init_weight_value, "field 'mInitWeightTv'", TextView.class);
        setActviity.mPreferenceSetTv = Utils.findRequiredViewAsType(view, R.id.tv_preference_set_value, "field 'mPreferenceSetTv'", TextView.class);
        setActviity.mInitWeightImg = Utils.findRequiredViewAsType(view, R.id.img_init_weight, "field 'mInitWeightImg'", ImageView.class);
        setActviity.mTargetImg = Utils.findRequiredViewAsType(view, R.id.img_target, "field 'mTargetImg'", ImageView.class);
        setActviity.mRemindImg = Utils.findRequiredViewAsType(view, R.id.img_remind, "field 'mRemindImg'", ImageView.class);
        setActviity.mCommentImg = Utils.findRequiredViewAsType(view, R.id.img_comment, "field 'mCommentImg'", ImageView.class);
        setActviity.mFeedbackImg = Utils.findRequiredViewAsType(view, R.id.img_feedback, "field 'mFeedbackImg'", ImageView.class);
        setActviity.mAccountImg = Utils.findRequiredViewAsType(view, R.id.img_account, "field 'mAccountImg'", ImageView.class);
        setActviity.mPreferenceImg = Utils.findRequiredViewAsType(view, R.id.img_preference_set, "field 'mPreferenceImg'", ImageView.class);
        setActviity.mAboutUsImg = Utils.findRequiredViewAsType(view, R.id.img_about_us, "field 'mAboutUsImg'", ImageView.class);
        setActviity.mShoppingImg = Utils.findRequiredViewAsType(view, R.id.img_shopping, "field 'mShoppingImg'", ImageView.class);
        // The shop row is both a field and a click target, so it is found once, cast for the field
        // and given a listener.
        View shopping = Utils.findRequiredView(view, R.id.ll_shopping, "field 'mShoppingLl' and method 'onClickEvent'");
        setActviity.mShoppingLl = Utils.castView(shopping, R.id.ll_shopping, "field 'mShoppingLl'", LinearLayout.class);
        this.shoppingView = shopping;
        // ButterKnife's debouncing listener ignores further clicks until the main thread posts the
        // re-enable, so a fast double tap triggers only one action.
        shopping.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
        setActviity.ivShareFriends = Utils.findRequiredViewAsType(view, R.id.iv_share_friends, "field 'ivShareFriends'", ImageView.class);
        // Rows with no activity field are kept only in this binding, for unbind.
        this.accountView = Utils.findRequiredView(view, R.id.ll_account, "method 'onClickEvent'");
        this.accountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
        this.remindSetView = Utils.findRequiredView(view, R.id.ll_remind_set, "method 'onClickEvent'");
        this.remindSetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
        this.targetSetView = Utils.findRequiredView(view, R.id.ll_target_set, "method 'onClickEvent'");
        this.targetSetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
        this.initWeightView = Utils.findRequiredView(view, R.id.ll_init_weight, "method 'onClickEvent'");
        this.initWeightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
        this.shareView = Utils.findRequiredView(view, R.id.ll_share, "method 'onClickEvent'");
        this.shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
        this.feedbackView = Utils.findRequiredView(view, R.id.ll_feedback, "method 'onClickEvent'");
        this.feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
        this.preferenceSetView = Utils.findRequiredView(view, R.id.ll_preference_set, "method 'onClickEvent'");
        this.preferenceSetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
        this.commentView = Utils.findRequiredView(view, R.id.ll_comment, "method 'onClickEvent'");
        this.commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
        this.aboutUsView = Utils.findRequiredView(view, R.id.ll_about_us, "method 'onClickEvent'");
        this.aboutUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setActviity.onClickEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActviity setActviity = this.target;
        // A null target means unbind already ran, so a second call throws rather than clearing
        // everything again.
        if (setActviity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind hit the check above.
        this.target = null;
        setActviity.mRemindIsOpen = null;
        setActviity.mTargetWeightTv = null;
        setActviity.titleLayout = null;
        setActviity.mInitWeightTv = null;
        setActviity.mPreferenceSetTv = null;
        setActviity.mInitWeightImg = null;
        setActviity.mTargetImg = null;
        setActviity.mRemindImg = null;
        setActviity.mCommentImg = null;
        setActviity.mFeedbackImg = null;
        setActviity.mAccountImg = null;
        setActviity.mPreferenceImg = null;
        setActviity.mAboutUsImg = null;
        setActviity.mShoppingImg = null;
        setActviity.mShoppingLl = null;
        setActviity.ivShareFriends = null;
        // Listeners are removed before the references are dropped, so the row views no longer call
        // into the activity after unbinding.
        this.shoppingView.setOnClickListener(null);
        this.shoppingView = null;
        this.accountView.setOnClickListener(null);
        this.accountView = null;
        this.remindSetView.setOnClickListener(null);
        this.remindSetView = null;
        this.targetSetView.setOnClickListener(null);
        this.targetSetView = null;
        this.initWeightView.setOnClickListener(null);
        this.initWeightView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.feedbackView.setOnClickListener(null);
        this.feedbackView = null;
        this.preferenceSetView.setOnClickListener(null);
        this.preferenceSetView = null;
        this.commentView.setOnClickListener(null);
        this.commentView = null;
        this.aboutUsView.setOnClickListener(null);
        this.aboutUsView = null;
    }
}
