package com.calmedor.weightrecord.ui.view.bannertext;

/**
 * A tap on one of the banner's texts.
 */
public interface BannerDataListener {
    void onItemClick(String data, int position);
}
