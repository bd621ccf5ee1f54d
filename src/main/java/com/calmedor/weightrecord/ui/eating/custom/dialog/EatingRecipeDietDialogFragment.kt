/*
 * Shows a bottom sheet listing diet strategies grouped by category, lets the user select one, and
 * on confirm passes the chosen DietPlanDetailBean to onStrategySelected only when its UUID differs
 * from the one passed in. newInstance stores that current UUID in the arguments and shows the
 * sheet. onViewCreated wires the confirm button and list, starts observing the view model, and
 * only then reads the UUID and requests the categories for the current user. Each classifyList
 * emission rebuilds the rows as a header per category followed by its strategies, selects the row
 * matching the stored UUID and scrolls to it.
 */
package com.calmedor.weightrecord.ui.eating.custom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanClassifyBean
import com.calmedor.weightrecord.common.bean.DietPlanDetailBean
import com.calmedor.weightrecord.common.bean.DietPlanHeaderBean
import com.calmedor.weightrecord.databinding.FragmentDialogEatingRecipeDietBinding
import com.calmedor.weightrecord.drawable.dpToPx
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.ui.recipes.adapter.NewDietPlanAdapter
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel

/**
 * 饮食方案选择弹窗
 */
class EatingRecipeDietDialogFragment : BaseVBFullBSDialogFragment<FragmentDialogEatingRecipeDietBinding>() {

    /**
     * UUID of the strategy already in use; it both preselects its row and suppresses the callback
     * when that same strategy is confirmed.
     */
    private var strategyUuid: String? = null

    var onStrategySelected: ((DietPlanDetailBean) -> Unit)? = null

    /**
     * Starts empty; setupRecyclerView supplies the current plans and buildAdapterItems later
     * replaces the rows with setNewData.
     */
    private val mAdapter by lazy {
        NewDietPlanAdapter(
            arrayListOf(),
            R.layout.item_eating_recipe_create_diet,
            true
        )
    }
    private val dietPlanViewModel by lazy { DietPlanViewModel() }

    companion object {
        fun newInstance(manager: FragmentManager, strategyUuid: String? = null): EatingRecipeDietDialogFragment {
            return EatingRecipeDietDialogFragment().apply {
                arguments = Bundle().apply {
                    if (strategyUuid != null) {
                        putString("strategyUUID", strategyUuid)
                    }
                }
            }.also { it.show(manager, "EatingRecipeDietDialogFragment") }
        }
    }

    /**
     * Leaves an 80dp gap above the sheet, converted to pixels for the current display.
     */
    override fun getTopOffset() = requireContext().dpToPx(80).toInt()

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDialogEatingRecipeDietBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupConfirmButton()
        setupRecyclerView()
        // Observing starts before loadArguments sets strategyUuid and sends the request, so
        // buildAdapterItems can match the stored UUID.
        observeViewModel()
        loadArguments()
    }

    private fun setupRecyclerView() {
        mAdapter.setDietPlans(DietPlanHelper.getInstance().getCurrentPlans())
        // Tapping a row child marks that position selected; the confirm button reads it back
        // through getSelectedDetail.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mAdapter.selectItem(position)
        }
        binding.rvView.adapter = mAdapter
    }

    private fun loadArguments() {
        strategyUuid = arguments?.getString("strategyUUID")
        dietPlanViewModel.getDietPlanClassify(UserAccountManager.getInstance().userId)
    }

    private fun setupConfirmButton() {
        binding.bottomView.setBottomClickListener {
            // With nothing selected no callback runs, and the sheet is dismissed in every case.
            mAdapter.getSelectedDetail()?.let { detail ->
                if (detail.strategyUUID != strategyUuid) {
                    onStrategySelected?.invoke(detail)
                }
            }
            // dismissAllowingStateLoss closes the sheet without throwing when the fragment state
            // has already been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun observeViewModel() {
        dietPlanViewModel.classifyList.observe(viewLifecycleOwner) { classifyList ->
            buildAdapterItems(classifyList)
        }
    }

    private fun buildAdapterItems(classifyList: List<DietPlanClassifyBean>) {
        val items = mutableListOf<DietPlanHeaderBean>()
        // Stays -1 when no strategy row carries strategyUuid.
        var selectIndex = -1
        for (classify in classifyList) {
            // Header rows take list positions too. Example: category A with two strategies and B
            // with one give rows [A, a1, a2, B, b1], so a match on b1 sets selectIndex to 4.
            items.add(DietPlanHeaderBean(true, classify.displayGroup))
            // A category whose strategies are null adds only its header row.
            classify.strategies?.forEach { strategy ->
                items.add(DietPlanHeaderBean(strategy))
                if (strategy.strategyUUID == strategyUuid) {
                    // lastIndex is the row just added; a later matching strategy overwrites an
                    // earlier one.
                    selectIndex = items.lastIndex
                }
            }
        }
        mAdapter.setNewData(items)
        mAdapter.selectItem(selectIndex)
        // The scroll is posted so it runs after the new rows are handed to the list, and is
        // skipped if the fragment is no longer added by then.
        binding.rvView.post {
            if (isAdded && !isDetached) {
                binding.rvView.scrollToPosition(selectIndex)
            }
        }
    }
}
