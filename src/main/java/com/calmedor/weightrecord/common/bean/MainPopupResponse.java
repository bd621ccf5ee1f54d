package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

/**
 * Home pop-up or entry picture: the picture, its close button's picture and the page a tap opens.
 * Unset fields read null.
 */
public class MainPopupResponse implements Serializable {
    public String imageUrl;
    public String closeImageUrl;
    public String url;
    /** Where the entry shows, e.g. "week_report". */
    public String location;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCloseImageUrl() {
        return closeImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCloseImageUrl(String closeImageUrl) {
        this.closeImageUrl = closeImageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
