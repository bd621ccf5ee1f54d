/*
 * Holds the unread-message answer as plain values with a getter and setter each. No field is
 * derived from another here: count is stored as given, not summed from the kind counts. The two
 * object fields stay null until their setters run.
 */
package com.calmedor.weightrecord.common.bean;

import java.util.List;

/**
 * 未读消息数（android/message/unreadCount.json 的 count）, the unread count of each kind, the
 * message centre's rows (items) and the newest unread system notice (message) when there is one.
 */
public class UnreadMessageCount {

    /**
     * Because setCount never adds up commentCount, likeCount, fansCount, groupCount and
     * systemCount, count can differ from their sum. It is 0 when never set.
     */
    private int count;

    private int commentCount;

    private int likeCount;

    private int fansCount;

    private int groupCount;

    private int systemCount;

    /**
     * getItems returns the same list object that was set, so edits made through the getter change
     * this bean.
     */
    private List<MessageCenterItem> items;

    /**
     * Null whenever setMessage was never called, so read it only after a null check.
     */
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

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public List<MessageCenterItem> getItems() {
        return items;
    }

    public void setItems(List<MessageCenterItem> items) {
        this.items = items;
    }
}
