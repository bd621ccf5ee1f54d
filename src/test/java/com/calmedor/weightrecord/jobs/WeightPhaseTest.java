package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WeightRecordTest.await;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.login;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.openSaveDialog;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.saveWeight;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.MedalUserBean;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.SlimManagerAdapter;
import com.calmedor.weightrecord.ui.medal.MedalPhaseTargetActivity;
import com.calmedor.weightrecord.ui.medal.MedalPhaseTargetHistoryActivity;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity;
import com.calmedor.weightrecord.ui.sign.activity.SetTargetActivity;
import com.calmedor.weightrecord.ui.sign.activity.SignCardAccessActivity;
import com.calmedor.weightrecord.ui.sign.activity.UserPhaseHistoryActivity;
import com.calmedor.weightrecord.ui.sign.activity.UserPhaseTargetActivity;
import com.calmedor.weightrecord.ui.sign.adapter.UserTargetHistoryAdapter;
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel;
import com.calmedor.weightrecord.util.RouterUtils;
import com.youth.banner.Banner;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 42-44: weight-loss management, phase targets and phase medals. */
public class WeightPhaseTest extends AppTestBase {

    @After
    public void logOut() {
        AccountPrefs.resetUser(); // in LoginManager.logout's order
        UserAccountManager.getInstance().logout();
        TouchTriggerGuard.clearAllTriggers(); // its windows close on the looper of a test that has ended
    }

