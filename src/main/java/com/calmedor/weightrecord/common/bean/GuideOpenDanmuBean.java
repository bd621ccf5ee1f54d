package com.calmedor.weightrecord.common.bean;

/**
 * How often the open-danmu guide was shown, and when last (epoch milliseconds).
 */
public class GuideOpenDanmuBean {
    private int count;
    private long lastTime;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
