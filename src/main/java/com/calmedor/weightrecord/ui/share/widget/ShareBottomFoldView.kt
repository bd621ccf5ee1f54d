/*
 * A bottom bar for the share screen with two tappable areas: the expand area runs the host's
 * onExpandListener and then fades the bar out, while the share area posts a ShareDialogEvent on
 * the default EventBus for whichever subscriber handles it. Both clicks are dropped when
 * ClickUtils.isFastClick flags the view id.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutShareBottomFoldBinding
import com.calmedor.weightrecord.util.ShareStyleUtils
import org.greenrobot.eventbus.EventBus

class ShareBottomFoldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutShareBottomFoldBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by the host; it runs before the fade starts, and a null value skips straight to the
     * fade.
     */
    var onExpandListener: (() -> Unit)? = null

    init {
        ShareStyleUtils.fitNavigationBar(context, binding.narView)

        initListeners()
    }

    private fun initListeners() {
        binding.expandLayout.setOnClickListener {
            onExpandClick(it)
        }
        binding.shareLayout.setOnClickListener {
            onEventClick(it)
        }
    }

    private fun onExpandClick(view: View) {
        if (ClickUtils.isFastClick(view.id)) return
        onExpandListener?.invoke()
        hide()
    }

    private fun onEventClick(view: View) {
        if (ClickUtils.isFastClick(view.id)) return
        EventBus.getDefault().post(CommonEvents.ShareEvents.ShareDialogEvent())
    }


    /**
     * Fades over 250 ms to alpha 1 or 0; only alpha changes, so the bar keeps its visibility and
     * its place in the layout.
     */
    private fun animateAlpha(isShow: Boolean = true) {
        animate()
            .alpha(if (isShow) 1f else 0f)
            .setDuration(250)
            .start()
    }

    fun hide() {
        animateAlpha(false)
    }

    fun show() {
        animateAlpha(true)
    }

}
