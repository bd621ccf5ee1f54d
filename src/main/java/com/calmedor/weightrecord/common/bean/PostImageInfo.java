package com.calmedor.weightrecord.common.bean;

import com.lzy.ninegrid.ImageInfo;

/**
 * A post picture in the nine-picture grid: the grid's thumbnail and big-image urls, plus the
 * post's JSON text that the preview hands on.
 */
public class PostImageInfo extends ImageInfo {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
