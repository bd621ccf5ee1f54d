/*
 * Reports taps on four buttons to clickOperationListener as codes 0 to 3 through one shared
 * onClick. setActive dims the first three buttons to half alpha, and notifyClick drops their taps
 * while inactive. llPlanMore keeps full alpha and bypasses that gate. The binding is inflated in
 * init, so setActive works only after construction.
 */
package com.calmedor.weightrecord.ui.widget.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutBottomOperationPlanBinding

class BottomOperationPlanView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var binding: LayoutBottomOperationPlanBinding

    /**
     * Starts false, but init sets it to true, so taps are reported until setActive(false) is
     * called.
     */
    private var active = false

    fun setActive(active: Boolean) {
        this.active = active
        binding.llPlanCopy.alpha = if (active) 1f else 0.5f
        binding.llPlanMove.alpha = if (active) 1f else 0.5f
        binding.llPlanDel.alpha = if (active) 1f else 0.5f
    }

    /**
     * Codes are llPlanCopy 0, llPlanMove 1, llPlanDel 2 and llPlanMore 3. When this is null, no
     * tap is reported.
     */
    var clickOperationListener: ((operationCode: Int) -> Unit)? = null

    init {
        binding = LayoutBottomOperationPlanBinding.inflate(LayoutInflater.from(context),this,true)
        active = true
        bindClickListeners()
        initViews()
    }

    private fun initViews() {
       
    }

    private fun bindClickListeners() {
        binding.llPlanCopy.setOnClickListener(this)
        binding.llPlanMove.setOnClickListener(this)
        binding.llPlanDel.setOnClickListener(this)
        binding.llPlanMore.setOnClickListener(this)
    }


    private fun notifyClick(type: Int) {
        if (!active) {
            return
        }
        clickOperationListener?.invoke( type)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_plan_copy -> notifyClick(0)
            R.id.ll_plan_move -> notifyClick(1)
            R.id.ll_plan_del -> notifyClick(2)
            // "More" is reported even while the view is inactive
            R.id.ll_plan_more -> clickOperationListener?.invoke( 3)
        }
    }
}
