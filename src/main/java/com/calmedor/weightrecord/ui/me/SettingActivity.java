/*
 * Drives the account settings screen. onCreate styles the title bar, subscribes to EventBus and
 * calls refreshLoginStatus. refreshLoginStatus swaps between the logged-in and logged-out panels
 * and, when logged in, copies the current user's phone, WeChat and QQ identifiers into fields and
 * labels. onClickEvent reads those cached fields to choose between binding, unbinding and changing
 * the phone, mostly through showConfirmDialog. An authorization result arrives as an event and
 * goes to the presenter, whose answer returns in bindAuthResult. When AccountBindDialog is needed,
 * its done callback asks the presenter to retain an account, and retainAccountResult applies the
 * outcome.
 */
package com.calmedor.weightrecord.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.account.bind.AccountBindContract;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.BinderUserInfo;
import com.calmedor.weightrecord.common.bean.RetainBean;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.VerifyManager;
import com.calmedor.weightrecord.login.changebindphone.ui.ChangeBindPhoneActivity;
import com.calmedor.weightrecord.mvp.presenter.SettingPresenter;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.ui.dialog.AccountBindDialog;
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.LoginExitTipDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.dialog.YesNoDialog;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.oblarix.journal.NoteMoveActivity;

import org.jetbrains.annotations.NotNull;

import com.fenvatia.library.util.AsyncListener;
import com.fenvatia.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen for the signed-in account. It switches between logged-in and logged-out layouts,
 * shows which login methods (phone, WeChat, QQ) are bound, and runs bind, unbind and change-phone
 * flows through SettingPresenter. It also receives account-merge results from AccountBindDialog
 * through AsyncListener<RetainBean>.
 */
