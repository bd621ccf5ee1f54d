package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.recipes.RecipesPlanActivity;
import com.calmedor.weightrecord.ui.recipes.plan.NewCurrentDietPlanActivity;
import com.calmedor.weightrecord.ui.sign.activity.SignRecipesAddActivity;
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity;
import com.calmedor.weightrecord.util.DateUtils;
import java.util.Date;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 62: the meal plan by day. */
public class PlanMealTest extends PlanBaseTest {

    /** Job 62: a member opens the meal plan from the current plan, plans rice for breakfast and saves it. */
    @Test
    public void memberPlansBreakfast() throws Exception {
        SignRecipesAddActivity add = breakfastWithRice();
        add.findViewById(R.id.rl_finish_sign).performClick();
        waitFor(add::isFinishing);
    }

    /** Job 62: the meal plan's budget leads back to the current plan; the portion optimiser suggests 200 g of the 100 g of rice (50 g steps), a better match for breakfast, and the user takes it. */
    @Test
    public void optimiserSuggestsThePortion() throws Exception {
        SignRecipesAddActivity add = breakfastWithRice();
        add.findViewById(R.id.ll_food_optimize).performClick();
        waitFor(() -> ((TextView) add.findViewById(R.id.tv_food_gear_new)).getText().toString().equals("73%"));
        assertTrue(texts(add.getWindow().getDecorView()).contains("建议 200克"));
        idle(5000); // the user reads the suggestion before taking it
        add.findViewById(R.id.rl_food_optimize).performClick();
        idle(300);
        assertTrue(texts(add.getWindow().getDecorView()).contains("200克/232千卡|"));
    }

    /** Jobs 62, 66: a food searched on the meal plan's page is listed there, and a tap opens its amount. */
    @Test
    public void searchedFoodOpensItsAmount() throws Exception {
        SignRecipesAddActivity add = breakfast();
        ((android.widget.EditText) add.findViewById(R.id.et_search)).setText("牛肉");
        View results = add.findViewById(R.id.rv_search_food);
        waitFor(() -> clickable(results, "牛肉") != null);
        clickable(results, "牛肉").performClick();
        waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("AddFoodDialogFragment") != null);
    }

    /** Opens breakfast's meal plan from the current plan, as a member, and adds 100 g of rice. */
    SignRecipesAddActivity breakfastWithRice() throws Exception {
        SignRecipesAddActivity add = breakfast();
        waitFor(() -> clickable(add.getWindow().getDecorView(), "米饭") != null);
        clickable(add.getWindow().getDecorView(), "米饭").performClick();
        waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("AddFoodDialogFragment") != null);
        DialogFragment food = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("AddFoodDialogFragment");
        idle(1000);
        food.getDialog().findViewById(R.id.ll_add).performClick();
        idle(1000);
        return add;
    }

    /** Breakfast's meal plan, opened from the current plan as a member. */
    SignRecipesAddActivity breakfast() throws Exception {
        NewCurrentDietPlanActivity current = currentPlan(true);
        current.findViewById(R.id.rll_next).performClick();
        RecipesPlanActivity plan = next();
        plan.findViewById(R.id.cnt_view).performClick();
        assertEquals(NewCurrentDietPlanActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        plan.findViewById(R.id.ll_breakfast).performClick();
        return next();
    }

    /** Job 62's gate: a non-member reaches the VIP page instead of the meal plan. */
    @Test
    public void nonMemberIsSentToVip() throws Exception {
        NewCurrentDietPlanActivity current = currentPlan(false);
        current.findViewById(R.id.rll_next).performClick();
        assertEquals(VipAdvertActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    NewCurrentDietPlanActivity currentPlan(boolean member) throws Exception {
        login();
        profile();
        if (member) vip();
        SettingManager.getInstance().setupFirstPlanDate(UserAccountManager.getInstance().getSettings());
        waitFor(() -> PlanDataManager.Companion.getInstance(RuntimeEnvironment.getApplication()).getDietPlan(DateUtils.toDateNum(new Date())) != null);
        NewCurrentDietPlanActivity.Companion.launch(host(), false, null);
        NewCurrentDietPlanActivity current = next();
        idle(1000);
        return current;
    }
}
