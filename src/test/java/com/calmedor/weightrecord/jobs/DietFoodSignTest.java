package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.calmedor.weightrecord.login.UserAccountManager;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

/** Job 47: logging food for a meal (search, amount and unit, finish). */
public class DietFoodSignTest extends com.calmedor.weightrecord.AppTestBase {

    /** From the day's record page (job 46), its breakfast tab opens the food search. */
    @Test
    public void searchedFoodIsLoggedForBreakfast() throws Exception {
        DietSteps.login(server, "13800138047");
        Activity page = DietSteps.open(com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity.class,
                a -> com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity.toActivity(a, System.currentTimeMillis() / 1000));
        DietSteps.click(page.getWindow().getDecorView(), "ll_breakfast");
        Activity sign = DietSteps.follow("NewFoodSignActivity");
        ((EditText) DietSteps.find(sign.getWindow().getDecorView(), "editText")).setText("米饭");
        DietSteps.waitFor(() -> DietSteps.row(sign.getWindow().getDecorView(), "米饭") != null);
        DietSteps.row(sign.getWindow().getDecorView(), "米饭").performClick();
        DietSteps.settle(5);
        DietSteps.click(DietSteps.window(), "ll_add");
        DietSteps.click(sign.getWindow().getDecorView(), "rl_finish_sign");
        int userId = UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> !server.store.list("signcards", userId).isEmpty());
        List<JSONObject> cards = server.store.list("signcards", userId);
        assertEquals(1, cards.size());
        assertEquals(1001, cards.get(0).getIntValue("cardType"));
        assertEquals("米饭", cards.get(0).getJSONArray("foods").getJSONObject(0).getString("foodName"));
        assertEquals(116, cards.get(0).getIntValue("calory"));
        // lunch lists it under 最近使用 with the unit it was eaten in, which opens its amount
        DietSteps.click(page.getWindow().getDecorView(), "ll_lunch");
        Activity lunch = DietSteps.follow("NewFoodSignActivity");
        DietSteps.waitFor(() -> DietSteps.row(lunch.getWindow().getDecorView(), "米饭") != null
                && DietSteps.find(DietSteps.row(lunch.getWindow().getDecorView(), "米饭"), "linearLayout_2") != null);
        android.view.ViewGroup chips = (android.view.ViewGroup) DietSteps.find(DietSteps.row(lunch.getWindow().getDecorView(), "米饭"), "linearLayout_2");
        chips.getChildAt(0).performClick();
        DietSteps.settle(5);
        assertEquals("米饭", DietSteps.findText(DietSteps.window(), "tv_food_name"));
    }

    /** Job 47: the food categories still show when the food log opens a third time (the server then has no newer ones). */
    @Test
    public void foodCategoriesShowOnEveryOpen() throws Exception {
        DietSteps.login(server, "13800138048");
        for (int open = 1; open <= 3; open++) {
            android.view.View page = DietSteps.open(com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity.class,
                    a -> com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity.toActivity(a, (int) (System.currentTimeMillis() / 1000), 1001, false))
                    .getWindow().getDecorView();
            // the category tabs on the left: one per category, between two hidden padding tabs
            java.util.function.BooleanSupplier tabs = () -> DietSteps.find(page, "magic_indicator") != null
                    && ((com.calmedor.weightrecord.ui.view.VerticalCommonNavigator) ((net.lucode.hackware.magicindicator.MagicIndicator)
                    DietSteps.find(page, "magic_indicator")).getNavigator()).getAdapter().getCount() > 2;
            DietSteps.waitFor(tabs);
            assertTrue("categories on open " + open, tabs.getAsBoolean());
            DietSteps.current.finish();
            DietSteps.settle(3);
        }
    }
}
