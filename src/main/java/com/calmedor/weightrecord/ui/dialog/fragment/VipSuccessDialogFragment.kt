/*
 * Shows a dialog after a VIP purchase succeeds. It lists the privileges as a grid built from
 * string arrays and icons, and it describes the current user's membership using that user's VIP
 * JSON. onCreate registers with EventBus so that a sticky launch-index event can set
 * payLaunchIndex. onViewCreated then wires the views, the adapter and the data, in that order.
 * Both the grid items and the main button open VipPrivilegeActivity and dismiss the dialog 200 ms
 * later.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEventMessages
import com.calmedor.weightrecord.common.bean.VipPrivilegeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import com.calmedor.weightrecord.ui.persional.vip.VipPrivilegeActivity
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipSuccessDialogFragment : DialogFragment(), CustomAdapt {
    private lateinit var adapter: BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>
    /**
     * Stays 0 until the sticky event arrives, and is forwarded by the rll_vip_into button as the
     * screen to open.
     */
    private  var payLaunchIndex: Int =0

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>(R.layout.item_vip_success) {
            override fun convert(helper: BaseViewHolder, item: VipPrivilegeBean) {
                var name = item.name ?: ""
                // Only the first four characters are shown, so a six-character name keeps
                // characters 0 to 3.
                if (name.length > 4) {
                    name = name.substring(0, 4)
                }
                val icon = item.icon
                // A null icon falls back to resource id 0.
                helper.setImageResource(R.id.iv_vip_privilege, icon ?: 0).setText(R.id.tv_vip_privilege, name)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isFastDoubleClick(requireView().id)) {
                return@setOnItemClickListener
            }
            val vipPrivilegeBean = adapter.getItem(position)!!
            // Positions 1 to 6 pass through unchanged, while position 0 and any position from 7 up
            // open index 0.
            VipPrivilegeActivity.into(requireContext(), if (position in 1..6) position else 0)
            // The dismiss is posted 200 ms later, after the activity launch has been requested.
            view?.findViewById<RecyclerView>(R.id.rv_view)!!.postDelayed({ dismissAllowingStateLoss() }, 200)
        }
        // The view must already exist, so this only works when called from onViewCreated or later.
        view?.findViewById<RecyclerView>(R.id.rv_view)!!.adapter = adapter
    }

    private fun initData() {
        val data = ArrayList<VipPrivilegeBean>()
        val names = resources.getStringArray(R.array.vip_privilege)
        val descs = resources.getStringArray(R.array.vip_privilege_desc)
        val icons = arrayOf(
                R.drawable.ic_vip_privilege_11,
                R.drawable.ic_vip_privilege_12,
                R.drawable.ic_vip_privilege_13,
                R.drawable.ic_vip_privilege_14,
                R.drawable.ic_vip_privilege_15,
                R.drawable.ic_vip_privilege_16,
                R.drawable.ic_vip_privilege_17,
                R.drawable.ic_vip_privilege_18
        )
        // Walks descs and icons in step with names, so each array needs at least as many entries
        // as names. Icons has 8 entries, so a ninth name would throw an index error.
        var index = 0
        names.forEach {
            val vipPrivilegeBean = VipPrivilegeBean()
            vipPrivilegeBean.name = it
            vipPrivilegeBean.desc = descs[index]
            vipPrivilegeBean.icon = icons[index]
            data.add(vipPrivilegeBean)
            index++
        }
        // Replaces the whole list; initAdapter must have run first because adapter is lateinit.
        adapter.setNewData(data)
    }

    companion object {
        fun newInstance(): VipSuccessDialogFragment {
            val args = Bundle()
            val fragment = VipSuccessDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Because the event is sticky, one posted before this dialog existed is delivered as soon as
     * onCreate registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onVipPayLaunchIndexEvent(event: AppEventMessages.VipPayLaunchIndexEvent) {
        if (isDetached) {
            return
        }
        payLaunchIndex = event.index
        // Removing the sticky event stops later subscribers from receiving the same stale index.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style has to be set before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        // The isRegistered check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vip_success, container, false)
    }

    /**
     * Unregisters here to pair with the registration made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }


    /**
     * 1. 配置启动的Dialog的样式
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // 设置背景色
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val p = window.attributes
            p.dimAmount = CircleDimen.DIM_AMOUNT
            // Clearing the decor padding lets the transparent-background layout reach the window
            // edges.
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = p
            window.setWindowAnimations(R.style.alpha_anim)
        }

    }

    /**
     * 2.对Dialog的点击事件设置
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: initAdapter needs the inflated view, and initData needs the adapter.
        initView()
        initAdapter()
        initData()

        showVipDesc()
    }

    private fun initView() {
        this.view?.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener{
            dismissAllowingStateLoss()
        }
        this.view?.findViewById<RoundLinearLayout>(R.id.rll_vip_into)!!.setOnClickListener {
            VipPrivilegeActivity.into(requireContext(), payLaunchIndex)
            view?.findViewById<RecyclerView>(R.id.rv_view)!!.postDelayed({ dismissAllowingStateLoss() }, 200)
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun showVipDesc() {
        // With no user or no vipInfo, the text keeps its layout default.
        val vipInfi = UserAccountManager.getInstance().getCurrentUser()?.vipInfo ?: return
        val vipInfoObj = JSON.parseObject(vipInfi, VipInfo::class.java)
        // The description text is only written when status is 0.
        if (vipInfoObj.status == 0) {
            // The expiry time is held in seconds and falls back to the current time; for example,
            // 86400 becomes 86400000 ms before formatting.
            val expireTime = vipInfoObj.vipExpireTime ?: System.currentTimeMillis() / 1000
            val time = DateUtil.formatTime(expireTime * 1000, SimpleDateFormat(EnumDateFormatter.DATE_STR.formatter))
            when (vipInfoObj.vipType) {
                2 -> {
                    // Type 2 shows trial wording for channels 5, 6 and 8, and renewal wording for
                    // every other channel.
                    if (vipInfoObj.vipChannel == 5 || vipInfoObj.vipChannel == 6 || vipInfoObj.vipChannel == 8) {
                        this.view?.findViewById<TextView>(R.id.tv_vip_desc)!!.text = "免费试用至$time"
                    } else {
                        this.view?.findViewById<TextView>(R.id.tv_vip_desc)!!.text = "连续订阅，${time}续费"
                    }
                }
                3 -> {//3:终身会员
                    this.view?.findViewById<TextView>(R.id.tv_vip_desc)!!.text = "会员永不过期，会员权益持续更新"
                }
                else -> {
                    // Every type other than 2 and 3 shows the plain expiry date.
                    this.view?.findViewById<TextView>(R.id.tv_vip_desc)!!.text = "有效期至 $time"
                }
            }
        }

    }

    /**
     * AutoSize scales this dialog against a 390 dp design width, because isBaseOnWidth returns
     * true.
     */
    override fun getSizeInDp() = 390f

    override fun isBaseOnWidth() = true
}
