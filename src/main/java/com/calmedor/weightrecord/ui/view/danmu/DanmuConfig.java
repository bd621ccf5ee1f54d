/*
 * Converts dp to pixels and computes a speed value for a danmu text. The value is a width chosen
 * by text length, scaled by a factor from the local setting's danmu speed type.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.text.TextUtils;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingSyncManager;

public class DanmuConfig {

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 60 dp
        // at density 1.5 gives 90.5, truncated to 90.
        return (int) (dp * scale + 0.5f);
    }


    public static float getSpeed(String str) {
        float speedG = 1;
        SettingBean settingBean = SettingSyncManager.getInstance().getLocalSetting();
        // A missing setting, a type of 0 or less, type 2 or any other unlisted type keeps the
        // factor at 1.
        if (settingBean != null && settingBean.getDanmuSpeedType() > 0) {
            if (settingBean.getDanmuSpeedType() == 1) {
                speedG = 0.8f;
            } else if (settingBean.getDanmuSpeedType() == 3) {
                speedG = 1.2f;
            }
        }
        // A null or empty string keeps width 0, so the result is 0.
        int width = 0;
        if (!TextUtils.isEmpty(str)) {
            int length = str.length();
            if (length <= 10) {
                width = dpToPx(MainApplication.mContext, 60);
            } else if (length <= 20) {
                width = dpToPx(MainApplication.mContext, 70);
            } else if (length <= 30) {
                width = dpToPx(MainApplication.mContext, 80);
            } else if (length > 30) {
                width = dpToPx(MainApplication.mContext, 90);
            }
        }

        // For example, a 15-character text at density 2 with type 3 gives 70 dp = 140 px, times
        // 1.2 = 168.0.
        return width * speedG;
    }

    public static final int maxChannel = 2;

}
