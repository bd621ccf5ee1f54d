package com.calmedor.weightrecord.common.bean;

/**
 * 未读消息数（android/message/unreadCount.json 的 count），with the newest unread system notice
 * (message) when there is one.
 */
public class UnreadMessageCount {

    private int count;

    private MessageSystemItem message;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MessageSystemItem getMessage() {
        return message;
    }

    public void setMessage(MessageSystemItem message) {
        this.message = message;
    }
}
