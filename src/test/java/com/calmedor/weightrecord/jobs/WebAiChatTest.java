package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebWidgetTest.ask;
import static com.calmedor.weightrecord.jobs.WebWidgetTest.await;
import static com.calmedor.weightrecord.jobs.WebWidgetTest.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.ai.AICenterActivity;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 121's gate: a non-member whose free chats of the day are spent is refused on the AI page, which then takes the next question. */
public class WebAiChatTest extends AppTestBase {

    @Test
    public void spentFreeChatsAreRefused() throws Exception {
        int user = login("13800001211");
        server.store.put("aiusage", user, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + ":chat", new JSONObject().fluentPut("count", 10));
        Activity ai = Robolectric.buildActivity(AICenterActivity.class).setup().get();
        ask(ai, "米饭的热量高吗？");
        await(() -> ShadowToast.getLatestToast() != null
                && "今日免费次数已用完，开通会员可以继续使用".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        assertEquals(R.drawable.ic_ai_center_func_camera,
                shadowOf(((ImageView) ai.findViewById(R.id.iv_ai_func_right)).getDrawable()).getCreatedFromResId());
    }

    /** Job 121: a meal told to the AI page comes back as a card whose record button, before anything is saved, reads 打卡. */
    @Test
    public void mealCardOffersToCheckIn() throws Exception {
        login("13800001212");
        Activity ai = Robolectric.buildActivity(AICenterActivity.class).setup().get();
        ask(ai, "早餐吃了一个鸡蛋和一杯牛奶");
        await(() -> ai.findViewById(R.id.tv_record_status) != null && ai.findViewById(R.id.tv_record_status).isShown());
        assertEquals("打卡", ((TextView) ai.findViewById(R.id.tv_record_status)).getText().toString());
    }
}
