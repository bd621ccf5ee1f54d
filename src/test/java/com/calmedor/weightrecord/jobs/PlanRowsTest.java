/*
 * Robolectric tests that log in, set up a profile and open the diet plan screens, then check the
 * texts their lists show. The first walks from the current plan through the budget detail to the
 * calorie budget page. The second opens a plan's detail by its uuid and scrolls through every row,
 * collecting texts as it goes.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietCaloriesForecastActivity;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.ui.recipes.plan.NewCurrentDietPlanActivity;
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanDetailActivity;
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanElementActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 58 and 59: the rows of the plan pages show what their adapters set in them. */
public class PlanRowsTest extends PlanBaseTest {

    /** Job 58: the budget's detail opens the calorie budget page, which lists its kinds of budget. */
    @Test
    public void budgetKindsAreListed() throws Exception {
        login();
        profile();
        // Sets the first plan date, then waits until PlanDataManager holds today's plan, so the
        // current plan page has a plan to show when it opens.
        SettingManager.getInstance().setupFirstPlanDate(UserAccountManager.getInstance().getSettings());
        waitFor(() -> PlanDataManager.Companion.getInstance(RuntimeEnvironment.getApplication()).getDietPlan(PlanDietTest.TODAY) != null);
        NewCurrentDietPlanActivity.Companion.launch(host(), false, null);
        NewCurrentDietPlanActivity current = next();
        waitFor(() -> texts(current.getWindow().getDecorView()).contains("均衡饮食"));
        current.findViewById(R.id.tv_budget_detail).performClick();
        NewDietPlanElementActivity element = next();
        element.findViewById(R.id.cl_budget_detail).performClick();
        DietCaloriesForecastActivity forecast = next();
        waitFor(() -> texts(forecast.findViewById(R.id.rv_type)).contains("系统推荐热量预算"));
    }

    /** Job 59: a plan's detail lists its expected effect and its recipes, down to its sources. */
    @Test
    public void planDetailListsEveryPart() throws Exception {
        login();
        profile();
        NewDietPlanDetailActivity.Companion.startWithUuid(host(), "shengtong", false);
        NewDietPlanDetailActivity detail = next();
        RecyclerView list = detail.findViewById(R.id.rv_view);
        // Waits for more than one row, so the loop below does not run over a list still loading.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to and given time to lay out before the list's texts are read.
            // Seen gathers every pass, so repeated rows are fine.
            list.scrollToPosition(i);
            idle(100);
            seen.append(texts(list));
        }
        // The gathered text is the failure message, so a miss shows what the list held.
        assertTrue(seen.toString(), seen.toString().contains("预期效果") && seen.toString().contains("参考食谱"));
    }
}
