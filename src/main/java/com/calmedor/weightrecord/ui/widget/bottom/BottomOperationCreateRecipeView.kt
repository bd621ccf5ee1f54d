/*
 * Shows a bottom bar of three buttons and reports taps to clickOperationListener as codes 0, 1 and
 * 2 through one shared onClick. The binding is inflated in init, so setActive can only be called
 * after construction. While inactive, setActive dims the buttons to half alpha and notifyClick
 * drops every tap.
 */
package com.calmedor.weightrecord.ui.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutBottomOperationCreateRecipeBinding

class BottomOperationCreateRecipeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var binding: LayoutBottomOperationCreateRecipeBinding

    /**
     * Gates notifyClick. init sets it to true, so a new view reports taps until setActive(false)
     * is called.
     */
    private var active = false

    fun setActive(active: Boolean) {
        this.active = active
        binding.llPlanAdd.alpha = if (active) 1f else 0.5f
        binding.llPlanSort.alpha = if (active) 1f else 0.5f
        binding.llPlanDel.alpha = if (active) 1f else 0.5f
    }

    /**
     * Receives 0 for llPlanAdd, 1 for llPlanSort and 2 for llPlanDel. While it is null, taps are
     * silently dropped.
     */
    var clickOperationListener: ((operationCode: Int) -> Unit)? = null
    
    init {
        binding = LayoutBottomOperationCreateRecipeBinding.inflate(LayoutInflater.from(context),this,true)
        active = true
        bindClickListeners()
        initViews()
    }


    private fun initViews() {
       
    }

    private fun bindClickListeners() {
        binding.llPlanAdd.setOnClickListener(this)
        binding.llPlanSort.setOnClickListener(this)
        binding.llPlanDel.setOnClickListener(this)
    }

    private fun notifyClick(type: Int) {
        if (!active) {
            return
        }
        clickOperationListener?.invoke( type)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_plan_add -> notifyClick(0)
            R.id.ll_plan_sort -> notifyClick(1)
            R.id.ll_plan_del -> notifyClick(2)
        }
    }
}
