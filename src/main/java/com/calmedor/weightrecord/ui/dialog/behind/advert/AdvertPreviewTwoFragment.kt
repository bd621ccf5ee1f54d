/*
 * Presents a full-height bottom sheet, scaled against a 390dp-wide design, that loads one remote
 * emoji image and closes when its bottom button is clicked. show creates a fresh instance and adds
 * it under a fixed tag. onViewCreated binds the button and then starts the image load, both
 * through an id-keyed view cache. The cache is cleared in onDestroyView, so lookups never return
 * views from an earlier inflation.
 */
package com.calmedor.weightrecord.ui.dialog.behind.advert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.widget.AppButtonView

import me.jessyan.autosize.internal.CustomAdapt

class AdvertPreviewTwoFragment : BaseFullBottomSheetFragment(),
    CustomAdapt {

    /**
     * The view is inflated without attaching it to container; the framework adds it to the sheet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_dialog_advert_preview_two, container, false)

    private fun bindListeners(){
        (findCachedView(R.id.bottom_view) as AppButtonView).setBottomClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun loadEmojiImage(){
        // Needs the inflated ImageView, which is why this runs from onViewCreated.
        ImageLoader.loadImage((findCachedView(R.id.ic_emoji) as ImageView),"http://images.app.example/res/other_c_b/e132767a-0ecb-4a41-8876-22481abe8be4.png")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        loadEmojiImage()
    }

    /**
     * Makes the sheet take the full height instead of opening partly collapsed.
     */
    override fun isFullHeight()= true

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 390f
    }

    companion object {
        fun createInstance(): AdvertPreviewTwoFragment {
            return AdvertPreviewTwoFragment()
        }
        fun show(fragmentManager: FragmentManager) {
            createInstance().show(fragmentManager, "AdvertPreviewTwoFragment")
        }
    }


    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only non-null results are stored, so a miss before the view exists is looked up again on the
     * next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache.containsKey(id)) {
            return viewCache[id]
        }

        val view = this.view?.findViewById<View>(id)
        if (view != null) {
            viewCache[id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases views of the destroyed layout before a new one can be inflated.
        clearViewCache()
    }

}
