package com.heytap.msp.push;

// Stands in for OPPO (Heytap) push. Its service is absent here, so no permission prompt is shown.

public class HeytapPushManager {

    public static void requestNotificationPermission() {
    }
}
