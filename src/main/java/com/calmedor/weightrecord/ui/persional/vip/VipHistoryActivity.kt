/*
 * Shows the user's VIP order history as a list that loads PAGE_SIZE orders at a time from
 * PersonVipViewModel. loadData asks the view model for the current page. The observer on
 * vipHistoryData then uses the result size to decide whether to append or replace the adapter
 * data, whether to advance the page counter and whether more loading is allowed. Pull-to-refresh
 * is off, so the only refresh is the first load from onInit; later pages come from the load-more
 * listener.
 */
package com.calmedor.weightrecord.ui.persional.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.adapter.VipHistoryAdapter
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.util.tools.EmptyStateHelper
import kotlinx.android.synthetic.main.activity_vip_history_layout.*

class VipHistoryActivity : KBaseActivity<PersonVipViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        const val PAGE_SIZE = 30

        fun start(context: Context) {
            context.startActivity(Intent(context, VipHistoryActivity::class.java))
        }
    }

    // Next page to request. It advances only after a full page arrives, so a short page leaves it
    // unchanged.
    private var page = 1
    // Set by each loadData call, so the observer can tell an empty first load, which shows the
    // empty view, from an empty later page, which only ends paging.
    private var refreshing = false
    private val vipOrderAdapter: VipHistoryAdapter by lazy { VipHistoryAdapter() }

    override fun layoutId(): Int = com.calmedor.weightrecord.R.layout.activity_vip_history_layout

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initView()
        observeOrders()
        loadData(true)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, false, com.calmedor.weightrecord.R.color.white)

    override fun onClick(v: View) {
        when (v.id) {
            com.calmedor.weightrecord.R.id.iv_left -> finish()
        }
    }

    private fun observeOrders() {
        viewModel.vipHistoryData.observe(this) { vipOrderModel ->
            val orders = vipOrderModel
            if (orders == null || orders.isEmpty()) {
                if (refreshing) {
                    EmptyStateHelper.showEmptyView(layoutInflater, vipOrderAdapter, getString(com.calmedor.weightrecord.R.string.me_vip_20))
                }
                srl_refresh.finishLoadMoreWithNoMoreData()
            } else {
                // A page above 1 means this is a load-more result. For example, a first load of 30
                // orders sets the page to 2 and enables load more. If page 2 then returns 12
                // orders, they are appended, paging ends with no-more-data, and the page stays 2.
                if (page > 1) {
                    if (orders.size >= PAGE_SIZE) {
                        page++
                        srl_refresh.finishLoadMore()
                    } else {
                        srl_refresh.finishLoadMoreWithNoMoreData()
                    }
                    vipOrderAdapter.addData(orders)
                } else {
                    if (orders.size >= PAGE_SIZE) {
                        page++
                        srl_refresh.setEnableLoadMore(true)
                    } else {
                        srl_refresh.setEnableLoadMore(false)
                    }
                    vipOrderAdapter.setNewData(orders)
                }
            }
        }
    }

    private fun loadData(refresh: Boolean) {
        refreshing = refresh
        if (refresh) {
            // A refresh always restarts from page 1, so the observer treats its result as a
            // replacement rather than an append.
            page = 1
        }
        viewModel.getUserVipOrders(UserAccountManager.getInstance().userId, page, PAGE_SIZE)
    }

    private fun initView() {
        rv_vip_history.adapter = vipOrderAdapter
        srl_refresh.setEnableRefresh(false)
        srl_refresh.setOnLoadMoreListener { loadData(false) }
        srl_refresh.setEnableLoadMore(true)
    }
}
