/*
 * Dialog that asks the user which account's data to keep when binding a login: the account already
 * tied to that QQ, WeChat or phone login, or the current account. bindAccountInfo must run after
 * construction to fill both cards with their latest weight and other record, mark the newest of
 * the four, and store bindUserId. Tapping a card records the choice and turns the confirm button
 * active. Confirm builds a RetainBean from the choice, hands it to the callback if one is set, and
 * then dismisses the dialog.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.BinderUserInfo;
import com.calmedor.weightrecord.common.bean.RetainBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.AsyncListener;

public class AccountBindDialog extends Dialog {
    @BindView(R.id.tv_has_bind)
    TextView tvHasBind;
    @BindView(R.id.tv_has_bind_data)
    TextView tvHasBindData;
    @BindView(R.id.tv_has_bind_other_data)
    TextView tvHasBindOtherData;
    @BindView(R.id.tv_now_bind)
    TextView tvNowBind;
    @BindView(R.id.tv_now_bind_data)
    TextView tvNowBindData;
    @BindView(R.id.tv_now_bind_other_data)
    TextView tvNowBindOtherData;
    @BindView(R.id.rl_has_bind)
    RoundRelativeLayout rlHasBind;
    @BindView(R.id.rl_now_account)
    RoundRelativeLayout rlNowAccount;
    @BindView(R.id.iv_has_select)
    ImageView ivHasSelect;
    @BindView(R.id.iv_now_select)
    ImageView ivNowSelect;
    @BindView(R.id.sure)
    RoundLinearLayout rlSure;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.tv_new_weight_label)
    TextView tvNewWeightLabel;
    @BindView(R.id.tv_new_other_label)
    TextView tvNewOtherLabel;
    @BindView(R.id.tv_now_weight_label)
    TextView tvNowWeightLabel;
    @BindView(R.id.tv_now_other_label)
    TextView tvNowOtherLabel;
    /**
     * True when the current-account card is the chosen one; sent as the "recent" flag on confirm.
     */
    boolean nowAccountSelected = false;
    /**
     * Stays false until either card is tapped, and confirm does nothing while it is false.
     */
    boolean hasSelection = false;
    /**
     * May be null, in which case confirm only dismisses the dialog.
     */
    AsyncListener<RetainBean> resultCallback;
    Context context;
    View view;
    /**
     * User id of the bound account, set at the end of bindAccountInfo and 0 before that.
     */
    int bindUserId;

    public AccountBindDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.account_bind_layout, null);
        Window window = getWindow();
        // The window is cleared of padding and sized to wrap its content, centred on screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Fields are bound against the inflated view before setContentView, because the button
        // colours are set on them right after.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        // Confirm starts in grey to look disabled; selecting a card repaints it.
        rlSure.setSolidColor(0xfff5f5f5);
        tvSure.setTextColor(0xffc7c7c7);
        setContentView(view);
    }

    public void setCallback(AsyncListener<RetainBean> asyncListener) {
        this.resultCallback = asyncListener;
    }

    public void bindAccountInfo(UserBaseModel nowUserInfo, String bindInfo, int bindType) {
        // bindType 3 means QQ and 1 means WeChat; every other value is treated as a phone number.
        if (bindType == 3) {
            bindInfo = "仅保留QQ号(" + bindInfo + ")的数据";
            tvBindAccount.setText(ResourceUtil.getFormattedString(R.string.account_tobind, "QQ号"));
        } else if (bindType == 1) {
            bindInfo = "仅保留微信号(" + bindInfo + ")的数据";
            tvBindAccount.setText(ResourceUtil.getFormattedString(R.string.account_tobind, "微信号"));
        } else {
            // Masks the phone number, e.g. "13812345678" becomes "138****5678"; a number shorter
            // than 7 characters makes substring throw.
            bindInfo = "仅保留手机号(" + bindInfo.substring(0, 3) + "****" + bindInfo.substring(7) + ")的数据";
            tvBindAccount.setText(ResourceUtil.getFormattedString(R.string.account_tobind, "手机号"));
        }
        SpannableString spannableString = new SpannableString(bindInfo);
        // Colours the text from index 3, after the three-character prefix "仅保留", up to the "的数据"
        // suffix; for "仅保留QQ号(123)的数据" that is "QQ号(123)".
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_login)), 3, bindInfo.indexOf("的数据"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHasBind.setText(spannableString);
        // The current-account text comes from the layout and must also contain "的数据"; otherwise
        // indexOf gives -1 and setSpan throws.
        String nowBindInfo = tvNowBind.getText().toString();
        SpannableString spannableStringNow = new SpannableString(nowBindInfo);
        spannableStringNow.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_login)), 3, nowBindInfo.indexOf("的数据"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNowBind.setText(spannableStringNow);
        // bindUserInfo is used without a null check, so the model must carry bound-account info.
        BinderUserInfo bindUserInfo = nowUserInfo.getBindUserInfo();
        // Timestamps of each record, left at 0 when the record is missing; bindCompare ends as the
        // largest of them.
        long firstBind = 0;
        long firstRecord = 0;
        long bindCompare = 0;
        if (bindUserInfo.getLastWeight() == null) {
            tvHasBindData.setText("最近体重记录：" + "无记录");
        } else {
            tvHasBindData.setText("最近体重记录：" + ViewUtil.formatWeightForDisplay(bindUserInfo.getLastWeight()) + ViewUtil.getWeightUnitName(context) + "，" + DateUtil.formatFullDateTime(bindUserInfo.getLastWeightTime()));
            firstBind = bindUserInfo.getLastWeightTime();
            bindCompare = Math.max(firstBind, bindCompare);
        }
        if (bindUserInfo.getOtherDataName() == null) {
            tvHasBindOtherData.setText("最近其他记录：" +  "无记录");
        } else {
            tvHasBindOtherData.setText("最近其他记录：" + bindUserInfo.getOtherDataName() + "，" + DateUtil.formatFullDateTime(bindUserInfo.getOtherDataTime()));
            firstRecord = bindUserInfo.getOtherDataTime();
            bindCompare = Math.max(firstRecord, bindCompare);
        }
        long recordFirstBind = 0;
        long recordFirstRecord = 0;
        if (nowUserInfo.getLastWeight() == null) {
            tvNowBindData.setText("最近体重记录：" + "无记录");
        } else {
            tvNowBindData.setText("最近体重记录：" + ViewUtil.formatWeightForDisplay(Float.valueOf(nowUserInfo.getLastWeight())) + ViewUtil.getWeightUnitName(context) + "，" + DateUtil.formatFullDateTime(nowUserInfo.getLastWeightTime()));
            recordFirstBind = nowUserInfo.getLastWeightTime();
            bindCompare = Math.max(recordFirstBind, bindCompare);
        }
        if (nowUserInfo.getOtherDataName() == null) {
            tvNowBindOtherData.setText("最近其他记录：" +  "无记录");
        } else {
            tvNowBindOtherData.setText("最近其他记录：" + nowUserInfo.getOtherDataName() + "，" + DateUtil.formatFullDateTime(nowUserInfo.getOtherDataTime()));
            recordFirstRecord = nowUserInfo.getOtherDataTime();
            bindCompare = Math.max(recordFirstRecord, bindCompare);
        }
        // Mark whichever record is the most recent one
        if (bindCompare == firstBind) {
            tvNewWeightLabel.setVisibility(View.VISIBLE);
            tvNewOtherLabel.setVisibility(View.GONE);
            tvNowWeightLabel.setVisibility(View.GONE);
            tvNowOtherLabel.setVisibility(View.GONE);
        } else if (bindCompare == firstRecord) {
            tvNewWeightLabel.setVisibility(View.GONE);
            tvNewOtherLabel.setVisibility(View.VISIBLE);
            tvNowWeightLabel.setVisibility(View.GONE);
            tvNowOtherLabel.setVisibility(View.GONE);
        } else if (bindCompare == recordFirstBind) {
            tvNewWeightLabel.setVisibility(View.GONE);
            tvNewOtherLabel.setVisibility(View.GONE);
            tvNowWeightLabel.setVisibility(View.VISIBLE);
            tvNowOtherLabel.setVisibility(View.GONE);
        } else if (bindCompare == recordFirstRecord) {
            tvNewWeightLabel.setVisibility(View.GONE);
            tvNewOtherLabel.setVisibility(View.GONE);
            tvNowWeightLabel.setVisibility(View.GONE);
            tvNowOtherLabel.setVisibility(View.VISIBLE);
        } else {
            tvNewWeightLabel.setVisibility(View.GONE);
            tvNewOtherLabel.setVisibility(View.GONE);
            tvNowWeightLabel.setVisibility(View.GONE);
            tvNowOtherLabel.setVisibility(View.GONE);
        }

        // Kept for the RetainBean built on confirm.
        bindUserId = bindUserInfo.getUserId();
    }

    /**
     * Handles clicks forwarded by the generated binding for the two cards, cancel and confirm.
     */
    @OnClick({R.id.rl_has_bind, R.id.rl_now_account, R.id.cancel, R.id.sure})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                if (!hasSelection) {
                    return;
                }
                if (resultCallback != null) {
                    RetainBean retainBean = new RetainBean();
                    retainBean.setBindUserId(bindUserId);
                    // toUserId is the account whose data is kept: the logged-in user's id for the
                    // current-account card, otherwise the bound account's id. userId is always the
                    // logged-in user.
                    if (nowAccountSelected) {
                        retainBean.setToUserId(UserAccountManager.getInstance().getUserId());
                    } else {
                        retainBean.setToUserId(bindUserId);
                    }
                    retainBean.setUserId(UserAccountManager.getInstance().getUserId());
                    retainBean.setRecent(nowAccountSelected);
                    resultCallback.done(retainBean);
                }
                // falls through: confirming also dismisses the dialog
            case R.id.cancel:
                dismiss();
                break;
            case R.id.rl_has_bind:
                // Picking a card lights up confirm, outlines the chosen card in the login colour
                // and the other in grey, and moves the check icon to the chosen card.
                rlSure.setSolidColor(context.getResources().getColor(R.color.color_login));
                tvSure.setTextColor(0xffffffff);
                rlHasBind.setStroke(context.getResources().getColor(R.color.color_login), ViewUtils.dpToPx(1.0F));
                rlNowAccount.setStroke(0xfff5f5f5, ViewUtils.dpToPx(1.0F));
                ivHasSelect.setVisibility(View.VISIBLE);
                ivNowSelect.setVisibility(View.GONE);
                nowAccountSelected = false;
                hasSelection = true;
                break;
            case R.id.rl_now_account:
                rlSure.setSolidColor(context.getResources().getColor(R.color.color_login));
                tvSure.setTextColor(0xffffffff);
                rlNowAccount.setStroke(context.getResources().getColor(R.color.color_login), ViewUtils.dpToPx(1.0F));
                rlHasBind.setStroke(0xfff5f5f5, ViewUtils.dpToPx(1.0F));
                ivNowSelect.setVisibility(View.VISIBLE);
                ivHasSelect.setVisibility(View.GONE);
                nowAccountSelected = true;
                hasSelection = true;
                break;
            default:
                break;
        }
    }
}
