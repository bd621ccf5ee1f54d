/*
 * Drives the diet-plan screens under Robolectric, checking what they show and what reaches the
 * fake server. Each test logs a new phone user in, usually fills the profile and sometimes grants
 * membership through the PlanBaseTest helpers, then starts a screen from a plain host activity.
 * next() opens whatever activity that screen started. Plan loading and creation run in the
 * background, so waitFor polls both the PlanDataManager instance, read by date number, and the
 * server's "dietplans" store until the expected state appears.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.CustomNutrientActivity;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietCaloriesForecastActivity;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietPlanHistoryActivity;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietSelectPlanTypeActivity;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietSetPlanActivity;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietSettingActivity;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.recipes.plan.NewCurrentDietPlanActivity;
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanDetailActivity;
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanElementActivity;
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanListActivity;
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity;
import com.calmedor.weightrecord.util.DateUtils;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 58-61: the current diet plan, choosing and starting a plan, plan history, the keto-to-balanced switch. */
public class PlanDietTest extends PlanBaseTest {
    /**
     * Computed once when the class loads, so every comparison with today's date number uses this
     * value, not the clock at the moment of the check.
     */
    static final int TODAY = DateUtils.toDateNum(new Date());

    /** Job 58: the default balanced plan of a complete profile, its day, budget and macros, and the budget detail. */
    @Test
    public void currentPlanShowsBudget() throws Exception {
        login();
        profile();
        // Sets up the first plan date from the current user's settings; the test then waits until
        // PlanDataManager holds a plan for TODAY before opening the screen that shows it.
        SettingManager.getInstance().setupFirstPlanDate(UserAccountManager.getInstance().getSettings());
        waitFor(() -> PlanDataManager.Companion.getInstance(RuntimeEnvironment.getApplication()).getDietPlan(TODAY) != null);
        NewCurrentDietPlanActivity.Companion.launch(host(), false, null);
        // launch only starts an intent from the host; next() takes that intent and builds the
        // activity it names.
        NewCurrentDietPlanActivity current = next();
        // The plan name arrives after the screen is built, so the test polls for it rather than
        // reading it once.
        waitFor(() -> text(current, R.id.tv_plan_name).equals("均衡饮食"));
        assertEquals("1", text(current, R.id.tv_day));
        // texts joins the shown TextViews under cnb_view with "|" separators, so this passes if
        // any of them contains 55%.
        assertTrue(texts(current.findViewById(R.id.cnb_view)).contains("55%"));
        current.findViewById(R.id.tv_budget_detail).performClick();
        assertTrue(next() instanceof NewDietPlanElementActivity);
    }

    /** Job 59: a member picks the keto plan, confirms, and it becomes today's plan on the server and the current-plan screen. */
    @Test
    public void memberStartsPlan() throws Exception {
        login();
        profile();
        vip();
        NewDietPlanDetailActivity detail = detail("shengtong");
        assertEquals("使用此方案", text(detail, R.id.tv_next));
        detail.findViewById(R.id.rll_next).performClick();
        idle(300);
        // Confirming in the dialog is what starts the plan; the current-plan screen is started
        // only once the result comes back, hence the wait for a started activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        NewCurrentDietPlanActivity current = next();
        waitFor(() -> text(current, R.id.tv_plan_name).equals("生酮饮食"));
    }

