package com.calmedor.weightrecord.common.event;

/**
 * A day picked on a calendar of the given form type; date is in seconds.
 */
public class CalenderEvent extends BaseEvent {
    public long date;
    public int type;

    public long getDate() {
        return date;
    }

    public int getType() {
        return type;
    }
}
