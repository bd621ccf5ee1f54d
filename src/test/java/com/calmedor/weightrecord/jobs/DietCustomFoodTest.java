package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.common.UserConfigHelper;
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse;
import com.calmedor.weightrecord.common.bean.UnitDto;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.feature.food.viewModel.AddCustomUnitViewModel;
import com.calmedor.weightrecord.ui.WelcomeActivity;
import com.calmedor.weightrecord.ui.food.FoodDetailsActivity;
import com.calmedor.weightrecord.ui.sign.activity.AddCustomUnitActivity;
import com.calmedor.weightrecord.ui.sign.activity.CustomFoodDataActivity;
import com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity;
import com.calmedor.weightrecord.ui.sign.activity.UnitSelectListActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 49-50: a custom food with its nutrition, saved to the server and the local table; a fist unit's estimate. */
public class DietCustomFoodTest extends AppTestBase {

    @Test
    public void customFoodIsSavedWithItsNutrition() throws Exception {
        DietSteps.login(server, "13800138050");
        // As the food search opens it for a food it did not find.
        Activity food = DietSteps.open(CustomFoodDataActivity.class, a -> CustomFoodDataActivity.toActivity(a, -1, "自制沙拉", 1, null, 2, true));
        DietSteps.click(food.getWindow().getDecorView(), "ll_nutrition_detail");
        Activity nutrition = DietSteps.follow("AddCustomNutritionActivity");
        View form = nutrition.getWindow().getDecorView();
        // the energy is typed in the unit the switch shows: 千卡 to start with
        assertEquals("千卡", DietSteps.findText(form, "switch_food_calory"));
        DietSteps.click(form, "right");
        assertEquals("所有选项需填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(nutrition.isFinishing());

        ((EditText) DietSteps.find(form, "edt_food_calory")).setText("120");
        ((EditText) DietSteps.find(form, "edt_food_carbohydrate")).setText("10");
        ((EditText) DietSteps.find(form, "edt_food_protein")).setText("5");
        ((EditText) DietSteps.find(form, "edt_food_fat")).setText("3");
        DietSteps.click(form, "right");
        assertTrue(nutrition.isFinishing());

        DietSteps.click(food.getWindow().getDecorView(), "right");
        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> !server.store.list("customfoods", userId).isEmpty());
        List<JSONObject> foods = server.store.list("customfoods", userId);
        assertEquals(1, foods.size());
        assertEquals("自制沙拉", foods.get(0).getString("name"));
        assertEquals(120f, foods.get(0).getFloatValue("calory"), 0.01f);
        DietSteps.waitFor(food::isFinishing);
        assertTrue(food.isFinishing());
    }

