package com.calmedor.weightrecord.ui.view.bannertext;

/**
 * A tap on the banner.
 */
public interface BannerClickListener {
    void onClick();
}
