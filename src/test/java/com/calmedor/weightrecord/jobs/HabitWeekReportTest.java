package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebPageTest.findWebView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.me.MoreReportActivity;
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** Job 77: the weekly report page, opened from the Me tab's week-report entry through the report list. */
public class HabitWeekReportTest extends HabitJobBase {

    static JSONObject decode(String base64) {
        return JSON.parseObject(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
    }

    static void weight(int userId, int dateNum, float kg) {
        long time = LocalDate.of(dateNum / 10000, dateNum / 100 % 100, dateNum % 100).atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        JSONObject w = new JSONObject();
        w.put("weight", kg);
        w.put("createTime", time);
        w.put("dateNum", dateNum);
        server.store.put("weights", userId, time, w);
    }

    /**
     * The Me tab names the newest week's report; its entry leads to the report list, a report tapped there loads the
     * report page, and the report that page asks the server for, with the user, week and token of its bridge, is that
     * week's weights and its change from the week before.
     */
    @Test
    public void reportPageGetsItsWeek() throws Exception {
        int userId = login();
        weight(userId, 20261202, 61f);
        weight(userId, 20261209, 60f);
        weight(userId, 20261210, 59.5f);
        NewMainActivity main = open(NewMainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.id_to_calendar_iv) != null); // the home tab is up
        main.findViewById(R.id.id_me_layout).performClick();
        waitFor(() -> main.findViewById(R.id.tv_week_report) != null
                && "12月第一周".equals(((TextView) main.findViewById(R.id.tv_week_report)).getText().toString()));
        assertEquals("12月第一周", ((TextView) main.findViewById(R.id.tv_week_report)).getText().toString());
        main.findViewById(R.id.ll_week_report).performClick();

        MoreReportActivity more = open(MoreReportActivity.class, started(MoreReportActivity.class));
        RecyclerView list = more.findViewById(R.id.recyclerView_reports);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        WeekReportWebActivity page = open(WeekReportWebActivity.class, started(WeekReportWebActivity.class));
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals("file:///android_asset/weekReport/page/index.html?api=" + server.baseUrl(), shadowOf(web).getLastLoadedUrl());

        JSONObject params = decode(page.getAppParams());
        assertEquals(20261207, params.getIntValue("dateNum"));
        assertEquals(userId, params.getIntValue("userId"));
        assertEquals(20261207, decode(page.getAppData()).getIntValue("weekDatenum"));

        // the page ships with the app, calls only what the bridge offers, and asks the server for its report
        String html = new String(page.getAssets().open("weekReport/page/index.html").readAllBytes(), StandardCharsets.UTF_8);
        Matcher calls = Pattern.compile("weightnote\\.(\\w+)\\(").matcher(html);
        int n = 0;
        for (; calls.find(); n++) {
            assertTrue(calls.group(1), WeekReportWebActivity.class.getMethod(calls.group(1)).isAnnotationPresent(JavascriptInterface.class));
        }
        assertTrue(n > 0);
        assertTrue(html.contains("android/weekreport/detail.json?userId="));
        org.json.JSONObject report = CommunityBaseTest.api("android/weekreport/detail.json", "userId=" + params.getIntValue("userId")
                + "&dateNum=" + params.getIntValue("dateNum") + "&token=" + params.getString("token")).getJSONObject("data");
        assertEquals(2, report.getJSONArray("weights").length());
        assertEquals(59.5, report.getJSONArray("weights").getJSONObject(1).getDouble("weight"), 0.001);
        assertEquals(-1.5, report.getDouble("weightChange"), 0.001);

        // a token that isn't the bridge's gets no report
        assertEquals(1002, CommunityBaseTest.api("android/weekreport/detail.json", "userId=" + userId + "&dateNum=20261207&token=0")
                .getJSONObject("result").getInt("code"));
    }

    /** A weight saved after the Me tab was shown brings its week to the Me entry and the report list: the Me page asks for the entries again. */
    @Test
    public void newWeightBringsItsWeeksReport() throws Exception {
        int userId = login();
        NewMainActivity main = open(NewMainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.id_to_calendar_iv) != null); // the home tab is up
        main.findViewById(R.id.id_me_layout).performClick();
        waitFor(() -> main.findViewById(R.id.ll_week_report) != null && main.findViewById(R.id.ll_week_report).hasOnClickListeners());
        TextView entry = main.findViewById(R.id.tv_week_report);
        assertEquals("暂无周报", entry.getText().toString());

        WeightRecordTest.saveWeight(userId, R.id.key_six, R.id.key_two);
        waitFor(() -> !"暂无周报".equals(entry.getText().toString()));
        assertNotEquals("暂无周报", entry.getText().toString());
        main.findViewById(R.id.ll_week_report).performClick();
        MoreReportActivity more = open(MoreReportActivity.class, started(MoreReportActivity.class));
        assertEquals(2, ((RecyclerView) more.findViewById(R.id.recyclerView_reports)).getAdapter().getItemCount()); // the month and this week
    }

    /** Without a report the entry reads 暂无周报 and opens the report guide over the screen on top. */
    @Test
    public void noReportOpensTheGuide() throws Exception {
        login();
        NewMainActivity main = open(NewMainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.id_to_calendar_iv) != null); // the home tab is up
        main.findViewById(R.id.id_me_layout).performClick();
        waitFor(() -> main.findViewById(R.id.ll_week_report) != null && main.findViewById(R.id.ll_week_report).hasOnClickListeners());
        assertEquals("暂无周报", ((TextView) main.findViewById(R.id.tv_week_report)).getText().toString());
        main.findViewById(R.id.ll_week_report).performClick();
        assertEquals("https://app.example/weekReport/page/guide.html",
                started(WeekReportWebActivity.class).getStringExtra(WeekReportWebActivity.WEB_URL));
    }
}
