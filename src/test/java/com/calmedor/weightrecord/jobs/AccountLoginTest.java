package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.InformationSettingActivity;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import com.calmedor.weightrecord.ui.me.UserInfoStepFirstActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 to 18: login by phone, third-party login, the routing after login, logout, bindings, deregistration, migration, social identity. */
public class AccountLoginTest extends AccountFlowTest {

    /** Job 11 and 13: the code sent, the box ticked, the user logged in and sent to the profile's first step. */
    @Test
    public void phoneLoginLogsInAndRoutesToTheProfile() throws Exception {
        loginByPhone("13800000001");
        assertTrue(UserAccountManager.getInstance().isLogin());
        assertEquals("13800000001", server.user(UserAccountManager.getInstance().getUserId()).getString("phone"));
        assertTrue(until(() -> onScreen(InformationSettingActivity.class)));
    }

    /** Job 11's checks: a wrong number gets no code, an unticked box or a wrong code logs no one in. */
    @Test
    public void phoneLoginChecksNumberBoxAndCode() throws Exception {
        launch();
        click("同意");
        until(() -> onScreen(LoginActivity.class));
        type("edt_phone_num", "1380000");
        view("tv_login_phone_code").performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type("edt_phone_num", "13800000002");
        click("tv_login_phone_code");
        until(() -> server.smsCode("13800000002") != null);
        type("edt_phone_code", server.smsCode("13800000002"));
        click("登录");
        assertEquals("请同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        click("fl_login_service_check");
        type("edt_phone_code", "000000".equals(server.smsCode("13800000002")) ? "111111" : "000000");
        click("登录");
        settle();
        assertTrue(onScreen(LoginActivity.class));
        assertFalse(UserAccountManager.getInstance().isLogin());
    }

    /**
     * Job 14, then 18: logging out from account and data ends the session and opens login; the next
     * user's social name is checked for its form and against the names taken, and a free one goes on.
     */
    @Test
    public void logoutThenTheNextUsersSocialNameIsChecked() throws Exception {
        loginByPhone("13800000003");
        completeProfile("小明");
        for (String step : "id_me_layout;iv_setting;ll_account;ll_lonin_exit;txtDlgBtnYes".split(";")) click(step);
        assertTrue(until(() -> onScreen(LoginActivity.class)));
        assertFalse(UserAccountManager.getInstance().isLogin());
        signIn("13800000004");
        assertTrue(until(() -> onScreen(InformationSettingActivity.class)));
        type("edt_nick_name", "小 红");
        assertTrue(view("tv_alert").isShown());
        type("edt_nick_name", "小明");
        click("tv_next");
        assertEquals("昵称已被使用", ShadowToast.getTextOfLatestToast());
        assertTrue(onScreen(InformationSettingActivity.class));
        type("edt_nick_name", "小红");
        click("tv_next");
        assertTrue(until(() -> onScreen(UserInfoStepFirstActivity.class)));
    }

    /**
     * Job 14 between users: the next account's profile (112 斤, toward the former user's 120 to 111.5 斤, none
     * toward its own target) posts no target progress from the former user's figures.
     */
    @Test
    public void nextUserPostsNoTargetProgressOfTheFormer() throws Exception {
        loginByPhone("13800000008");
        completeProfile();
        for (String step : "id_me_layout;iv_setting;ll_account;ll_lonin_exit;txtDlgBtnYes".split(";")) click(step);
        assertTrue(until(() -> onScreen(LoginActivity.class)));
        signIn("13800000009");
        completeProfile(null, "key_one;key_one;key_two");
        int userId = UserAccountManager.getInstance().getUserId();
        assertTrue(until(() -> !server.store.list("weights", userId).isEmpty()));
        settle();
        assertEquals("[]", server.store.list("targetprogress", userId).toString());
    }

    /** Jobs 13 and 14: the same phone logs out and in again; the token the app stored still logs it in, and main stays open. */
    @Test
    public void logoutThenLoginAgainStaysLoggedIn() throws Exception {
        loginByPhone("13800000007");
        completeProfile();
        for (String step : "id_me_layout;iv_setting;ll_account;ll_lonin_exit;txtDlgBtnYes".split(";")) click(step);
        assertTrue(until(() -> onScreen(LoginActivity.class)));
        signIn("13800000007");
        assertTrue(until(() -> onScreen(com.calmedor.weightrecord.ui.main.NewMainActivity.class)));
        for (int i = 0; i < 5; i++) settle(); // the token check runs in the background
        assertTrue(UserAccountManager.getInstance().isLogin());
        assertTrue(onScreen(com.calmedor.weightrecord.ui.main.NewMainActivity.class));
    }

    /**
     * Job 13: a returning account's records come back on their own days: 70 斤 written for 前天 beside the profile's
     * 120 斤 of today; the history list shows both again after logging out and in with the same phone.
     */
    @Test
    public void returningAccountsRecordsKeepTheirDays() throws Exception {
        loginByPhone("13800000010");
        completeProfile();
        int userId = UserAccountManager.getInstance().getUserId();
        java.time.LocalDate day = java.time.LocalDate.now().minusDays(2);
        WeightRecordTest.tap(WeightRecordTest.openSaveDialog((int) day.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()),
                R.id.key_seven, R.id.key_zero, R.id.textView_save);
        assertTrue(until(() -> server.store.list("weights", userId).size() == 2 && view("去开启") != null));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed(); // the record reminder the home offers: not now
        for (String step : "id_me_layout;iv_setting;ll_account;ll_lonin_exit;txtDlgBtnYes".split(";")) click(step);
        assertTrue(until(() -> onScreen(LoginActivity.class)));
        signIn("13800000010");
        assertTrue(until(() -> onScreen(com.calmedor.weightrecord.ui.main.NewMainActivity.class)));
        settle();
        androidx.recyclerview.widget.RecyclerView rows = WeightRecordTest.openHistory().findViewById(R.id.recycler_view);
        assertNotNull(WeightRecordTest.find(rows, "120.0斤"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the older day is further down the list
        settle();
        assertNotNull(WeightRecordTest.find(rows, "70.0斤"));
    }

    /** Job 12: without WeChat and QQ their buttons are hidden; with them, a tap goes to the sign-in, whose stand-in fails, and no one is logged in. */
    @Test
    public void weChatAndQqLoginNeedTheirApps() throws Exception {
        launch();
        click("同意");
        until(() -> onScreen(LoginActivity.class));
        assertNull(view("iv_wechat"));
        assertNull(view("iv_qq"));
        for (String app : new String[] {"com.tencent.mm", "com.tencent.mobileqq"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = app;
            org.robolectric.Shadows.shadowOf(app().getPackageManager()).installPackage(info);
        }
        open(new android.content.Intent(app(), LoginActivity.class));
        click("fl_login_service_check");
        click("iv_wechat");
        assertEquals("登陆失败，请重试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click("iv_qq");
        assertEquals("登陆失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(UserAccountManager.getInstance().isLogin());
    }

    /** Job 16: deregistering needs the agreement ticked; then the server deletes the account and the app logs out. */
    @Test
    public void deregisterNeedsAgreementThenDeletesTheAccount() throws Exception {
        loginByPhone("13800000005");
        completeProfile();
        int userId = UserAccountManager.getInstance().getUserId();
        for (String step : "id_me_layout;iv_setting;ll_account;ll_unregister_account;bt_agree".split(";")) click(step);
        assertEquals("请同意注销账号", ShadowToast.getTextOfLatestToast());
        assertTrue(onScreen(com.calmedor.weightrecord.ui.me.UnRegisterFirstTipActivity.class));
        click("iv_login_service_check");
        click("bt_agree");
        click("bt_agree");
        assertTrue(until(() -> onScreen(LoginActivity.class)));
        assertNull(server.user(userId));
        assertFalse(UserAccountManager.getInstance().isLogin());
    }

    /** Job 15: account and data changes the bound phone by an SMS code sent to the new number. */
    @Test
    public void bindingChangesThePhone() throws Exception {
        loginByPhone("13800000006");
        completeProfile();
        int userId = UserAccountManager.getInstance().getUserId();
        for (String step : "id_me_layout;iv_setting;ll_account;ll_phone;txtDlgBtnYes".split(";")) click(step);
        type("edt_phone_num", "13900000006");
        click("tv_login_phone_code");
        until(() -> server.smsCode("13900000006") != null);
        type("edt_phone_code", server.smsCode("13900000006"));
        click("绑定");
        assertTrue(until(() -> "13900000006".equals(server.user(userId).getString("phone"))));
    }
}
