package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean;
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity;
import com.calmedor.weightrecord.ui.recipes.RecipePlanCopyActivity;
import com.calmedor.weightrecord.util.DateUtils;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 63: copying a meal plan from a post. */
public class PlanPostCopyTest extends SettingsTestBase {

    /** Job 63: a post with a food record offers the copy on its detail, which opens the copy page with the post's meal, and 复制 saves it to the day picked; a post without one doesn't. */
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
        // today, which the calendar chooses from the start, is cleared and chosen again in its cell (Monday first, under the 40dp week bar), then 复制, each touched as a finger does
        View month = page.findViewById(R.id.calendar_view);
        Calendar day = Calendar.getInstance();
        int cell = (day.get(Calendar.DAY_OF_WEEK) + 13 - day.get(Calendar.DAY_OF_MONTH) % 7) % 7 + day.get(Calendar.DAY_OF_MONTH) - 1;
        int[] at = new int[2];
        month.getLocationInWindow(at);
        float dp = month.getResources().getDisplayMetrics().density;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            month.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + month.getWidth() * (cell % 7 + 0.5f) / 7, at[1] + (68 + cell / 7 * 56) * dp, 0));
        }
        fingerTap(page.findViewById(R.id.ll_bottom));
        assertTrue(waitFor(() -> server.store.list("cookbooks", me).stream().anyMatch(b -> b.getIntValue("datenum") == DateUtils.toDateNum(new Date()))));
    }

    /** A post's detail, opened as the feed's record block opens it. */
    static Activity detail(int postId, int viewer) throws Exception {
        Activity feed = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultiPostDataActivity.Companion.launchWithBean(feed, JSON.parseObject(CommunityBaseTest.post(postId, viewer).toString(), BBsHomeBean.class), true, null);
        return Robolectric.buildActivity(MultiPostDataActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
    }
}
