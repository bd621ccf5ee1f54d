/*
 * Picks a child layout by the number of image URLs. One URL goes to an ImageStrokeView, two to
 * four go to the matching fixed-slot splice view, and five or more go to ImageSpliceFiveView,
 * which shows only the first five. The chosen child is added at full size to this frame and then
 * given the URLs. findReusableChild and setData share the same count-to-type mapping, so a new
 * layout count must be added to both.
 */
package com.calmedor.weightrecord.ui.widget.image

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class ImageSpliceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    init {
        init()
    }

    // Returns the current first child if it matches the layout needed for this number of images
    private fun findReusableChild(urls:List<String>):Any?{
        // With no children there is nothing to compare, so the result is null and setData builds a
        // fresh child.
        if (childCount<1){
            return null
        }
        val firstChild = getChildAt(0)
        var reuseChild:Any? = null
        // The else branch covers every size outside 1 to 4, including 0, matching setData's else
        // branch. For seven URLs it looks for an ImageSpliceFiveView.
        when(urls.size){
            1 -> {
                reuseChild = firstChild.takeIf { it is ImageStrokeView } as? ImageStrokeView
            }
            2 -> {
                reuseChild = firstChild.takeIf { it is ImageSpliceTwoView } as? ImageSpliceTwoView
            }
            3 -> {
                reuseChild = firstChild.takeIf { it is ImageSpliceThreeView } as? ImageSpliceThreeView
            }
            4 ->{
                reuseChild = firstChild.takeIf { it is ImageSpliceFourView } as? ImageSpliceFourView
            }
            else ->{
                reuseChild = firstChild.takeIf { it is ImageSpliceFiveView } as? ImageSpliceFiveView
            }
        }
        return reuseChild
    }
    private fun init() {
    }

    fun setData(urls: List<String>) {
        try {
            removeAllViews()
            // An empty list leaves the frame with no children, so nothing is shown.
            if (urls.isEmpty()){
                return
            }
            val reuseChild = findReusableChild(urls)
            if (reuseChild == null){
                removeAllViews()
            }
            when (urls.size) {
                1 -> {
                    // The Elvis fallback builds a new view, sizes it to MATCH_PARENT in both
                    // directions and adds it to this frame before the URL is set.
                    val imageStrokeView = reuseChild as? ImageStrokeView?: ImageStrokeView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                        this@ImageSpliceView.addView(this)
                    }
                    imageStrokeView.showImage(urls[0])
                }
                2 -> {
                    val imageSpliceTwoView = reuseChild as? ImageSpliceTwoView ?: ImageSpliceTwoView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                        this@ImageSpliceView.addView(this)
                    }
                    imageSpliceTwoView.setData(urls)
                }
                3 -> {
                    val imageSpliceThreeView = reuseChild as? ImageSpliceThreeView ?: ImageSpliceThreeView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                        this@ImageSpliceView.addView(this)
                    }
                    imageSpliceThreeView.setData(urls)
                }
                4 -> {
                    val imageSpliceFourView = reuseChild as? ImageSpliceFourView ?: ImageSpliceFourView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                        this@ImageSpliceView.addView(this)
                    }
                    imageSpliceFourView.setData(urls)
                }
                else -> {
                    // Lists longer than five still land here, and the five-slot view reads only
                    // indexes 0 to 4.
                    val imageSpliceFiveView = reuseChild as? ImageSpliceFiveView ?: ImageSpliceFiveView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                        this@ImageSpliceView.addView(this)
                    }
                    imageSpliceFiveView.setData(urls)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
