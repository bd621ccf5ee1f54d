/*
 * Connects three custom layout attributes to view setters for data binding: an image URL loaded
 * with a default-avatar fallback, a drawable resource id, and a solid colour for
 * RoundLinearLayout. Each method is a static companion member, so generated binding code can call
 * it directly.
 */
package com.calmedor.weightrecord.ui.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.drawable.loadUrlWithDefaultAvatar
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import kotlin.jvm.JvmStatic

class BindingAdapters {

    companion object {

        @JvmStatic
        @BindingAdapter("imageUrl")
        public fun loadImageUrl(view: ImageView,imageUrl: String) {
            loadUrlWithDefaultAvatar(view,imageUrl,R.drawable.ic_user_def_avatar)
        }

        @JvmStatic
        @BindingAdapter("resourceId")
        public fun setImageResource(view: ImageView,resId: Int) {
            view.setImageResource(resId)
        }

        @JvmStatic
        @BindingAdapter("viewSolidColor")
        public fun setSolidColor(view:RoundLinearLayout,resId:Int) {
            view.setSolidColor(resId)
        }
    }

}