    /** Job 59's gates: a members-only plan sends a non-member to the VIP page; an incomplete profile is refused. */
    @Test
    public void nonMemberAndIncompleteProfileAreStopped() throws Exception {
        login();
        NewDietPlanDetailActivity detail = detail("shengtong");
        // Without a profile the button is refused with a toast and nothing is started, so the
        // later getNextStartedActivity sees only the VIP page.
        detail.findViewById(R.id.rll_next).performClick();
        assertEquals("请确认您的基本信息是否完整", ShadowToast.getTextOfLatestToast());
        profile();
        // The same screen, not reopened, now reads the members-only wording, because the profile
        // is complete but the user is not a member.
        assertEquals("开通会员并使用此方案", text(detail, R.id.tv_next));
        detail.findViewById(R.id.rll_next).performClick();
        assertEquals(VipAdvertActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 59: a plan's expected effect starts from the latest weight in the user's unit (72.5斤 for 36.25 kg). */
    @Test
    public void expectedEffectInTheUsersUnit() throws Exception {
        login();
        profile();
        int user = UserAccountManager.getInstance().getUserId();
        WeightChart chart = new WeightChart();
        chart.setUserid(user);
        chart.setTime(new Date());
        chart.setDateNum(TODAY);
        // 36.25 kg doubled is 72.5, the value the detail screen should show with the 斤 unit.
        chart.setWeight(36.25f);
        // subscribe() is what runs the save; the wait below holds until the account reports a
        // positive latest weight.
        new TargetDaysCalculator().saveChartWithTime(user, chart).subscribe();
        waitFor(() -> UserAccountManager.getInstance().getLatestWeight() > 0);
        NewDietPlanDetailActivity detail = detail("shengtong");
        androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.rv_view);
        waitFor(() -> {
            // The current-weight row may not be bound while it is off screen, so each poll scrolls
            // the list a further 300 px until the view exists.
            if (detail.findViewById(R.id.tv_current_weight) == null) rows.scrollBy(0, 300);
            return detail.findViewById(R.id.tv_current_weight) != null;
        });
        assertEquals("72.5", text(detail, R.id.tv_current_weight));
        assertEquals("斤", text(detail, R.id.tv_current_weight_unit));
    }

    /** Jobs 59-60: the plan history, its settings page and deleting the plan data there; then the plan list, and starting the balanced plan again. */
    @Test
    public void historyDeletesPlans() throws Exception {
        login();
        profile();
        SettingManager.getInstance().setupFirstPlanDate(UserAccountManager.getInstance().getSettings());
        waitFor(() -> PlanDataManager.Companion.getInstance(RuntimeEnvironment.getApplication()).getDietPlan(TODAY) != null);
        DietPlanHistoryActivity.Companion.start(host());
        DietPlanHistoryActivity history = next();
        assertEquals("历史数据统计", text(history, R.id.tv_title));
        history.findViewById(R.id.right).performClick();
        DietSettingActivity setting = next();
        setting.findViewById(R.id.diet_delete_ll).performClick();
        idle(300);
        // The dialog text is checked before confirming, so a different dialog in front would fail
        // here rather than be confirmed.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定清除全部历史计划数据吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_sure).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        PlanDataManager plans = PlanDataManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        // After the delete, PlanDataManager must no longer hold a plan for today; the list and the
        // new plan below are checked from that empty state.
        waitFor(() -> plans.getDietPlan(TODAY) == null);
        NewDietPlanListActivity.Companion.into(host());
        NewDietPlanListActivity list = next();
        waitFor(() -> texts(list.findViewById(R.id.rv_view)).contains("均衡饮食"));

        DietSelectPlanTypeActivity.Companion.start(host(), null);
        DietSelectPlanTypeActivity type = next();
        // Picking the normal option and saving leads to the set-plan screen, whose button should
        // read 开始饮食计划.
        type.findViewById(R.id.ll_normal_check).performClick();
        type.findViewById(R.id.tv_save).performClick();
        DietSetPlanActivity set = next();
        assertEquals("开始饮食计划", text(set, R.id.tv_diet_next));
        set.findViewById(R.id.tv_diet_next).performClick();
        int user = UserAccountManager.getInstance().getUserId();
        // Waits for both sides: the local plan for today and exactly one plan in the server store.
        waitFor(() -> plans.getDietPlan(TODAY) != null && server.store.list("dietplans", user).size() == 1);
        assertEquals(TODAY, server.store.list("dietplans", user).get(0).getIntValue("startDateNum"));
        // The server's planId and the local plan's id must match, so both refer to the same plan.
        assertEquals(server.store.list("dietplans", user).get(0).getInteger("planId"), plans.getDietPlan(TODAY).getPlanId());
    }

    /** Job 59: the plan starts tomorrow exactly when the screen says so: not for a run logged for later today, but for a diet card of today. */
    @Test
    public void planStartsTomorrowOnlyAfterTodaysDietCard() throws Exception {
        login();
        profile();
        int user = UserAccountManager.getInstance().getUserId();
        // Seconds since the epoch, the unit the sign cards take for event and create time.
        int now = (int) (System.currentTimeMillis() / 1000);
        // Round 0 adds a card of type 2001 timed a minute ahead, round 1 one of type 1001 timed
        // now; cards are never removed, so round 1 sees both.
        int[][] cards = {{2001, now + 60}, {1001, now}};
        for (int round = 0; round < 2; round++) {
            SignCard card = new SignCard();
            card.setUserId(user);
            card.setCardType(cards[round][0]);
            card.setEventTime(cards[round][1]);
            card.setCreateTime(cards[round][1]);
            WeightDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao(SignCard.class).create(card);
            // Drops any start left over from the previous round so next() picks up the type screen
            // just launched.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            DietSelectPlanTypeActivity.Companion.start(host(), null);
            DietSelectPlanTypeActivity type = next();
            type.findViewById(R.id.ll_normal_check).performClick();
            type.findViewById(R.id.tv_save).performClick();
            DietSetPlanActivity set = next();
            set.findViewById(R.id.tv_diet_next).performClick();
            // Effectively final copy for the lambdas: the number of server plans expected once
            // this round's plan is made.
            int made = round + 1;
            // Stops at whichever comes first, the confirm dialog or the new plan, so a missing
            // dialog doesn't cost the full timeout.
            waitFor(() -> set.getSupportFragmentManager().findFragmentByTag("circleDialog") != null || server.store.list("dietplans", user).size() == made);
            androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) set.getSupportFragmentManager().findFragmentByTag("circleDialog");
            // The tomorrow question must appear in round 1 only, not in round 0.
            assertEquals(round == 1, ask != null);
            // clickable climbs from the 确定 text to its nearest clickable parent, which carries the
            // click handler.
            if (ask != null) clickable(ask.getDialog().getWindow().getDecorView(), "确定").performClick();
            waitFor(() -> server.store.list("dietplans", user).size() == made);
            // Each round adds one plan, so index round is this round's plan: round 0 starts TODAY,
            // round 1 starts 86,400,000 ms later, tomorrow.
            assertEquals(round == 0 ? TODAY : DateUtils.toDateNum(new Date(System.currentTimeMillis() + 86400_000L)),
                    server.store.list("dietplans", user).get(round).getIntValue("startDateNum"));
        }
    }

