package com.umeng.commonsdk.statistics.common;

// Stands in for Umeng's device-id helper. The analytics service is absent here and registers no
// device, so there is no id and no address.

import android.content.Context;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return null;
    }

    public static String getMac(Context context) {
        return null;
    }
}
