package com.calmedor.weightrecord.ui.persional.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.repository.VipOrderRepository
import com.fenvatia.library.util.ToastUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The payment step of a VIP purchase: it places the order for the chosen product with the
 * server, then hands it to a payment channel. No payment channel (WeChat Pay, Alipay) exists
 * here, so every order stays unpaid: the page reports a failed payment (PayResultEvent code -1)
 * and closes, and the user's VIP state is left as the server has it.
 */
class PersonalVipPayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_pay)
        @Suppress("DEPRECATION")
        val payBean = intent.getSerializableExtra("payBean") as VipPayBean?
        val landingPage = intent.getStringExtra("landingPage") ?: "vip_landing_1"
        val productId = payBean?.productId
        if (payBean == null || productId == null) {
            payFailed()
            return
        }
        lifecycleScope.launch {
            try {
                VipOrderRepository.createPreOrder(productId, UserAccountManager.getInstance().userId, landingPage, payBean.enterFrom, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            payFailed()
        }
    }

    private fun payFailed() {
        ToastUtil.showToast("支付未完成", MainApplication.mContext)
        EventBus.getDefault().post(AppEvents.PayResultEvent().apply { code = -1 })
        finish()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, payBean: VipPayBean, landingPage: String? = null) {
            val intent = Intent(context, PersonalVipPayActivity::class.java)
            intent.putExtra("payBean", payBean)
            if (landingPage != null) {
                intent.putExtra("landingPage", landingPage)
            }
            context.startActivity(intent)
        }
    }
}
