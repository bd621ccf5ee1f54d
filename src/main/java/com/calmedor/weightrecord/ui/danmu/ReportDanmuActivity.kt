/*
 * Lets the user report a danmu post or comment by picking one of thirteen reasons, optionally
 * marking the report private, and submitting it. The ids arrive either as int extras from
 * startWithIds or as serialized objects from startWithResponse. onInit resolves them into three
 * fields, where -1 means absent. Picking a reason through onClickRl turns the next button on, and
 * submitReport sends the chosen reason through DanmuManager. Its callback finishes the screen, and
 * posts an OpenEvent first when private is on.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.SingRadioLayout
import com.calmedor.weightrecord.viewmodel.MoreReportViewModel

import org.greenrobot.eventbus.EventBus

class ReportDanmuActivity : KBaseActivity<MoreReportViewModel, ViewDataBinding>() {
    /**
     * The currently picked reason, null until the first pick; its text is the only reason sent.
     */
    private var selectedReason: SingRadioLayout? = null
    /**
     * Toggled by private_ll; submitReport maps it to privateType 2 (on) or 0 (off), and
     * onReportSubmitted posts an OpenEvent when it is on.
     */
    private var isPrivate = false

    /**
     * -1 means no id; submitReport turns -1 into null for the comment and post ids but sends
     * reportUsedId unchanged.
     */
    private var commentId = -1
    private var postId = -1
    private var reportUsedId = -1

    companion object {
        fun startSimple(context: Context) {
            context.startActivity(android.content.Intent(context, ReportDanmuActivity::class.java))
        }

        /**
         * Null ids are left out of the intent, so onInit falls back to its defaults for them;
         * reportUsedId is always added.
         */
        fun startWithIds(context: Context, reportUsedId: Int, commendId: Int?, postId: Int?) {
            val intent = android.content.Intent(context, ReportDanmuActivity::class.java)
            if (commendId != null) {
                intent.putExtra("commentId", commendId)
            }
            if (postId != null) {
                intent.putExtra("postId", postId)
            }
            intent.putExtra("reportUsedId", reportUsedId)
            context.startActivity(intent)
        }

        /**
         * Both objects are read back with getSerializableExtra, so they must be Serializable to
         * reach onInit.
         */
        fun startWithResponse(c: Context, danmuResponse: DanmuResponse?, danmuComment: DanmuResponse.Comment?) {
            val intent = android.content.Intent(c, ReportDanmuActivity::class.java)
            if (danmuResponse != null) {
                intent.putExtra("danmuResponse", danmuResponse)
            }
            if (danmuComment != null) {
                intent.putExtra("danmuComment", danmuComment)
            }
            c.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_report_danmu
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, true, android.R.color.white)
    }

    /**
     * Keeps a single selection: a second tap on the same view returns early, and otherwise the
     * previous view is unchecked. The next button then gets the theme color and becomes clickable.
     */
    fun onClickRl(view: SingRadioLayout) {
        if (selectedReason == view) {
            return
        }
        selectedReason?.uncheck()
        selectedReason = view
        findViewById<RoundLinearLayout>(R.id.next_ll).apply {
            setSolidColor(SkinThemeManager.lazyInstance.getColor("BASIC_THEME_COLOR"))
            setClickable(true)
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // startWithResponse passes the danmu and its comment instead of the ids.
        val danmuResponse = getIntent().getSerializableExtra("danmuResponse") as DanmuResponse?
        val danmuComment = getIntent().getSerializableExtra("danmuComment") as DanmuResponse.Comment?
        commentId = getIntent().getIntExtra("commentId", danmuComment?.id ?: -1)
        // An explicit int extra wins over the object fallback; for example, startWithResponse with
        // a post id of 42 gives postId 42, while startWithIds with postId 5 gives 5. reportUsedId
        // prefers the comment's userId over the post's userid, and becomes -1 if neither exists.
        postId = getIntent().getIntExtra("postId", danmuResponse?.id?.toInt() ?: -1)
        reportUsedId = getIntent().getIntExtra("reportUsedId", danmuComment?.userId ?: danmuResponse?.userid ?: -1)

        // The next button starts grey and unclickable; it is enabled only once a reason is picked
        // in onClickRl.
        findViewById<RoundLinearLayout>(R.id.next_ll).apply {
            setSolidColor(Color.parseColor("#e5e5e5"))
            setClickable(false)
        }

        findViewById<SingRadioLayout>(R.id.rl1).setText("违法违禁")
        findViewById<SingRadioLayout>(R.id.rl2).setText("色情低俗")
        findViewById<SingRadioLayout>(R.id.rl3).setText("垃圾广告")
        findViewById<SingRadioLayout>(R.id.rl4).setText("侮辱谩骂")
        findViewById<SingRadioLayout>(R.id.rl5).setText("政治敏感")
        findViewById<SingRadioLayout>(R.id.rl6).setText("赌博欺诈")
        findViewById<SingRadioLayout>(R.id.rl7).setText("未成年人有害行为")
        findViewById<SingRadioLayout>(R.id.rl8).setText("负能量")
        findViewById<SingRadioLayout>(R.id.rl9).setText("感官不适")
        findViewById<SingRadioLayout>(R.id.rl10).setText("恶意诋毁")
        findViewById<SingRadioLayout>(R.id.rl11).setText("不尊重女性")
        findViewById<SingRadioLayout>(R.id.rl12).setText("引战、制造冲突")
        findViewById<SingRadioLayout>(R.id.rl13).setText("刷水、骗赞")

        // Each row sends its own view to onClickRl, which is why the cast to SingRadioLayout
        // holds.
        findViewById<SingRadioLayout>(R.id.rl1)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl2)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl3)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl4)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl5)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl6)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl7)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl8)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl9)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl10)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl11)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl12)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })
        findViewById<SingRadioLayout>(R.id.rl13)!!.setOnClickListener(View.OnClickListener { view -> onClickRl(view as SingRadioLayout) })

        // Only result code 0 closes the screen; other codes are ignored here.
        viewModel.clickEvent.observe(this, androidx.lifecycle.Observer { pair ->
            val resultCode = pair.first
            if (resultCode == 0) {
                finish()
            }
        })

        // Syncs the icon with the initial isPrivate value, which is false.
        updatePrivateIcon()
    }

    /**
     * private_ll toggles the private flag and redraws its icon; next_ll submits; any other id does
     * nothing.
     */
    fun onViewClicked(view: View) {
        val id = view.id
        if (id == R.id.private_ll) {
            isPrivate = !isPrivate
            updatePrivateIcon()
        } else {
            if (id == R.id.next_ll) {
                submitReport()
            }
        }
    }

    private fun updatePrivateIcon() {
        if (isPrivate) {
            findViewById<AppCompatImageView>(R.id.private_iv).apply {
                setImageResource(R.drawable.ic_danmu_report_p)
                setColorFilter(
                    SkinThemeManager.lazyInstance.getColor("BASIC_THEME_COLOR")
                )
            }
        } else {
            findViewById<AppCompatImageView>(R.id.private_iv).apply {
                setImageResource(R.drawable.ic_danmu_report_n)
                // A color of 0 is fully transparent, so the tint no longer shows over the
                // unchecked drawable.
                setColorFilter(0)
            }
        }
    }

    private fun submitReport() {
        // The reasons go out as a one-element JSON array string; with no pick, the element is
        // null.
        val list = com.alibaba.fastjson.JSONArray()
        list.add(selectedReason?.text)
        val privateType = if (isPrivate) 2 else 0

        val rawPostId = postId
        // -1 becomes null so an unset id is passed as absent. For example, a report opened with
        // only a post id sends a null comment id.
        val reportPostId = if (rawPostId == -1) null else rawPostId

        val rawCommentId = commentId
        val reportCommentId = if (rawCommentId == -1) null else rawCommentId

        // Captured so the callback can reach this activity's state and finish it.
        val activity = this
        DanmuManager.getInstance(getApplicationContext())
            .reportComment(reportPostId, reportCommentId, reportUsedId, privateType, list.toJSONString()) { isSuccess ->
                onReportSubmitted(activity, isSuccess)
            }
    }

    /**
     * The success flag is not checked, so the screen closes after either outcome.
     */
    private fun onReportSubmitted(activity: ReportDanmuActivity, it: Boolean?) {
        if (activity.isPrivate) {
            EventBus.getDefault().post(EventModels.OpenEvent())
        }
        activity.finish()
    }
}
