/*
 * Shows a recipe in a full bottom-sheet dialog: its name, its intro and a list of its detail
 * modules. newInstance stores the recipe in the arguments under "data", and onViewCreated reads it
 * back. onViewCreated then wires the close button, attaches the adapter and fills the views. Each
 * module becomes a DietPlanDetailItem, and all of them go to the adapter in one batch.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanDetailEnum
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.DietPlanDetailItem
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeDetailIntroAdapter
import kotlinx.android.synthetic.main.fragment_dialog_recipe_intro.*
import me.jessyan.autosize.internal.CustomAdapt

class EatingRecipeIntroFragment : BaseFullBottomSheetFragment(), CustomAdapt {

    /**
     * Null until onViewCreated, and stays null if the arguments hold no EatingRecipeBean under
     * "data"; refreshData then changes nothing.
     */
    private var recipe: EatingRecipeBean? = null

    /**
     * Lazy, so one adapter is created and reused; it holds no items until refreshData supplies
     * them.
     */
    private val adapter by lazy { EatingRecipeDetailIntroAdapter(arrayListOf()) }

    override fun getPeekHeight(): Int {
        // The collapsed sheet shows 80 dp, converted to pixels for the current screen density.
        return ViewUtils.dpToPx(requireContext(), 80).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_recipe_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast turns a missing or wrongly typed argument into null instead of throwing.
        recipe = arguments?.getSerializable("data") as? EatingRecipeBean
        setupListeners()
        setupRecyclerView()
        loadData()
    }


    private fun setupRecyclerView() {
        rv_view.layoutManager = LinearLayoutManager(context)
        rv_view.adapter = adapter
    }

    private fun loadData() {
        refreshData()
    }

    private fun setupListeners() {
        iv_close.setOnClickListener {
            // Dismisses even after the host's state has been saved, without throwing.
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshData() {
        recipe?.let {
            tv_recipe_name.text = it.name
            tv_recipe_intro.text = it.intro
            // Covers a null detail, null mods and an empty list alike, hiding the list in each
            // case.
            if (it.detail?.mods.isNullOrEmpty()) {
                ViewUtils.gone(rv_view)
            } else {
                ViewUtils.visible(rv_view)
            }
            val itemDatas = arrayListOf<DietPlanDetailItem>()
            it.detail?.mods?.forEach { mod ->
                val item = DietPlanDetailItem()
                item.setTemplate(mod.template)
                item.setTitle(mod.title)
                // only text-image modules carry the whole module along
                if(item.getType().template == DietPlanDetailEnum.TYPE_TEXT_IMAGE.template){
                    item.setMod(mod)
                }
                itemDatas.add(item)
            }
            // Replaces the adapter's contents with the built list, which may be empty.
            adapter.setNewData(itemDatas)
        }
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        // With isBaseOnWidth true, AndroidAutoSize scales this layout so that 390 dp spans the
        // screen width.
        return 390f
    }

    companion object {
        fun newInstance(eatingRecipeBean: EatingRecipeBean): EatingRecipeIntroFragment {
            val args = Bundle()
            // The key must match the one read in onViewCreated.
            args.putSerializable("data", eatingRecipeBean)
            val fragment = EatingRecipeIntroFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
