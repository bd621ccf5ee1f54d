/*
 * Bean holding a user id, a target progress value and four Integer values, one per body view. Each
 * of the four String constants equals the name of one of the four body fields. Every field is
 * boxed and starts null.
 */
package com.calmedor.weightrecord.common.bean;

public class ContrastSettingBean {
    public static final String WHOLE_BODY = "wholeBody";
    public static final String HALF_BODY = "halfBody";
    public static final String SIDE_BODY = "sideBody";
    public static final String FREE_BODY = "freeBody";

    /**
     * These are boxed Integer rather than int, so each stays null until its setter is called.
     * Unboxing an unset value into an int throws NullPointerException.
     */
    private Integer wholeBody;
    private Integer halfBody;
    private Integer sideBody;
    private Integer freeBody;
    /**
     * Has no default, so a bean whose setter was never called returns null here.
     */
    private Integer targetProgress;
    private Integer userid;

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getTargetProgress() {
        return targetProgress;
    }

    public void setTargetProgress(Integer targetProgress) {
        this.targetProgress = targetProgress;
    }

    public Integer getHalfBody() {
        return halfBody;
    }

    public void setHalfBody(Integer halfBody) {
        this.halfBody = halfBody;
    }

    public Integer getSideBody() {
        return sideBody;
    }

    public void setSideBody(Integer sideBody) {
        this.sideBody = sideBody;
    }

    public Integer getWholeBody() {
        return wholeBody;
    }

    public void setWholeBody(Integer wholeBody) {
        this.wholeBody = wholeBody;
    }

    public Integer getFreeBody() {
        return freeBody;
    }

    public void setFreeBody(Integer freeBody) {
        this.freeBody = freeBody;
    }
}
