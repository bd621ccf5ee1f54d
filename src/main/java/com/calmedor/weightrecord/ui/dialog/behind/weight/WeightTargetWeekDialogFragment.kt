/*
 * Shows the user's weekly target records in a dialog built on BaseVBFullBSDialogFragment, peeking
 * at one fifth of the screen height. After the view is created, setupEmpty runs and then
 * loadWeekTargets. loadWeekTargets takes the week list from the WeightTargetHelper singleton,
 * reverses its order and passes it with the current weight unit to the ptwWeek view. AutoSize
 * scales the layout by width.
 */
package com.calmedor.weightrecord.ui.dialog.behind.weight

import android.os.Bundle
import android.view.View
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.FragmentDialogWeightTargetWeekBinding
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.ui.base.component.WeightTargetHelper
import me.jessyan.autosize.internal.CustomAdapt

class WeightTargetWeekDialogFragment : BaseVBFullBSDialogFragment<FragmentDialogWeightTargetWeekBinding>(), CustomAdapt {



    companion object {
        fun newInstance():WeightTargetWeekDialogFragment{
            return WeightTargetWeekDialogFragment()
        }
        fun  show(manager: androidx.fragment.app.FragmentManager){
            val fragment = newInstance()
            fragment.show(manager, "WeightTargetWeekDialogFragment")
        }
    }


    override fun getPeekHeight(): Int {
        // For example, a screen 2000 pixels high gives a peek height of 400 pixels, and any
        // fraction is cut off by toInt.
        return (ViewUtil.getScreenHeight()/5f).toInt()
    }

    override fun createBinding(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?
    ): FragmentDialogWeightTargetWeekBinding {
        return FragmentDialogWeightTargetWeekBinding.inflate(inflater, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEmpty()
        loadWeekTargets()

    }


    private fun loadWeekTargets() {
        val unit = UserAccountManager.getInstance().getWeightUnit()
        // The list is reversed into a new mutable copy, so the view receives the weeks in the
        // opposite order to getWeekList. That same copy is passed as both list arguments.
        val weekList = WeightTargetHelper.instance.getWeekList().reversed().toMutableList()
        binding.ptwWeek.setWeekData(unit,weekList,weekList)
    }


    private fun setupEmpty(){
    }
    /**
     * 获取总的宽度 单位dp
     * @return
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    /**
     * 是否按照宽度进行等比例适配
     * @return `true` 按照宽度进行适配, `false` 按照高度进行适配
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

}
