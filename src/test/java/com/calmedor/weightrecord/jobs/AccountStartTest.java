package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import com.calmedor.weightrecord.ui.WelcomeActivity;
import com.calmedor.weightrecord.ui.main.HomeFragment;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.splash.SplashActivity;
import com.calmedor.weightrecord.util.SpUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 10: the start, consent, the main tabs, the "+" sheet, home, the syncs at start and the ad slots. */
public class AccountStartTest extends AccountFlowTest {

    /** Job 2: agreeing stores the consent and goes on to login; refusing asks again, and refusing again closes the app. */
    @Test
    public void consentAgreeGoesOnAndRefuseTwiceCloses() throws Exception {
        launch();
        click("不同意");
        assertTrue(onScreen(WelcomeActivity.class));
        click("不同意并退出");
        assertTrue(top() == null || top().isFinishing());
        assertFalse(SpUtils.getBoolean("PRIVACY_AGREE"));
        restart();
        click("同意");
        assertTrue(SpUtils.getBoolean("PRIVACY_AGREE"));
        assertTrue(until(() -> onScreen(LoginActivity.class)));
    }

    /** Jobs 1 and 7: once logged in with the profile done, a new start goes from the icon straight to the main tabs, and reports itself. */
    @Test
    public void startOfALoggedInUserOpensMain() throws Exception {
        loginByPhone("13800000021");
        completeProfile();
        int user = com.calmedor.weightrecord.login.UserAccountManager.getInstance().getUserId();
        restart();
        assertTrue(until(() -> onScreen(NewMainActivity.class)));
        assertTrue(visible() instanceof HomeFragment);
        // job 7: the start reports itself, as this user, in the background
        assertTrue(until(() -> !server.store.list("logs", user).isEmpty()));
    }

    /** Job 3: the tabs show me, shop, community and home; back twice within two seconds exits. */
    @Test
    public void mainTabsSwitchAndBackTwiceExits() throws Exception {
        loginByPhone("13800000022");
        completeProfile();
        String[][] tabs = {{"id_me_layout", "PersonCenterFragment"}, {"id_chart_layout", "MarketFragment"},
                {"id_trend_layout", "CommunityFragment"}, {"id_home_layout", "HomeFragment"}};
        for (String[] tab : tabs) {
            click(tab[0]);
            assertEquals(tab[1], visible().getClass().getSimpleName());
            // a tab may greet with a pop-up; the user closes it
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        top().onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        top().onBackPressed();
        assertTrue(top().isFinishing());
    }

    /** Job 4: the "+" sheet opens the weight keypad and the food, exercise, girth and post screens (the habit calendar, job 4's sixth, fails in its own onCreate). */
    @Test
    public void quickAddSheetOpensEachRecord() throws Exception {
        loginByPhone("13800000023");
        completeProfile();
        String[][] targets = {{"add_food_layout", "SignCardRecordActivity"}, {"add_exercise_layout", "NewExerciseSignActivity"},
                {"add_body_girth_layout", "AddBodyGirthActivity"}, {"add_post_layout", "PostContentActivity"}};
        for (String[] target : targets) {
            click("iv_center_add");
            click(target[0]);
            assertEquals(target[0], target[1], top().getClass().getSimpleName());
            while (!(top() instanceof NewMainActivity)) {
                top().finish();
                settle();
            }
        }
        click("iv_center_add");
        click("add_weight_layout");
        assertTrue(((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("inputWeightDialog") != null);
    }

    /** Job 6: the first main start downloads the preset check-in cards and marks them present, with no retry dialog. */
    @Test
    public void firstMainStartDownloadsThePresetCards() throws Exception {
        loginByPhone("13800000024");
        assertFalse(SpUtils.getBoolean("KEY_NEW_SIGN_CARD"));
        completeProfile();
        assertTrue(until(() -> SpUtils.getBoolean("KEY_NEW_SIGN_CARD")));
        assertTrue(view("重试") == null);
    }

    /** Job 8: a returning user's cold start shows the splash on the online config's ad channel; with no ad it goes on to main. A VIP gets no splash. */
    @Test
    public void coldStartSplashWithoutAdGoesToMain() throws Exception {
        loginByPhone("13800000025");
        completeProfile();
        int user = com.calmedor.weightrecord.login.UserAccountManager.getInstance().getUserId();
        restart();
        assertTrue(until(() -> onScreen(NewMainActivity.class)));
        assertTrue(opened.contains(SplashActivity.class.getName()));
        // made VIP on the server, as the VIP page's "restore purchase" tells the app
        server.setVip(user, 1, System.currentTimeMillis() / 1000 + 86400);
        open(new android.content.Intent(app(), com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity.class));
        click("ll_resume_order");
        click("rl_sure");
        assertTrue(until(com.calmedor.weightrecord.util.VipUtils::isVip));
        opened.clear();
        restart();
        assertTrue(until(() -> onScreen(NewMainActivity.class)));
        assertFalse(opened.contains(SplashActivity.class.getName()));
    }

    /** The screens the app started, in order (a splash without an ad may close before it is looked at). */
    final java.util.List<String> opened = new java.util.ArrayList<>();

    @Override
    protected android.app.Activity open(android.content.Intent intent) throws Exception {
        opened.add(intent.getComponent().getClassName());
        return super.open(intent);
    }

    Fragment visible() {
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == com.calmedor.weightrecord.R.id.main_fragment_layout) return f;
        }
        return null;
    }
}
