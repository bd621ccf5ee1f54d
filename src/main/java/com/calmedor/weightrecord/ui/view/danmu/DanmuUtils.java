/*
 * Static helpers for dip-to-pixel conversion and for a pixel amount per text, scaled by the user's
 * speed setting.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.text.TextUtils;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;

public class DanmuUtils {

    public static final int LINE_COUNT = 2;

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 61 dip at density 1.5 gives 91.5 + 0.5 = 92.
        return (int) (dip * density + 0.5f);
    }

    public static float measureWidth(String text) {
        float speedRate = 1;
        SettingBean bean = SettingManager.getInstance().getLocalSetting();
        // Speed type 1 gives 0.8, type 3 gives 1.2, and any other value keeps 1.
        if (bean != null && bean.getDanmuSpeedType() > 0) {
            if (bean.getDanmuSpeedType() == 1) {
                //慢
                speedRate = 0.8f;
            } else if (bean.getDanmuSpeedType() == 3) {
                //快
                speedRate = 1.2f;
            }
        }
        float result = 0;
        // Empty or null text gives 0. Example: 15 characters, speed type 3 and density 2 give 140
        // × 1.2 × 0.8 = 134.4.
        if (!TextUtils.isEmpty(text)) {
            int length = text.length();
            if (length <= 10) {
                result = DanmuUtils.dipToPx(MainApplication.mContext, 60) * speedRate;
            } else if (length <= 20) {
                result = DanmuUtils.dipToPx(MainApplication.mContext, 70) * speedRate;
            } else if (length <= 30) {
                result = DanmuUtils.dipToPx(MainApplication.mContext, 80) * speedRate;
            } else if (length <= 30) {
            } else {
                result = DanmuUtils.dipToPx(MainApplication.mContext, 90) * speedRate;
            }
        }
        result = result * 0.8f;
        return result;
    }
}
