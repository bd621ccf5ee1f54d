package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WeightRecordTest.await;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.latestChart;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.EditText;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.WeightNoteRequest;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.advert.AppAdvertInterstitialActivity;
import com.calmedor.weightrecord.ui.me.SettingActivity;
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel;
import com.calmedor.weightrecord.ui.sign.activity.SignFinishStatusFirstActivity;
import com.calmedor.weightrecord.util.VipUtils;
import com.calmedor.weightrecord.util.advert.AdManager;
import com.oblarix.journal.NoteMoveActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10, 17 and 20: in-flow ads, data moved from the sibling app, the questionnaire onboarding. */
public class AccountOnboardTest extends AppTestBase {

    @After
    public void logOut() {
        AccountPrefs.resetUser(); // in LoginManager.logout's order
        UserAccountManager.getInstance().logout();
        TouchTriggerGuard.clearAllTriggers();
    }

    /** The screen the app started last, opened. */
    static <T extends Activity> ActivityController<T> next() throws Exception {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
    }

    static SignFinishStatusFirstActivity signFinish() throws Exception {
        SignFinishStatusFirstActivity.toActivity(Robolectric.buildActivity(Activity.class).setup().get(), (WeightNoteRequest) null);
        SignFinishStatusFirstActivity page = (SignFinishStatusFirstActivity) next().get();
        await(() -> false); // its suggestions (and with them the ad slots) come from the server
        return page;
    }

    /** Job 10: after a sign the page asks for an interstitial; no ad comes and the ad page closes itself; a VIP's page asks for none. */
    @Test
    public void noAdGoesOnAndVipGetsNoAdRequest() throws Exception {
        int user = login("13800000101").getUserId();
        SignFinishStatusFirstActivity page = signFinish();
        assertSame(page, AdManager.getInstance().getAdActivity());
        AppAdvertInterstitialActivity.Companion.start(page);
        assertTrue(next().get().isFinishing());
        assertFalse(page.isFinishing());

        server.setVip(user, 1, System.currentTimeMillis() / 1000 + 30 * 86400);
        new PersonVipViewModel().getUserVipInfoToLocal(user);
        assertTrue(await(VipUtils::isVip));
        signFinish();
        assertSame(page, AdManager.getInstance().getAdActivity()); // the VIP's page asked for none
    }

    /** Opens data moving as Settings does, and asks the sibling app for its authorisation. */
    static ActivityController<NoteMoveActivity> noteMove() throws Exception {
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        setting.get().findViewById(R.id.ll_load).performClick();
        ActivityController<NoteMoveActivity> move = next();
        move.get().findViewById(R.id.tv_loading).performClick();
        return move;
    }

    /** The installed app that answers the ask (the sibling app's stand-in), opened as the system opens it. */
    static Activity siblingApp() throws Exception {
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(ask, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        return Robolectric.buildActivity(Class.forName(app.name).asSubclass(Activity.class), ask.setClassName(app.packageName, app.name)).setup().get();
    }

    /** A form posted to the server as the app's login posts it; the answer's data. */
    static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
    }

    /**
     * Job 17: signed out, the user signs in on the sibling app (phone and SMS code) and authorises: its token comes
     * back to the open data-moving screen, the sibling account and its weights come in, and the move is told done.
     */
    @Test
    public void siblingAppSignInBringsItsData() throws Exception {
        WeightRecordTest.agree();
        post("android/user/sendCode.d", "phone=13800000171"); // the account the sibling app keeps, with a weight
        JSONObject account = post("android/user/login.d", "phone=13800000171&code=" + server.smsCode("13800000171"));
        long now = System.currentTimeMillis() / 1000;
        post("android/data/save.d", "userId=" + account.getIntValue("id") + "&jsonData=" + URLEncoder.encode("[{\"weight\":31,\"createTime\":" + now + "}]", "UTF-8"));
        ActivityController<NoteMoveActivity> move = noteMove();
        Activity sibling = siblingApp();
        ((EditText) sibling.findViewById(android.R.id.text1)).setText("13800000171");
        HabitJobBase.withText(sibling.getWindow().getDecorView(), "获取验证码").performClick();
        assertTrue(await(() -> server.smsCode("13800000171") != null));
        ((EditText) sibling.findViewById(android.R.id.text2)).setText(server.smsCode("13800000171"));
        HabitJobBase.withText(sibling.getWindow().getDecorView(), "登录并授权").performClick();
        assertTrue(await(sibling::isFinishing));

        Intent back = shadowOf(sibling).getNextStartedActivity();
        assertEquals(NoteMoveActivity.class.getName(), back.getComponent().getClassName());
        ActivityInfo screen = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, screen.launchMode); // the answer reaches the open screen's onNewIntent
        assertTrue(screen.exported);
        move.newIntent(back);
        assertTrue(await(() -> ShadowToast.showedToast("数据迁移成功")));
        assertEquals(account.getIntValue("id"), UserAccountManager.getInstance().getUserId());
        assertEquals(31f, latestChart().getWeight(), 0.01f);
    }

    /** Job 17's check: a token no account has, or the user's refusal on the sibling app, moves nothing and says why. */
    @Test
    public void unknownTokenOrRefusalMovesNothing() throws Exception {
        int user = login("13800000173").getUserId();
        ActivityController<NoteMoveActivity> move = noteMove();
        Activity sibling = siblingApp();
        move.newIntent(new Intent().putExtra("authToken", "0123"));
        assertTrue(await(() -> "授权已失效，请重新授权".equals(ShadowToast.getTextOfLatestToast())));
        HabitJobBase.withText(sibling.getWindow().getDecorView(), "拒绝").performClick();
        move.newIntent(shadowOf(sibling).getNextStartedActivity());
        assertEquals("用户取消授权", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("weights", user).size());
    }
}
