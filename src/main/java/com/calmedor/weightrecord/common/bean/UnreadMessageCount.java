package com.calmedor.weightrecord.common.bean;

/**
 * 未读消息数（android/message/unreadCount.json 的 count）
 */
public class UnreadMessageCount {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
