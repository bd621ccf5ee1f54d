package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.ui.AppNonPageRouteActivity;
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity;
import com.calmedor.weightrecord.ui.eating.EatingRecipeListActivity;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.recipes.RecipesSquareActivity;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.RouterUtils;
import java.util.Date;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 64-65: the recipe square and the recipe library. */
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

    /** Job 65: the library lists the plan's recipes; a recipe's day meals show locked to a non-member, with the add actions to a member. */
    @Test
    public void libraryRecipeLockedUntilMember() throws Exception {
        login();
        EatingRecipeDetailActivity locked = recipe();
        assertTrue(locked.findViewById(R.id.fl_recipes_status).isShown());
        assertFalse(locked.findViewById(R.id.cl_recipe_bottom).isShown());
        vip();
        EatingRecipeDetailActivity open = recipe();
        assertFalse(open.findViewById(R.id.fl_recipes_status).isShown());
        open.findViewById(R.id.rll_recipe_add).performClick();
        waitFor(() -> open.getSupportFragmentManager().findFragmentByTag("EatingRecipeAddFragment") != null);
    }

    /** Job 67's check: a redeem link whose code is not a number, or names no shared recipe, ends in a tip and no recipe. */
    @Test
    public void redeemRejectsBadCodes() throws Exception {
        login();
        assertTrue(RouterUtils.open(host(), "weightnote://redeem?shareId=abc"));
        AppNonPageRouteActivity bad = next();
        waitFor(() -> tip(bad).contains("分享食谱即可获得免广告特权"));
        assertTrue(RouterUtils.open(host(), "weightnote://redeem?shareId=123456"));
        AppNonPageRouteActivity unknown = next();
        waitFor(() -> !tip(unknown).isEmpty());
        assertTrue(unknown.getSupportFragmentManager().findFragmentByTag("ShareEatingExchangeDialogFragment") == null);
    }

    /** The texts of the dialog a screen shows, or "". */
    static String tip(AppNonPageRouteActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return texts(((DialogFragment) f).getDialog().getWindow().getDecorView());
        }
        return "";
    }

    EatingRecipeDetailActivity recipe() throws Exception {
        EatingRecipeListActivity.Companion.into(host(), "junheng", "均衡饮食");
        EatingRecipeListActivity list = next();
        waitFor(() -> clickable(list.getWindow().getDecorView(), "均衡减脂食谱") != null);
        clickable(list.getWindow().getDecorView(), "均衡减脂食谱").performClick();
        EatingRecipeDetailActivity detail = next();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("均衡减脂食谱·第1天"));
        return detail;
    }
}
