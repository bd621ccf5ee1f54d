/*
 * Shows a single-choice list of account-deletion reasons and sends the confirm button to a screen
 * that matches the chosen reason. Reasons and their button labels come from two parallel string
 * arrays. They are wrapped in UnRegistReasonBean items and shown by a BaseQuickAdapter whose check
 * icon follows selectedIndex. selectReason is the only method that changes that index, redraws the
 * list and updates the confirm label. Cancel goes on to UnRegisterFinalTipActivity with the
 * isCancelPrivacy flag taken from the starting Intent, and layout sizing is pinned to a 390dp-wide
 * design through AutoSize.
 */
package com.calmedor.weightrecord.ui.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.UnRegistReasonBean
import com.calmedor.weightrecord.databinding.ActivityUnregistReasonBinding
import com.calmedor.weightrecord.ui.sign.activity.UserPhaseTargetActivity
import com.calmedor.weightrecord.util.AppUtil
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

class UnRegisterReasonActivity :
    KBaseViewBindingActivity<KBaseViewModel, ActivityUnregistReasonBinding>(), CustomAdapt,
    View.OnClickListener {

    private var reasonAdapter: BaseQuickAdapter<UnRegistReasonBean, BaseViewHolder>? = null
    /**
     * -1 means nothing is chosen; initData replaces it with 0, so the first reason starts
     * selected.
     */
    private var selectedIndex = -1

    private var cancelPrivacy = false

    private fun initAdapter() {
        reasonAdapter = object :
            BaseQuickAdapter<UnRegistReasonBean, BaseViewHolder>(R.layout.item_unregist_reason) {
            override fun convert(helper: BaseViewHolder, item: UnRegistReasonBean) {
                // Each row compares its own adapter position with selectedIndex, so only that row
                // gets the checked drawable.
                helper.setText(R.id.tv_reason, item.reason).setImageResource(
                    R.id.ic_select,
                    if (selectedIndex == helper.bindingAdapterPosition) R.drawable.ic_app_checked_22 else R.drawable.ic_app_check_22
                )
            }
        }.apply {
            setOnItemClickListener { adapter, view, i ->
                if (selectedIndex == i) {
                    return@setOnItemClickListener
                } else {
                    selectReason(i)
                }
            }
        }
        requireBinding().reasonList.setAdapter(reasonAdapter)
    }


    private fun initClickListeners() {
        requireBinding().rllCancel.setOnClickListener(this)
        requireBinding().rllConfirm.setOnClickListener(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectReason(i: Int) {
        selectedIndex = i
        // A full refresh is used so that both the previously checked row and the newly checked row
        // are rebound.
        reasonAdapter?.notifyDataSetChanged()
        val item = reasonAdapter?.getItem(selectedIndex)
        // The confirm label follows the selected reason; for example, selecting index 2 shows the
        // third string of unregist_reason_button.
        requireBinding().confirmText.setText(item?.buttonText)
    }

    private fun initData() {
        val reasons = resources.getStringArray(R.array.unregist_reason)
        val buttonTexts = resources.getStringArray(R.array.unregist_reason_button)
        val data = ArrayList<UnRegistReasonBean>()
        for (i in reasons.indices) {
            val bean = UnRegistReasonBean()
            bean.reason = reasons[i]
            // The two arrays are paired by index, so unregist_reason_button needs at least as many
            // entries as unregist_reason, or this indexing throws.
            bean.buttonText = buttonTexts[i]
            data.add(bean)
        }
        reasonAdapter?.setNewData(data)
        selectReason(0)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // 仅在主线程中适配屏幕密度
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // With width as the base and 390dp as the design size, density becomes the screen
            // width in pixels divided by 390; for example, a 1080px-wide screen gets about 2.77.
            // The check limits the conversion to calls made on the main thread.
            AutoSizeCompat.autoConvertDensity(res, 390f, true)
        }
        return res
    }

    override fun isBaseOnWidth() = true

    override fun getSizeInDp() = 390f

    override fun isLightStatusBar() =
        Triple(first = false, second = false, third = R.color.white)

    fun isStatusBarWithe() = true

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.rll_cancel -> {
                UnRegisterFinalTipActivity.start(this, cancelPrivacy)
            }
            R.id.rll_confirm -> {
                // Positions 0, 1, 2 and 4 open in-app screens. Position 3 and any other position
                // fall through to the mini program contact page.
                when (selectedIndex) {
                    0 -> {
                        startActivity(Intent(this, ClearDataActivity::class.java))
                    }
                    1 -> {
                        UserPhaseTargetActivity.start(this)
                    }
                    2 -> {
                        AdvertSetActivity.start(this)
                    }
                    4 -> {
                        PrivateSetActivity.start(this)
                    }
                    else -> {
                        AppUtil.launchMiniProgram(
                            this,
                            "YOUR_MINI_PROGRAM_ORIGINAL_ID",
                            "pages/contactus/qrcode",
                            "YOUR_WECHAT_APP_ID"
                        )
                    }

                }

            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        immersionBar.titleBar(R.id.title_view).init()
        // This is read before the listeners are set, so the cancel button always forwards the
        // value from the Intent.
        cancelPrivacy = intent.getBooleanExtra("isCancelPrivacy", false)
        initClickListeners()
        // initAdapter must run before initData, because initData fills and selects through
        // reasonAdapter, and its null-safe calls would otherwise do nothing.
        initAdapter()
        initData()
    }

    override fun inflateBinding() = ActivityUnregistReasonBinding.inflate(layoutInflater)

    companion object {
        fun start(context: Context, cancelPrivacy: Boolean) {
            val intent = Intent(context, UnRegisterReasonActivity::class.java)
            // This extra key must match the one read in onInit.
            intent.putExtra("isCancelPrivacy", cancelPrivacy)
            context.startActivity(intent)
        }
    }
}
