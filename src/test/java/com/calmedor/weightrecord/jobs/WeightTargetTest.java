package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WeightRecordTest.await;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.login;
import static com.calmedor.weightrecord.jobs.WeightRecordTest.saveWeight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.me.SetTargetActivity;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.util.DateUtil;
import java.util.Date;
import org.robolectric.android.controller.ActivityController;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 41-45: target weight, weight-loss management, phases, medals and the slimming timeline. */
public class WeightTargetTest extends AppTestBase {

    @After
    public void logOut() {
        AccountPrefs.resetUser(); // in LoginManager.logout's order
        UserAccountManager.getInstance().logout();
        TouchTriggerGuard.clearAllTriggers(); // its windows close on the looper of a test that has ended
    }

    /** Job 41: the target the ruler proposes from the latest weight is saved as the user's target. */
    @Test
    public void setTargetWeight() throws Exception {
        int user = login("13800000041").getUserId();
        new UserRepository().updateUserProfile(null, 165, null, 2, 1990, null).blockingFirst(); // the profile step's height
        saveWeight(user, R.id.key_six, R.id.key_two); // 62 斤, 31 kg: the target proposed is 7% above, in whole 斤
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetTargetActivity.class);
        intent.putExtra("fromType", 1004); // as Me → settings opens it
        intent.putExtra("weight", 0f);
        Activity target = Robolectric.buildActivity(SetTargetActivity.class, intent).setup().get();
        await(() -> false);
        assertEquals("66.0", ((TextView) target.findViewById(R.id.target_value_tv)).getText().toString());
        target.findViewById(R.id.next_btn).performClick();
        assertTrue(await(target::isFinishing));
        assertEquals(1001, shadowOf(target).getResultCode());
        assertEquals(33f, settings(user).getFloatValue("targetWeight"), 0.01f);
    }

    /** Job 41: a target saved on the plan's page, as the weight-loss management list opens it for its row, shows on the home's weight card. */
    @Test
    public void homeCardFollowsASavedTarget() throws Exception {
        int user = login("13800000045").getUserId();
        saveWeight(user, R.id.key_six, R.id.key_two); // 62 斤, 31 kg
        ActivityController<NewMainActivity> home = Robolectric.buildActivity(NewMainActivity.class).setup();
        await(() -> home.get().findViewById(R.id.tv_target_weight_value) != null);
        UserTargetPlanBean plan = new UserTargetPlanBean(); // the row, its target moved on the ruler to 60 斤
        plan.setUserId(user);
        plan.setStartDateNum(DateUtil.dateToDateNum(new Date()));
        plan.setStartWeight(31f);
        plan.setTargetWeight(30f);
        com.calmedor.weightrecord.ui.sign.activity.SetTargetActivity.Companion.launchEdit(home.get(), plan, 0, null, null);
        Activity page = Robolectric.buildActivity(com.calmedor.weightrecord.ui.sign.activity.SetTargetActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tv_save).performClick();
        assertTrue(await(page::isFinishing));
        TextView target = home.get().findViewById(R.id.tv_target_weight_value);
        assertTrue(target.getText().toString(), await(() -> "60.0".contentEquals(target.getText())));
        home.pause().stop().destroy(); // it leaves the event bus
    }

    /** Job 41: a weight on the way to a saved plan (62 toward 60 斤, now 61) stores its progress, half way, and posts it. */
    @Test
    public void weightTowardTheTargetStoresItsProgress() throws Exception {
        int user = login("13800000046").getUserId();
        saveWeight(user, R.id.key_six, R.id.key_two); // 62 斤, 31 kg
        savePlan(user, 31f, 30f);
        Thread.sleep(1100); // a record's key is the second it was saved in
        saveWeight(user, R.id.key_six, R.id.key_one);
        assertTrue(await(() -> !server.store.list("targetprogress", user).isEmpty()));
        assertEquals(0.5f, server.store.list("targetprogress", user).get(0).getFloatValue("progress"), 0.001f);
    }

    /** Job 41 in the guide: a start weight typed in the start dialog and saved with the target is one weight record. */
    @Test
    public void guideStartWeightIsRecordedOnce() throws Exception {
        int user = login("13800000047").getUserId();
        savePlan(user, 31f, 30f);
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(com.calmedor.weightrecord.ui.sign.activity.GuideSetTargetActivity.class).setup().get();
        page.findViewById(R.id.sl_init).performClick();
        await(() -> false);
        androidx.fragment.app.DialogFragment start = (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("InputInitWeightDialog");
        WeightRecordTest.tap(start, R.id.key_six, R.id.key_zero, R.id.tv_confirm);
        await(() -> false);
        Thread.sleep(2100); // a tap within 2 s of the last is dropped
        page.findViewById(R.id.tv_save).performClick();
        assertTrue(await(page::isFinishing));
        com.calmedor.weightrecord.db.WeightChartDao charts = com.calmedor.weightrecord.common.RetrofitManager.getInstance()
                .obtainDatabase(RuntimeEnvironment.getApplication(), com.calmedor.weightrecord.db.WeightChartDao.class);
        await(() -> charts.getAllCharts(user).blockingFirst().size() > 1);
        assertEquals(1, charts.getAllCharts(user).blockingFirst().size());
    }

    /** Saves a plan from today (kg) on the plan's page, as the weight-loss management list opens it for its row. */
    static void savePlan(int user, float start, float target) throws Exception {
        UserTargetPlanBean plan = new UserTargetPlanBean();
        plan.setUserId(user);
        plan.setStartDateNum(DateUtil.dateToDateNum(new Date()));
        plan.setStartWeight(start);
        plan.setTargetWeight(target);
        com.calmedor.weightrecord.ui.sign.activity.SetTargetActivity.Companion.launchEdit(Robolectric.buildActivity(Activity.class).setup().get(), plan, 0, null, null);
        Activity page = Robolectric.buildActivity(com.calmedor.weightrecord.ui.sign.activity.SetTargetActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tv_save).performClick();
        assertTrue(await(page::isFinishing));
    }

    static com.alibaba.fastjson.JSONObject settings(int user) {
        return server.store.table("settings").getJSONObject(String.valueOf(user));
    }
}
