package com.calmedor.weightrecord.common.event;

/**
 * EventBus payloads of the recipe share view.
 */
public class CommonEvents {

    /**
     * A record image finished loading.
     */
    public static class RecordUpdateEvent {
    }
}
