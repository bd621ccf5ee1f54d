/*
 * Picks the text of a reminder notification from the tips_notify_content string array, choosing by
 * how many days have passed since the latest weight record.
 */
package com.calmedor.weightrecord.tipspush;

import android.content.Context;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;

import java.util.Date;
import java.util.Random;

public class TipsContent {
    private Context context;
    private String[] tips;

    public TipsContent(Context context) {
        this.context = context;
        tips = context.getResources().getStringArray(R.array.tips_notify_content);
    }

    public String getTipText(Context context) {
        if (tips == null || tips.length == 0) {
            return "";
        }
        // With no record the gap counts as 0 and the general tips apply.
        WeightChart chart = WeightDb.getInstance(context).getLatestChart();
        int dayDrff;
        if (chart == null) {
            dayDrff = 0;
        } else {
            dayDrff = ViewUtil.daysBetween(chart.getTime(), new Date());
        }
        Random random = new Random();
        // Exact gaps pick fixed slots: 3 days gives index 5 or 6, 7 gives 7 or 8, 14 gives 9, 30
        // gives 10, any other a random 0 to 4, so the array needs at least 11 entries.
        switch (dayDrff) {
            case 3:
                return tips[5 + random.nextInt(2)];
            case 7:
                return tips[7 + random.nextInt(2)];
            case 14:
                return tips[9];
            case 30:
                return tips[10];
            default:
                return tips[random.nextInt(5)];
        }
    }
}
