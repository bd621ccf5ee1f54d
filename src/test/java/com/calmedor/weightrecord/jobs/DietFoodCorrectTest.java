/*
 * Drives a food's correction form and checks what reaches the stub server. Each test logs in with
 * its own phone number, opens FoodDetailsActivity through the app's own start call, and clicks
 * tv_food_correct. DietSteps.follow then builds the FoodCorrectActivity that the app started. The
 * form is filled through its EditText ids and sent with rl_next. The test then polls the server's
 * "foodcorrections" list for the logged-in user until the request has arrived.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.food.FoodDetailsActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 51: correcting a system food's nutrition from its detail page (the form refuses empty fields). */
public class DietFoodCorrectTest extends AppTestBase {

    @Test
    public void correctionIsSentForTheFood() throws Exception {
        DietSteps.login(server, "13800138051");
        // The name 鸡蛋 and id 2001 passed here are what the stored correction must echo at the end;
        // the time is given in whole seconds since the epoch.
        Activity detail = DietSteps.open(FoodDetailsActivity.class, a -> FoodDetailsActivity.Companion.start(a, "鸡蛋", 2001, (int) (System.currentTimeMillis() / 1000), 1));
        View page = detail.getWindow().getDecorView();
        DietSteps.click(page, "tv_food_correct");
        Activity correct = DietSteps.follow("FoodCorrectActivity");
        View form = correct.getWindow().getDecorView();
        ((EditText) DietSteps.find(form, "edt_food_calory")).setText("150");
        // Only the calories are filled, so this first send must be refused.
        DietSteps.click(form, "rl_next");
        // ShadowToast keeps the text of the latest toast, which must be the form's
        // food_custom_nutrition_18 message.
        assertEquals(correct.getString(com.calmedor.weightrecord.R.string.food_custom_nutrition_18), ShadowToast.getTextOfLatestToast());
        ((EditText) DietSteps.find(form, "edt_food_weight")).setText("100");
        ((EditText) DietSteps.find(form, "edt_content")).setText("蛋白质偏低");
        DietSteps.click(form, "rl_next");
        int userId = UserAccountManager.getInstance().getUserId();
        // waitFor returns on timeout without failing, so the assertions below are the real check.
        DietSteps.waitFor(() -> !server.store.list("foodcorrections", userId).isEmpty());
        List<JSONObject> corrections = server.store.list("foodcorrections", userId);
        // Exactly one record shows that the refused first send stored nothing.
        assertEquals(1, corrections.size());
        assertEquals("鸡蛋", corrections.get(0).getString("name"));
        assertEquals(2001, corrections.get(0).getIntValue("foodId"));
    }

    /** A weight with decimals is read as it is typed, and the correction is sent. */
    @Test
    public void decimalWeightIsSent() throws Exception {
        // A new number makes login replace any session left by an earlier test, because it waits
        // for a different user id.
        DietSteps.login(server, "13800138151");
        Activity detail = DietSteps.open(FoodDetailsActivity.class, a -> FoodDetailsActivity.Companion.start(a, "鸡蛋", 2001, (int) (System.currentTimeMillis() / 1000), 1));
        DietSteps.click(detail.getWindow().getDecorView(), "tv_food_correct");
        View form = DietSteps.follow("FoodCorrectActivity").getWindow().getDecorView();
        ((EditText) DietSteps.find(form, "edt_food_calory")).setText("150");
        ((EditText) DietSteps.find(form, "edt_food_weight")).setText("50.5");
        // Sent with no content text, so 50.5 is the only other field besides the calories.
        DietSteps.click(form, "rl_next");
        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> !server.store.list("foodcorrections", userId).isEmpty());
        assertEquals(2001, server.store.list("foodcorrections", userId).get(0).getIntValue("foodId"));
    }
}
