/*
 * Shows a body image with a progress ring behind it for a FastingBodyBean. setFastingBody stores
 * the bean and refreshes at once, while initProgressDrawable only replaces the ring drawable.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FastingBodyBean
import com.calmedor.weightrecord.helper.ViewUtils
import kotlinx.android.synthetic.main.layout_fasting_body_status.view.*

class FastingBodyStatusView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // Null until setFastingBody is first called; while null, updateBodyStatus changes nothing.
    private var fastingBody: FastingBodyBean? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_fasting_body_status, this, true)
    }

    private fun updateBodyStatus() {
        fastingBody?.let {
            iv_body.setImageResource(it.getImage())
            // A positive progress shows the ring and its backdrop, while zero or a negative value
            // hides both and leaves only the image.
            if (it.progress > 0) {
                ViewUtils.show(pb_body)
                ViewUtils.show(iv_body_bg)
                // Writes only on change, so repeated calls with the same value leave the bar
                // untouched.
                if (pb_body.progress != it.progress) {
                    pb_body.progress = it.progress
                }
            } else {
                ViewUtils.hide(pb_body)
                ViewUtils.hide(iv_body_bg)
            }
        }
    }

    fun initProgressDrawable() {
        pb_body.progressDrawable = ContextCompat.getDrawable(context, R.drawable.bg_fasting_body_oval_min)
    }

    fun setFastingBody(fastingBodyBean: FastingBodyBean) {
        this.fastingBody = fastingBodyBean
        updateBodyStatus()
    }
}
