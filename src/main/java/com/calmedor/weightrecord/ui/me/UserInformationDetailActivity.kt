/*
 * Shows a table of user information of the type passed in the "type" extra, fetched through the
 * view model and shown as nested lists. The result arrives as a JSON string: an array of strings,
 * each of which is itself a JSON array of cell texts. Each inner list becomes one row, with its
 * own adapter for the cells. The first row is styled as a header, and rows alternate background
 * colors. Observers are registered before the first load, which is posted 100 ms later. A loading
 * dialog is shown for each request and hidden on either a result or an error, and picking a date
 * range stores the choice and reloads.
 */
package com.calmedor.weightrecord.ui.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.CommonSelectBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.ui.widget.title.TitleView
import com.calmedor.weightrecord.component.ViewUtil
/**
 * 用户信息详情
 */
class UserInformationDetailActivity : KBaseActivity<PersonBBsViewModel,ViewDataBinding>() , View.OnClickListener{
    override fun layoutId() = R.layout.activity_user_information_detail

    override fun isLightStatusBar() = Triple(false, false, R.color.white)

    /**
     * Index into the picker list, where 0 is "7天", 1 is "30天" and 2 is "一年"; updateDateText uses
     * the same order.
     */
    private var dateRange = 0
    /**
     * Read from the intent in onInit. The value 4 turns on the device model and OS version
     * substitution in setupInfoList.
     */
    private var infoType = 1
    /**
     * Outer adapter; each item is the list of cell texts for one row.
     */
    private var infoAdapter: BaseQuickAdapter<MutableList<String>, BaseViewHolder>? = null

    override fun onInit(savedInstanceState: Bundle?) {
        // A missing extra gives type 1.
        infoType = intent.getIntExtra("type", 1)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(R.id.title_view)
            .init()

        setupDateClick()
        setupAdapter()
        observeViewModel()
        // The first load is posted to the title view 100 ms later; by then both observers below
        // are registered to receive its result.
        findViewById<TitleView>(R.id.title_view).postDelayed({ refreshDelayed(this) }, 100L)
    }

    private fun setupDateClick() {
        findViewById<LinearLayout>(R.id.ll_date).setOnClickListener(this)
    }

