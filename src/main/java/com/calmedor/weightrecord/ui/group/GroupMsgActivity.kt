/*
 * Shows a group's message screen with two ViewPager pages, the interaction list and the notice
 * list, both built from the group id carried in the launching Intent. onInit must read the
 * GroupItemBean extra first, because initView, initTabs and onClick all read the lateinit
 * groupItemBean. The notice button appears only for the user whose id matches the group's userId,
 * and it opens GroupNoticeActivity in edit mode with the group's current notice or a blank one.
 * GroupRefreshEvent deliveries keep groupItemBean.noticeInfo current, so a later tap opens the
 * newest notice.
 */
package com.calmedor.weightrecord.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupNoticeBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.fragment.GroupMsgFragment
import com.calmedor.weightrecord.ui.group.fragment.GroupNoticeFragment
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager

import kotlinx.android.synthetic.main.activity_group_msg.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupMsgActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(),
    View.OnClickListener {

    /**
     * These keys must match the literal strings that start writes in the companion object;
     * changing only one side leaves the extras unread.
     */
    private val tabPositionExtra = "TAB_POSITION"
    private val groupDataExtra = "GROUP_DATA"

    lateinit var groupItemBean: GroupItemBean
        private set
    private fun bindClicks() {
        val components = arrayOf(iv_left, tv_group_notice)
        components.forEach {
            it.setOnClickListener(this)
        }
    }

    private fun initTabs() {
        val color = SkinThemeManager.instance.getColor("BASIC_THEME_COLOR")
        // 默认从参数中获取 若未提供 则使用默认值 显示互动消息
        val tabPosition = intent.getIntExtra(tabPositionExtra, 0)
        //fragment 绑定
        val mFragmentList = arrayListOf<Fragment>(GroupMsgFragment.newInstance(groupItemBean.id ?: -1),
            GroupNoticeFragment.newInstance(groupItemBean.id ?: -1))
        // Titles pair with the fragment list by index, so position 0 is the interaction page and 1
        // the notice page; startNoticeTab relies on this by passing 1. A null group id reaches
        // both fragments as -1.
        val mTitles = arrayOf("互动", "通知")
        tb_view.setViewPager(vp_view, mTitles, this, mFragmentList)
        tb_view.setTextSelectColor(color)
        tb_view.setIndicatorColor(color)
        tb_view.setCurrentTab(tabPosition)
        // The page listener is only added below, so the starting position is passed to tb_view's
        // onPageSelected directly rather than through the listener.
        tb_view.onPageSelected(tabPosition)
        // With two fragments the limit is 1, so the page that is off screen is kept alive instead
        // of being rebuilt on each swipe.
        vp_view.offscreenPageLimit = mFragmentList.size-1
        vp_view.addOnPageChangeListener(object :  ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                 tb_view.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                tb_view.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }



    private fun initView() {
        // The notice button shows only when the group's userId is non-null and equals the
        // signed-in user's id; for every other user it is GONE.
        if (groupItemBean.userId==null || groupItemBean.userId != UserAccountManager.getInstance().getUserId()){ //不是组长
            tv_group_notice.visibility = View.GONE
        } else {   //是组长
            tv_group_notice.visibility = View.VISIBLE
        }
    }
    override fun layoutId(): Int {
        return com.calmedor.weightrecord.R.layout.activity_group_msg
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        // Must run before initView and initTabs, which both read groupItemBean; a missing or
        // wrongly typed extra fails this cast.
        groupItemBean =  intent.getSerializableExtra(groupDataExtra) as GroupItemBean
        initView()
        bindClicks()
        initTabs()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddGroupNoticeEvent(data: AppEvents.GroupRefreshEvent?) {
        data?.let {
            data.notice?.let {
                groupItemBean.noticeInfo=data.notice
            }
        }
    }



    override fun onClick(v: View?) {
        when (v!!.id) {
            com.calmedor.weightrecord.R.id.iv_left -> {
                finish()
            }
            com.calmedor.weightrecord.R.id.tv_group_notice -> {
                var src = groupItemBean.noticeInfo
                // With no saved notice, a blank GroupNoticeBean tied to this group's id is passed,
                // so GroupNoticeActivity opens with empty content.
                if (src == null) {
                    src = GroupNoticeBean()
                    src.groupId = groupItemBean.id
                }
                GroupNoticeActivity.into(this,groupItemBean.leader!!, src,true)
            }
        }
    }

    companion object {

        /**
         * tabPosition 0 opens the interaction page and 1 opens the notice page, matching the title
         * order in initTabs.
         */
        fun start(context: Context, groupData: GroupItemBean, tabPosition: Int? = 0) {
            val intent = Intent(context, GroupMsgActivity::class.java)
            intent.putExtra("GROUP_DATA", groupData)
            intent.putExtra("TAB_POSITION", tabPosition)
            context.startActivity(intent)
        }

        // 打开通知标签页
        fun startNoticeTab(context: Context, groupData: GroupItemBean) {
            start(context, groupData, 1)
        }
    }

}