    /** Job 61: the main screen finds that the keto plan has ended and asks; the user's choice (均衡) makes the balanced plan. */
    @Test
    public void ketoEndAsksForTheNextPlan() throws Exception {
        login();
        profile();
        vip();
        int user = UserAccountManager.getInstance().getUserId();
        // Start is 28 days before today and end is yesterday: with today as day 29 of a month, the
        // plan runs from day 1 through day 28, 28 days inclusive.
        DietPlanBean keto = keto(user); // the four weeks that ended yesterday, as the plan screens create a plan
        keto.setActivityModel(1);
        keto.setDays(28);
        keto.setStartDateNum(DateUtils.toDateNum(new Date(System.currentTimeMillis() - 28 * 86400_000L)));
        keto.setEndDateNum(DateUtils.toDateNum(new Date(System.currentTimeMillis() - 86400_000L)));
        AtomicBoolean made = new AtomicBoolean();
        // createPlan's LiveData is observed forever and its value copied into made;
        // waitFor(made::get) passes only once it emits true.
        PlanDataManager.Companion.getInstance(RuntimeEnvironment.getApplication()).createPlan(keto, false).observeForever(made::set);
        waitFor(made::get);

        // Built directly rather than through next(), since the main screen itself finds the ended
        // plan and shows dietPop.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitFor(() -> main.dietPop != null && main.dietPop.isShowing());
        assertTrue(texts(main.dietPop.getContentView()).contains("28天生酮饮食计划已结束"));
        // No balanced plan exists before the choice, so the one found afterwards was made by
        // tapping 均衡 in the popup.
        assertTrue(server.store.list("dietplans", user).stream().noneMatch(p -> "均衡饮食".equals(p.getString("planName"))));
        main.dietPop.getContentView().findViewById(R.id.tv_diet_jh).performClick();
        waitFor(() -> !main.dietPop.isShowing());
        assertTrue(server.store.list("dietplans", user).stream()
                .anyMatch(p -> "均衡饮食".equals(p.getString("planName")) && p.getIntValue("startDateNum") == TODAY));
        // After the choice the account's show-dialog flag must be false.
        assertTrue(!AccountPrefs.isShowDialog());
    }

    /** Job 58: the budget detail takes the target weight's budget type before any target is set. */
    @Test
    public void budgetByTargetBeforeAnyTarget() throws Exception {
        login();
        profile();
        DietPlanBean plan = new DietPlanBean();
        plan.setPlanName("均衡饮食");
        // A plan carrying only its name is enough to open the forecast screen.
        DietCaloriesForecastActivity.toActivity(host(), plan);
        DietCaloriesForecastActivity forecast = next();
        androidx.recyclerview.widget.RecyclerView types = forecast.findViewById(R.id.rv_type);
        // Position 2 has a holder only after the list is laid out, hence the wait before clicking
        // the third type.
        waitFor(() -> types.findViewHolderForAdapterPosition(2) != null);
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(text(forecast, R.id.tv_forecast_tip).startsWith("按目标体重"));
    }

