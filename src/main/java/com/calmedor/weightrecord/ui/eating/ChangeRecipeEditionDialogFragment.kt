/*
 * Shows a recipe's editions as a list, lets the user pick one and hands the picked edition to the
 * onEditionSelected callback. Arguments from newInstance are read in getData when initData runs.
 * getData then wires the clicks, builds the adapter, disables confirm and fills the list,
 * pre-highlighting the edition whose id matches the one passed in. A row tap stores
 * selectedPosition, rebinds every row so the borders follow it, and enables confirm. Confirm
 * passes the edition at selectedPosition to onEditionSelected and dismisses the dialog, so the
 * caller must set the callback beforehand.
 */
package com.calmedor.weightrecord.ui.eating

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeEditionBean
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.component.ViewUtil
import kotlinx.android.synthetic.main.dialog_recipe_edition_change.*
import me.jessyan.autosize.internal.CustomAdapt

class ChangeRecipeEditionDialogFragment : BaseDialogFragmentNew(),
    CustomAdapt, View.OnClickListener {

    /**
     * Edition id passed in by the caller; loadEditions compares it with each edition's id to pick
     * the row highlighted at start.
     */
    private var selectedEditionId: Int? = null
    private var recipeBean: EatingRecipeBean? = null
    
    companion object {
        /**
         * Both values go into the arguments bundle so they are kept if the fragment is re-created;
         * the result comes back through onEditionSelected on the returned instance.
         */
        fun newInstance(selectedEditionId: Int, eatingRecipeBean: EatingRecipeBean): ChangeRecipeEditionDialogFragment {
            val args = Bundle().apply {
                putSerializable("selectedEditionId", selectedEditionId)
                putSerializable("eatingRecipeBean", eatingRecipeBean)
            }
            return ChangeRecipeEditionDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_recipe_edition_change

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        getData()

    }
    
    private fun bindKeyListener() {
        iv_close.setOnClickListener(this)
        fl_bottom.setOnClickListener(this)
        rll_sure.setOnClickListener(this)
    }
    
    private fun getData() {
        // 获取传递的参数
        selectedEditionId = arguments?.getInt("selectedEditionId")
        recipeBean = arguments?.get("eatingRecipeBean") as EatingRecipeBean
        // Order matters: arguments are read first because loadEditions needs recipeBean, and
        // setupRecyclerView must run before loadEditions so the adapter exists when data is
        // pushed.
        bindKeyListener()
        
        // 设置RecyclerView
        setupRecyclerView()
        initPlaceholder()
        // Confirm starts disabled even when an edition is pre-highlighted; only a tap that changes
        // the selection enables it.
        updateConfirmState(false)
        // 加载列表
        loadEditions()
    }
    
    private var adapter: BaseQuickAdapter<EatingRecipeEditionBean, BaseViewHolder>? = null
    
    private fun setupRecyclerView() {
        // 初始化RecyclerView
        adapter = object : BaseQuickAdapter<EatingRecipeEditionBean, BaseViewHolder>(R.layout.item_recipe_edition) {
            override fun convert(holder: BaseViewHolder, item: EatingRecipeEditionBean) {
                holder.setText(R.id.tv_edition_name, item.name)
                    .setText(R.id.tv_edition_intro, item.intro)
                    .setGone(R.id.tv_edition_intro, !item.intro.isNullOrEmpty())
                // Every bind restyles the border, so rebinding rows is what moves the highlight.
                updateItemBorder(holder)
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onEditionItemClick(adapter, view, position)
        }

        rv_view.layoutManager = LinearLayoutManager(requireContext())
        rv_view.adapter = adapter
    }
    
    private fun loadEditions() {
        // 直接使用传入的recipeBean数据
        recipeBean?.let { bean ->
            bean.editions?.let { editions ->
                // 更新选中位置
                editions.forEachIndexed { index, edition ->
                    if (edition.id == selectedEditionId) {
                        // If several editions share the id, the last match wins; if none match,
                        // selectedPosition stays -1 and no row is highlighted.
                        selectedPosition = index
                    }
                }
                // The selected index is set before the data arrives so the first bind already
                // draws the right border.
                adapter?.setNewData(editions)
            }
        }
    }
    
    override fun onClick(v: View?) {
        // Only close and confirm are handled here; fl_bottom is registered but matches neither
        // branch.
        when (v!!.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
            R.id.rll_sure -> {
                adapter?.data?.let {
                    // Confirm is enabled only after a row tap, so this is normally the last tapped
                    // row.
                    onEditionSelected?.invoke(it.get(selectedPosition))
                }
                dismissAllowingStateLoss()
            }
        }
    }
    
    var onEditionSelected: ((EatingRecipeEditionBean) -> Unit)? = null
    /**
     * Read once when the fragment is built; the selected border keeps this color for the dialog's
     * life.
     */
    private val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
    /**
     * Adapter index of the highlighted row; -1 means none.
     */
    private var selectedPosition = -1
    private fun onEditionItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Tapping the row that is already selected does nothing, so re-tapping the pre-highlighted
        // edition does not enable confirm.
        if (selectedPosition != position) {
            selectedPosition = position
            // A full refresh rebinds every visible row, redrawing both the old and the new
            // selected border.
            this.adapter?.notifyDataSetChanged()
            updateConfirmState(true)
        }
    }
    /**
     * When enabled, the button gets the skin's gradient; the disabled look is left to
     * UserGuideHelper.setViewEnabled.
     */
    private fun updateConfirmState(canConfirm: Boolean) {
        rll_sure.isEnabled = canConfirm
        if (canConfirm) {
            updateConfirmButtonColor()
        } else {
            UserGuideHelper.setViewEnabled(false, rll_sure)
        }
    }

    private fun updateConfirmButtonColor() {
        val skinThemeManager = SkinThemeManager.getInstance()
        val startColor = skinThemeManager.getColor("COMMON_BUTTON_START_COLOR")
        val endColor = skinThemeManager.getColor("COMMON_BUTTON_END_COLOR")

        rll_sure.setGradient(startColor, endColor, 7)
    }

    private fun updateItemBorder(holder: BaseViewHolder) {
        val roundLinearLayout = holder.getView<RoundLinearLayout>(R.id.rll_food_detail)
        // Example: selectedPosition 2 gives row 2 a 2dp theme-colored border on white, and every
        // other row a 1dp border in color_10_333333.
        if (selectedPosition == holder.layoutPosition) {
            roundLinearLayout.setStyle(
                Color.WHITE,
                themeColor, ViewUtil.dpToPx(2f), false
            )
        } else {
            roundLinearLayout.setStyle(
                Color.WHITE,
                ContextCompat.getColor(requireContext(), R.color.color_10_333333), ViewUtil.dpToPx(
                    1f
                ), false
            )
        }
    }

    private fun initPlaceholder() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
