/*
 * Checks where the recommendation card in AI answers sends each kind of link. tap builds a card
 * holding one item with the given link, lays out its list, clicks the first row and returns the
 * intent that was started, or null if none was. appLinkOpensItsScreen expects the app-scheme link
 * to reach the widget guide screen and an https link to reach WebActivity. unknownLinkOpensNothing
 * expects no activity for an unknown app path or an unknown scheme.
 */
package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.AIRecommendBean;
import com.calmedor.weightrecord.ui.appwidget.view.AppWidgetMainActivity;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.calmedor.weightrecord.ui.widget.ai.card.AICardRecommendView;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 116: links of the AI answers' recommendation card, weightnote:// to the app's screens, others to their app or the web. */
public class WebDeepLinkTest extends AppTestBase {

    /** Shows a recommendation card with the link, as the AI answer does, taps it, and returns what it started. */
    static Intent tap(String url) {
        RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The card is built in code and added to the host's content view, so it has a parent and a
        // window as it would inside an answer.
        AICardRecommendView card = new AICardRecommendView(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(card);
        AIRecommendBean bean = new AIRecommendBean();
        bean.setTitle("小组件");
        bean.setAction("去看看");
        bean.setCommonUrl(url);
        // A one-item list gives the card exactly one row, which is why child 0 is the row that
        // gets clicked.
        card.setData(Collections.singletonList(bean));
        RecyclerView list = card.findViewById(R.id.rv_view);
        // Measuring and laying out the list by hand makes RecyclerView create and bind its rows;
        // without this, getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The first idle runs the card's posted list updates before the click; the second runs the
        // work the click handler posts before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This pops the next queued intent, so each tap call returns only what its own click
        // started. In unknownLinkOpensNothing, the toast is read after both taps, so it is the
        // latest toast and may come from either link.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void appLinkOpensItsScreen() {
        Intent started = tap("weightnote://widgetguide");
        assertEquals(AppWidgetMainActivity.class.getName(), started.getComponent().getClassName());
        Intent web = tap("https://www.example.com/page");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void unknownLinkOpensNothing() {
        assertNull(tap("weightnote://nowhere"));
        assertNull(tap("nosuchapp://x"));
        assertEquals("链接无效", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
