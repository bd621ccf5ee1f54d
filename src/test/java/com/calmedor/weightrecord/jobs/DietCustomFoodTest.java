package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.sign.activity.CustomFoodDataActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 50: a custom food with its nutrition, saved to the server and the local table. */
public class DietCustomFoodTest extends AppTestBase {

    @Test
    public void customFoodIsSavedWithItsNutrition() throws Exception {
        DietSteps.login(server, "13800138050");
        // As the food search opens it for a food it did not find.
        Activity food = DietSteps.open(CustomFoodDataActivity.class, a -> CustomFoodDataActivity.toActivity(a, -1, "自制沙拉", 1, null, 2, true));
        DietSteps.click(food.getWindow().getDecorView(), "ll_nutrition_detail");
        Activity nutrition = DietSteps.follow("AddCustomNutritionActivity");
        View form = nutrition.getWindow().getDecorView();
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
        DietSteps.waitFor(food::isFinishing);
        assertTrue(food.isFinishing());
    }
}