public class SettingActivity extends BaseMVPActivity<SettingPresenter> implements AccountBindContract.BindView2, AsyncListener<RetainBean> {
    @BindView(R.id.title_layout)
    CommonTitleLayout titleLayout;
    @BindView(R.id.ll_lonin)
    LinearLayout mLoginLayout;
    @BindView(R.id.login_tv)
    TextView mLoginTv;
    @BindView(R.id.ll_is_login)
    LinearLayout llIsLogin;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.tv_qq)
    TextView tvQQ;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wx)
    TextView tvWX;
    /**
     * Type codes sent to the presenter and dialogs and compared in bindAuthResult and
     * showConfirmDialog. PHONE is only used to route inside showConfirmDialog.
     */
    public static final int WX = 1;
    public static final int PHONE = 2;
    public static final int QQ = 3;
    /**
     * Cached bind identifiers, filled by refreshBindStatus and updated by bindAuthResult. Null
     * means that login method is unbound, and onClickEvent relies on this to pick bind or unbind.
     */
    String unionId;
    String qqUnionId;
    String phoneNo;
    /**
     * Created in onCreate and used to persist the user model after a bind or a retain.
     */
    UserRepository userRepository;
    /**
     * bindToken and bindType are set by authSuccess and read later by bindAuthResult and done, so
     * they always describe the most recent authorization event.
     */
    String bindToken;
    int bindType;
    @BindView(R.id.ll_load_status)
    LinearLayout llLoadStatus;

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // titleLayout is used right after this call, so the views must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        titleLayout.setTitleResAndColor(R.string.me_account_and_data, getResources().getColor(R.color.black));
        titleLayout.setBackground(getResources().getColor(R.color.white));
        titleLayout.setBottomLineVisibility(View.VISIBLE);
        titleLayout.setLeftIconVisibility(View.VISIBLE);
        initImmersionBar();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userRepository = new UserRepository();
        refreshLoginStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and drops the bus's
        // reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs only from refreshLoginStatus while logged in, and re-reads the current user each time.
     * Masking keeps the first three characters and everything from index 7, so 13812345678 shows
     * as 138****5678.
     */
    private void refreshBindStatus() {
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        phoneNo = user.getPhoneNo();
        unionId = user.getUnionId();
        qqUnionId = user.getQqUnionId();
        if (phoneNo != null) {
            tvPhone.setText(phoneNo.substring(0, 3) + "****" + phoneNo.substring(7));
        } else
            tvPhone.setText(getString(R.string.unbind));
        if (unionId != null)
            tvWX.setText(getString(R.string.binded));
        else
            tvWX.setText(getString(R.string.unbind));
        if (qqUnionId != null)
            tvQQ.setText(getString(R.string.binded));
        else
            tvQQ.setText(getString(R.string.unbind));
    }

    /**
     * Delivered on the main thread because it touches views. Only status 6 refreshes; every other
     * status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent loginStatusEvent) {
        switch (loginStatusEvent.getStatus()) {
            case 6:
                refreshLoginStatus();
                break;
        }
    }

    /**
     * Status 14 is treated as QQ and 15 as WeChat. bindToken is overwritten before the check, so
     * any other type still replaces it but leaves bindType and the presenter untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authSuccess(EventModels.UnionLoginInfo o) { // 授权成功
        int status = o.type;
        bindToken = o.name;
        if (status == 14) {
            bindType = QQ;
            this.presenter.bindAuthAccount(QQ, o.unionId);
        } else if (status == 15) {
            bindType = WX;
            this.presenter.bindAuthAccount(WX, o.unionId);
        }
    }

    /**
     * When the response carries bind user info, the decision goes to AccountBindDialog with this
     * activity as callback, and that dialog later calls done. Otherwise the bind took effect
     * directly.
     */
    @Override
    public void bindAuthResult(@NotNull UserBaseModel userBaseModel, int type) { // 绑定返回
        BinderUserInfo binderUserInfo = userBaseModel.getBindUserInfo();
        UserBaseModel currentUser = UserAccountManager.getInstance().getCurrentUser();
        if (binderUserInfo != null) {
            AccountBindDialog bindDialog = new AccountBindDialog(SettingActivity.this);
            bindDialog.bindAccountInfo(userBaseModel, bindToken, bindType);
            bindDialog.setCallback(this);
            bindDialog.show();
        } else { // 绑定成功
            ToastUtil.showToast("绑定成功", MainApplication.mContext);
            if (type == QQ) {
                tvQQ.setText(getString(R.string.binded));
                // The assignment inside the call keeps the cached qqUnionId in step, so a later
                // tap on the QQ row treats it as bound.
                currentUser.setQqUnionId(qqUnionId = userBaseModel.getQqUnionId());
            } else if (type == WX) {
                tvWX.setText(getString(R.string.binded));
                currentUser.setUnionId(unionId = userBaseModel.getUnionId());
            }
            // The save runs with an empty subscribe, so its result and any error are not handled
            // here.
            userRepository.saveUserModel(currentUser).subscribe();
        }
    }

    /**
     * Called from onCreate and from both event handlers. It decides which panel is visible and
     * whether the bind labels are filled.
     */
    private void refreshLoginStatus() {
        // 登录状态更新
        if (UserAccountManager.getInstance().isLogin()) {
            llNoLogin.setVisibility(View.GONE);
            llIsLogin.setVisibility(View.VISIBLE);
            mLoginTv.setText("退出当前账号");
            refreshBindStatus();
        } else {
            //未登录
            llNoLogin.setVisibility(View.VISIBLE);
            llIsLogin.setVisibility(View.GONE);
            mLoginTv.setText("登录体重小本");
        }
    }

    /**
     * The dialog variant is chosen through the "type" argument in its Bundle.
     */
    public void showLoginDialog() {
        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle arg = new Bundle();
        arg.putInt("type", WarmTipDialog.TYPE_LOGIN_PROMPT);
        warmTipDialog.setArguments(arg);
        warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");
    }

    /**
     * Statuses 4 and 5 refresh the screen. retainAccountResult posts status 5 itself, so keeping
     * the current account re-renders this screen through this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void accountStatusEvent(EventModels.SignStatusEvent accountStatusEvent) {
        switch (accountStatusEvent.getStatus()) {
            case 4:
            case 5:
                refreshLoginStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while logged in. When logged out, it offers the login prompt if WeChat is
     * installed and otherwise shows the no-WeChat tip.
     */
    public void showLoginExitDialog() {
        if (!UserAccountManager.getInstance().isLogin()) {
            if (AppStoreUtils.isWeChatInstalled(this)) {
                showLoginDialog();
            } else {
                showNoWeixinDialog();
            }
        }
    }

    public void showNoWeixinDialog() {
        CommonWarmTipDialog commonWarmTipDialog = new CommonWarmTipDialog();
        commonWarmTipDialog.setMessage(getResources().getString(R.string.no_weixin_message)).setConfirmButton(getResources().getString(R.string.sure), v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            commonWarmTipDialog.dismiss();
        });
        commonWarmTipDialog.show(getSupportFragmentManager(), "CommonWarmTipDialog");
    }

    /**
     * The back arrow id comes from another library's R class and shares the same switch with this
     * app's ids.
     */
    @OnClick({R.id.ll_lonin_exit, R.id.ll_reset_data, R.id.ll_clear_data, com.huantansheng.easyphotos.R.id.id_left_layout,
            R.id.ll_phone, R.id.ll_wx, R.id.ll_qq, R.id.ll_load, R.id.ll_unregister_account, R.id.ll_lonin})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case com.huantansheng.easyphotos.R.id.id_left_layout:
                finish();
                break;
            case R.id.ll_lonin:
                VerifyManager.getInstance(MainApplication.mContext).startLogin();
                break;
            case R.id.ll_load:
                NoteMoveActivity.Companion.start(this);
                break;
            case R.id.ll_reset_data:
                startActivity(new Intent(this, ClearDataActivity.class));
                break;
            case R.id.ll_unregister_account:
                UnRegisterFirstTipActivity.Companion.start(this, false);
                break;
            case R.id.ll_clear_data:
                startActivity(new Intent(this, ClearDataActivity.class));
                break;
            // Only logs an analytics event and shows the exit dialog. Signing out is not done
            // here.
            case R.id.ll_lonin_exit:
                AnalyticsTracker.INSTANCE.trackSimpleEvent("rightbar_quit_click");
                LoginExitTipDialog dialog = new LoginExitTipDialog();
                dialog.show(getSupportFragmentManager(), "LoginExitTipDialog");
                break;
            case R.id.ll_phone:
                // With no phone bound, this goes straight to the bind flow. Otherwise it confirms
                // a change, showing the same masking as refreshBindStatus.
                if (phoneNo == null) { // 直接去绑定
                    VerifyManager.getInstance(MainApplication.mContext).startBind();
                } else {
                    showConfirmDialog(PHONE, true, "是否更换手机号？", "更换手机号后，原手机号" +
                            phoneNo.substring(0, 3) + "****" + phoneNo.substring(7) +
                            "不再与当前账号绑定", "更换手机号");
                }
                break;
            case R.id.ll_wx:
                // WeChat can be unbound only while QQ or a phone is still bound, so the account
                // always keeps at least one login method. With only WeChat bound, the toast is
                // shown instead.
                if (unionId != null) {
                    if (qqUnionId != null || phoneNo != null) {
                        showConfirmDialog(WX, true, "确定解绑？", "解绑后，将无法使用微信账号进行登录查看当前数据", "确定");
                    } else {
                        ToastUtil.showToast("账号当前仅有一种登录方式，暂不能解绑。", MainApplication.mContext);
                    }
                } else {
                    showConfirmDialog(WX, false, "温馨提示", "是否前往微信获取授权？", "立即前往");
                }
                break;
            case R.id.ll_qq:
                // Same rule as the WeChat row: QQ can be unbound only while WeChat or a phone is
                // still bound.
                if (qqUnionId != null) {
                    if (unionId != null || phoneNo != null) {
                        showConfirmDialog(QQ, true, "确定解绑？", "解绑后，将无法使用QQ账号进行登录查看当前数据", "确定");
                    } else {
                        ToastUtil.showToast("账号当前仅有一种登录方式，暂不能解绑。", MainApplication.mContext);
                    }
                } else {
                    showConfirmDialog(QQ, false, "温馨提示", "是否前往QQ获取授权？", "立即前往");
                }
                break;
        }
    }

    /**
     * With isUnbind true, PHONE opens ChangeBindPhoneActivity (the number is replaced, not
     * removed) and other types go to presenter.requestAuthorization. With isUnbind false, WX and
     * QQ start authorization, and any other type starts phone binding.
     */
    private void showConfirmDialog(int type, boolean isUnbind, String title, String msg, String buttonText) {
        new YesNoDialog.Builder(this, msg).setTitleVisible(true).setTitle(title)
                .setNegativeButton(getResources().getString(R.string.cancel),
                        (dialog1, which) -> {
                            com.bytedance.applog.tracker.Tracker.onClick(dialog1, which);
                            dialog1.dismiss();
                        }).setPositiveButton(buttonText, ((dialog1, which) -> {
                    com.bytedance.applog.tracker.Tracker.onClick(dialog1, which);
                    if (isUnbind) {
                        if (type == PHONE)
                            ChangeBindPhoneActivity.Companion.start(this);
                        else
                            presenter.requestAuthorization(type);
                    } else {
                        if (type == WX) {
                            LoginManager.getInstance(MainApplication.mContext).authWeChat(this, true);
                        } else if (type == QQ) {
                            // 去QQ
                            LoginManager.getInstance(MainApplication.mContext).authQq(this, true);
                        } else
                            VerifyManager.getInstance(MainApplication.mContext).startBind();
                    }
                    // Reached after every branch, so the dialog closes whichever action ran.
                    dialog1.dismiss();
                })
        ).create().show();
    }

    /**
     * Static launcher that starts this screen from the given context.
     */
    public static void to(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void retainAccountResult(@NotNull UserBaseModel targetAccount, int type) {
        SpUtils.putInt("KEY_ANALYSIS_MODEL_DATENUM", 0);
        if (targetAccount.getUserId() != UserAccountManager.getInstance().getUserId()) {
            LoginManager.getInstance(MainApplication.mContext).unregisterUser(targetAccount);
        } else {
            userRepository.saveUserModel(targetAccount).subscribe();
            UserAccountManager.getInstance().setCurrentUser(targetAccount);
            EventBus.getDefault().post(new EventModels.SignStatusEvent(5));
        }
    }

    @Override
    public void done(RetainBean toRetainObject) { // 账号绑定弹框中确认完成
        // Uses the bindType saved by authSuccess, because the dialog's RetainBean carries only the
        // two user ids.
        presenter.retainAccount(bindType, toRetainObject.getBindUserId(), toRetainObject.getToUserId());
    }
}
