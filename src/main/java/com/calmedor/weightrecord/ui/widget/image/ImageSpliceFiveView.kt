/*
 * Fills a five-slot image layout inflated once into this frame, giving list entries to slots in
 * index order.
 */
package com.calmedor.weightrecord.ui.widget.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.databinding.LayoutImageSpliceFiveBinding

class ImageSpliceFiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutImageSpliceFiveBinding = LayoutImageSpliceFiveBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {

    }

    /**
     * Slot N is filled only when the list has at least N entries. A list of three sets slots 01 to
     * 03 and leaves 04 and 05 with whatever they held before. Entries past the fifth are ignored.
     */
    fun setData(urls: List<String>) {
        if (urls.isNotEmpty()) {
            binding.ivSplice01.showImage(urls[0])
        }
        if (urls.size > 1) {
            binding.ivSplice02.showImage(urls[1])
        }
        if (urls.size > 2) {
            binding.ivSplice03.showImage(urls[2])
        }
        if (urls.size > 3) {
            binding.ivSplice04.showImage(urls[3])
        }
        if (urls.size > 4) {
            binding.ivSplice05.showImage(urls[4])
        }
    }
}
