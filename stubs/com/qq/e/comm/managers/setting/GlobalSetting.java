package com.qq.e.comm.managers.setting;

// Stands in for Tencent GDT's global settings; no ad service runs here, so they are only accepted.

import java.util.Map;

public class GlobalSetting {

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }
}
