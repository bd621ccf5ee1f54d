/*
 * Holds one message-centre entry as a flat bean whose fields cover every message kind at once: the
 * sender, the post it concerns, a comment, a reply, a group and a system notice. Every field
 * except itemType is a boxed number, a string, a list or an object, so each one reads null when
 * absent. The class also implements MultiItemEntity, so a multi-type list adapter can pick a row
 * layout from getItemType. That method returns itemType rather than anything derived from
 * messageType.
 */
package com.calmedor.weightrecord.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心的一条消息：评论、回复、点赞、粉丝、小组与系统通知（messageType）。Rows of the message
 * list are NORMAL_TYPE; SPECIAL_TYPE is the list's "new messages" tip row.
 */
public class DanmuMessageResponse implements Serializable, MultiItemEntity {

    /**
     * These values go into itemType and are kept apart from messageType: the row kind is a display
     * choice, not a message kind.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int SPECIAL_TYPE = 1;

    /**
     * A boxed Integer, so an id missing from the data reads null, and unboxing it into an int
     * would throw a NullPointerException.
     */
    private Integer id;
    private Integer messageType;
    /**
     * An Integer rather than a boolean, so null, 0 and other numbers can all arrive here. Check
     * for null before unboxing it, or compare it with equals.
     */
    private Integer isRead;
    /**
     * Boxed like the other numbers, so it reads null when the data carries no time.
     */
    private Integer createTime;
    private Integer userId;
    private String userName;
    private String avatar;
    /**
     * This is the only Long among the ids. Calling equals between it and one of the Integer ids is
     * always false, even when both hold the same number.
     */
    private Long danmuId;
    private String danmuText;
    /**
     * Null until set. The getter returns this list itself rather than a copy, so callers that
     * change it change the message.
     */
    private List<String> images;
    private Integer postStatus;
    private String postUserName;
    private String postUserAvatar;
    private Integer commentId;
    private String commentText;
    /**
     * A boxed count, so a missing like count reads null rather than 0. Code that adds to it must
     * handle null first.
     */
    private Integer commentLikeCount;
    private Integer commentLikeStatus;
    private Integer mainCommentId;
    private Integer mainUserId;
    private Integer replyUserId;
    private String replyUserName;
    private String replyText;
    private Integer groupId;
    /**
     * The nested group and system-notice objects each stay null unless the data carries them.
     * Readers have to check for null before going into their fields.
     */
    private GroupItemBean groupInfo;
    private MessageSystemItem systemMessage;
    /**
     * The only primitive field and the only one with a start value. Each message is a normal row
     * unless setItemType marks it as the tip row.
     */
    private int itemType = NORMAL_TYPE;

    /**
     * Reports the stored itemType only, so changing messageType never moves a row to another
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getDanmuId() {
        return danmuId;
    }

    public void setDanmuId(Long danmuId) {
        this.danmuId = danmuId;
    }

    public String getDanmuText() {
        return danmuText;
    }

    public void setDanmuText(String danmuText) {
        this.danmuText = danmuText;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public Integer getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(Integer postStatus) {
        this.postStatus = postStatus;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public String getPostUserAvatar() {
        return postUserAvatar;
    }

    public void setPostUserAvatar(String postUserAvatar) {
        this.postUserAvatar = postUserAvatar;
    }

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public Integer getCommentLikeCount() {
        return commentLikeCount;
    }

    public void setCommentLikeCount(Integer commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    public Integer getCommentLikeStatus() {
        return commentLikeStatus;
    }

    public void setCommentLikeStatus(Integer commentLikeStatus) {
        this.commentLikeStatus = commentLikeStatus;
    }

    public Integer getMainCommentId() {
        return mainCommentId;
    }

    public void setMainCommentId(Integer mainCommentId) {
        this.mainCommentId = mainCommentId;
    }

    public Integer getMainUserId() {
        return mainUserId;
    }

    public void setMainUserId(Integer mainUserId) {
        this.mainUserId = mainUserId;
    }

    public Integer getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(Integer replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public GroupItemBean getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupItemBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    public MessageSystemItem getSystemMessage() {
        return systemMessage;
    }

    public void setSystemMessage(MessageSystemItem systemMessage) {
        this.systemMessage = systemMessage;
    }
}
