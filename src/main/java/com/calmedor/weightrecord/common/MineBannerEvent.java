package com.calmedor.weightrecord.common;

/**
 * Sticky: the banner chosen for the mine page, or null when none qualified.
 */
public class MineBannerEvent {
    public Object banner;

    public MineBannerEvent(Object banner) {
        this.banner = banner;
    }
}
