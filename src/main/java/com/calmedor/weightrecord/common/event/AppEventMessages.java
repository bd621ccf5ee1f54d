package com.calmedor.weightrecord.common.event;

/**
 * EventBus payloads of the catering sign page.
 */
public class AppEventMessages {

    public static class CardTypeChangeEvent {
        public Integer cardType;
    }

    public static class WarmTipEvent {
    }
}
