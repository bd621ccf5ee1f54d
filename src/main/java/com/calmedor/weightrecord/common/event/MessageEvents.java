package com.calmedor.weightrecord.common.event;

/**
 * EventBus payloads of the message center.
 */
public class MessageEvents {

    public static class NotifyEvent {
    }
}
