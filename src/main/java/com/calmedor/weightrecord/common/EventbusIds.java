package com.calmedor.weightrecord.common;

/**
 * EventBus payloads of the sign, contrast photo and diet plan pages, one class per event.
 */
public class EventbusIds {

    public static class OnConfigStatusChangedEvent {
    }

    public static class OnContrastSettingEvent {
    }

    public static class OnInitWeightChangeEvent {
    }

    public static class OnResetWeightChangeEvent {
    }

    public static class OnSignDataCompleteEvent {
    }

    public static class PlanResetEvent {
    }
}
