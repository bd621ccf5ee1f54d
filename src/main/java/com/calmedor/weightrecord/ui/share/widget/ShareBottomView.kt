/*
 * A bottom share sheet that wraps the toolbar and slides in and out by animating its own alpha and
 * translationY. Its fold icon fades on its own. Hiding fades the icon over 100 ms and then slides
 * the sheet down. Showing slides the sheet back over 250 ms and fades the icon in only after that
 * slide ends.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutShareBottomBinding
import com.calmedor.weightrecord.util.ShareStyleUtils

class ShareBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)  {

    private val binding = LayoutShareBottomBinding.inflate(LayoutInflater.from(context),this,true)

    /**
     * Invoked on a fold-icon tap just before the hide animation; a direct call to
     * hideWithAnimation does not invoke it.
     */
    var onFoldUpListener: (()->Unit)? = null

    init {

        ShareStyleUtils.applyStyle(context, binding.narView)
        bindClicks()
    }

    private fun bindClicks() {
        binding.foldIcon.setOnClickListener {
            onCloseClicked(it)
        }

    }

    private fun onCloseClicked(view: View) {
        // ClickUtils drops taps it judges too fast for this view id, so the listener and the
        // animation do not run twice.
        if (ClickUtils.isFastClick(view.id)) return
        onFoldUpListener?.invoke()
        hideWithAnimation()
    }

    private fun hideView() {
        // The height is read when the animation is built: a sheet 600 px tall moves down 600 px
        // and fades fully out over 250 ms.
        animate()
            .alpha(0f)
            .translationY(height.toFloat())
            .setDuration(250)
            .start()
    }


    private fun fadeInButton() {
        binding.foldIcon.animate()
            .alpha(1f)
            .setDuration(100)
            .start()
    }

    fun hideWithAnimation() {
        binding.foldIcon.animate()
            .alpha(0f)
            .setDuration(100)
            .start()
        // Posting starts the slide on a later pass of the message loop instead of after the 100 ms
        // icon fade, so the two animations overlap.
        post{hideView()}
    }

    /**
     * Delegates to the toolbar, which redraws whichever panel matches its current tab.
     */
    fun resetTabs() {
        binding.toolbarView.updateTabContent()
    }

    fun showWithAnimation() {
        animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(250)
            .withEndAction {
                // At end, fade in button
                fadeInButton()
            }
            .start()
    }
}
