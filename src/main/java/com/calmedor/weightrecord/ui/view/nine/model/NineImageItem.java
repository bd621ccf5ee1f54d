package com.calmedor.weightrecord.ui.view.nine.model;

/**
 * A picture of a picture grid with its caption.
 */
public class NineImageItem {

    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