    static int day(int daysAgo) {
        return Integer.parseInt(LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    /** Starts a new phase (in kg) as the target editor saves one, and waits for the server to hold it. */
    static void newPhase(int user, int start, float startKg, float targetKg) throws Exception {
        // after the login's own upload of the app's settings (its target 0), which would else overwrite the phase's target
        assertTrue(await(() -> { synchronized (server.store) {
            JSONObject settings = server.store.table("settings").getJSONObject(String.valueOf(user));
            return settings != null && settings.containsKey("appTheme"); } }));
        int before = rows("plans", user).size();
        new SetTargetViewModel().setUserTarget(0, start, startKg, targetKg, user, 1);
        assertTrue(await(() -> rows("plans", user).size() == before + 1));
    }

    /** The server's records, read under its lock as it writes them on its own threads. */
    static List<JSONObject> rows(String coll, int user) {
        synchronized (server.store) {
            return server.store.list(coll, user);
        }
    }

    static JSONObject record(String coll, int user, Object key) {
        synchronized (server.store) {
            JSONObject r = server.store.get(coll, user, key);
            return r == null ? null : r.clone();
        }
    }

    static JSONObject plan(int user, int start) {
        return record("plans", user, start);
    }

    /** The activity of the given type that the given one started, built and set up. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        assertTrue(type.getSimpleName(), await(() -> {
            for (Intent i; started[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        }));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Job 42: the management list shows the open phase and the ended one; the ended one is made private from its editor. */
    @Test
    public void weightLossManagement() throws Exception {
        int user = login("13800000042").getUserId();
        newPhase(user, day(40), 33f, 30f);
        newPhase(user, day(10), 32f, 29f);
        Activity manager = Robolectric.buildActivity(ReduceWeightManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_slim_manager);
        assertTrue(await(() -> list.getChildCount() == 4)); // the add button, the open phase, the divider, the ended phase
        assertEquals(day(10), (int) ((SlimManagerAdapter) list.getAdapter()).getData().get(1).getStartDateNum());
        assertTrue(text(list.getChildAt(1), R.id.tv_plan_duration).endsWith("-至今"));
        list.getChildAt(3).findViewById(R.id.target_root).performClick();
        SetTargetActivity editor = next(manager, SetTargetActivity.class);
        editor.findViewById(R.id.tv_privacy).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        SignCardAccessActivity access = Robolectric.buildActivity(SignCardAccessActivity.class, request).setup().get();
        access.findViewById(R.id.rl_private).performClick();
        access.findViewById(R.id.tv_right).performClick();
        shadowOf(editor).receiveResult(request, shadowOf(access).getResultCode(), shadowOf(access).getResultIntent());
        assertTrue(await(() -> plan(user, day(40)).getIntValue("visible") == 2));
        assertEquals(1, plan(user, day(10)).getIntValue("visible"));
    }

    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** Job 42's check: a new target is not saved without both its start and target weights. */
    @Test
    public void newTargetNeedsBothWeights() throws Exception {
        int user = login("13800000142").getUserId();
        Activity manager = Robolectric.buildActivity(ReduceWeightManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_slim_manager);
        assertTrue(await(() -> list.getChildCount() == 1));
        list.getChildAt(0).findViewById(R.id.tv_add_new_target).performClick();
        SetTargetActivity editor = next(manager, SetTargetActivity.class);
        editor.findViewById(R.id.tv_save).performClick();
        await(() -> false);
        assertEquals("请同时选择好初始体重和目标体重", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(rows("plans", user).isEmpty());
    }

    /** Job 43: the phase page, opened by its weightnote://progress link, shows the open phase's target and days, and lists its weeks. */
    @Test
    public void phaseTargets() throws Exception {
        int user = login("13800000043").getUserId();
        saveWeight(user, R.id.key_six, R.id.key_two);
        newPhase(user, day(20), 32f, 29f);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(RouterUtils.open(host, "weightnote://progress"));
        UserPhaseTargetActivity phase = next(host, UserPhaseTargetActivity.class);
        assertTrue(await(() -> "58.0".equals(WeightRecordTest.text(phase, R.id.tv_target_weight)))); // 29 kg in 斤, the unit shown
        assertTrue(WeightRecordTest.text(phase, R.id.tv_target_time).endsWith("至今（21天）"));
        phase.findViewById(R.id.tv_week_all).performClick(); // 全部: every week of the phase
        assertTrue(await(() -> {
            Fragment weeks = phase.getSupportFragmentManager().findFragmentByTag("WeightTargetWeekDialogFragment");
            return weeks != null && ((RecyclerView) weeks.requireView().findViewById(R.id.rv_view)).getChildCount() >= 3; // its 21 days span 3 or 4 weeks
        }));
    }

    /** Job 43: the best-week card of a nine-week phase names the best of its last four weeks (30天最佳), not of its first ones. */
    @Test
    public void bestWeekOfLastMonth() throws Exception {
        int user = login("13800000243").getUserId();
        newPhase(user, day(56), 40f, 30f);
        int[] keys = {R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_third, R.id.key_four, R.id.key_five, R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine};
        int[] jin = {80, 72, 71, 70, 69, 68, 66, 65, 64}; // one a week, in 斤: week 2 loses 8, week 7 2, the others 1
        for (int week = 0; week < jin.length; week++) {
            tap(openSaveDialog((int) LocalDate.now().minusDays(56 - 7 * week).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()), keys[jin[week] / 10], keys[jin[week] % 10], R.id.textView_save);
            int saved = week + 1;
            assertTrue(await(() -> rows("weights", user).size() == saved));
            Thread.sleep(1100); // a record's key is the second it was saved in
        }
        SignCardManager.getInstance(RuntimeEnvironment.getApplication()).loadItems(null);
        UserPhaseTargetActivity phase = Robolectric.buildActivity(UserPhaseTargetActivity.class).setup().get();
        View best = phase.findViewById(R.id.ptc_bast);
        assertTrue(await(() -> "第7周".equals(text(best, R.id.tv_desc))));
    }

    /** Job 43: an ended phase deleted from the history is merged into the phase after it. */
    @Test
    public void mergeHistoryPhase() throws Exception {
        int user = login("13800000143").getUserId();
        newPhase(user, day(60), 34f, 31f);
        newPhase(user, day(30), 33f, 30f);
        newPhase(user, day(5), 32f, 29f);
        Activity history = Robolectric.buildActivity(UserPhaseHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_view);
        assertTrue(await(() -> list.getChildCount() == 2)); // the ended phases, newest first
        list.getChildAt(1).performClick();
        SetTargetActivity editor = next(history, SetTargetActivity.class);
        editor.findViewById(R.id.tv_right).performClick(); // 删除
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.rl_merge_before).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_merge_after).performClick();
        assertTrue(await(() -> rows("plans", user).size() == 2));
        assertEquals(30f, plan(user, day(60)).getFloatValue("targetWeight"), 0.01f);
        assertEquals(day(6), plan(user, day(60)).getIntValue("targetWeightDateNum"));
    }

    /** Job 44: an ended phase wins its medal when the phase page opens; opened from the phase's row, the medal is worn and shared. */
    @Test
    public void phaseMedals() throws Exception {
        int user = login("13800000044").getUserId();
        newPhase(user, day(30), 33f, 30f);
        newPhase(user, day(5), 32f, 29f);
        SignCardManager.getInstance(RuntimeEnvironment.getApplication()).loadItems(null); // as the main screen loads them
        await(() -> false);
        UserPhaseTargetActivity phase = Robolectric.buildActivity(UserPhaseTargetActivity.class).setup().get();
        MedalPhaseTargetHistoryActivity history = next(phase, MedalPhaseTargetHistoryActivity.class);
        assertTrue(await(() -> rows("medals", user).size() == 1));
        JSONObject won = rows("medals", user).get(0);
        assertEquals(day(30), won.getIntValue("targetStartDateNum"));
        RecyclerView list = phase.findViewById(R.id.rv_slim_manager);
        assertTrue(await(() -> list.getChildCount() == 1 // the ended phase, now with its medal
                && ((UserTargetHistoryAdapter) list.getAdapter()).getData().get(0).getMedalInfo() != null));
        list.getChildAt(0).findViewById(R.id.iv_target_medal).performClick();
        MedalPhaseTargetActivity medal = next(phase, MedalPhaseTargetActivity.class);
        medal.findViewById(R.id.btn_wear).performClick();
        assertTrue(await(() -> {
            JSONObject uni = record("unisettings", user, "uni");
            return uni != null && uni.getIntValue("wearMedalId") == won.getIntValue("id");
        }));
        medal.findViewById(R.id.btn_share).performClick();
        assertTrue(await(() -> medal.getSupportFragmentManager().findFragmentByTag("MedalShareDialogFragment") != null));
        // the won medal's page goes on to the phase history
        history.findViewById(R.id.bottom_view).performClick();
        next(history, UserPhaseHistoryActivity.class);
    }

    /** Job 44: the medal page's banner shows the phase first and its score next, each in its own layout, and loops on. */
    @Test
    public void medalBannerPages() throws Exception {
        MedalUserBean medal = new MedalUserBean();
        medal.setUserId(login("13800000144").getUserId());
        medal.setData("{\"userTargetPlanBean\":{\"startDateNum\":" + day(30) + ",\"targetWeightDateNum\":" + day(1)
                + ",\"startWeight\":66,\"lastWeight\":60,\"targetWeight\":60},\"userTargetScoreBean\":{\"score\":80}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalPhaseTargetActivity.class).putExtra("data", medal);
        Banner<?, ?> banner = Robolectric.buildActivity(MedalPhaseTargetActivity.class, intent).setup().get().findViewById(R.id.banner_view);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        assertTrue(await(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null));
        assertTrue(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.findViewById(R.id.tv_weight_last) != null); // the phase
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        assertTrue(await(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null));
        assertEquals("80.0", ((TextView) pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.findViewById(R.id.tv_medal_score)).getText().toString());
    }
}
