package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebPageTest.findWebView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.ui.me.MoreReportActivity;
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 77: the weekly report page, opened from the report list. */
public class HabitWeekReportTest extends HabitJobBase {

    static JSONObject decode(String base64) {
        return JSON.parseObject(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
    }

    /** A week with a weight gives a report; tapping it loads the report page, whose bridge hands the page that week and user. */
    @Test
    public void reportPageGetsItsWeek() throws Exception {
        int userId = login();
        long time = LocalDate.of(2026, 12, 9).atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        JSONObject w = new JSONObject();
        w.put("weight", 60f);
        w.put("createTime", time);
        w.put("dateNum", 20261209);
        server.store.put("weights", userId, time, w);
        HomeDataManager.getInstance().reload();
        waitFor(() -> HomeDataManager.getInstance().getReportEntries() != null && HomeDataManager.getInstance().getReportEntries().size() == 1);

        MoreReportActivity more = open(MoreReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreReportActivity.class));
        RecyclerView list = more.findViewById(R.id.recyclerView_reports);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WeekReportWebActivity page = open(WeekReportWebActivity.class, next);
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals("file:///android_asset/weekReport/page/index.html", shadowOf(web).getLastLoadedUrl());

        JSONObject params = decode(page.getAppParams());
        assertEquals(20261207, params.getIntValue("dateNum"));
        assertEquals(userId, params.getIntValue("userId"));
        assertEquals(20261207, decode(page.getAppData()).getIntValue("weekDatenum"));

        // the page ships with the app and calls only what the bridge offers
        String html = new String(page.getAssets().open("weekReport/page/index.html").readAllBytes(), StandardCharsets.UTF_8);
        Matcher calls = Pattern.compile("weightnote\\.(\\w+)\\(").matcher(html);
        int n = 0;
        for (; calls.find(); n++) {
            assertTrue(calls.group(1), WeekReportWebActivity.class.getMethod(calls.group(1)).isAnnotationPresent(JavascriptInterface.class));
        }
        assertTrue(n > 0);
    }
}
