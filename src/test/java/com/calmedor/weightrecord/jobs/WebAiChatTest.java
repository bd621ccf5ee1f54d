package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebWidgetTest.ask;
import static com.calmedor.weightrecord.jobs.WebWidgetTest.await;
import static com.calmedor.weightrecord.jobs.WebWidgetTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.ai.AICenterActivity;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetFastProvider;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 121: the AI page's example questions; its gate: a non-member whose free chats of the day are spent is refused on the AI page, which then takes the next question. */
public class WebAiChatTest extends AppTestBase {

    /** Job 121: an example on the AI page (opened from the quick-add widget's slot) is asked as its quoted question. */
    @Test
    @Config(shadows = WebWidgetTest.Launcher.class)
    public void exampleIsAskedAsItsQuestion() throws Exception {
        login("13800001212");
        WebWidgetTest.tapSlot(WebWidgetTest.addWidget(AppWidgetFastProvider.class, R.layout.layout_app_widget_fast), R.id.ll_fast_03);
        Activity ai = CommunityBaseTest.next(AICenterActivity.class);
        RecyclerView examples = ai.findViewById(R.id.rv_ai_example);
        await(() -> examples.getAlpha() == 1f && examples.findViewHolderForAdapterPosition(2) != null);
        examples.findViewHolderForAdapterPosition(2).itemView.performClick();
        View chat = ai.findViewById(R.id.rv_ai_chat);
        await(() -> PlanBaseTest.texts(chat).startsWith("帮我记录今天的早餐|"));
    }

    /** Job 121: a user on the way up to a gain target (35 to 38.8 kg, now 36) is told how far the target is, not that it is reached. */
    @Test
    public void aGainTargetIsStillAhead() throws Exception {
        int user = login("13800001213");
        WeightPhaseTest.newPhase(user, WeightPhaseTest.day(0), 35f, 38.8f);
        CommunityGroupTest.weighIn(user, 36f, 0);
        Activity ai = Robolectric.buildActivity(AICenterActivity.class).setup().get();
        ask(ai, "离目标体重还有多远？");
        View chat = ai.findViewById(R.id.rv_ai_chat);
        await(() -> PlanBaseTest.texts(chat).contains("目标体重38.8公斤"));
        assertTrue(PlanBaseTest.texts(chat), PlanBaseTest.texts(chat).contains("离目标体重38.8公斤还差2.8公斤"));
    }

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
