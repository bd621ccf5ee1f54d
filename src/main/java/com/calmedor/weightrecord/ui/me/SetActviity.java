/*
 * Settings screen that shows the reminder state, target and initial weight, and a preference
 * summary, and sends each row tap to another screen, a dialog, the share board or the store
 * listing. onCreate runs initViews once, and onResume calls refreshData on every visit, so values
 * changed on other screens are read again from SettingDao, AppPreferences and UserAccountManager.
 * The weightUnit field is reloaded before each redraw, and showTargetWeight and showInitWeight
 * both use it to label weights. SetActviity_ViewBinding fills the @BindView fields and routes
 * every row click into onClickEvent, where a missing height sends the target row through a tip
 * dialog and a height picker first.
 */
package com.calmedor.weightrecord.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.UserConfigHelper;
import com.calmedor.weightrecord.common.AppStoreCommentHelper;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.GuideSharePreference;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.AppUtil;
import com.calmedor.weightrecord.util.StatusBarUtil;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.fenvatia.library.util.ResultCallback;

import java.util.Date;

/**
 * 设置
 */
@Deprecated
public class SetActviity extends BaseMVPActivity implements MeContract.View2 {
    /**
     * Holds either the reminder time text or the not-enabled string, as chosen by
     * showIsOpenRemind.
     */
    @BindView(R.id.tv_remind_is_open)
    TextView mRemindIsOpen;

    /**
     * Holds the target weight with its unit name, or the not-set string when the stored target is
     * exactly 0.
     */
    @BindView(R.id.tv_target_value)
    TextView mTargetWeightTv;
    /**
     * Unit code from SettingDao. initViews, refreshData and showPreferenceValue reload it, and
     * EnumWeightUnit.get uses it to pick the unit name, so showInitWeight shows whatever unit was
     * loaded last.
     */
    private int weightUnit;

    @BindView(R.id.id_title_layout)
    CommonTitleLayout titleLayout;

    // 初始体重
    @BindView(R.id.tv_init_weight_value)
    TextView mInitWeightTv;
    // 偏好设置
    @BindView(R.id.tv_preference_set_value)
    TextView mPreferenceSetTv;
    // 体重图标
    @BindView(R.id.img_init_weight)
    ImageView mInitWeightImg;
    // 目标设置图标
    @BindView(R.id.img_target)
    ImageView mTargetImg;
    // 提醒设置图标
    @BindView(R.id.img_remind)
    ImageView mRemindImg;
    // 去评论图标
    @BindView(R.id.img_comment)
    ImageView mCommentImg;
    // 登录设置图标
    @BindView(R.id.img_account)
    ImageView mAccountImg;
    // 帮助与反馈图标
    @BindView(R.id.img_feedback)
    ImageView mFeedbackImg;
    // 偏好设置图标
    @BindView(R.id.img_preference_set)
    ImageView mPreferenceImg;
    // 关于我们图标
    @BindView(R.id.img_about_us)
    ImageView mAboutUsImg;
    /**
     * Tinted with the skin colour in changeMainBackground, like the other row icons.
     */
    @BindView(R.id.img_shopping)
    ImageView mShoppingImg;

    // 推荐给朋友图标
    @BindView(R.id.iv_share_friends)
    ImageView ivShareFriends;
    /**
     * Shop row: initViews shows or hides it depending on whether the checked package is installed,
     * and it is also one of the click targets sent to onClickEvent.
     */
    @BindView(R.id.ll_shopping)
    LinearLayout mShoppingLl;
    // 小程序路径
    private final String miniProgramPath = "pages/home/dashboard/index?kdt_id=YOUR_SHOP_ID&dc_ps=YOUR_DC_PS";

    /**
     * Opens this screen with a custom enter animation; finish plays the matching exit animation.
     */
    public static void to(Activity activity) {
        activity.startActivity(new Intent(activity, SetActviity.class));
        activity.overridePendingTransition(R.anim.acrivity_in_from_up, android.R.anim.fade_out);
    }

    @Override
    public void changeUint(int unit) {
    }

