package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebWidgetTest.await;
import static com.calmedor.weightrecord.jobs.WebWidgetTest.login;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.bean.AIEventEnum;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.ai.AIViewModel;
import com.calmedor.weightrecord.ui.ai.component.AIComponentManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 121: the AI chat's streamed reply (server-sent events from the AI stand-in) as AIViewModel takes it: the reply's text,
 * and the record card of the foods the text names. (The chat screen, AICenterActivity's fragment, is in no file.)
 */
public class WebAiChatTest extends AppTestBase {

    @Test
    public void streamedReplyWithFoodCard() throws Exception {
        login("13800001210");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AIViewModel chat = new ViewModelProvider(host, new ViewModelFactory()).get(AIViewModel.class);
        StringBuilder reply = new StringBuilder();
        List<String> cards = new ArrayList<>();
        chat.getEventLiveData().observeForever(e -> { if (e.getFirst() == AIEventEnum.EVENT_MSG) reply.append(e.getSecond()); });
        chat.getStreamTextLiveData().observeForever(cards::add);
        chat.getAIChatSSEData(UserAccountManager.getInstance().getUserId(), "早餐吃了两个鸡蛋", "s1", 0, true, 1);
        await(() -> !cards.isEmpty() && reply.length() > 0 && Boolean.TRUE.equals(chat.getLoadingLiveData().getValue()));
        assertNotNull(AIComponentManager.getInstance().getDietCard(cards.get(0)));
        assertTrue(reply.toString(), reply.toString().contains("鸡蛋"));
    }
}
