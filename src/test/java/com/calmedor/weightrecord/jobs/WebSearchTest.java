/*
 * Searches from the search home, the AI nutritionist page and its free quota. texts flattens the
 * visible text of a view tree so tests can match what is on screen. aiPage opens the AI page,
 * waits for either of its two home states, and drains intents started during setup, so later reads
 * of started activities see only what the test's own taps start. One test taps a suggestion and
 * waits for the streamed answer. Another spends the three free answers through the host's
 * SearchViewModel, reopens the page, and expects suggestions to start nothing and the expand row
 * to offer membership. The third finds food by typing and a user by name.
 */
package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebWidgetTest.await;
import static com.calmedor.weightrecord.jobs.WebWidgetTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.ui.search.SearchAIActivity;
import com.calmedor.weightrecord.ui.food.FoodDetailsActivity;
import com.calmedor.weightrecord.ui.search.SearchActivity;
import com.calmedor.weightrecord.ui.search.fragment.SearchUserFragment;
import com.calmedor.weightrecord.ui.search.viewmodel.SearchViewModel;
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 122: food and users found from the search home, the AI nutritionist's page, a suggested question answered in the search's AI tab (streamed), and the free quota's limit. */
public class WebSearchTest extends AppTestBase {

    /**
     * A pre-order walk that appends the text of each shown TextView (EditTexts included), followed
     * by '|'. For example, shown texts 米饭 and 100千卡 give "米饭|100千卡|". A hidden group is still
     * walked, but its children are not shown, so they add nothing.
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.isShown() && v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The AI page as the aiSearch link opens it, once its home (count and suggestions) has loaded. */
    static Activity aiPage() throws Exception {
        Activity ai = Robolectric.buildActivity(SearchAIActivity.class).setup().get();
        TextView count = ai.findViewById(R.id.tv_ai_count);
        RecyclerView hot = ai.findViewById(R.id.rv_hot);
        // The page has loaded once either the remaining count is filled in or the expand row is
        // shown; the row appears when the quota is spent.
        await(() -> count.getText().length() > 0 || ai.findViewById(R.id.rll_ai_count_expand).isShown());
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 2000);
        // Drains intents started while the page loaded; without this, the assertNull after the
        // suggestion tap could see one of them.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        return ai;
    }

    @Test
    public void suggestedQuestionIsAnswered() throws Exception {
        login("13800001220");
        Activity ai = aiPage();
        TextView count = ai.findViewById(R.id.tv_ai_count);
        await(() -> count.getText().length() > 0);
        // A fresh user starts with all three free answers.
        assertTrue(count.getText().toString().startsWith("剩余免费咨询次数3/3"));
        RecyclerView hot = ai.findViewById(R.id.rv_hot);
        // Rows arrive only after the suggestions load, so the list is laid out again on every poll
        // until a row exists.
        await(() -> {
            hot.measure(0, 0);
            hot.layout(0, 0, 1000, 2000);
            return hot.getChildCount() > 0;
        });
        hot.getChildAt(0).performClick();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), ask.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchActivity.class, ask).setup().get();
        // The answer streams in, so the test polls the whole window until the calorie unit
        // appears.
        await(() -> texts(search.getWindow().getDecorView()).contains("千卡"));
    }

    @Test
    public void spentQuotaStopsQuestionsAndOffersMembership() throws Exception {
        login("13800001221");
        Application app = RuntimeEnvironment.getApplication();
        Activity host = aiPage();
        // the day's three free answers, asked as the AI tab asks them
        SearchViewModel answers = new ViewModelProvider((androidx.fragment.app.FragmentActivity) host, new ViewModelFactory()).get(SearchViewModel.class);
        // A one-slot array lets the observer lambda write the result that the await lambda reads.
        Boolean[] done = {null};
        answers.getAnswerFinishedLiveData().observeForever(f -> done[0] = f);
        // Three answers match the 3/3 free count seen for a fresh user, which leaves none.
        for (int i = 0; i < 3; i++) {
            done[0] = null; // each answer waited for: a new observer would get the last one's value at once
            answers.fetchAiAnswer(com.calmedor.weightrecord.login.UserAccountManager.getInstance().getUserId(), "米饭的热量高吗？");
            await(() -> done[0] != null);
        }
        // A fresh page is opened so its home reloads the quota after the answers were spent.
        Activity ai = aiPage();
        assertTrue(ai.findViewById(R.id.rll_ai_count_expand).isShown());
        RecyclerView hot = ai.findViewById(R.id.rv_hot);
        await(() -> {
            hot.measure(0, 0);
            hot.layout(0, 0, 1000, 2000);
            return hot.getChildCount() > 0;
        });
        hot.getChildAt(0).performClick();
        // With the quota spent, tapping a suggestion starts no activity. This check relies on
        // aiPage having drained earlier intents.
        assertNull(shadowOf(app).getNextStartedActivity());
        ai.findViewById(R.id.rll_ai_count_expand).performClick();
        assertEquals(VipAdvertActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 122 from the search home: 米饭 and 搜索 open the food's page; a user's name typed and its row tapped list that user on the users' page. */
    @Test
    public void foodAndUserAreFound() throws Exception {
        // The first account is logged in only to get its id; the second login makes the other
        // account the current user, who then searches for the first one by a name built from that
        // id.
        int other = login("13800001222");
        login("13800001223");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        ((EditText) search.findViewById(R.id.et_search)).setText("米饭");
        // The trailing '|' requires a shown text that ends in 米饭.
        await(() -> texts(results).contains("米饭|"));
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(FoodDetailsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ((EditText) search.findViewById(R.id.et_search)).setText("用户" + other);
        await(() -> texts(results).contains("用户" + other));
        // The typed entry's row is expected to be the last row in the results; its first nested
        // item is the one tapped.
        RecyclerView typed = results.getChildAt(results.getChildCount() - 1).findViewById(R.id.rv_content);
        typed.getChildAt(0).performClick();
        View users = null;
        // If several user fragments exist, the last one wins; if there are none, users stays null
        // and texts fails on it below.
        for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchUserFragment) users = f.requireView().findViewById(R.id.rv_view);
        }
        // users is reassigned inside the loop, so it is copied to a variable that never changes
        // before the await lambda captures it.
        View list = users;
        await(() -> texts(list).contains("用户" + other + "|"));
    }
}
