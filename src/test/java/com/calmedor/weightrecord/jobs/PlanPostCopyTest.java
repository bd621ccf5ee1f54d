package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean;
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity;
import com.calmedor.weightrecord.ui.recipes.RecipePlanCopyActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 63: copying a meal plan from a post. */
public class PlanPostCopyTest extends SettingsTestBase {

    /** Job 63: a post with a food record offers the copy on its detail, which opens the copy page with the post's meal; a post without one doesn't. */
    @Test
    public void aFoodPostOpensThePlanCopy() throws Exception {
        int me = login("13800000631");
        int other = CommunityBaseTest.otherUser("13800000632");
        long now = System.currentTimeMillis() / 1000;
        JSONObject card = new JSONObject().put("cardType", 1001).put("eventTime", now).put("createTime", now)
                .put("foods", new JSONArray().put(new JSONObject().put("foodId", 1001).put("foodName", "米饭").put("count", 1).put("unit", "碗").put("calory", 116)));
        int cardId = CommunityBaseTest.apiJson("android/sign/upload.d", "userId=" + other, card).getJSONObject("data").getInt("id");
        JSONObject meal = new JSONObject().put("text", "今天的早餐").put("punchType", 4)
                .put("relationRecordData", new JSONArray().put(new JSONObject().put("recordType", 1001).put("recordUniqueId", cardId)));
        int mealPost = CommunityBaseTest.apiJson("android/bbs/save.d", "userId=" + other, meal).getJSONObject("data").getInt("id");
        int notePost = CommunityBaseTest.apiJson("android/bbs/save.d", "userId=" + other, new JSONObject().put("text", "今天好累")).getJSONObject("data").getInt("id");

        assertEquals(View.GONE, detail(notePost, me).findViewById(R.id.iv_sign_copy).getVisibility());
        View copy = detail(mealPost, me).findViewById(R.id.iv_sign_copy);
        assertEquals(View.VISIBLE, copy.getVisibility());
        fingerTap(copy);
        Activity page = next(RecipePlanCopyActivity.class);
        assertTrue(waitFor(() -> CommunityBaseTest.shows(page.getWindow().getDecorView(), "米饭 1碗")));
    }

    /** A post's detail, opened as the feed's record block opens it. */
    static Activity detail(int postId, int viewer) throws Exception {
        Activity feed = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultiPostDataActivity.Companion.launchWithBean(feed, JSON.parseObject(CommunityBaseTest.post(postId, viewer).toString(), BBsHomeBean.class), true, null);
        return Robolectric.buildActivity(MultiPostDataActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
    }
}
