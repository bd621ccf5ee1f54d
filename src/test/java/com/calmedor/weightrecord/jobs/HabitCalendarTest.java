package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity;
import com.calmedor.weightrecord.util.DateUtil;
import java.util.Date;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 72 and 76: the habit check-in calendar and the menstruation cycle. */
public class HabitCalendarTest extends HabitJobBase {

    /** Job 72: the get-up habit is checked in for today; the record reaches the server and the button reads done. */
    @Test
    public void checkInGetUpToday() throws Exception {
        int userId = login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HabitCalendarActivity.class).putExtra("type", 3);
        HabitCalendarActivity calendar = open(HabitCalendarActivity.class, intent);
        TextView sign = calendar.findViewById(R.id.tv_sign);
        assertEquals("打卡", sign.getText().toString());

        sign.performClick();
        waitFor(() -> !server.store.list("habits", userId).isEmpty());

        List<JSONObject> habits = server.store.list("habits", userId);
        assertEquals(1, habits.size());
        assertEquals(3, habits.get(0).getIntValue("type"));
        assertEquals(DateUtil.dateToDateNum(new Date()), habits.get(0).getIntValue("datenum"));
        assertEquals("已打卡", sign.getText().toString());
    }
}