    @Override
    public void changeMainBackground() {
        // The skin colour is read once and applied to every row icon, so a skin change made
        // elsewhere shows up the next time this runs.
        int skinColor = SkinManager.getInstance(this).getCurrentSkin().getSkinColor();
        this.mInitWeightImg.setColorFilter(skinColor);
        this.mTargetImg.setColorFilter(skinColor);
        this.mRemindImg.setColorFilter(skinColor);
        this.mRemindImg.setColorFilter(skinColor);
        this.mCommentImg.setColorFilter(skinColor);
        this.mAccountImg.setColorFilter(skinColor);
        this.mPreferenceImg.setColorFilter(skinColor);
        this.mFeedbackImg.setColorFilter(skinColor);
        this.mAboutUsImg.setColorFilter(skinColor);
        this.mShoppingImg.setColorFilter(skinColor);
        this.ivShareFriends.setColorFilter(skinColor);
        // The summary includes the skin name, so it is rebuilt whenever the icons are retinted.
        showPreferenceValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void setLoginLayoutEable(boolean isEnable) {
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // White, matching the white title background set in initViews.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        initViews();
        showReportEntry();
    }

    @Override
    public void onResume() {
        super.onResume();
        hiddenKeyBoard();
        // Reloads every stored value, so edits made on the preference, reminder or target screens
        // show up when the user comes back here.
        refreshData();
    }

    /**
     * First full draw of the screen: load the unit, fill each row, tint the icons, set up the
     * title bar and decide whether the shop row is shown.
     */
    private void initViews() {
        showUserInfo(LoginManager.getInstance(getContext()).isLoggedIn());
        // The unit has to be loaded before showTargetWeight and showInitWeight, because both add
        // its name to the value.
        this.weightUnit = SettingDao.getWeightUnit();
        showIsOpenRemind();
        showTargetWeight(this.weightUnit);
        changeUint(this.weightUnit);
        // changeMainBackground also calls showPreferenceValue, so the summary is built here as
        // well as on the following line.
        changeMainBackground();
        showInitWeight();
        showPreferenceValue();
        this.titleLayout.setTitleResAndColor(com.calmedor.weightrecord.R.string.me_setting, getResources().getColor(R.color.black));
        this.titleLayout.setBackground(getResources().getColor(R.color.white));
        this.titleLayout.setLeftIconVisibility(View.VISIBLE);
        this.titleLayout.setRightIconVisibility(View.VISIBLE);
        this.titleLayout.setLeftIconRes(R.drawable.keyboard_common_back);
        // The listener sits on the whole title layout, and only a reported id of id_left_layout
        // closes the screen; any other id does nothing.
        this.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the instrumentation agent before the click is handled.
                VdsAgent.onClick(this, view);
                if (view.getId() == R.id.id_left_layout) {
                    SetActviity.this.finish();
                }
            }
        });
        // 未安装微信时隐藏商城入口
        if (!AppStoreUtils.isAppInstalled(this, "com.tencent.mm")) {
            // Keep each VdsAgent call paired with the visibility change it reports.
            this.mShoppingLl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.mShoppingLl, View.GONE);
        } else {
            this.mShoppingLl.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.mShoppingLl, View.VISIBLE);
        }
    }

    @Override
    public void showIsOpenRemind() {
        // When reminders are on, the row shows the saved reminder time text instead of an on/off
        // word.
        if (SettingDao.isRemindEnabled()) {
            this.mRemindIsOpen.setText(AppPreferences.getRemindTimeText());
        } else {
            this.mRemindIsOpen.setText(getResources().getString(com.calmedor.weightrecord.R.string.remind_no_open));
        }
    }

    /**
     * A stored target of exactly 0.0f means no target. For example, a target of 60.5 shows as the
     * formatted number, a space and the name of the given unit.
     */
    private void showTargetWeight(int unit) {
        float targetWeight = AppPreferences.getTargetWeight();
        if (targetWeight == 0.0f) {
            this.mTargetWeightTv.setText(getResources().getString(com.calmedor.weightrecord.R.string.traget_no_setting));
        } else {
            this.mTargetWeightTv.setText(ViewUtil.formatWeightForDisplay(targetWeight) + " " + EnumWeightUnit.get(unit).getName());
        }
    }

    @Override
    public void showInitWeight() {
        // A null initial weight means none is recorded, and the row reuses the target's not-set
        // string. Otherwise the label comes from the weightUnit field rather than a fresh read.
        Float initWeight = UserAccountManager.getInstance().getInitialWeight();
        if (initWeight == null) {
            this.mInitWeightTv.setText(getResources().getString(com.calmedor.weightrecord.R.string.traget_no_setting));
        } else {
            this.mInitWeightTv.setText(ViewUtil.formatWeightForDisplay(initWeight.floatValue()) + " " + EnumWeightUnit.get(this.weightUnit).getName());
        }
    }

    /**
     * Builds a summary of the form unit name plus decimal pattern, a full-width comma, the skin
     * name, and optionally the unit position.
     */
    public void showPreferenceValue() {
        this.weightUnit = SettingDao.getWeightUnit();
        StringBuilder sb = new StringBuilder();
        int decimalMode = SettingDao.getDecimalLength();
        // 0 表示按单位自动选择小数位数
        if (decimalMode == 0) {
            // Mode 0 means the decimals follow the unit: kg gives 2 and any other unit gives 1.
            // For example, stored length 0 with kg shows the kg name followed by "(.00)".
            decimalMode = SettingDao.getWeightUnit() == EnumWeightUnit.UNIT_KG.getVal() ? 2 : 1;
        }
        // Only mode 2 shows two decimals; 1 and any other value fall through to the one-decimal
        // pattern.
        if (decimalMode == 2) {
            sb.append(EnumWeightUnit.get(this.weightUnit).getName() + "(.00)");
        } else {
            sb.append(EnumWeightUnit.get(this.weightUnit).getName() + "(.0)");
        }
        sb.append("，");
        sb.append(SkinManager.getInstance(this).getCurrentSkin().getSkinName());
        // The unit position is stored per user, so it is looked up with the current user id.
        SettingBean settingBean = SettingDao.getSetting(UserAccountManager.getInstance().getUserId());
        // With no setting record for the current user, the summary is shown without the unit
        // position.
        if (settingBean == null) {
            this.mPreferenceSetTv.setText(sb.toString());
            return;
        }
        // Only positions 1 and 2 add a label; any other value leaves the summary with just the
        // unit and the skin.
        if (settingBean.getUnitLocation() == 1) {
            sb.append("，");
            sb.append("单位在前");
        } else if (settingBean.getUnitLocation() == 2) {
            sb.append("，");
            sb.append("单位在后");
        }
        this.mPreferenceSetTv.setText(sb.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Single handler for all ten rows. The binding class gives each listed id a debouncing
     * listener that calls this method, and the switch picks the action by view id.
     */
    @OnClick({R.id.ll_about_us, R.id.ll_account, R.id.ll_comment, R.id.ll_feedback, R.id.ll_init_weight, R.id.ll_preference_set, R.id.ll_remind_set, R.id.ll_share, R.id.ll_shopping, R.id.ll_target_set})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_about_us:
                AboutAppActivity.Companion.start(this);
                break;
            case R.id.ll_account:
                SettingActivity.to(this);
                break;
            case R.id.ll_comment:
                openAppMarket();
                break;
            case R.id.ll_feedback:
                WebActivity.to(this, UserConfigHelper.Companion.getSingleton().getFeedbackUrl());
                break;
            case R.id.ll_init_weight:
                openInputWeightDialog();
                break;
            case R.id.ll_preference_set:
                PreferenceSetActviity.to(this);
                break;
            case R.id.ll_remind_set:
                RemindSettingActivity.to(this);
                break;
            case R.id.ll_share:
                shareApp();
                break;
            case R.id.ll_shopping:
                // Two analytics events are logged for the same tap, before the mini program opens.
                AnalyticsTracker.INSTANCE.trackSimpleEvent("c_shop_click");
                AnalyticsTracker.INSTANCE.trackSimpleEvent("home_mall_click");
                // Opens the mini program at miniProgramPath. The row is only visible when the
                // package checked in initViews is installed.
                AppUtil.launchMiniProgram(getContext(), "YOUR_MINI_PROGRAM_ID", this.miniProgramPath, "YOUR_WECHAT_APP_ID");
                break;
            case R.id.ll_target_set:
                // The events are logged before openTargetSetting, so a tap is counted even when
                // the height tip dialog intercepts it.
                AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_me_goal_click");
                AnalyticsTracker.INSTANCE.trackSimpleEvent("rightbar_target_click");
                openTargetSetting();
                break;
        }
    }

    /**
     * A stored height of 0 counts as unset. In that case a tip dialog comes first, and if the user
     * confirms, showHeightDialog gets a height and then opens the target screen. Otherwise the
     * target screen opens directly.
     */
    private void openTargetSetting() {
        int height = UserAccountManager.getInstance().getUserHeight();
        // 未设置身高时先提示，确认后再设置身高
        if (height == 0) {
            WarmTipDialog warmTipDialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", WarmTipDialog.TYPE_TARGET_BASIC);
            warmTipDialog.setArguments(bundle);
            warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");
            warmTipDialog.setDoneListener(new ResultCallback<Boolean>() {
                @Override
                public void done(Boolean confirmed) {
                    // Boolean.TRUE.equals treats both null and false as not confirmed.
                    if (Boolean.TRUE.equals(confirmed)) {
                        SetActviity.this.showHeightDialog();
                    }
                }
            });
            // Returning here keeps the target screen from opening without a height.
            return;
        }
        int unit = SettingDao.getWeightUnit();
        int decimal = SettingDao.getDecimalLength();
        UserBaseModel model = UserAccountManager.getInstance().getCurrentUser();
        int year;
        int sex;
        if (model != null) {
            // Null year or sex fields in the user model become 0; only when there is no model at
            // all do the values come from AccountPrefs.
            year = model.getYear() != null ? model.getYear() : 0;
            sex = model.getSex() != null ? model.getSex() : 0;
        } else {
            year = AccountPrefs.getYear();
            sex = AccountPrefs.getSex();
        }
        // Request code 1004. Its result also arrives in onActivityResult, which only passes it on
        // to the share SDK here; the new target shows up through refreshData on resume.
        SetTargetActivity.to(this, 1004, year, sex, unit, decimal, height, 0.0F, false);
    }

    private void showHeightDialog() {
        NewHeightDialogFragment newHeightDialogFragment = new NewHeightDialogFragment();
        getSupportFragmentManager().beginTransaction().setTransition(4099);
        newHeightDialogFragment.show(getSupportFragmentManager(), "NewHeightDialogFragment");
        // The picker starts at 160.
        newHeightDialogFragment.setCurrentHeight(160);
        newHeightDialogFragment.setCallback(new ResultCallback<Integer>() {
            @Override
            public void done(Integer num) {
                int unit = SettingDao.getWeightUnit();
                int decimalMode = SettingDao.getDecimalLength();
                int year;
                int sex;
                UserBaseModel model = UserAccountManager.getInstance().getCurrentUser();
                if (model != null) {
                    year = model.getYear() != null ? model.getYear() : 0;
                    sex = model.getSex() != null ? model.getSex() : 0;
                } else {
                    year = AccountPrefs.getYear();
                    sex = AccountPrefs.getSex();
                }
                // The picked height goes straight to the target screen with the same year, sex,
                // unit and decimal lookup as openTargetSetting; nothing here saves it.
                SetTargetActivity.to(SetActviity.this, 1004, year, sex, unit, decimalMode, num.intValue(), 0.0f, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed to the share SDK so it can finish share flows started by
        // shareApp.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    private void openAppMarket() {
        // Records that the store-comment prompt was used and reports it before trying to open a
        // store.
        GuideSharePreference.saveShowAppStoreComment();
        AppStoreCommentHelper.getInstance().reportAppStoreComment("comment", 6);
        // Tries the market: scheme first. If no app handles it, a toast is shown and the same
        // intent is retried with a web page; if that also fails to resolve, only the toast
        // appears.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast toast = Toast.makeText(this, "您的系统中没有安装应用市场", Toast.LENGTH_SHORT);
                toast.show();
                // Reports the toast to the instrumentation agent after it is shown.
                VdsAgent.showToast(toast);
                intent.setData(Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=" + getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any exception from resolving or starting the intent shows the failure toast instead.
            Toast toast2 = Toast.makeText(this, getText(R.string.appstore_guide_faile), Toast.LENGTH_SHORT);
            toast2.show();
            VdsAgent.showToast(toast2);
        }
    }

    /**
     * Shows the tip dialog for the given type with no result callback, unlike openTargetSetting,
     * which passes TYPE_TARGET_BASIC and listens for the answer.
     */
    @Override
    public void showWarmDailog(int type) {
        WarmTipDialog warmTipDialog = new WarmTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        warmTipDialog.setArguments(bundle);
        warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");
    }

    @Override
    public void changeTarget(float target) {
        // Ignores the passed value and reads the stored target again, labelled with the current
        // weightUnit.
        showTargetWeight(this.weightUnit);
    }

    @Override
    public void showWeightChange(float weight) {

    }

    @Override
    public void showWeightdays(int days) {

    }

    @Override
    public void refreshData() {
        // Reloads the unit first, then redraws each value row; the title bar, icon tint and shop
        // row set up in initViews are not touched.
        this.weightUnit = SettingDao.getWeightUnit();
        showIsOpenRemind();
        changeUint(this.weightUnit);
        showInitWeight();
        showTargetWeight(this.weightUnit);
        showPreferenceValue();
    }

    @Override
    public void showUserInfo(boolean isLogin) {

    }

    @Override
    public void showReportEntry() {

    }

    @Override
    public IBasePresenter createPresenter() {
        // No presenter is created; every value on this screen is read directly from the storage
        // classes.
        return null;
    }

    private void openInputWeightDialog() {
        InputWeightDialog inputWeightDialog = new InputWeightDialog();
        Bundle bundle = new Bundle();
        // actionId 6 is passed to the dialog through its arguments bundle.
        bundle.putInt("actionId", 6);
        bundle.putInt("actionId", 6);
        inputWeightDialog.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(4099);
        // All three callbacks are empty, so nothing entered in this dialog is handled on this
        // screen.
        inputWeightDialog.setInputListener(new InputWeightDialog.InputListener() {
            @Override
            public void onSubmit(InputWeightDialog.WeightDialogData data, Date date, int actionType) {
            }

            @Override
            public void onDismissed(int actionType) {
            }

            @Override
            public void onTextChanged(String text, int actionType) {
            }
        });
        // show(transaction, tag) commits the transaction and returns its id, which the
        // instrumentation agent receives together with the dialog.
        VdsAgent.showDialogFragment(inputWeightDialog, transaction, "inputWeightDialog", inputWeightDialog.show(transaction, "inputWeightDialog"));
    }

    private void shareApp() {
        // The shared page has a fixed title and description set on the following lines.
        UMWeb web = new UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.calmedor.weightrecord");
        web.setTitle("我正在「体重小本」记录减肥历程，快来试试吧！");
        web.setDescription("记体重、记饮食、记运动、记体围，用体重小本轻松搞定！");
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setTitleVisibility(false);
        shareBoardConfig.setIndicatorVisibility(false);
        // The share board offers only the three listed targets with its title and indicator
        // hidden. The callbacks are empty, so the share result is not acted on.
        new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE).setCallback(new UMShareListener() {
            @Override
            public void onCancel(SHARE_MEDIA media) {
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
            }

            @Override
            public void onStart(SHARE_MEDIA media) {
            }
        }).open(shareBoardConfig);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation that pairs with the enter animation set in to().
        overridePendingTransition(0, R.anim.activity_out_to_down);
    }

}
