/*
 * Gives layout XML two static binding adapters: "resourceId" sets an ImageView's drawable and
 * "viewSolidColor" passes an Int to a RoundLinearLayout's setSolidColor.
 */
package com.calmedor.weightrecord.ui.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

class DataBindingAdapter {
    companion object {
        @JvmStatic
        @BindingAdapter("resourceId")
        fun resourceId(view: ImageView, resId: Int) {
            view.setImageResource(resId)
        }

        @JvmStatic
        @BindingAdapter("viewSolidColor")
        fun viewSolidColor(view: RoundLinearLayout, resId: Int) {
            view.setSolidColor(resId)
        }
    }
}
