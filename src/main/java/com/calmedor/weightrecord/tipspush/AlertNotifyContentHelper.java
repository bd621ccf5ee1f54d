/*
 * Picks a reminder notification text from a string-array resource, choosing the group by how many
 * days have passed since the last weight record.
 */
package com.calmedor.weightrecord.tipspush;

import android.content.Context;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.db.WeightBaseService;
import com.calmedor.weightrecord.db.WeightChart;

import java.util.Date;
import java.util.Random;

public class AlertNotifyContentHelper {
    private Context context;

    private String[] tipsStringArray;

    public AlertNotifyContentHelper(Context context) {
        this.context = context;
        // The array is loaded once here and reused for every notification.
        tipsStringArray = context.getResources().getStringArray(R.array.tips_notify_content);
    }

    /**
     * 通知正文：按距上次记录体重的天数选取
     *   3天：随机第6、7句
     *   7天：随机第8、9句
     *   14天：第10句
     *   30天：第11句
     *   其余：随机前5句
     */
    public String getNotifyContent(Context context){
        if (tipsStringArray == null || tipsStringArray.length == 0) {
            return "";
        }
        int lastWeightDay;
        WeightChart lastWeight = WeightBaseService.getInstance(context).getLastWeight();
        // With no record the day count is 0, which takes the default branch.
        if (lastWeight == null) {
            lastWeightDay = 0;
        } else {
            lastWeightDay = DateUtils.daysOfTwoDay(lastWeight.getTime(), new Date());
        }
        String content;

        Random random = new Random();
        // Only exact day counts select a group; for example 4 or 8 days fall through to the first
        // five texts.
        switch (lastWeightDay) {
            case 3:
                content = tipsStringArray[random.nextInt(2)+5];
                break;
            case 7:
                content = tipsStringArray[random.nextInt(2)+7];
                break;
            case 14:
                content = tipsStringArray[9];
                break;
            case 30:
                content = tipsStringArray[10];
                break;

            default:
                // nextInt(5) yields indexes 0 to 4.
                content = tipsStringArray[random.nextInt(5)];
        }

        return content;
    }



}
