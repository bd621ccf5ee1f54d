package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.recipes.RecipesSquareActivity;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.RouterUtils;
import java.util.Date;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 64: the recipe square. */
public class PlanRecipeTest extends PlanBaseTest {

    /** Job 64: the square (weightnote://recipesquare) lists the plan's day menus; a tap opens the sheet that adds that day to the meal plan. */
    @Test
    public void squareListsDayMenus() throws Exception {
        login();
        profile();
        SettingManager.getInstance().setupFirstPlanDate(UserAccountManager.getInstance().getSettings());
        waitFor(() -> PlanDataManager.Companion.getInstance(RuntimeEnvironment.getApplication()).getDietPlan(DateUtils.toDateNum(new Date())) != null);
        assertTrue(RouterUtils.open(host(), "weightnote://recipesquare"));
        RecipesSquareActivity square = next();
        RecyclerView list = square.findViewById(R.id.rv_view);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(texts(list).contains("均衡减脂食谱·第1天"));
        list.getChildAt(0).performClick();
        idle(1500);
        DialogFragment sheet = null;
        for (Fragment f : square.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getChildFragmentManager().findFragmentByTag("AddRecipePlanDialogFragment") != null) {
                sheet = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("AddRecipePlanDialogFragment");
            }
        }
        assertTrue(texts(sheet.getDialog().getWindow().getDecorView()).contains("米饭"));
    }
}
