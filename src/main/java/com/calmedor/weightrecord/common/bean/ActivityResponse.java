package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

/**
 * The running activity shown on the home and the centre add dialog: its picture, title and page.
 */
public class ActivityResponse implements Serializable {
    private String image;
    private String title;
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
