package com.calmedor.weightrecord.ui.danmu.community.holder

import android.view.View
import com.calmedor.weightrecord.databinding.LayoutGroupExitAnimBinding
import com.calmedor.weightrecord.ui.skin.SkinThemeManager

/**
 * Covers the group page while a finished group is being left (joinStatus 3): the mask fades in
 * when shown and the page is uncovered once the exit request answers.
 */
class GroupExitHolder(val view: View) {

    private val binding = LayoutGroupExitAnimBinding.bind(view.findViewById(com.calmedor.weightrecord.R.id.fl_group_exit_anim))

    init {
        changeBackground()
    }

    fun show() {
        view.visibility = View.VISIBLE
        binding.maskImage.alpha = 0f
        binding.maskImage.animate().alpha(1f).setDuration(300L).start()
    }

    fun finish() {
        binding.maskImage.animate().cancel()
        view.visibility = View.GONE
    }

    fun changeBackground() {
        binding.animLayout.setSolidColor(SkinThemeManager.instance.getColor("BASIC_THEME_COLOR"))
    }
}
