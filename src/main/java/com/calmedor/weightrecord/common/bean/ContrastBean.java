/*
 * Groups one day's body-girth record and comparison photo with a day number and creation time, so
 * both can travel together as one Serializable item. The day number and time are primitives that
 * read 0 when unset, and either record may be null when that day has none.
 */
package com.calmedor.weightrecord.common.bean;

import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.ContrastPhotoBean;

import java.io.Serializable;

public class ContrastBean implements Serializable{

    int dateNum;
    BodyGirth bodyGirth;
    ContrastPhotoBean contrastPhotoBean;
    long createTime;

    public BodyGirth getBodyGirth() {
        return bodyGirth;
    }

    public ContrastPhotoBean getContrastPhotoBean() {
        return contrastPhotoBean;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setBodyGirth(BodyGirth bodyGirth) {
        this.bodyGirth = bodyGirth;
    }

    public void setContrastPhotoBean(ContrastPhotoBean contrastPhotoBean) {
        this.contrastPhotoBean = contrastPhotoBean;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }
}
