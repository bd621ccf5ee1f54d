/*
 * Lets the user choose a payment channel for a price passed in. The options shown depend on the
 * pay channels in the online config. newInstance stores the price and shows the dialog at once.
 * onViewCreated wires the clicks, shows the price, reads the config and preselects a channel.
 * Tapping the bottom view either hands the chosen type to payCallback or, when none is chosen,
 * toasts the config's emptyInfo text (or a default), and then closes in both cases.
 */
package com.calmedor.weightrecord.ui.dialog.behind.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.databinding.FragmentDialogPayBinding
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.util.ToastUtils
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ui.base.BaseViewBindingDialogFragment
import com.calmedor.weightrecord.util.ShareStyleUtils

//会员支付方式选择弹窗
class VipPayDialogFragment : BaseViewBindingDialogFragment<FragmentDialogPayBinding>(), View.OnClickListener {

    private var onlineConfig: AppOnlineConfigResponse? = null
    /**
     * 0 means nothing is chosen; the value changes only through selectPayType.
     */
    private var payType = 0 //1 支付宝 2 微信

    /**
     * Invoked only with 1 or 2, never with 0, and only if the caller set it before the tap.
     */
    var payCallback: ((Int) -> Unit)? = null

    companion object {
        /**
         * Returns the already-shown fragment so the caller can attach payCallback afterwards.
         */
        fun newInstance(fragmentManager: FragmentManager,price:String): VipPayDialogFragment {
            val args = Bundle()
            args.putString("price", price)
            val fragment = VipPayDialogFragment()
            fragment.arguments = args
            fragment.show(fragmentManager, "VipPayDialogFragment")
            return fragment
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogPayBinding {
        return FragmentDialogPayBinding.inflate(inflater,container,false)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.ll_zfb_pay ->{
                selectPayType(1)
            }
            R.id.ll_wx_pay ->{
                selectPayType(2)
            }
            R.id.bottom_view ->{
                when(payType){
                    0->{
                        val error = onlineConfig?.pay?.emptyInfo
                        ToastUtils.showToast(error ?: "服务器维护中，暂时不能支付")
                    }
                    else ->{
                        payCallback?.invoke(payType)
                    }
                }
                // Runs after the toast as well as after the callback, so an empty choice also
                // closes the dialog.
                dismissAllowingStateLoss()

            }

        }
    }

    /**
     * Keeps the two checkboxes mutually exclusive and in step with payType.
     */
    private fun selectPayType(type:Int){
        payType = type
        binding.alipayCheckBox.setChecked(type ==1)
        binding.wxCheckBox.setChecked(type==2)
    }

    override fun onStart() {
        super.onStart()
        ShareStyleUtils.bindDialog(this).applyStyle()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ShareStyleUtils.hasNavigationBar(requireContext())){
            binding.narView.hide()
        }
        binding.closeIcon.setOnClickListener(this)
        binding.alipayPayLayout.setOnClickListener(this)
        binding.wxPayLayout.setOnClickListener(this)
        binding.bottomView.setOnClickListener(this)
        // A missing price shows empty text.
        val price = arguments?.getString("price") ?: ""
        binding.moneyText.text = price

        onlineConfig = UserConfigHelper.getSingleton().appOnlineConfig
        // A null config, pay or channels counts as unavailable and hides that option.
        val zfb = onlineConfig?.pay?.channels?.contains("zfb") == true
        if (zfb){
            selectPayType(1)
        }
        binding.alipayLayout.visibility = if (zfb) View.VISIBLE else View.GONE
        val wx =  onlineConfig?.pay?.channels?.contains("wx") == true
        // When both channels are listed, zfb is selected first and wx then overrides it, so
        // payType ends as 2.
        if (wx){
            selectPayType(2)
        }
        binding.wxLayout.visibility = if (wx) View.VISIBLE else View.GONE
    }


}
