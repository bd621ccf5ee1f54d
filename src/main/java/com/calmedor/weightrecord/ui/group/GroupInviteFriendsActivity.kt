/*
 * Lists groups for the current user in a RecyclerView, with each row showing an icon, a name and
 * either a send marker or a sent marker. On start it requests the list once, and each
 * groupListData emission replaces the adapter's contents. Each intData emission shows a
 * confirmation toast and removes the row at the emitted position. A GroupDetailBean is read from
 * the "data" extra that into writes.
 */
package com.calmedor.weightrecord.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.GroupDetailBean
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupPersonInfo
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity

class GroupInviteFriendsActivity : KBaseActivity<GroupViewModel, ViewDataBinding>() {

    private lateinit var groupDetail: GroupDetailBean

    private var adapter: BaseQuickAdapter<GroupItemBean, BaseViewHolder>? = null

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_invite_friends
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        findViewById<ImageView>(R.id.iv_left).setOnClickListener(::onBackClick)

        initRecyclerView()
        observeData()

        groupDetail = intent.getSerializableExtra("data") as GroupDetailBean
        // Results come back through groupListData, which is observed above, so the request is made
        // only after the observers exist.
        viewModel.getGroupList(1, 20, UserAccountManager.getInstance().userId)
    }

    private fun initRecyclerView() {
        adapter = object : BaseQuickAdapter<GroupItemBean, BaseViewHolder>(R.layout.item_group_invite_friends) {
            override fun convert(helper: BaseViewHolder, item: GroupItemBean) {
                val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
                ImageLoader.load(
                    ivAvatar,
                    item.icon,
                    R.drawable.ic_user_def_avatar,
                    R.drawable.ic_user_def_avatar
                )
                helper.setText(R.id.tv_user_name, item.name)
                // Exactly one marker shows: joinStatus 1 shows tv_send_has, while null, 0, 2 or
                // any other value shows tv_send.
                helper.setGone(R.id.tv_send, item.joinStatus == null || item.joinStatus != 1)
                helper.setGone(R.id.tv_send_has, item.joinStatus != null && item.joinStatus == 1)
            }
        }

        // The adapter was assigned just above, so it is non-null here.
        adapter!!.setOnItemClickListener(::onItemClick)

        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items that do not cast to GroupPersonInfo end the click with no effect, and a missing
        // userId is passed on as 0.
        val groupPerson = adapter.getItem(position) as? GroupPersonInfo ?: return
        PersonalDataCenterActivity.start(this, groupPerson.userId ?: 0)
    }

    private fun observeData() {
        viewModel.groupListData.observe(this, ::onListLoaded)
        viewModel.intData.observe(this, ::onInviteSent)
    }

    private fun onListLoaded(list: List<GroupItemBean?>?) {
        // Replaces the whole list each time rather than appending, so every emission shows one
        // complete result.
        adapter?.setNewData(list)
    }

    private fun onInviteSent(position: Int) {
        showToast(getString(R.string.group_invite_friends_send_tip))
        // The emitted value is used directly as an adapter index, and the rows after it shift up
        // by one.
        adapter?.remove(position)
    }

    override fun onBackClick(view: View?) {
        finish()
    }

    companion object {
        @JvmStatic
        fun into(context: Context, data: GroupDetailBean) {
            context.startActivity(Intent(context, GroupInviteFriendsActivity::class.java).apply {
                putExtra("data", data)
            })
        }
    }
}
