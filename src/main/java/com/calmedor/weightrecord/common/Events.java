package com.calmedor.weightrecord.common;

/**
 * EventBus payloads of the danmu list, one class per event.
 */
public class Events {

    public static class LoginEvent {
    }
}
