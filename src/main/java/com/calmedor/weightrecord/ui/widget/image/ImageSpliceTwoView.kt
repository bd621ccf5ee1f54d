/*
 * Fills a two-slot image layout inflated once into this frame, with the first URL in slot 01 and
 * the second in slot 02.
 */
package com.calmedor.weightrecord.ui.widget.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.databinding.LayoutImageSpliceTwoBinding

class ImageSpliceTwoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutImageSpliceTwoBinding =
        LayoutImageSpliceTwoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {

    }

    /**
     * Only the first two entries are read. A single URL fills slot 01 alone and leaves slot 02
     * unchanged.
     */
    fun setData(urls: List<String>) {
        if (urls.isNotEmpty()) {
            binding.ivSplice01.showImage(urls[0])
        }
        if (urls.size > 1) {
            binding.ivSplice02.showImage(urls[1])
        }
    }
}
