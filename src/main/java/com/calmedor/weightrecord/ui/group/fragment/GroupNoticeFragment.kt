/*
 * Loads the group's notice data through GroupViewModel on start and on pull-to-refresh, and
 * redraws three cards from each noticeInfoData result. Each card shows only when its part has
 * content: notice text, a QR code URL, or a removal rule with open 1. When no card shows, the
 * empty tip appears. The latest result is kept in noticeInfo for the click handler, so taps before
 * the first result do nothing. The layout's root view must be a SmartRefreshLayout, because onInit
 * casts it.
 */
package com.calmedor.weightrecord.ui.group.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.bean.GroupNoticeBean
import com.calmedor.weightrecord.common.bean.GroupNoticeInfo
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.GroupEliminateDialog
import com.calmedor.weightrecord.ui.group.GroupNoticeActivity
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.util.DateUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import library.ImagePreview
import java.util.Date

/**
 * 小组通知: the group's notice, its WeChat QR code and its removal rule, each a card signed by the
 * leader. A card opens the notice, the code's picture or the rule.
 */
class GroupNoticeFragment : KBaseFragment<GroupViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Stays -1 when the fragment was created without newInstance's argument.
     */
    private var groupId = -1

    private var noticeInfo: GroupNoticeInfo? = null

    override fun layoutId(): Int = R.layout.fragment_group_notice

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        groupId = arguments?.getInt(ARG_GROUP_ID, -1) ?: -1
        val view = requireView()
        view.findViewById<View>(R.id.rll_notice).setOnClickListener(this)
        view.findViewById<View>(R.id.rll_qrcode).setOnClickListener(this)
        view.findViewById<View>(R.id.rll_eliminate).setOnClickListener(this)
        viewModel.noticeInfoData.observe(viewLifecycleOwner) { showNotices(it) }
        (view as SmartRefreshLayout).setOnRefreshListener { loadNotices() }
        loadNotices()
    }

    private fun loadNotices() {
        viewModel.getGroupNotice(groupId, UserAccountManager.getInstance().userId)
    }

    private fun showNotices(info: GroupNoticeInfo?) {
        noticeInfo = info
        val view = view ?: return
        (view as? SmartRefreshLayout)?.finishRefresh()
        val leader = info?.leader
        val notice = info?.noticeInfo
        val qrcode = info?.wechatQRCode
        val eliminate = info?.eliminate
        bindCard(view, R.id.cl_notice, R.id.iv_notice_head, R.id.tv_notice_name, R.id.tv_notice_content, R.id.tv_notice_time,
            R.id.tv_notice_status, notice != null && !notice.content.isNullOrEmpty(), notice?.content, notice?.updateTime, notice?.isRead)
        bindCard(view, R.id.cl_qrcode, R.id.iv_qrcode_head, R.id.tv_qrcode_name, R.id.tv_qrcode_content, R.id.tv_qrcode_time,
            R.id.tv_qrcode_status, qrcode != null && !qrcode.qrcodeUrl.isNullOrEmpty(), "小组微信群二维码", qrcode?.updateTime, qrcode?.isRead)
        // The rule text is built from weekSignDay and userLimit, e.g. 2 and 3 give
        // "每周打卡少于2天，累计3次将被移出小组".
        bindCard(view, R.id.cl_eliminate, R.id.iv_eliminate_head, R.id.tv_eliminate_name, R.id.tv_eliminate_content, R.id.tv_eliminate_time,
            R.id.tv_eliminate_status, eliminate != null && eliminate.open == 1,
            eliminate?.let { "每周打卡少于${it.weekSignDay}天，累计${it.userLimit}次将被移出小组" }, eliminate?.updateTime, eliminate?.isRead)
        // Mirrors the three cards' shown conditions, so it is true only when no card is visible.
        val empty = (notice?.content.isNullOrEmpty()) && (qrcode?.qrcodeUrl.isNullOrEmpty()) && eliminate?.open != 1
        view.findViewById<View>(R.id.ll_empty_tip).visibility = if (empty) View.VISIBLE else View.GONE
        // The notice card's avatar is loaded here whenever there is a leader, whether or not that
        // card is shown; bindCard leaves it out.
        view.findViewById<ImageView>(R.id.iv_notice_head).let { if (leader != null) it.loadUserAvatar(leader.avatar, leader.userId ?: 0) }
    }

    private fun bindCard(view: View, cardId: Int, headId: Int, nameId: Int, contentId: Int, timeId: Int, statusId: Int,
                         shown: Boolean, content: String?, updateTime: Int?, isRead: Int?) {
        // A hidden card keeps its old texts, since nothing below runs for it.
        view.findViewById<View>(cardId).visibility = if (shown) View.VISIBLE else View.GONE
        if (!shown) return
        val leader = noticeInfo?.leader
        view.findViewById<TextView>(nameId).text = leader?.nickName ?: ""
        view.findViewById<TextView>(contentId).text = content ?: ""
        // updateTime is in seconds, so it is widened to milliseconds for the Date.
        view.findViewById<TextView>(timeId).text = updateTime?.let { DateUtil.formatRelativeDate(Date(it * 1000L)) } ?: ""
        // Any isRead other than 1, including null, reads as unread.
        view.findViewById<TextView>(statusId).text = if (isRead == 1) "已读" else "未读"
        if (leader != null && headId != R.id.iv_notice_head) {
            view.findViewById<ImageView>(headId).loadUserAvatar(leader.avatar, leader.userId ?: 0)
        }
    }

    override fun onClick(v: View) {
        val info = noticeInfo ?: return
        when (v.id) {
            R.id.rll_notice -> {
                // Without a leader the notice page is not opened.
                val leader = info.leader ?: return
                // With no notice yet, the page gets a new bean that carries only this group's id.
                val notice = info.noticeInfo ?: GroupNoticeBean().apply { groupId = this@GroupNoticeFragment.groupId }
                GroupNoticeActivity.into(requireContext(), leader, notice)
            }
            R.id.rll_qrcode -> {
                // Without a QR code URL the tap does nothing; otherwise the picture opens as a
                // one-image preview.
                val url = info.wechatQRCode?.qrcodeUrl ?: return
                ImagePreview.getInstance().setContext(requireContext()).setImageList(arrayListOf(url)).setIndex(0).start(v)
            }
            R.id.rll_eliminate -> {
                val dialog = GroupEliminateDialog()
                // The rule goes to the dialog as its "data" argument and may be null.
                dialog.arguments = Bundle().apply { putSerializable("data", info.eliminate) }
                dialog.show(childFragmentManager, "GroupEliminateDialog")
            }
        }
    }

    companion object {
        private const val ARG_GROUP_ID = "GROUP_ID"

        @JvmStatic
        fun newInstance(groupId: Int): GroupNoticeFragment {
            val fragment = GroupNoticeFragment()
            // The group id travels in the arguments, where onInit reads it back.
            fragment.arguments = Bundle().apply { putInt(ARG_GROUP_ID, groupId) }
            return fragment
        }
    }
}
