package com.calmedor.weightrecord.tipspush;

/**
 * A stored alert time: its hour and minute as saved (empty when unset).
 */
public class AlertTime {
    private String hour;
    private String minute;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }
}
