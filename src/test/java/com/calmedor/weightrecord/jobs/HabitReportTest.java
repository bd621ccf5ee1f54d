package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.ui.me.MoreReportActivity;
import com.calmedor.weightrecord.ui.me.ReportManagerActivity;
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity;
import java.time.LocalDate;
import java.time.ZoneId;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 77 to 79: the weekly report page, the report list with its deletes, and the annual report pop-up. */
public class HabitReportTest extends HabitJobBase {

    /** Two weeks with weights (their Mondays, as the server names a week) give two week reports. */
    int loginWithTwoWeeks() throws Exception {
        int userId = login();
        for (int dateNum : new int[] {20261130, 20261207}) {
            long time = LocalDate.of(dateNum / 10000, dateNum / 100 % 100, dateNum % 100).atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
            JSONObject w = new JSONObject();
            w.put("weight", 60f);
            w.put("createTime", time);
            w.put("dateNum", dateNum);
            server.store.put("weights", userId, time, w);
        }
        HomeDataManager.getInstance().reload();
        waitFor(() -> HomeDataManager.getInstance().getReportEntries() != null && HomeDataManager.getInstance().getReportEntries().size() == 2);
        return userId;
    }

    /** Job 78: a report deleted from the list (long press, which opens no report; confirm) leaves the list, and then all reports from the manager leave none on the server. */
    @Test
    public void deleteReports() throws Exception {
        int userId = loginWithTwoWeeks();
        MoreReportActivity more = open(MoreReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreReportActivity.class));
        RecyclerView list = more.findViewById(R.id.recyclerView_reports);
        assertEquals(4, list.getAdapter().getItemCount());

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)); // a finger held on the row
        idle(10);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        confirm();
        assertNull(started(WeekReportWebActivity.class)); // the long press opened no report
        waitFor(() -> HomeDataManager.getInstance().getReportEntries() != null && HomeDataManager.getInstance().getReportEntries().size() == 1);
        assertEquals(1, HomeDataManager.getInstance().getReportEntries().size());
        assertNotNull(server.store.get("weekreportsoff", userId, 20261207));
        idle(2);
        assertEquals(2, list.getAdapter().getItemCount()); // the list shows the other week alone

        ReportManagerActivity manager = open(ReportManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportManagerActivity.class));
        withText(manager.getWindow().getDecorView(), "清空周报").performClick();
        confirm();
        waitFor(() -> server.store.get("weekreportsoff", userId, 20261130) != null);
        assertNotNull(server.store.get("weekreportsoff", userId, 20261130));
    }

    static void confirm() throws Exception {
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtDlgBtnYes).performClick();
        idle(5);
    }
}
