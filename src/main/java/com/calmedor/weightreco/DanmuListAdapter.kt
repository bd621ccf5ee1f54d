/*
 * Binds each DanmuResponse into one row of item_danmu_list: a preview of up to three like emojis
 * with the total like count, a sex icon beside the nickname, weight change, weight and time, the
 * viewer's own like icon, and up to three comments in a nested CommentShortAdapter. Taps on
 * several child views go to the owner's child-click listeners through addOnClickListener. The more
 * button opens a popup that copies the text, or deletes the user's own danmu after confirmation or
 * reports someone else's. A confirmed delete calls DanmuManager.hideDanmu and removes the item in
 * its callback. highlightId is shared between setHighlightId and convert and is used up by the
 * first matching row that is bound.
 */
package com.calmedor.weightreco

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.drawable.dpToPx
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.drawable.showToastMessage
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.adapter.CommentShortAdapter
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.DanmuEditMorePop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.CommentBottomDialogFragment
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.view.DanmuBackgroundLayout
import com.calmedor.weightrecord.ui.view.EmojiLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.EmojiDrawableProvider
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.GlideUtils
import com.calmedor.weightrecord.util.ResourceUtil

import kotlin.math.abs

class DanmuListAdapter : BaseQuickAdapter<DanmuResponse, BaseViewHolder>(R.layout.item_danmu_list) {
    /**
     * Set by setHighlightId and reset to null in convert once the row with that id is bound. The
     * highlight therefore plays once, and only when that row is actually rebound.
     */
    private var highlightId: Long? = null

    /**
     * A null item skips all text and icon binding, but still registers the click ids, loads the
     * avatar with null arguments and sets the edit listener, which then does nothing.
     */
    override fun convert(helper: BaseViewHolder, item: DanmuResponse?) {
        val emojiLayout = helper.getView<EmojiLayout>(R.id.emoji_flvayout)
        if (item != null) {
            emojiLayout.removeAllViews()
            if (item.likeSummaries.isNotEmpty()) {
                val llp = FrameLayout.LayoutParams(
                    mContext.dpToPx(18).toInt(),
                    mContext.dpToPx(18).toInt()
                )
                // Only the first three like summaries are drawn. With five summaries, subList(0,
                // 3) keeps three, but tv_emoji_num still shows getTotalLikeCount() for all of
                // them.
                val likeSummaries = item.likeSummaries.toList().let {
                    if (it.size > 3) it.subList(0, it.size.coerceAtMost(3))
                    else it
                }
                val urls = likeSummaries.map { it.likeType!! }
                emojiLayout.setUrls(urls)
                helper.setText(R.id.tv_emoji_num, item.getTotalLikeCount().toString())
            } else {
                emojiLayout.removeAllViews()
                helper.setText(R.id.tv_emoji_num, "")
            }

            if (item.sex != null) {
                val drawable =
                    mContext.getDrawable(R.drawable.ic_man)

                val womenDrawable =
                    mContext.getDrawable(R.drawable.ic_woman)

                // setCompoundDrawables draws with each drawable's current bounds, so both icons
                // get their intrinsic minimum size first.
                drawable!!.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                womenDrawable!!.setBounds(
                    0,
                    0,
                    womenDrawable.getMinimumWidth(),
                    womenDrawable.getMinimumHeight()
                );
                // A sex of 1 selects the man icon and any other non-null value selects the woman
                // icon. A null sex clears the drawables so a recycled row loses its old icon.
                helper.getView<TextView>(R.id.tv_nickname_new)
                    .setCompoundDrawables(
                        null,
                        null,
                        if (item.sex != null && item.sex == 1) drawable else womenDrawable,
                        null
                    )
            } else {
                helper.getView<TextView>(R.id.tv_nickname_new).setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                )
            }

            // In this adapter, setGone(id, true) shows the view and setGone(id, false) hides it.
            if (item.weightChange == null)
                helper.setGone(R.id.tv_weightchange, false)
            else {
                helper.setGone(R.id.tv_weightchange, true)
                // A change of 0 shows "无变化". A change of 1.5 shows "已增重", then formatWeight(1.5)
                // and the unit name. A change of -1.5 is negated, so it shows "已减重" followed by
                // the same 1.5 text.
                helper.setText(R.id.tv_weightchange, (if (abs(item.weightChange!!) == 0f) {
                    "无变化"
                } else {
                    if (item.weightChange!! > 0) "已增重${formatWeight(item.weightChange!!)}${
                        EnumWeightUnit.get(
                            AppPreferences.getTargetType()
                        ).getName()
                    }" else "已减重${formatWeight(-item.weightChange!!)}${EnumWeightUnit.get(AppPreferences.getTargetType()).getName()}"
                }))
            }

            helper.setText(R.id.tv_nickname_new, item.nickName)
            helper.setText(R.id.tv_danmu_list_content, item.text)

