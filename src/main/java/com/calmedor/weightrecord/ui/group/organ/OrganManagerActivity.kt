/*
 * Serves as the organization manager's menu. It obtains the OrganInfo by parsing the JSON kept in
 * the logged-in user's tenantUserVO, then hands it to the member, cycle and export screens. onInit
 * binds the clicks and runs the first parse. No intent extras are used; every parse re-reads the
 * current account.
 */
package com.calmedor.weightrecord.ui.group.organ

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.GroupExportActivity
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel

/**
 * 机构管理员页面
 */
class OrganManagerActivity : KBaseActivity<OrganViewModel, ViewDataBinding>(), View.OnClickListener {
    /**
     * Nullable because the parse can produce no object. onClick checks it before any of the !!
     * uses below.
     */
    private var organInfo: OrganInfo? = null

    companion object {
        /**
         * Adds no extras, because this screen derives its data from the logged-in account.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OrganManagerActivity::class.java))
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_organ_manager
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init()

        bindClickListeners()

        refreshData()
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_organ_leader).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_organ_cycle).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_organ_report).setOnClickListener(this)
    }


    /**
     * While organInfo is null, any click other than the back arrow only retries the parse and
     * returns. A later tap can then proceed.
     */
    override fun onClick(v: View?) {
        if (organInfo == null && v?.id != R.id.iv_left) {
            refreshData()
            return
        }

        // Apart from iv_left, these branches run only once organInfo is non-null, so the !! below
        // do not throw.
        when (v?.id) {
            R.id.iv_left -> {
                this.finish()
            }
            R.id.rl_organ_leader -> {
                OrganMemberActivity.into(this, organInfo!!)
            }
            R.id.rl_organ_cycle -> {
                OrganCycleActivity.into(this, organInfo!!)
            }
            R.id.rl_organ_report -> {
                GroupExportActivity.into(this, organInfo!!)
            }
        }
    }

    private fun refreshData() {
        // Reads currentUser again on every call, so a retry picks up any tenant data stored on the
        // account since the last attempt.
        organInfo = JSON.parseObject(UserAccountManager.getInstance().currentUser.tenantUserVO, OrganInfo::class.java)
    }
}
