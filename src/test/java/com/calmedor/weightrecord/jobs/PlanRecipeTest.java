package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.FoodLibBean;
import com.calmedor.weightrecord.common.bean.SignRecipesBean;
import com.calmedor.weightrecord.jni.RecipeUtil;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.model.LocalCookBookModel;
import com.calmedor.weightrecord.model.LocalFoodPictureStore;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.ui.AppNonPageRouteActivity;
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity;
import com.calmedor.weightrecord.ui.eating.EatingRecipeListActivity;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.recipes.RecipesSquareActivity;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.RouterUtils;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 64-65: the recipe square and the recipe library. */
public class PlanRecipeTest extends PlanBaseTest {

    /** Job 64: the square (weightnote://recipesquare) lists the plan's day menus; a tap opens the sheet that portions that day for the user and adds it to the meal plan. */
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
        // the day is portioned for the user's meal budgets (RecipeUtil.countFoodLibs) and saved to the meal plan as shown
        android.view.View window = sheet.getDialog().getWindow().getDecorView();
        waitFor(() -> !texts(window).contains("份量计算中"));
        String shown = texts(window);
        window.findViewById(R.id.rll_sure).performClick();
        int user = UserAccountManager.getInstance().getUserId();
        waitFor(() -> !server.store.list("cookbooks", user).isEmpty());
        JSONObject oats = null;
        for (JSONObject meal : server.store.list("cookbooks", user)) {
            for (Object food : meal.getJSONArray("foods")) {
                if ("燕麦片".equals(((JSONObject) food).getString("foodName"))) oats = (JSONObject) food;
            }
        }
        assertTrue(oats.getFloatValue("count") > 0);
        assertTrue(shown.contains(new java.text.DecimalFormat("0.#").format(oats.getFloatValue("count")) + "克/" + oats.getIntValue("calory") + "千卡（主食）|燕麦片"));
    }

    /** Job 64: a day added again and the overwrite confirmed replaces the day's meals on the server; no second set is saved. */
    @Test
    public void squareDayAddedAgainOverwrites() throws Exception {
        login();
        profile();
        SettingManager.getInstance().setupFirstPlanDate(UserAccountManager.getInstance().getSettings());
        waitFor(() -> PlanDataManager.Companion.getInstance(RuntimeEnvironment.getApplication()).getDietPlan(DateUtils.toDateNum(new Date())) != null);
        assertTrue(RouterUtils.open(host(), "weightnote://recipesquare"));
        RecipesSquareActivity square = next();
        RecyclerView list = square.findViewById(R.id.rv_view);
        waitFor(() -> list.getChildCount() > 0);
        int user = UserAccountManager.getInstance().getUserId();
        int saved = 0;
        for (int round = 0; round < 2; round++) {
            list.getChildAt(0).performClick();
            idle(1500);
            DialogFragment sheet = sheet(square);
            android.view.View window = sheet.getDialog().getWindow().getDecorView();
            waitFor(() -> !texts(window).contains("份量计算中"));
            window.findViewById(R.id.rll_sure).performClick();
            idle(500);
            // the second time the day has meals, and its overwrite prompt is confirmed
            for (Fragment f : round == 1 ? sheet.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) ((DialogFragment) f).getDialog().findViewById(R.id.rl_sure).performClick();
            }
            waitFor(() -> sheet(square) == null);
            if (round == 0) saved = server.store.list("cookbooks", user).size();
        }
        assertTrue(saved > 0);
        assertEquals(saved, server.store.list("cookbooks", user).size());
    }

    /** The square's add sheet, or null. */
    static DialogFragment sheet(RecipesSquareActivity square) {
        for (Fragment f : square.getSupportFragmentManager().getFragments()) {
            Fragment sheet = f.isAdded() ? f.getChildFragmentManager().findFragmentByTag("AddRecipePlanDialogFragment") : null;
            if (sheet != null) return (DialogFragment) sheet;
        }
        return null;
    }

    /** The fitting's rule on bounds: rice (150 g a portion, 75 g to 300 g) follows a meal's calories within its range, and is held at its max weight for a meal that asks for more. */
    @Test
    public void portionIsHeldAtTheMaxWeight() {
        assertEquals(1.5f, riceFor(300), 0f);
        assertEquals(2f, riceFor(1000), 0f);
    }

    /** The portions of rice that RecipeUtil fits to a meal of the given calories. */
    static float riceFor(float calories) {
        FoodLibBean rice = new FoodLibBean();
        rice.setFoodId(1001);
        rice.setName("米饭");
        rice.setCalory(116f);
        rice.setProtein("2.6");
        rice.setFat("0.3");
        rice.setCarbohydrate("25.9");
        rice.setReferUnit("克");
        rice.setUnitWeight("150");
        rice.setMinWeight(75f);
        rice.setMaxWeight(300f);
        RecipeUtil.INSTANCE.countFoodLibs(List.of(rice), RecipeUtil.INSTANCE.createRecipe(0f, 0f, 0f, calories, null), 60f, 1);
        return rice.getCalCount();
    }

    /** Job 65: the library lists the plan's recipes; a recipe's day meals show locked to a non-member, with the add actions to a member. */
    @Test
    public void libraryRecipeLockedUntilMember() throws Exception {
        login();
        // rice has a picture, which the recipe screen keeps in the local table_20
        server.store.put("foodpics", UserAccountManager.getInstance().getUserId(), 1, new JSONObject().fluentPut("id", 1).fluentPut("foodId", 1001).fluentPut("picture", "https://img.example/rice.jpg"));
        EatingRecipeDetailActivity locked = recipe();
        waitFor(() -> new LocalFoodPictureStore().queryLocal(List.of(1001)).containsKey(1001));
        assertTrue(locked.findViewById(R.id.fl_recipes_status).isShown());
        assertFalse(locked.findViewById(R.id.cl_recipe_bottom).isShown());
        vip();
        EatingRecipeDetailActivity open = recipe();
        assertFalse(open.findViewById(R.id.fl_recipes_status).isShown());
        open.findViewById(R.id.rll_recipe_add).performClick();
        waitFor(() -> open.getSupportFragmentManager().findFragmentByTag("EatingRecipeAddFragment") != null);
    }

    /** Job 65: a recipe of n days added from today asks to overwrite nothing when only the day after those n has a plan. */
    @Test
    public void planOnTheDayAfterIsNotOverwritten() throws Exception {
        login();
        vip();
        EatingRecipeDetailActivity detail = recipe();
        int user = UserAccountManager.getInstance().getUserId();
        java.util.Calendar after = java.util.Calendar.getInstance();
        after.add(java.util.Calendar.DAY_OF_YEAR, ((com.flyco.tablayout.SlidingTabLayout) detail.findViewById(R.id.stl_view)).getTabCount());
        SignRecipesBean planned = new SignRecipesBean();
        planned.setUserid(user);
        planned.setDatenum(DateUtils.toDateNum(after));
        planned.setFoods("[{\"foodId\":1001}]");
        new LocalCookBookModel().saveCookBooks(List.of(planned), () -> kotlin.Unit.INSTANCE);
        detail.findViewById(R.id.rll_recipe_add).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("EatingRecipeAddFragment") != null);
        idle(500);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("EatingRecipeAddFragment")).getDialog().findViewById(R.id.ll_bottom).performClick();
        // no overwrite prompt holds the sheet open
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("EatingRecipeAddFragment") == null);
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
        // the server's reason is shown
        waitFor(() -> tip(unknown).contains("分享码不存在或食谱已取消分享"));
        assertTrue(unknown.getSupportFragmentManager().findFragmentByTag("ShareEatingExchangeDialogFragment") == null);
        // back closes the tip and its page
        for (Fragment f : unknown.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) ((DialogFragment) f).getDialog().onBackPressed();
        }
        waitFor(unknown::isFinishing);
    }

    /** Job 67: another user's shared code opens the redeemed recipe's dialog, its author's avatar loaded, where 先看看 takes a finger and opens the recipe. */
    @Test
    public void redeemedRecipeOpensFromTheDialog() throws Exception {
        redeemAndLook("13800006701", "{\"name\":\"分享的食谱\"}", "分享的食谱");
    }

    /** Job 67: a shared recipe whose colours carry an empty background list opens from the dialog too (its tab colour is the theme's). */
    @Test
    public void redeemedRecipeWithNoBackgroundColoursOpens() throws Exception {
        redeemAndLook("13800006702", "{\"name\":\"无底色的食谱\",\"colors\":{\"background\":[]}}", "无底色的食谱");
    }

    /** Another user (by phone) shares the recipe; the user redeems its code, taps 先看看 and sees the recipe's name. */
    void redeemAndLook(String authorPhone, String recipe, String name) throws Exception {
        login();
        int author = CommunityBaseTest.otherUser(authorPhone);
        int ref = AccountOnboardTest.post("android/recipe/create.d", "userId=" + author + "&recipe=" + java.net.URLEncoder.encode(recipe, "UTF-8")).getIntValue("userRecipeRefId");
        int code = AccountOnboardTest.post("android/recipe/publish.d", "userId=" + author + "&recipeRefId=" + ref).getIntValue("shareId");
        assertTrue(RouterUtils.open(host(), "weightnote://redeem?shareId=" + code));
        AppNonPageRouteActivity route = next();
        waitFor(() -> route.getSupportFragmentManager().findFragmentByTag("ShareEatingExchangeDialogFragment") != null);
        idle(1000);
        fingerTap(((DialogFragment) route.getSupportFragmentManager().findFragmentByTag("ShareEatingExchangeDialogFragment")).getDialog().findViewById(R.id.tv_share_look));
        EatingRecipeDetailActivity opened = next();
        waitFor(() -> texts(opened.getWindow().getDecorView()).contains(name));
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
