/*
 * Fills a title, an optional picture, body text and an optional author block from a single
 * TextImageData. The type value decides what is shown: only "sidebyside" can show the picture and
 * only "coachsay" can show the author block, so the two never appear together.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.interfaces.TextImageData
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.ext.show
import kotlinx.android.synthetic.main.layout_common_text_image.*

class CommonTextImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_text_image, this, true)
    }

    fun setData(textImageExtraData: TextImageData) {
        // A null or empty title hides its view instead of leaving blank space.
        if (textImageExtraData.titleValue.isNullOrEmpty()) {
            tv_title.hide()
        } else {
            tv_title.show()
            tv_title.text = textImageExtraData.titleValue
        }


        // The picture needs the exact type "sidebyside" and a non-empty address; any other type
        // hides it even when an address is present.
        if (textImageExtraData.typeValue.isNullOrEmpty() || "sidebyside" != textImageExtraData.typeValue) {
            iv_pic.hide()
        } else {
            if (textImageExtraData.picValue.isNullOrEmpty()) {
                iv_pic.hide()
            } else {
                iv_pic.show()
                // The second argument is 8dp converted to pixels, so the rounding scales with
                // screen density.
                iv_pic.loadRoundImage(textImageExtraData.picValue, ViewUtil.dpToPx(8f))
            }
        }

        // Body text is set on every call, even when the other parts are hidden.
        tv_content.text = textImageExtraData.textValue

        val personalValue = textImageExtraData.personalValue
        // The author block needs both a non-null personal value and the type "coachsay"; with any
        // other type it stays hidden even when author data is present.
        if (personalValue == null||"coachsay" != textImageExtraData.typeValue) {
            cl_personal.hide()
        } else {
            cl_personal.show()
            iv_personal.loadImage(personalValue.avatarUrl)
            tv_personal_name.text = personalValue.socialName
            tv_personal_desc.text = personalValue.description
        }
    }
}
