/*
 * Shows a VIP tip card whose icon, open button, title and description change with the VIP state,
 * and sends taps from non-members to the VIP purchase page. The init block inflates the layout and
 * wires the click handler, but it does not call updateVipState. Until the owner calls
 * updateVipState, the card shows the layout's own defaults, so the owner should call it after
 * creation and again whenever the membership changes.
 */
package com.calmedor.weightrecord.ui.widget.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutVipGuideTipsBinding
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.util.VipUtils

/**
 * VIP guide tips view
 */
class VipGuideTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutVipGuideTipsBinding

    init {
        // Passing true for attachToParent adds the inflated layout straight into this
        // LinearLayout.
        binding = LayoutVipGuideTipsBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.clVipCorrect.setOnClickListener {
            // Taps that ClickUtils.isFastClick flags for this view's id are dropped, so repeated
            // taps do not open the page twice.
            if (ClickUtils.isFastClick(it.id)) return@setOnClickListener
            // The VIP state is read at tap time, so a member is never sent to purchase, even if
            // the card has not been refreshed.
            if (!VipUtils.isVip()) {
                // Open the VIP purchase page
                PersonalVipActivity.start(context, 82)
            }
        }
    }

    /**
     * Updates the view according to the VIP state
     */
    fun updateVipState() {
        // Each branch toggles the same four views in opposite ways: members see the icon without
        // the open button, and non-members see the reverse.
        if (VipUtils.isVip()) {
            // VIP member: show as already opened
            binding.ivVipCorrect.visible()
            binding.rllVipCorrectOpen.gone()
            binding.tvVipCorrectTitle.text = context.getString(R.string.advert_set_06)
            binding.tvVipCorrectDesc.text = context.getString(R.string.advert_set_07)
        } else {
            // Not a VIP member
            binding.ivVipCorrect.gone()
            binding.rllVipCorrectOpen.visible()
            binding.tvVipCorrectTitle.text = context.getString(R.string.advert_set_04)
            binding.tvVipCorrectDesc.text = context.getString(R.string.advert_set_05)
        }
    }
}
