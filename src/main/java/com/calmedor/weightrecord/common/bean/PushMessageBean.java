/*
 * Carries a push message's target URL, day number and action string as a Serializable holder. Its
 * toString prints all three fields.
 */
package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

public class PushMessageBean implements Serializable {

    private String url;
    private int datenum;
    private String action;

    public String getUrl() {
        return url;
    }

    public int getDatenum() {
        return datenum;
    }

    public String getAction() {
        return action;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDatenum(int datenum) {
        this.datenum = datenum;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "PushMessageBean{" +
                "url='" + url + '\'' +
                ", datenum=" + datenum +
                ", action='" + action + '\'' +
                '}';
    }
}
