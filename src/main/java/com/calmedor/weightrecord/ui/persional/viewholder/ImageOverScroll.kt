/*
 * Over-scroll rules for an OverScrollLayout. Whether scrolling past the edge is allowed depends on
 * the global image preview list, and the distance is capped at a fixed 40 dp.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import android.view.View
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout
import library.ImagePreview

/**
 * 仅当预览图片列表不为空时允许越界滚动
 */
class ImageOverScroll : OverScrollCallback() {
    /**
     * Over-scroll is allowed only while the list from ImagePreview.getInstance().getImageInfoList() is non-null and
     * non-empty.
     */
    override fun canOverScroll(overScroll: OverScrollLayout?, child: View?, scrollDirection: Int): Boolean {
        val image = ImagePreview.getInstance().getImageInfoList()
        return !image.isNullOrEmpty()
    }

    override fun getMaxOffset(overScroll: OverScrollLayout?, child: View?, scrollDirection: Int): Int {
        // The same cap applies in every direction, since scrollDirection is ignored. It is
        // converted to pixels on each call, so it follows the screen density.
        return ViewUtil.dpToPx(40f)
    }
}
