/*
 * Keeps picker options in a singleton whose setters return it for chaining, and forwards them to
 * AppPhotoPickerFragment.show.
 */
package com.calmedor.weightrecord.ui.photopicker

import androidx.fragment.app.FragmentManager
import com.huantansheng.easyphoto.picture.PictureCropBean

/**
 * Options persist between launches until set again. A null onResult becomes an empty lambda.
 */
object AppPhotoSelectorModel {
    private var isCamera: Boolean = false
    private var maxCount: Int = 1
    private var cropBean: PictureCropBean? = null

    fun setCamera(camera: Boolean) = apply { isCamera = camera }

    fun setCropBean(bean: PictureCropBean?) = apply { cropBean = bean }

    fun setMaxCount(count: Int) = apply { maxCount = count }

    fun startForResult(
        fm: FragmentManager,
        onResult: ((List<String>) -> Unit)? = null
    ) {
        AppPhotoPickerFragment.show(
            fm = fm,
            isCamera = isCamera,
            maxCount = maxCount,
            cropBean = cropBean,
            onResult = onResult ?: {}
        )
    }
}
