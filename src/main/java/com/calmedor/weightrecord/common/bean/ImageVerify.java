package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

/**
 * 头像/背景图的审核状态：image 为图片地址，status 0 审核中、1 通过、2 未通过。Kept on the user as
 * JSON text (imageVerify, userBackgroundVerify).
 */
public class ImageVerify implements Serializable {

    private String image;
    private Integer status;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
