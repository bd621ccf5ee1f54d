/*
 * Checks that two entry points land on the right in-app web page: the clickable privacy link in
 * the login notice, and a banner routed through JumpHelper. For each one, loaded pops the next
 * started intent and checks its class. It then builds that activity from the intent so it sees the
 * intent's extras, finds the first WebView in its view tree, and returns the last URL that
 * Robolectric saw the WebView load.
 */
package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebWidgetTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.BannerEntryResponse;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import com.calmedor.weightrecord.ui.web.ActivityWebActivity;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.calmedor.weightrecord.util.JumpHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 118: the in-app web pages: the login screen's privacy link and a banner's page open the page they name. */
public class WebPageTest extends AppTestBase {

    /** Starts the activity the app started and returns the address its web view loaded. */
    static String loaded(Class<? extends Activity> type) throws Exception {
        // If nothing was started, next is null and the following line throws, failing the test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(type, next).setup().get();
        // An always-true await is used only for the pause it gives before the web view is read.
        await(() -> true);
        WebView web = findWebView(page.getWindow().getDecorView());
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * A depth-first search that returns the first WebView met in child order, or null if none is
     * found; a null here would make shadowOf fail in loaded.
     */
    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void privacyLinkAndBannerOpenTheirPages() throws Exception {
        RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView notice = login.findViewById(R.id.tv_login_ruler_notice);
        ((Spanned) notice.getText()).getSpans(12, 13, ClickableSpan.class)[0].onClick(notice);
        assertEquals("https://www.login-portal.example/private/privacy_agreement.html", loaded(WebActivity.class));

        BannerEntryResponse banner = new BannerEntryResponse();
        // The "web" jump type should open ActivityWebActivity, which loads the banner's URL
        // unchanged; the URL points at the test server.
        banner.setJumpType("web");
        banner.setUrl(server.hostUrl() + "activity/index.html");
        JumpHelper.jump(banner);
        assertEquals(server.hostUrl() + "activity/index.html", loaded(ActivityWebActivity.class));
    }
}
