package com.calmedor.weightrecord.common;

/**
 * EventBus payloads of the danmu and VIP pages.
 */
public class AppEventMessages {

    /**
     * The danmu list page's state, sent when it refreshes or closes.
     */
    public static class DanmuStateEvent {
        public static final int REFRESH = 1;
        public static final int CLOSE = 2;

        public int state;

        public DanmuStateEvent(int state) {
            this.state = state;
        }
    }

    /**
     * Sticky: the VIP success dialog reads which pay entry launched the purchase.
     */
    public static class VipPayLaunchIndexEvent {
        public int index;
    }
}
