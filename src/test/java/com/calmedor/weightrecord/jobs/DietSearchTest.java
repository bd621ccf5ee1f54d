package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.ui.sign.NewSearchFoodActivity;
import org.junit.Test;

/**
 * Jobs 48, 49 and 54: looking up calories (the food search), a food's detail with its calories, light, units and nutrients, and the
 * diet collection (the search reports the food the user picked).
 */
public class DietSearchTest extends AppTestBase {

    @Test
    public void searchFindsTheFoodReportsThePickAndItsDetailShowsTheCalories() throws Exception {
        DietSteps.login(server, "13800138048");
        Activity search = DietSteps.open(NewSearchFoodActivity.class, NewSearchFoodActivity::toActivity);
        View page = search.getWindow().getDecorView();
        ((EditText) DietSteps.find(page, "editText")).setText("鸡蛋");
        DietSteps.waitFor(() -> DietSteps.row(page, "鸡蛋") != null);
        DietSteps.row(page, "鸡蛋").performClick();
        int userId = com.calmedor.weightrecord.login.UserAccountManager.getInstance().getUserId();
        DietSteps.waitFor(() -> server.store.get("dietcollect", userId, "2001") != null);
        assertEquals(1, server.store.get("dietcollect", userId, "2001").getIntValue("clicks"));

        View detail = DietSteps.follow("NewFoodDetailActivity").getWindow().getDecorView();
        DietSteps.waitFor(() -> DietSteps.findText(detail, "tv_calory") != null);
        assertEquals("鸡蛋", DietSteps.findText(detail, "tv_name"));
        assertEquals("144", DietSteps.findText(detail, "tv_calory"));
        assertEquals("黄灯食物", DietSteps.findText(detail, "tv_type_food"));
        // its units and nutrients on the first screen, under the title row; its GI level at the bottom
        DietSteps.settle(3);
        assertEquals("72千卡", DietSteps.findText(detail, "tv_calory_num"));
        assertEquals("13.3克", DietSteps.findText(detail, "tv_protein"));
        assertFalse(DietSteps.find(detail, "rl_percent_pic").willNotDraw()); // its nutrient ring is drawn
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) DietSteps.find(detail, "rv_food_detail");
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        DietSteps.settle(3);
        assertEquals("低GI", DietSteps.findText(detail, "tv_gi_level"));
    }

    /** Job 48: the recent searches stay hidden under the results and show again once the word is cleared. */
    @Test
    public void clearedWordShowsTheRecentSearches() throws Exception {
        DietSteps.login(server, "13800138348");
        Activity search = DietSteps.open(NewSearchFoodActivity.class, NewSearchFoodActivity::toActivity);
        View page = search.getWindow().getDecorView();
        EditText word = (EditText) DietSteps.find(page, "editText");
        word.setText("鸡蛋");
        DietSteps.waitFor(() -> DietSteps.row(page, "鸡蛋") != null);
        assertNull(DietSteps.find(page, "最近搜索"));
        DietSteps.row(page, "鸡蛋").performClick();
        word.setText("");
        DietSteps.settle(3);
        org.junit.Assert.assertNotNull(DietSteps.find(page, "最近搜索"));
    }

    /** Job 48: a word with an apostrophe is searched like any other: nothing found, the feedback link shows. */
    @Test
    public void wordWithAnApostropheIsSearched() throws Exception {
        DietSteps.login(server, "13800138248");
        Activity search = DietSteps.open(NewSearchFoodActivity.class, NewSearchFoodActivity::toActivity);
        View page = search.getWindow().getDecorView();
        ((EditText) DietSteps.find(page, "editText")).setText("mom's");
        DietSteps.waitFor(() -> DietSteps.find(page, "tv_reply") != null);
        org.junit.Assert.assertNotNull(DietSteps.find(page, "tv_reply"));
    }

    /** Job 48: a word with no food offers the feedback link, which reports it; a word with foods lists them without it. */
    @Test
    public void feedbackLinkOnlyWhenNothingIsFound() throws Exception {
        DietSteps.login(server, "13800138148");
        Activity search = DietSteps.open(NewSearchFoodActivity.class, NewSearchFoodActivity::toActivity);
        View page = search.getWindow().getDecorView();
        ((EditText) DietSteps.find(page, "editText")).setText("藜麦沙拉");
        DietSteps.waitFor(() -> DietSteps.find(page, "tv_reply") != null);
        android.widget.TextView reply = (android.widget.TextView) DietSteps.find(page, "tv_reply");
        ((android.text.Spanned) reply.getText()).getSpans(9, 13, android.text.style.ClickableSpan.class)[0].onClick(reply);
        DietSteps.waitFor(() -> "反馈成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("反馈成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) DietSteps.find(page, "editText")).setText("鸡蛋");
        DietSteps.waitFor(() -> DietSteps.row(page, "鸡蛋") != null);
        assertNull(DietSteps.find(page, "tv_reply"));
    }
}
