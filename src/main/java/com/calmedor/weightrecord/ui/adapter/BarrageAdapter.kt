/*
 * Binds BBsHomeBean posts into barrage list cells. The first time a cell is bound, its real item
 * layout is inflated asynchronously into the empty FrameLayout root; after that, cells are bound
 * directly. Binding sets the target-reached views, the like and comment counts, a "day N,
 * gained/lost X" line, the trimmed post text and a Glide avatar with a progress ring, then posts
 * layout work that places the like icon once text widths are known. Attach and detach hooks
 * schedule and cancel a delayed exposure report for each holder, keyed by post id in umengTraces.
 */
package com.calmedor.weightrecord.ui.adapter

import android.app.Activity
import android.os.Build
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.util.DensityUtils
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UmengTrace
import com.calmedor.weightrecord.common.transform.ProgressTransformation
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.UserSettingSharePreference
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ResourceUtil
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as ViewInflater
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 弹幕列表适配器
 */
class BarrageAdapter(list: List<BBsHomeBean>) :
    BaseQuickAdapter<BBsHomeBean, BaseViewHolder>(R.layout.star_container_layout, list) {

    var skinColor: Int = SkinManager.getInstance(mContext).currentSkin.skinColor
    /**
     * Computed once at construction and appended to the weight-change text, so a later unit change
     * shows only if a caller reassigns it.
     */
    var unitName: String = EnumWeightUnit.get(UserSettingSharePreference.getUserUnit()).getName()

    /**
     * Post ids whose exposure report is still pending; a delayed runnable reports only while its
     * id is present here.
     */
    private val umengTraces = HashMap<Long, UmengTrace>()

    /**
     * Latest item requested for each root still waiting on async inflation; a rebind during
     * inflation overwrites the entry, so the callback binds the newest item.
     */
    private val pendingInflateItems = HashMap<FrameLayout, BBsHomeBean>()

    /**
     * Exposure runnable posted for each attached holder, kept so that detach can cancel it.
     */
    private val exposeRunnables = HashMap<BaseViewHolder, Runnable>()

    override fun convert(helper: BaseViewHolder, item: BBsHomeBean?) {
        val rootView = helper.itemView as FrameLayout
        // An empty root means the item layout has not been added yet.
        if (rootView.childCount <= 0) {
            val inflating = pendingInflateItems.containsKey(rootView)
            pendingInflateItems[rootView] = item!!
            // Only the first request for a root starts inflation; the callback adds the view, then
            // takes and binds whatever item is pending for that root.
            if (!inflating) {
                ViewInflater(mContext).inflate(R.layout.item_barrage_list, null
                ) { view, _, _ ->
                    rootView.addView(view)
                    bindItem(helper, pendingInflateItems.remove(rootView)!!)
                }
            }
        } else {
            // Layout already present, so the item is bound synchronously.
            bindItem(helper, item!!)
        }
    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: BBsHomeBean?,
        payloads: MutableList<Any>
    ) {
        // A payload refresh rewrites only the two counters and leaves the rest of the cell
        // untouched; null counts show 0.
        helper.setText(R.id.tv_good, (item!!.likeCount ?: 0).toString())
            .setText(R.id.tv_comment, (item.commentCount ?: 0).toString())
    }

    private fun bindItem(helper: BaseViewHolder, item: BBsHomeBean) {
        // 达成目标相关控件显示
        val isReachTarget = item.targetProgress == 100
        helper.setVisible(R.id.iv_star, isReachTarget)
        helper.setVisible(R.id.tv_result, isReachTarget)
        helper.setVisible(R.id.iv_out_bg, isReachTarget)
        helper.setVisible(R.id.tv_weight_content, !isReachTarget)
        val goodIV = helper.getView<AppCompatImageView>(R.id.iv_good)
        helper.getView<AppCompatImageView>(R.id.iv_comment)
            .setColorFilter(0x4D333333)
        goodIV.setColorFilter(
            0x4D333333
        )
        // The text is pink only when the author id equals the logged-in user's id; a null userid
        // is treated as another user.
        if (item.userid == null || item.userid != UserAccountManager.getInstance()
                .userId
        ) {
            helper.setTextColor(
                R.id.tv_barrage,
                ResourceUtil.getColor(R.color.color_333333)
            )
        } else {
            helper.setTextColor(
                R.id.tv_barrage,
                ResourceUtil.getColor(R.color.color_FFFF98B7)
            )
        }
        helper.setText(R.id.tv_good, (item.likeCount ?: 0).toString())
            .setText(R.id.tv_comment, (item.commentCount ?: 0).toString())
        var changeWeight: String? = null
        // A positive change reads as gained and a negative one as lost, both shown as absolute
        // values with unitName, e.g. -1.5 becomes 已减重 plus the formatted 1.5; zero leaves
        // changeWeight null, so only the day shows.
        if (item.weightChange != null) {
            if (item.weightChange!! > 0) {
                changeWeight = "已增重" + ViewUtil.formatWeightForDisplay(
                    abs(
                        item.weightChange!!
                    )
                ) + unitName
            } else if (item.weightChange!! < 0) {
                changeWeight = "已减重" + ViewUtil.formatWeightForDisplay(
                    abs(
                        item.weightChange!!
                    )
                ) + unitName
            }
        }
        // A null or 0 recordDay is shown as day 1.
        val day = if (item.recordDay == null || item.recordDay == 0) 1 else item.recordDay
        val baseMsg = "第" + day + "天 " + if (changeWeight == null) "" else changeWeight
        val tvCon = helper.getView<TextView>(R.id.tv_weight_content)
        tvCon.text = baseMsg
        val barrageTx = helper.getView<TextView>(R.id.tv_barrage)
        // Newlines are stripped, then text over 32 characters is cut to 32 plus "...", so a
        // 40-character post becomes 35 characters.
        var textName = if (item.text != null) item.text!!.replace(Regex("\n"), "") else ""
        textName = if (textName.length > 32) textName.substring(0, 32) + "..." else textName
        // The width is measured with the TextView's paint before the text is set and is used to
        // decide whether the message fits beside the label.
        val textPaint = barrageTx.paint.measureText(textName)
        // The text and positioning run in posted runnables, so the view widths and the text layout
        // exist; the inner post waits for a pass after the text is set.
        helper.getView<RoundLinearLayout>(R.id.rl_bg).post {
            helper.setText(R.id.tv_barrage, textName)
            barrageTx.post {
                val info =
                    "textName:" + textName + "textViewWidth:" + barrageTx.width + "/textWidth" + textPaint
                // The threshold is 250dp in pixels. If the text is no wider than this, the day
                // label or the result label (depending on target) is shown beside it; otherwise
                // both are hidden.
                val realWidth = ViewUtil.dpToPx(250f)
                helper.setVisible(
                    R.id.tv_weight_content,
                    realWidth >= textPaint && item.targetProgress != 100
                )
                helper.setVisible(
                    R.id.tv_result,
                    realWidth >= textPaint && item.targetProgress == 100
                )

                // 动态计算点赞红心位置
                val marginStart: Int = if (realWidth > textPaint) {
                    // 一行内显示消息的距离结果
                    if (item.targetProgress == 100) {
                        helper.getView<TextView>(R.id.tv_result).measuredWidth + 10
                    } else {
                        // The icon sits 10px past the measured day text, e.g. a width of 120.4px
                        // gives a margin of 130.
                        tvCon.paint.measureText(baseMsg).roundToInt() + 10
                    }
                } else {
                    // 两行内显示消息的距离多行
                    if (barrageTx.layout == null) 0 else barrageTx.layout.getLineWidth(1)
                        .roundToInt() + 10
                }
                // The params are assigned back so the view requests a new layout with the new
                // margin.
                val layoutParams = goodIV.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = marginStart
                goodIV.layoutParams = layoutParams
            }
        }
        val imgView = helper.getView<AppCompatImageView>(R.id.iv_avatar)

        // 页面已销毁或正在关闭时不再加载头像
        if (mContext is Activity) {
            // isDestroyed exists only from API 17, so older devices check only isFinishing;
            // returning here skips just the avatar, because the text is already bound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if ((mContext as Activity).isDestroyed) return
            }
            if ((mContext as Activity).isFinishing) return
        }
        // The memory cache is skipped and only source data is kept on disk, so the 3dp progress
        // ring (targetProgress, or 0) is reapplied on each load.
        Glide.with(mContext)
            .load(item.avatar).placeholder(R.drawable.ic_default_head).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transform(ProgressTransformation(DensityUtils.dp2px(mContext, 3f), item.targetProgress ?: 0))
            .into(imgView)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A null item for this position ends the method without scheduling anything.
        val pos = holder.adapterPosition
        val item = getItem(pos) ?: return
        if (item.umengTrace != null) {
            val umengTrace = item.umengTrace
            val id = item.id
            // Registering the id marks the exposure as pending; the runnable reports only if the
            // id is still registered when it fires, so a detach or clearTraces during the delay
            // suppresses it.
            umengTraces[id!!.toLong()] = umengTrace!!
            val runnable = Runnable {
                if (umengTraces[item.id!!.toLong()] != null) {
                    AnalyticsHelper.reportTrace(
                        MainApplication.mContext,
                        item.umengTrace,
                        RecAgent.BHV_EVT_TYPE.expose,
                        101
                    )
                }
            }
            exposeRunnables[holder] = runnable
            // The first five positions wait 1000ms and the rest 2000ms, e.g. position 3 waits
            // 1000ms and position 7 waits 2000ms.
            holder.itemView.postDelayed(runnable, (if (pos < 5) 1000 else 2000).toLong())
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val pos = holder.adapterPosition
        // The holder's pending runnable is cancelled before its id is dropped.
        exposeRunnables.remove(holder)?.let { holder.itemView.removeCallbacks(it) }
        val item = getItem(pos) ?: return
        // Removing by id also stops a runnable from another holder that shows the same post.
        umengTraces.remove(item.id!!.toLong())
    }

    /**
     * With the ids cleared, every still-posted runnable skips its report; the holders stay in
     * exposeRunnables until they detach.
     */
    fun clearTraces() {
        umengTraces.clear()
    }
}
