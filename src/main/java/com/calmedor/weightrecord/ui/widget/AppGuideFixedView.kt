/*
 * An overlay guide shown at most once per type. showGuide builds a key from the type and checks
 * GuideRecordHelper. If the key is already recorded, it only notifies dismissListener. Otherwise
 * it shows the view, sets the tip text, positions a pointer triangle after layout and can start a
 * bobbing animation. A tap anywhere calls dismiss, which hides the view, records the key and
 * notifies the listener.
 */
package com.calmedor.weightrecord.ui.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.LayoutAppGuideFixedBinding
import com.calmedor.weightrecord.db.GuideRecordHelper
import com.calmedor.weightrecord.ext.show

/**
 * 悬浮层引导蒙层.
 */
@SuppressLint("ClickableViewAccessibility")
class AppGuideFixedView @JvmOverloads  constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {

        const val TYPE_BOTTOM = 1
        const val TYPE_TOP = 2
    }

    private val binding = LayoutAppGuideFixedBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by showGuide and read by dismiss, so showGuide must run first for the right key to be
     * recorded.
     */
    private var key = ""
    /**
     * Called both after a real dismissal and when showGuide skips an already-shown guide, so
     * callers can continue either way.
     */
    var dismissListener : (() -> Unit)? = null

    init {
        initView()
    }

    private fun dpToPx(dp: Float): Int {
        // Returns whole pixels, so any fractional part is lost.
        return ViewUtil.dpToPx(dp)
    }

    private fun initView() {
        // Starts hidden; only showGuide makes it visible.
        this.visibility = GONE
        this.setOnClickListener(::onGuideClick)
    }

    private fun onGuideClick(view: View) {
        dismiss()
    }

    fun dismiss() {
        this.visibility = GONE
        // Recording the key makes later showGuide calls with the same type return early.
        GuideRecordHelper.setShown(key)
        dismissListener?.invoke()
    }

    fun showGuide(type: Int, needAnim: Boolean? = true) {
        // For example, type 1 gives "key_app_guide_fixed_1", so each type is tracked separately.
        key = "key_app_guide_fixed_$type"
        if (GuideRecordHelper.isShown(key)) {
            dismissListener?.invoke()
            return
        }
        this.visibility = View.VISIBLE
        // Any type other than TYPE_BOTTOM or TYPE_TOP makes the view visible without setting the
        // text or a triangle.
        if (type == TYPE_BOTTOM) {
            binding.bottomTriangleView.show()
            binding.tvGuideTips.text = "点击切换统计"
            // Posted so the tips container has been laid out. Before layout its width is 0 and the
            // offset would be wrong.
            binding.tvGuideTips.post {
                // The triangle sits 26dp plus 12dp in from the right edge. For example, with width
                // 300px at density 2: 300 − 52 − 24 = 224px.
                binding.bottomTriangleView.x = binding.llGuideTips.width.toFloat() - dpToPx(8f + 18f) - dpToPx(12f)
            }
        } else if (type == TYPE_TOP) {
            binding.topTriangleView.show()
            binding.tvGuideTips.text = "全新打卡分享，多彩模板随心换"
            binding.tvGuideTips.post {
                // Same placement with a 20dp inner offset: at density 2 and width 300px, 300 − 40
                // − 24 = 236px.
                binding.topTriangleView.x = binding.llGuideTips.width.toFloat() - dpToPx(8f + 12f) - dpToPx(12f)
            }
        }
        if (needAnim == true) {
            this.startAnimation()
        }
    }

    private fun startAnimation() {
        // Moves the whole view down by 6dp and back: 900ms each way, reversing forever, after an
        // 800ms delay. The animator is not kept in a field, and dismiss does not stop it.
        val animation = ObjectAnimator.ofFloat(this, "translationY", 0f, dpToPx(6f).toFloat())
        animation.duration = 900
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        animation.startDelay = 800
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.start()
    }

}
