package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.fasting.FastingBodyActivity;
import com.calmedor.weightrecord.ui.fasting.FastingCurrentActivity;
import com.calmedor.weightrecord.ui.fasting.FastingHistoryActivity;
import com.calmedor.weightrecord.ui.fasting.FastingManagerActivity;
import com.calmedor.weightrecord.ui.fasting.FastingPlanActivity;
import com.calmedor.weightrecord.ui.fasting.FastingPlanDetailActivity;
import com.calmedor.weightrecord.ui.main.SettingCenterActivity;
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.util.RouterUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 68-71: an intermittent fast, fasting plans, history and body stages, fasting on and off. */
public class PlanFastingTest extends PlanBaseTest {

    /** Jobs 68-69: from weightnote://fasting the user picks the free 16:8 plan and starts it; the current screen shows the fast. */
    @Test
    public void startFastFromPlans() throws Exception {
        started();
    }

    FastingCurrentActivity started() throws Exception {
        login();
        FastingPlanDetailActivity detail = planDetail("16:8轻断食");
        assertEquals("开始计划", ((TextView) detail.findViewById(R.id.tv_next)).getText().toString());
        detail.findViewById(R.id.rll_next).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FastingCurrentActivity fasting = next();
        waitFor(() -> ((TextView) fasting.findViewById(R.id.tv_fasting_name)).getText().toString().equals("16:8轻断食"));
        return fasting;
    }

    /** Job 68: a plan starts with its eating time; the button offers the fast, and asks before cutting the eating time short. */
    @Test
    public void eatingOffersTheNextFast() throws Exception {
        // the user starts it at noon, inside the plan's eating time (10:00-18:00)
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        int offset = 12 - java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).getHour();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        try {
            eatingOffersTheNextFastAtNoon();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private void eatingOffersTheNextFastAtNoon() throws Exception {
        FastingCurrentActivity fasting = started();
        assertEquals("进食中", ((TextView) fasting.findViewById(R.id.tv_fasting_status)).getText().toString());
        assertEquals("开始断食", ((TextView) fasting.findViewById(R.id.tv_bottom)).getText().toString());
        fasting.findViewById(R.id.ll_bottom).performClick();
        idle(300);
        String asked = texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked, asked.contains("进食时间还未结束，确定提前开始断食吗？") && asked.contains("开始断食"));
    }

    /** Job 69's gate: a members-only plan sends a non-member to the VIP page. */
    @Test
    public void membersOnlyPlanStopsNonMember() throws Exception {
        login();
        FastingPlanDetailActivity detail = planDetail("18:6轻断食");
        assertEquals("开通会员开始计划", ((TextView) detail.findViewById(R.id.tv_next)).getText().toString());
        detail.findViewById(R.id.rll_next).performClick();
        assertEquals(VipAdvertActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 70: the history of a user without fasts, and the body stages, whose details a non-member sees locked. */
    @Test
    public void historyAndBodyStages() throws Exception {
        login();
        FastingHistoryActivity.into(host());
        FastingHistoryActivity history = next();
        waitFor(() -> texts(history.getWindow().getDecorView()).contains("暂无断食记录"));
        FastingBodyActivity.Companion.into(host(), null);
        FastingBodyActivity body = next();
        waitFor(() -> texts(body.getWindow().getDecorView()).contains("血糖上升"));
        assertTrue(texts(body.getWindow().getDecorView()).contains("开通会员解锁全部功能"));
        fingerTap(((RecyclerView) body.findViewById(R.id.rv_view)).getChildAt(2)); // a finger on the third stage shows it
        waitFor(() -> texts(body.getWindow().getDecorView()).contains("血糖平稳"));
    }

    /** Job 71: from the settings centre the user switches fasting off and confirms; the server keeps it off, and so does the screen opened again. */
    @Test
    public void fastingSwitchedOffIsKept() throws Exception {
        login();
        SettingCenterActivity.Companion.start(host());
        SettingCenterActivity center = next();
        assertTrue(texts(center.getWindow().getDecorView()).contains("已开启"));
        center.findViewById(R.id.ll_show_fasting).performClick();
        FastingManagerActivity manager = next();
        CheckBox toggle = ((AppActionToggleView) manager.findViewById(R.id.ll_fasting)).getToggleView();
        assertTrue(toggle.isChecked());
        toggle.setPressed(true); // a tap, which the switch alone listens to
        toggle.performClick();
        waitFor(() -> manager.getSupportFragmentManager().findFragmentByTag("CommonDialogFragment") != null);
        ((DialogFragment) manager.getSupportFragmentManager().findFragmentByTag("CommonDialogFragment")).getDialog().findViewById(R.id.rll_confirm).performClick();
        int user = UserAccountManager.getInstance().getUserId();
        waitFor(() -> String.valueOf(server.store.table("settings").getJSONObject(String.valueOf(user)).get("fastingSetting")).contains("\"showFasting\":2"));
        center.findViewById(R.id.ll_show_fasting).performClick();
        FastingManagerActivity again = next();
        assertFalse(((AppActionToggleView) again.findViewById(R.id.ll_fasting)).isToggled());
    }

    /** Opens the fasting screen as its link does, then the plan list, then the named plan. */
    FastingPlanDetailActivity planDetail(String name) throws Exception {
        assertTrue(RouterUtils.open(host(), "weightnote://fasting"));
        FastingCurrentActivity current = next();
        current.findViewById(R.id.ll_fasting_init).performClick();
        FastingPlanActivity plans = next();
        RecyclerView list = plans.findViewById(R.id.rv_view);
        waitFor(() -> {
            if (clickable(list, name) == null && list.getChildCount() > 0) list.scrollBy(0, 200);
            return clickable(list, name) != null;
        });
        clickable(list, name).performClick();
        FastingPlanDetailActivity detail = next();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_next)).getText().length() > 0);
        return detail;
    }
}
