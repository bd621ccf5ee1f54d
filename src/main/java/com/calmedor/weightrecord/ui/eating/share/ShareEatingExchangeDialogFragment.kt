/*
 * A full-screen bottom-sheet dialog that shows a shared recipe brief and lets the user open that
 * recipe's detail screen. show stores the brief in the arguments under "data" and shows the
 * fragment. onViewCreated reads the brief back, wires the clicks, observes the view model's
 * share-finished event and then binds the brief into the card. Both buttons report the click to
 * analytics, open the detail activity when the brief has an id, and dismiss. onDismiss then runs
 * any listener set through setDismissListener. Sizing follows a 390dp design width through
 * CustomAdapt.
 */
package com.calmedor.weightrecord.ui.eating.share

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.EatingRecipePubBriefBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.FragmentDialogShareEatingExchangeBinding
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.drawable.loadAvatar
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.util.AdSwitchUtils
import me.jessyan.autosize.internal.CustomAdapt

class ShareEatingExchangeDialogFragment :
    BaseVBFullBSDialogFragment<FragmentDialogShareEatingExchangeBinding>(), CustomAdapt,
    View.OnClickListener {
    companion object {
        fun newInstance() = ShareEatingExchangeDialogFragment()
        /**
         * Returns the fragment so the caller can attach a dismiss listener. DialogFragment.show
         * commits asynchronously, so the fragment's view does not exist yet when this returns.
         */
        fun show(
            fragmentManager: FragmentManager,
            eatingRecipePubBrief: EatingRecipePubBriefBean
        ): ShareEatingExchangeDialogFragment {
            val fragment = ShareEatingExchangeDialogFragment.newInstance()
            val bundle = Bundle()
            bundle.putSerializable("data", eatingRecipePubBrief)
            fragment.arguments = bundle
            fragment.show(fragmentManager, "ShareEatingExchangeDialogFragment")
            return fragment
        }
    }

    /**
     * Created on first access, which happens in observeViewModel during onViewCreated.
     */
    private val eatingViewModel: EatingViewModel by lazy {
        EatingViewModel()
    }

    private var eatingRecipe: EatingRecipePubBriefBean? = null
    private var dismissListener: (() -> Unit)? = null
    private var shareId: Int? = null

    private fun setupViews() {
        val typeface = FontUtils.loadHqFont(context)
        binding.tvShareDays.typeface = typeface
        binding.tvShareFoodCount.typeface = typeface

        // The exchange artwork is one of two drawables, chosen by the AdSwitchUtils flag.
        binding.ivShareExchange.setImageResource(
            if (AdSwitchUtils.isShareExchangeAlt()) R.drawable.ic_eating_share_exchange_01
            else R.drawable.ic_eating_share_exchange_02
        )

        bindRecipeData()
    }

    private fun setupClicks() {
        binding.tvBottomView.setOnClickListener(this)
        binding.tvShareLook.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // The fragment is the lifecycle owner. Only a true event opens the tip dialog; false is
        // ignored.
        eatingViewModel.shareFinishedEvent().observe(this) {
            if (it) showTipDialog()
        }
    }

    private fun bindRecipeData() {
        // Without a brief, for example when the argument is missing or of another type, the card
        // keeps its layout defaults.
        val eatingRecipe = eatingRecipe ?: return

        eatingRecipe.colors?.getTabColor()?.let {
            binding.cvShareEating.setCardBackgroundColor(it)
        }
        binding.ivShareEating.loadImage(eatingRecipe.pic)
        binding.tvShareDays.text = eatingRecipe.periodDays.toString()
        // A null foodCount sets null text, so the count field shows empty.
        binding.tvShareFoodCount.text = eatingRecipe.foodCount?.toString()

        binding.tvShareStrategy.text = "${eatingRecipe.strategyName}方案"
        binding.tvShareName.text = eatingRecipe.name
        // The recipe name fills both the name view and the title view.
        binding.tvShareTitle.text = eatingRecipe.name
        binding.tvShareUserName.text = eatingRecipe.authorName
        binding.ivShareUser.loadAvatar(eatingRecipe.authorAvatar)
    }

    private fun openDetailAndDismiss(share: Boolean = false) {
        // The detail screen opens only when the brief has an id, converted with toInt; the dialog
        // is dismissed either way.
        eatingRecipe?.id?.let {
            EatingRecipeDetailActivity.into(requireContext(), it.toInt())
        }
        // dismissAllowingStateLoss still commits after the host's state has been saved, where
        // dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun showTipDialog() {
        val commonConfirm = CommonConfirmBean()
        commonConfirm.title = getString(R.string.eating_share_14)
        // Shown through the child fragment manager so the tip belongs to this dialog; its confirm
        // callback does nothing.
        DialogFragmentHelper.showConfirmDialog(
            childFragmentManager, commonConfirm, { }
        )
    }

    /** Runs once the dialog is gone (the route screen behind it closes then). */
    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs after super for every dismissal, including the ones started by the buttons.
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun getBackgroundColorRes(): Int = R.color.white

    override fun isFullScreen(): Boolean = true

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentDialogShareEatingExchangeBinding =
        FragmentDialogShareEatingExchangeBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // The as? cast yields null when the stored value is not a brief, so no exception is
            // thrown.
            eatingRecipe = getSerializable("data") as? EatingRecipePubBriefBean
            shareId = getInt("shareId")
        }

        // Listeners and the observer are attached before setupViews, which ends by binding the
        // brief.
        setupClicks()
        observeViewModel()

        setupViews()
    }

    override fun onClick(view: View) {
        // Taps that isFastClick flags for the same view id are dropped, so the detail screen is
        // not opened twice in quick succession.
        if (ClickUtils.isFastClick(view.id)) return

        when (view.id) {
            R.id.bottom_view -> {
                // Analytics receive the clicked view's class name and the button's current label.
                AnalyticsTracker.reportClick(null, view.javaClass.simpleName, binding.tvBottomView.getTextView().text.toString())
                openDetailAndDismiss(true)
            }
            R.id.tv_share_look -> {
                AnalyticsTracker.reportClick(null, view.javaClass.simpleName, binding.tvShareLook.text?.toString().orEmpty())
                openDetailAndDismiss(false)
            }
        }
    }

    // region 适配相关
    override fun getSizeInDp(): Float = 390F

    /**
     * AutoSize scales against the width, using the 390dp design size above.
     */
    override fun isBaseOnWidth(): Boolean = true
    // endregion
}