            helper.setText(
                R.id.tv_weight_num,
                item.weight?.let { formatWeight(it.toFloat()) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName() })
            // createTime is treated as seconds and converted to milliseconds as a Long after toInt
            // truncation; a value of 100 becomes 100000.
            helper.setText(
                R.id.tv_time,
                item.createTime?.let { DateUtil.formatRecordTime(it.toInt().toLong() * 1000) }
            )

            val view = helper.getView<View>(R.id.iv_like) as ImageView

            // The default like icon with 6dp padding appears when the viewer has no likeType or
            // likeStatus is 2. Otherwise the chosen emoji is drawn with 5dp padding.
            if (item.likeType == null || item.likeStatus == 2) {
                view.setImageDrawable(mContext.getDrawable(R.drawable.ic_danmu_like_normal))
                val space = DensityUtils.dp2px(view.context, 6f)
                view.setPadding(space, space, space, space)
            } else {
                val space = DensityUtils.dp2px(view.context, 5f)
                view.setImageDrawable(
                    EmojiDrawableProvider.getEmojiDrawable(
                        mContext,
                        item.likeType
                    )
                )
                view.setPadding(space, space, space, space)
            }

            // A commentStatus that is non-null and not 2 tints the edit icon with the current skin
            // color. Any other status applies color 0, so a recycled row does not keep the old
            // tint.
            if (item.commentStatus != null && item.commentStatus != 2) {
                helper.getView<ImageView>(R.id.iv_danmu_list_edit)
                    .setColorFilter(SkinManager.getInstance(mContext).getCurrentSkin().skinColor)
            } else {
                helper.getView<ImageView>(R.id.iv_danmu_list_edit).setColorFilter(0)
            }
            // When commentCount is above 3, the "查看全部N条评论" link shows and the list is cut to
            // three. With commentCount 10 and five comments loaded, three are shown and the label
            // reads 10. Otherwise the link is hidden and every loaded comment is shown.
            if (item.comments.isNotEmpty()) {
                helper.setGone(R.id.rv_comment, true)
                val list = item.comments.toList().let {
                    if (item.commentCount != null && item.commentCount!! > 3) {
                        helper.setGone(R.id.tv_all_comment, true)
                        helper.setText(R.id.tv_all_comment, "查看全部${item.commentCount}条评论")
                        it.subList(0, it.size.coerceAtMost(3))
                    } else {
                        helper.setGone(R.id.tv_all_comment, false)
                        it
                    }
                }
                val rv: RecyclerView? = helper.getView<RecyclerView>(R.id.rv_comment)
                // A new CommentShortAdapter is created and attached on every bind, replacing the
                // one a recycled row held before.
                val adapter = CommentShortAdapter(item.userid)
                adapter.bindToRecyclerView(rv)
                adapter.setNewData(list)
                adapter.listener = (object : CommentShortAdapter.OnCommentActionListener {
                    override fun onCommentAction(comment: DanmuResponse.Comment?, viewType: Int) {
                        if (rv == null) return
                        // viewType 1 downloads the commenter's avatar, 2 downloads the reply
                        // target's avatar, and 3 opens the comment dialog for this danmu. Other
                        // values are ignored.
                        when (viewType) {
                            1 -> downloadAvatar(rv.context, comment?.avatar)
                            2 -> downloadAvatar(rv.context, comment?.replyUserAvatar)
                            3 -> showCommentDialog(item, comment)
                        }
                    }
                })
            } else {
                helper.setGone(R.id.tv_all_comment, false)
                helper.setGone(R.id.rv_comment, false)
            }
        }

        // Clicks on these ids reach the child-click listener set by the adapter's owner, and
        // iv_like also reports long clicks. This adapter does not handle them itself.
        helper.addOnClickListener(
            R.id.iv_danmu_list_edit,
            R.id.imageView,
            R.id.iv_like,
            R.id.linearLayout,
            R.id.tv_nickname_new
        )
        helper.addOnLongClickListener(R.id.iv_like)

        helper.getView<ImageView>(R.id.imageView).loadUserAvatar(item?.avatar, item?.userid)
        val itemEditIv = helper.getView<AppCompatImageView>(R.id.iv_danmu_edit)
        // The edit button gets its own listener instead of going through addOnClickListener.
        // adapterPosition is read when the click happens, not when the row is bound.
        itemEditIv.setOnClickListener { view ->
            Tracker.onClick(view)
            // Does nothing if the row's item is null.
            if (item == null) return@setOnClickListener
            showMoreMenu(item, itemEditIv, helper.adapterPosition, item.text.toString())
        }
        if (highlightId != null && item?.id == highlightId) {
            val shadowLayout = helper.getView<DanmuBackgroundLayout>(R.id.shadow_layout)
            // Clearing highlightId right after starting the animation stops later binds of the
            // same row from animating again.
            shadowLayout.animateBackgroundColor(941653, -1)
            highlightId = null
        }
    }

    /**
     * Only stores the id. The matching row is highlighted the next time convert binds it.
     */
    fun setHighlightId(id: Long) {
        highlightId = id
    }

    fun downloadAvatar(context: Context, avatar: String?) {
        GlideUtils.downLoadImage(context, avatar)
    }

    private fun onDanmuBound(danmuResponse: DanmuResponse) {
    }

    /**
     * A target plan type of 0 falls back to 2 for kg and 1 otherwise. With 2, the converted weight
     * goes through ViewUtil.formatWeight. With any other value it is concatenated to a string as
     * it is.
     */
    fun formatWeight(weight: Float): String? {
        var formatWeight: String? = ""
        var target = AppPreferences.getTargetPlanType()
        // 0 means unset: fall back to 2 for kg, 1 otherwise
        if (target == 0) {
            target = if (AppPreferences.getTargetType() == EnumWeightUnit.UNIT_KG.`val`) {
                2
            } else {
                1
            }
        }
        if (target == 2) {
            formatWeight = ViewUtil.formatWeight(
                ViewUtil.convertWeight(
                    AppPreferences.getTargetType(),
                    weight,
                    target
                )
            )
        } else {
            formatWeight =
                "" + ViewUtil.convertWeight(
                    AppPreferences.getTargetType(),
                    weight,
                    target
                )
        }
        return formatWeight
    }

    /**
     * For a logged-out user, shows WarmTipDialog with type 23 on UiManager's top activity and
     * returns false. The cast requires that activity to be an AppCompatActivity.
     */
    private fun checkLoggedIn(): Boolean {
        if (!UserAccountManager.getInstance().isLogin) {
            val warnTipDialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 23)
            warnTipDialog.arguments = bundle
            warnTipDialog.show((UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
            return false
        }
        return true
    }

    private fun showMoreMenu(
        item: DanmuResponse,
        itemEditIv: View,
        position: Int,
        content: String
    ) {
        if (!checkLoggedIn()) return
        // Flag 1 marks the viewer's own danmu and 2 anyone else's. The flag sets the popup labels
        // and decides what the second menu entry does.
        val flag = if ((item.userid == UserAccountManager.getInstance().userId)) 1 else 2
        DanmuEditMorePop(mContext, object : DanmuEditMorePop.OnMoreActionListener {
            override fun onItemAction(view: View, itemPosition: Int) {
                when (itemPosition) {
                    // Entry 0 copies the danmu text to the clipboard. Entry 1 asks to confirm a
                    // delete for the user's own danmu, or opens ReportDanmuActivity for someone
                    // else's.
                    0 -> {
                        FileUtils.copyTextToClipboard(mContext, content)
                        mContext.showToastMessage("已复制到剪切板")
                    }

                    1 -> {
                        if (flag == 1) {
                            showDeleteConfirm(mContext, item)
                        } else {
                            val topActivity = UiManager.getInstance().topActivity
                            ReportDanmuActivity.startWithResponse(topActivity, item, null)
                        }
                    }
                }
            }
        }).setLabels(flag, false).showPopupWindow(itemEditIv)
    }

    private fun showCommentDialog(
        item: DanmuResponse,
        comment: DanmuResponse.Comment?
    ) {
        val commentBottomDialogFragment = CommentBottomDialogFragment()
        commentBottomDialogFragment.setDanmuData(item)
        // Dismissing the dialog rebinds the whole list, so comments and likes changed in the
        // dialog show up in the rows.
        commentBottomDialogFragment.setOnDismissListener { dialog ->
            notifyDataSetChanged()
        }
        (UiManager.getInstance().topActivity as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(commentBottomDialogFragment, "DanmuListActivity").commitAllowingStateLoss()
    }

    private fun showDeleteConfirm(context: Context, item: DanmuResponse) {
        // The dialog cannot be cancelled, so it closes only through its two buttons. Only the
        // positive button starts the delete.
        val dialog = YesNoDialog.Builder(context, "是否删除此条碎碎念")
            .setNegativeButtonText(ResourceUtil.getString(R.string.cancel)) { dialogInterface, i ->
                Tracker.onClick(dialogInterface, i)
                dialogInterface.dismiss()
            }
            .setPositiveButtonText(ResourceUtil.getString(R.string.sure)) { dialogInterface, i ->
                Tracker.onClick(dialogInterface, i)
                requestDelete(item, context)
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    private fun requestDelete(
        danmuResponse: DanmuResponse,
        context: Context
    ) {
        // The callback ignores its argument, removes the item from data and refreshes the whole
        // list. The row stays visible until hideDanmu invokes this callback.
        DanmuManager.getInstance(context).hideDanmu(danmuResponse) { _ ->
            data.remove(danmuResponse)
            notifyDataSetChanged()
        }
    }
}