    private fun setupAdapter() {
        infoAdapter = object :
            BaseQuickAdapter<MutableList<String>, BaseViewHolder>(R.layout.item_user_information) {
            override fun convert(helper: BaseViewHolder, item: MutableList<String>) {
                val flRoot = helper.getView<View>(R.id.fl_root)
                if (item.isNotEmpty()) {
                    flRoot.layoutParams = flRoot.layoutParams.apply {
                        // The row width matches its cells: the first cell is 115 dp and each later
                        // cell is 120 dp. For example, 3 cells give 2 × 120 + 115 = 355 dp.
                        width = ViewUtil.dpToPx((item.size - 1) * 120f + 115f)
                    }
                }
                // Binding the inner list is posted to flRoot so that it runs after the current
                // pass, once the new width has been assigned.
                flRoot.post { bindInfoList(helper, this@UserInformationDetailActivity, item) }
            }

            private fun bindInfoList(
                helper: BaseViewHolder,
                activity: UserInformationDetailActivity,
                item: MutableList<String>
            ) {
                // The outer row index; setupInfoList treats index 0 as the header and uses it for
                // the background parity.
                val position = helper.layoutPosition
                val recyclerView = helper.getView<RecyclerView>(R.id.rv_info)
                activity.setupInfoList(recyclerView, position, item)

            }

        }
        findViewById<RecyclerView>(R.id.rv_view).run {
            isNestedScrollingEnabled = false
            adapter = infoAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupInfoList(recyclerView: RecyclerView, position: Int, list: MutableList<String>) {
        // For type 4, the last cell of a row containing "设备型号" or "操作系统版本信息" is replaced with
        // Build.MODEL or Build.VERSION.RELEASE. For example, ["设备型号", "x"] becomes ["设备型号",
        // model]. contains guarantees the list is non-empty before removeAt, and the list is
        // changed in place.
        if (infoType == 4) {
            if (list.contains("设备型号")) {
                list.removeAt(list.size - 1).apply {
                    list.add(Build.MODEL)
                }
            } else if (list.contains("操作系统版本信息")) {
                list.removeAt(list.size - 1).apply {
                    list.add(Build.VERSION.RELEASE)
                }
            }
        }
        // A new cell adapter is created on every bind of an outer row.
        recyclerView.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_information_detail, list) {

                override fun convert(helper: BaseViewHolder, item: String) {
                    val layoutPosition = helper.layoutPosition
                    val rlInfo = helper.getView<RelativeLayout>(R.id.rl_info)
                    // Parity comes from the outer row: even rows use color_60_FFFFFF and odd rows
                    // use white.
                    rlInfo.setBackgroundColor(
                        ContextCompat.getColor(
                            this@UserInformationDetailActivity,
                            if (position % 2 == 0) R.color.color_60_FFFFFF else R.color.white
                        )
                    )

                    // The cast requires rl_info's layout params to be FrameLayout.LayoutParams;
                    // any other parent would throw ClassCastException.
                    rlInfo.layoutParams = (rlInfo.layoutParams as FrameLayout.LayoutParams).apply {
                        width =
                            ViewUtil.dpToPx(if (layoutPosition == 0) 115f else 120f)
                        // Header cells are 52 dp tall and other cells 92 dp. The widths, 115 then
                        // 120 dp, match the row width set above.
                        height = ViewUtil.dpToPx(if (position == 0) 52f else 92f)
                    }

                    // Header text is 16 sp and bold; other rows are 14 sp and regular.
                    helper.getView<TextView>(R.id.tv_info).textSize =
                        if (position == 0) 16f else 14f
                    helper.setText(R.id.tv_info, item)
                        .setTypeface(
                            R.id.tv_info,
                            if (position == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        )
                        .setGone(R.id.divider, layoutPosition != list.size - 1)
                }
            }
    }

    private fun observeViewModel() {
        // On error, the only action is to hide the loading dialog, so the screen does not stay
        // blocked.
        viewModel.errorLiveData.observe(this) { hideLoadingOnUpdate(this, it) }
        viewModel.userInformationLiveData.observe(this) { applyInfoData(this, it) }
    }

    private fun hideLoadingOnUpdate(activity: UserInformationDetailActivity, msg: String?) {
        activity.hideLoadDialog()
    }

    /**
     * A null or empty info string skips parsing, so setNewData receives an empty list and the
     * table is cleared. Otherwise every outer element is parsed again as a string array.
     */
    private fun applyInfoData(activity: UserInformationDetailActivity, info: String?) {
        activity.hideLoadDialog()
        val infoList = ArrayList<MutableList<String>>()
        if (info?.isNotEmpty() == true) {
            JSON.parseArray(info, String::class.java).forEach { item ->
                val itemList = JSON.parseArray(item, String::class.java)
                infoList.add(itemList)
            }
        }
        activity.infoAdapter?.setNewData(infoList)
    }

    private fun refreshDelayed(activity: UserInformationDetailActivity) {
            activity.refreshData()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDateText() {
        // Label order matches the dateList in showDatePicker, and any unknown index shows "7天".
        findViewById<TextView>(R.id.tv_date).text = when (dateRange) {
            1 -> "30天"
            2 -> "一年"
            else -> "7天"
        }
    }

    /**
     * The picker opens preselected on the current dateRange; its callback stores the chosen index
     * and reloads.
     */
    private fun showDatePicker() {
        val dateList = arrayListOf("7天", "30天", "一年")
        val info = CommonSelectBean().apply {
            title = getString(R.string.user_information_05)
            list = dateList
            position = dateRange
        }
        DialogFragmentHelper.showCommonSelect(supportFragmentManager, info) {
            dateRange = it
            refreshData()
        }
    }

    /**
     * Updates the date label and shows the loading dialog before the request, which sends the
     * current user id, infoType and 0.
     */
    private fun refreshData() {
        updateDateText()
        showLoadDialog(false)
        viewModel.loadUserInformation(UserAccountManager.getInstance().getUserId(), infoType,0)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        // Only the date row is handled; other ids do nothing.
        when (v?.id) {
            R.id.ll_date -> {
                showDatePicker()
            }
        }
    }

    companion object UserInformationDetailLauncher {
        /**
         * Puts the "type" extra that onInit reads into infoType.
         */
        fun launch(context: Context, infoType: Int) {
            context.startActivity(
                Intent(context, UserInformationDetailActivity::class.java).apply {
                    putExtra("type", infoType)
                }
            )
        }
    }
}