    /** Job 58: the nutrient split suggested for a keto plan is the keto one. */
    @Test
    public void ketoSuggestedSplit() throws Exception {
        login();
        // No profile() here; the keto helper fills sex, year and height on the plan itself.
        DietPlanBean keto = keto(UserAccountManager.getInstance().getUserId());
        CustomNutrientActivity.toActivity(host(), keto, 60f);
        CustomNutrientActivity nutrient = next();
        // The suggested keto split is checked as the shown percentages: 10% carbohydrate and 70%
        // fat.
        assertEquals("10%", text(nutrient, R.id.tv_carbohydrate_percent));
        assertEquals("70%", text(nutrient, R.id.tv_fat_percent));
    }

    /** Job 59: a plan made while the plans are still loading is made once, not again at each later reload. */
    @Test
    public void planMadeWhileLoadingIsMadeOnce() throws Exception {
        login();
        profile();
        vip();
        int user = UserAccountManager.getInstance().getUserId();
        PlanDataManager plans = PlanDataManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        // init starts loading this user's plans; createPlan is called right after, while that load
        // is still running.
        plans.init(user);
        DietPlanBean keto = keto(user);
        keto.setDays(7);
        keto.setStartDateNum(TODAY);
        AtomicBoolean made = new AtomicBoolean();
        plans.createPlan(keto, false).observeForever(made::set);
        waitFor(made::get);
        // The id of the single created plan, kept to prove that no reload replaced or duplicated
        // it.
        Object planId = server.store.list("dietplans", user).get(0).get("planId");
        // Idles for five seconds so any later reload has run before the store is checked again.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) idle(50);
        assertEquals(1, server.store.list("dietplans", user).size());
        assertEquals(planId, server.store.list("dietplans", user).get(0).get("planId"));
    }

    /** Job 59: a start weight typed with a second decimal, the two-decimal question declined, is taken as shown (120.2斤). */
    @Test
    public void declinedSecondDecimalKeepsTheShownWeight() throws Exception {
        login();
        profile();
        DietSelectPlanTypeActivity.Companion.start(host(), null);
        DietSelectPlanTypeActivity type = next();
        type.findViewById(R.id.ll_normal_check).performClick();
        type.findViewById(R.id.tv_save).performClick();
        DietSetPlanActivity set = next();
        set.findViewById(R.id.tv_banlance_weight_num).performClick();
        idle(300);
        // The weight input is a DialogFragment tagged inputWeightDialog; its keypad lives in the
        // dialog's window, not the activity's.
        android.view.View input = ((androidx.fragment.app.DialogFragment) set.getSupportFragmentManager().findFragmentByTag("inputWeightDialog")).getDialog().getWindow().getDecorView();
        // Types 1, 2, 0, ., 2, 9, that is 120.29; the second decimal brings up a question dialog.
        for (int key : new int[]{R.id.key_one, R.id.key_two, R.id.key_zero, R.id.key_dot, R.id.key_two, R.id.key_nine}) input.findViewById(key).performClick();
        idle(300);
        // Declining the question, then confirming the input, should leave 120.2, the value with
        // one decimal.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgBtnNo).performClick();
        input.findViewById(R.id.confirm_tv).performClick();
        idle(300);
        assertEquals("120.2", text(set, R.id.tv_banlance_weight_num));
    }

    /** A keto plan of the user, for a woman born in 1990 and 165 cm tall, as the plan screens fill it. */
    static DietPlanBean keto(int user) {
        // Days, dates and activity model are left unset; callers fill them when a test needs them.
        DietPlanBean keto = new DietPlanBean();
        keto.setUserId(user);
        keto.setPlanName("生酮饮食");
        keto.setSex(2);
        keto.setYear(1990);
        keto.setHeight(165);
        return keto;
    }

    /**
     * Opens the plan detail for this uuid and waits until the button text is filled, since that
     * text depends on profile and membership and loads after the screen.
     */
    NewDietPlanDetailActivity detail(String uuid) throws Exception {
        NewDietPlanDetailActivity.Companion.startWithUuid(host(), uuid, false);
        NewDietPlanDetailActivity detail = next();
        waitFor(() -> text(detail, R.id.tv_next).length() > 0);
        return detail;
    }

    /**
     * Casts the found view to TextView, so an id missing from the screen fails with an exception
     * rather than a false result.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
