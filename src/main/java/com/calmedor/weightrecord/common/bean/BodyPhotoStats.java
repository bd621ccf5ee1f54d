/*
 * Holds a user's body-photo figures: four nullable counts, one per photo kind, plus a target
 * progress value, each null until set.
 */
package com.calmedor.weightrecord.common.bean;

public class BodyPhotoStats {
    /**
     * Each key string equals the name of the count field it goes with, HALF_BODY and halfBody for
     * example, so a key names the matching field.
     */
    public static final String HALF_BODY = "halfBody";
    public static final String WHOLE_BODY = "wholeBody";
    public static final String SIDE_BODY = "sideBody";
    public static final String FREE_BODY = "freeBody";
    private Integer targetProgress;
    private Integer halfBody;
    private Integer userId;
    private Integer freeBody;
    private Integer sideBody;
    private Integer wholeBody;

    public Integer getFreeBody() {
        return freeBody;
    }

    public Integer getHalfBody() {
        return halfBody;
    }

    public Integer getSideBody() {
        return sideBody;
    }

    public Integer getTargetProgress() {
        return targetProgress;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getWholeBody() {
        return wholeBody;
    }

    public void setFreeBody(Integer freeBody) {
        this.freeBody = freeBody;
    }

    public void setHalfBody(Integer halfBody) {
        this.halfBody = halfBody;
    }

    public void setSideBody(Integer sideBody) {
        this.sideBody = sideBody;
    }

    public void setTargetProgress(Integer targetProgress) {
        this.targetProgress = targetProgress;
    }

    /**
     * The parameter is spelled userid but it still sets userId, and a mapper that goes by setter
     * name sees the property userId.
     */
    public void setUserId(Integer userid) {
        this.userId = userid;
    }
    public void setWholeBody(Integer wholeBody) {
        this.wholeBody = wholeBody;
    }
}
