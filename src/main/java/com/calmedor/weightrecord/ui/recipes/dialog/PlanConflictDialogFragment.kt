/*
 * Shows a full-screen dialog that lists recipe sign cards in conflict with a plan and lets the
 * user cover, swap or cancel. newInstance puts the JSON list and the swap flag into the arguments
 * and shows the dialog at once. onViewCreated parses those arguments, then wires listeners,
 * creates the adapter and binds the data, in that order. bindData needs the adapter to already
 * exist. The user's choice reaches the caller only through the onSelected callback, as 1 for cover
 * or 2 for swap, after the dialog is dismissed. Cancel only dismisses the dialog.
 */
package com.calmedor.weightrecord.ui.recipes.dialog

import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.NumberFormatter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.FragmentDialogPlanConflictBinding
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.DateUtils
import me.jessyan.autosize.internal.CustomAdapt
import java.util.Date

/**
 * 食谱的计划有冲突
 */
class PlanConflictDialogFragment :
    BaseVBFullBSDialogFragment<FragmentDialogPlanConflictBinding>(), View.OnClickListener,
    CustomAdapt {
    /**
     * Null until initAdapter runs in onViewCreated.
     */
    private var adapter: BaseQuickAdapter<SignRecipesBean, BaseViewHolder>? = null
    /**
     * Null when the "json" argument is absent.
     */
    private var recipes: MutableList<SignRecipesBean>? = null
    /**
     * Invoked with 1 for cover or 2 for swap. It is never invoked on cancel.
     */
    private var onSelected: ((type: Int) -> Unit)? = null
    private var openSwap: Boolean = true

    companion object {
        /**
         * The dialog is shown before it is returned, so callers attach onSelected through
         * setOnSelected on the returned instance. Clicks arrive only after the view is created.
         */
        fun newInstance(
            manager: FragmentManager,
            json: String,
            openSwap: Boolean
        ): PlanConflictDialogFragment {
            val dialog = PlanConflictDialogFragment()
            val args = Bundle()
            args.putString("json", json)
            args.putBoolean("openSwap", openSwap)
            dialog.arguments = args
            dialog.show(manager, "PlanConflictDialogFragment")
            return dialog
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentDialogPlanConflictBinding = FragmentDialogPlanConflictBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val json = arguments?.getString("json")
        this.recipes = if (json != null) {
            JSON.parseArray(json, SignRecipesBean::class.java)
        } else {
            null
        }
        // The fallback to true applies only when arguments is null. A Bundle that lacks the key
        // returns false from getBoolean.
        this.openSwap = arguments?.getBoolean("openSwap") ?: true
        bindListeners()
        // This must run before bindData. Otherwise adapter?.setNewData in bindData would do
        // nothing and the list would stay empty.
        initAdapter()
        bindData()
    }
    
    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<SignRecipesBean, BaseViewHolder>(R.layout.item_recipes_plan_conflict) {
            // Each row starts with the card type name and "：", followed by its foods. Exercises
            // are not read here. A null or empty foods list leaves the row text empty, including
            // the type name.
            override fun convert(helper: BaseViewHolder, bean: SignRecipesBean) {
                val signBuilder: StringBuilder = StringBuilder()

                val foods: MutableList<SignCard.UserSignCardFood>? = JSON.parseArray(bean.foods,
                    SignCard.UserSignCardFood::class.java)
                // Quantity rule: for example, count 1.5 with unit "g" gives the name, a space,
                // NumberFormatter's text for "1.5" and "g". A zero count or a blank unit shows the
                // name only.
                if (foods != null && foods.isNotEmpty()) {
                    val cardType = bean.cardType
                    signBuilder.append(CardTypeUtils.getTypeName(cardType) + "：")
                    var fc: Int = 0
                    val fl: Int = foods.size
                    while (fc < fl) {
                        val food: SignCard.UserSignCardFood = foods.get(fc)
                        val name: String? = food.foodName
                        if (0 != food.count.compareTo(0.0f) && StringUtils.isNotNullOrEmpty(
                                food.unit)) {
                            signBuilder.append(name + " ")
                            val count: String? =
                                NumberFormatter.format(food.count.toString()) + food.unit
                            signBuilder.append(count)
                        } else {
                            signBuilder.append(name)
                        }
                        if (fc != foods.size - 1) {
                            signBuilder.append("、")
                        }
                        fc++
                    }
                }
                helper.setText(R.id.tv_plan_conflict, signBuilder)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun bindData() {
        this.recipes?.let {
            // The header date comes from the first recipe only, so the list is expected to be
            // non-empty. Its datenum goes through toInt into DateUtils.toCalendar. A null datenum
            // falls back to the current date.
            val datenum = it[0].datenum
            val time: Date = if (datenum != null) {
                val calendar = DateUtils.toCalendar(datenum.toInt())
                calendar.time
            } else {
                Date()
            }
            binding.dateText.text = DateUtils.formatDate(time)
            adapter?.setNewData(it)
        }

        // The swap button's visibility is set even when recipes is null.
        if (openSwap) {
            binding.tvPlanSwap.show()
        } else {
            binding.tvPlanSwap.hide()
        }
    }

    private fun bindListeners() {
        binding.tvPlanCover.setOnClickListener(this)
        binding.tvPlanSwap.setOnClickListener(this)
        binding.tvPlanCancel.setOnClickListener(this)
    }

    fun getOnSelected(): ((type: Int) -> Unit)? {
        return onSelected
    }

    fun setOnSelected(onSelected: ((type: Int) -> Unit)?) {
        this.onSelected = onSelected
    }

    override fun onClick(v: android.view.View) {
        // Repeated taps on the same view id within ClickUtils' window are dropped. This stops the
        // callback from firing twice.
        if (ClickUtils.isFastClick(v.id)) {
            return
        }
        when (v.id) {
            R.id.tv_plan_cancel -> {
                dismissAllowingStateLoss()
            }

            R.id.tv_plan_cover -> {
                // The dialog is dismissed before the callback runs, so the handler works with the
                // dialog already closing.
                dismissAllowingStateLoss()
                onSelected?.let { it(1) }
            }

            R.id.tv_plan_swap -> {
                dismissAllowingStateLoss()
                onSelected?.let { it(2) }
            }
        }
    }

    /**
     * AutoSize adapts this dialog to the screen width, treating 390 dp as the design width.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 390f
    }
  }
