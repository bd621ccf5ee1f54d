/*
 * Fills a three-slot image layout inflated once into this frame, mapping list indexes 0, 1 and 2
 * to slots 01, 02 and 03.
 */
package com.calmedor.weightrecord.ui.widget.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.databinding.LayoutImageSpliceThreeBinding

class ImageSpliceThreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutImageSpliceThreeBinding = LayoutImageSpliceThreeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initViews()
    }

    private fun initViews() {

    }

    /**
     * An empty list touches no slot. With two URLs, slot 03 keeps its old image, and with five
     * URLs only the first three are used.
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
    }
}