    /** Job 49: energy changed when the saved nutrition is opened again is the energy saved. */
    @Test
    public void changedEnergyIsSaved() throws Exception {
        DietSteps.login(server, "13800138060");
        Activity food = DietSteps.open(CustomFoodDataActivity.class, a -> CustomFoodDataActivity.toActivity(a, -1, "自制沙拉", 1, null, 2, true));
        for (String kcal : new String[] {"120", "200"}) {
            DietSteps.click(food.getWindow().getDecorView(), "ll_nutrition_detail");
            View form = DietSteps.follow("AddCustomNutritionActivity").getWindow().getDecorView();
            ((EditText) DietSteps.find(form, "edt_food_calory")).setText(kcal);
            ((EditText) DietSteps.find(form, "edt_food_carbohydrate")).setText("10");
            ((EditText) DietSteps.find(form, "edt_food_protein")).setText("5");
            ((EditText) DietSteps.find(form, "edt_food_fat")).setText("3");
            DietSteps.click(form, "right");
        }
        DietSteps.click(food.getWindow().getDecorView(), "right");
        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> !server.store.list("customfoods", userId).isEmpty());
        assertEquals(200f, server.store.list("customfoods", userId).get(0).getFloatValue("calory"), 0.01f);
    }

    /** Job 49: a new custom food's page offers the units of the unit config to pick from. */
    @Test
    public void newCustomFoodOffersTheUnits() throws Exception {
        DietSteps.login(server, "13800138059");
        Activity food = DietSteps.open(CustomFoodDataActivity.class, a -> CustomFoodDataActivity.toActivity(a, -1, "自制沙拉", 1, null, 2, true));
        DietSteps.waitFor(() -> DietSteps.find(food.getWindow().getDecorView(), "毫升") != null);
        assertTrue(DietSteps.find(food.getWindow().getDecorView(), "毫升") != null);
    }

    /** Job 49: a unit other than the fist, picked on the unit list its start call opens, goes on to the custom unit page. */
    @Test
    public void unitPickedOnTheUnitListGoesOnToItsPage() throws Exception {
        DietSteps.login(server, "13800138162");
        View page = DietSteps.open(UnitSelectListActivity.class, UnitSelectListActivity::start).getWindow().getDecorView();
        DietSteps.waitFor(() -> DietSteps.row(page, "毫升") != null);
        DietSteps.row(page, "毫升").performClick();
        DietSteps.click(page, "right");
        assertNotNull(DietSteps.follow("AddCustomUnitActivity"));
    }

    /** Job 50 from the food log's search: a food it did not find opens as a new custom food of the user's, and is saved in the page's unit (克). */
    @Test
    public void searchedFoodNotFoundIsAddedAsCustom() throws Exception {
        DietSteps.login(server, "13800138051");
        Activity log = DietSteps.open(NewFoodSignActivity.class, a -> NewFoodSignActivity.toActivity(a, (int) (System.currentTimeMillis() / 1000), 1001, false));
        View page = log.getWindow().getDecorView();
        ((EditText) DietSteps.find(page, "editText")).setText("藜麦沙拉");
        DietSteps.waitFor(() -> DietSteps.row(page, "暂未收录，点击添加") != null);
        // the row shows no calories of the food that stood there before
        assertNull(DietSteps.find(DietSteps.row(page, "暂未收录，点击添加"), "tv_calorie"));
        DietSteps.row(page, "暂未收录，点击添加").performClick();
        Activity food = DietSteps.follow("CustomFoodDataActivity");
        View form = food.getWindow().getDecorView();
        assertEquals("自定义食物数据", DietSteps.findText(form, "tv_title"));
        DietSteps.click(form, "right");
        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> !server.store.list("customfoods", userId).isEmpty());
        assertEquals("藜麦沙拉", server.store.list("customfoods", userId).get(0).getString("name"));
        assertEquals("克", server.store.list("customfoods", userId).get(0).getString("unit"));
    }

    /**
     * Jobs 49-50: a fist (拳) unit that the user adds to a food is shown on the food's detail at the weight of the
     * user's fist, estimated from sex, height and weight (RecipeUtil.getEstimateQuantity).
     */
    @Test
    public void fistUnitShowsItsEstimateOnTheDetail() throws Exception {
        DietSteps.login(server, "13800138049");
        // The user's fist of rice, estimated as a staple, saved as AddCustomUnitActivity saves it.
        int userId = UserAccountManager.getInstance().getUserId();
        UnitDto fist = new UnitDto();
        fist.setUserId(userId);
        fist.setFoodId(1001);
        fist.setFoodType(1);
        fist.setCount(1f);
        fist.setType(2);
        fist.setUnitText("拳");
        fist.setUnitCategory("主食");
        new AddCustomUnitViewModel().saveOrUpdateFoodUnit(userId, fist, 1);
        DietSteps.waitFor(() -> !server.store.list("foodunits", userId).isEmpty());
        // The app's next start fetches the online config with the estimate rates.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        DietSteps.waitFor(() -> {
            AppOnlineConfigResponse online = UserConfigHelper.Companion.getSingleton().getAppOnlineConfig();
            return online != null && online.getEstimateUnits() != null && !online.getEstimateUnits().isEmpty();
        });

        Activity detail = DietSteps.open(FoodDetailsActivity.class, a -> FoodDetailsActivity.Companion.start(a, "米饭", 1001, (int) (System.currentTimeMillis() / 1000), 1));
        View page = detail.getWindow().getDecorView();
        DietSteps.waitFor(() -> DietSteps.row(page, "1拳") != null);
        DietSteps.row(page, "1拳").performClick();
        DietSteps.settle(3);
        // A woman with no weight recorded yet (BMI 0): her fist of a staple (rate 0.45) weighs 111.183 × 0.45 = 50 g, 58 kcal of rice.
        assertEquals("可食部 50克", DietSteps.findText(page, "tv_food_weight_eat"));
        assertEquals("58", DietSteps.findText(page, "tv_food_calory"));
    }

    /** Job 49: the type page opened from a fist unit being edited lets the user go on with the type the unit has. */
    @Test
    public void fistUnitsOwnTypeCanBeTakenOn() throws Exception {
        DietSteps.login(server, "13800138163");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        DietSteps.waitFor(() -> AppPreferences.getOnlineConfig() != null && AppPreferences.getOnlineConfig().getEstimateUnits() != null);
        UnitDto fist = new UnitDto();
        fist.setFoodId(1001);
        fist.setFoodType(1);
        fist.setCount(1f);
        fist.setType(2);
        fist.setUnitText("拳");
        fist.setUnitCategory("主食");
        Activity unit = DietSteps.open(AddCustomUnitActivity.class, a -> AddCustomUnitActivity.toActivity(a, "米饭", 1001, 1, fist, null, "克", "拳", "主食"));
        DietSteps.click(unit.getWindow().getDecorView(), "tv_num");
        View page = DietSteps.follow("FoodTypeSelectListActivity").getWindow().getDecorView();
        DietSteps.row(page, "主食").performClick();
        DietSteps.settle(3);
        assertTrue(DietSteps.find(page, "right").isEnabled());
    }

    /** Job 49: a digit typed over the selected energy replaces it. */
    @Test
    public void digitTypedOverTheSelectionReplacesIt() throws Exception {
        DietSteps.login(server, "13800138061");
        Activity food = DietSteps.open(CustomFoodDataActivity.class, a -> CustomFoodDataActivity.toActivity(a, -1, "自制沙拉", 1, null, 2, true));
        DietSteps.click(food.getWindow().getDecorView(), "ll_nutrition_detail");
        EditText kcal = (EditText) DietSteps.find(DietSteps.follow("AddCustomNutritionActivity").getWindow().getDecorView(), "edt_food_calory");
        kcal.setText("120");
        kcal.getText().replace(0, 3, "2");
        assertEquals("2", kcal.getText().toString());
    }
}
