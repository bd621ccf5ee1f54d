package com.umeng.socialize.media;

// Stands in for Umeng share's shared content: title, description and thumbnail.

public abstract class BaseMediaObject {
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}
