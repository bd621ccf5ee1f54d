package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calmedor.weightrecord.jobs.WebPageTest.findWebView;

import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.scheme.SchemeDetailActivity;
import com.calmedor.weightrecord.ui.scheme.SchemeIntroduceActivity;
import com.calmedor.weightrecord.ui.scheme.SchemeResultActivity;
import com.calmedor.weightrecord.ui.scheme.WeightSchemeQuestionActivity;
import org.junit.Test;

/** Job 21: the weight-loss scheme questionnaire, from its introduction through the questions to the plan. */
public class AccountSchemeTest extends AccountFlowTest {
    static int runs;

    ViewPager2 pager() {
        return top().findViewById(R.id.vp_question);
    }

    /** The page of the question shown now (all pages stay attached, so its views are looked up in it). */
    BaseViewHolder page() {
        RecyclerView pages = (RecyclerView) pager().getChildAt(0);
        return (BaseViewHolder) pages.findViewHolderForAdapterPosition(pager().getCurrentItem());
    }

    /** Taps the question's options at the given places, then next until the page turns (next answers once in 2 s). */
    void answer(int... options) throws Exception {
        RecyclerView list = page().getView(R.id.rv_question);
        for (int i : options) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_item).performClick();
        int at = pager().getCurrentItem();
        until(() -> {
            if (!onScreen(WeightSchemeQuestionActivity.class)) return true;
            page().getView(R.id.rl_next).performClick();
            return pager().getCurrentItem() > at || !onScreen(WeightSchemeQuestionActivity.class);
        });
    }

    /** Job 21: each question shows its options; the answers reach the server, whose plan the result screen shows, and the plan page opens with the day's portioned meals. */
    @Test
    public void questionnaireLeadsToThePlan() throws Exception {
        loginByPhone(String.format("138000021%02d", runs++)); // a new user each run: the server lives on
        completeProfile();
        SchemeIntroduceActivity.Companion.start2(top()); // as the home card's SuggestWeightHolder opens it
        until(() -> onScreen(SchemeIntroduceActivity.class));
        click("rl_next");
        until(() -> onScreen(WeightSchemeQuestionActivity.class));
        assertEquals("你希望通过计划改善哪些方面？", text("tv_title"));
        RecyclerView first = page().getView(R.id.rv_question);
        assertEquals(4, first.getChildCount());
        // the check: next with no option chosen stays on the question
        page().getView(R.id.rl_next).performClick();
        settle();
        assertEquals(0, pager().getCurrentItem());

        for (int q = 1; q <= 10; q++) answer(0);
        answer(2); // 11: the right answer is the third
        answer(1); // 12: the second
        answer(0, 1, 2); // 13: the first three
        until(() -> onScreen(SchemeResultActivity.class));
        JSONObject sent = server.store.get("questionnaires", UserAccountManager.getInstance().getUserId(), "question");
        assertNotNull(sent);
        assertEquals(13, sent.getJSONArray("questions").size());
        int plan = server.store.get("questionnaires", UserAccountManager.getInstance().getUserId(), "result").getIntValue("plan");
        int title = plan == 2 ? R.string.weight_scheme_result_advance_title : plan == 3 ? R.string.weight_scheme_result_senjor_title : R.string.weight_scheme_result_base_title;
        assertEquals(top().getString(title), text("tv_top_title"));
        assertEquals("你答对了3题", text("tv_question_num"));

        click("rl_next");
        assertTrue(until(() -> onScreen(SchemeDetailActivity.class)));
        WebView web = findWebView(top().getWindow().getDecorView());
        until(() -> web.getUrl() != null);
        assertEquals("file:///android_asset/html/index.html", web.getUrl());
        app().getAssets().open("html/index.html").close();
        // the page asks for its data as it loads; the app hands it the plan the server worked out
        ((SchemeDetailActivity) top()).loadDesign("");
        String planName = server.store.get("questionnaires", UserAccountManager.getInstance().getUserId(), "result").getString("planName");
        assertTrue(until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(planName)));
        // then the day's plan that the app works out for it from the cook template: each meal's foods, portioned (RecipeUtil, RecipeTools)
        assertTrue(until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:web.questionCook(")));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        JSONArray diets = JSON.parseObject((String) JSON.parse(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')))).getJSONArray("diets");
        assertEquals(6, diets.size());
        for (Object diet : diets) {
            JSONArray foods = ((JSONObject) diet).getJSONArray("foods");
            assertFalse(foods.isEmpty());
            for (Object food : foods) assertTrue(((JSONObject) food).getIntValue("quality") > 0);
        }
    }

    /** Job 21: a questionnaire left midway (the app closed) goes on at its question, and the answers given before reach the server with the rest. */
    @Test
    public void questionnaireGoesOnAfterRestart() throws Exception {
        loginByPhone(String.format("138000021%02d", runs++));
        completeProfile();
        SchemeIntroduceActivity.Companion.start2(top());
        until(() -> onScreen(SchemeIntroduceActivity.class));
        click("rl_next");
        until(() -> onScreen(WeightSchemeQuestionActivity.class));
        for (int q = 1; q <= 5; q++) answer(0);
        restart();
        assertTrue(until(() -> onScreen(com.calmedor.weightrecord.ui.main.NewMainActivity.class)));
        SchemeIntroduceActivity.Companion.start2(top());
        until(() -> onScreen(SchemeIntroduceActivity.class));
        click("rl_next");
        until(() -> onScreen(WeightSchemeQuestionActivity.class));
        assertEquals(5, pager().getCurrentItem());
        for (int q = 6; q <= 10; q++) answer(0);
        answer(2);
        answer(1);
        answer(0, 1, 2);
        until(() -> onScreen(SchemeResultActivity.class));
        assertEquals(13, server.store.get("questionnaires", UserAccountManager.getInstance().getUserId(), "question").getJSONArray("questions").size());
    }
}
