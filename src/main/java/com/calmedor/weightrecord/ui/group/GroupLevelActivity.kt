/*
 * Shows a group's level, experience, member counts and progress toward the next level for the
 * group id passed in the "groupId" extra. onInit registers the observer and then calls
 * getGroupLevel with the current user id. Each GroupLevelBean on groupLevelData goes to bindLevel,
 * which fills the texts and the progress bar. If there is a next level, it also slides a
 * percentage badge along the bar while the badge counts up, and if there is none it shows a
 * max-level tip instead. The explain link opens the level rules in a bottom web-view dialog.
 */
package com.calmedor.weightrecord.ui.group

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.GroupLevelBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.BottomWebViewDialog
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.view.ColorProgressBar
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

class GroupLevelActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(), View.OnClickListener {

    private var groupId = 0

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_level
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        initViews()
        observeData()

        // The default is the field's initial 0, which is used when the extra is missing.
        groupId = intent.getIntExtra("groupId", groupId)
        viewModel.getGroupLevel(UserAccountManager.getInstance().userId, groupId)
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_level_explain).setOnClickListener(this)
    }

    private fun observeData() {
        viewModel.groupLevelData.observe(this, ::onLevelLoaded)
    }

    private fun onLevelLoaded(level: GroupLevelBean) {
        bindLevel(level)
    }

    @SuppressLint("SetTextI18n")
    private fun animateSpeed(percent: Int) {
        val offset = ViewUtil.dpToPx(22.5f)
        // The track length is the screen width minus 86dp and minus the 22.5dp offset on both
        // sides. For example, on a 1080px screen at density 3 this is 1080-258-135 = 687px, and
        // percent 40 slides the badge 274.8px.
        val maxWidth = ViewUtil.getScreenWidth() - ViewUtil.dpToPx(86f) - offset * 2
        val progressW = maxWidth * percent / 100f
        val speedCpbAnim = ObjectAnimator.ofFloat(
            findViewById<RoundLinearLayout>(R.id.rll_group_level_speed),
            "translationX",
            0f,
            progressW
        )
        speedCpbAnim.duration = 600
        // The badge waits 400ms and then moves linearly for 600ms.
        speedCpbAnim.startDelay = 400
        speedCpbAnim.interpolator = LinearInterpolator()
        // The percentage label follows the badge as it slides
        speedCpbAnim.addUpdateListener { animation: ValueAnimator ->
            val curr = animation.animatedValue as Float
            findViewById<TextView>(R.id.tv_group_level_speed)
                .text =
                (percent * curr / progressW).toInt().toString() + "%"
        }
        speedCpbAnim.start()
    }

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    private fun bindLevel(level: GroupLevelBean) {
        // A missing level is treated as 1, both for the image level and for the next-level number
        // in the tip.
        val l = level.level ?: 1
        findViewById<ImageView>(R.id.iv_group_level).setImageLevel(l)
        findViewById<TextView>(R.id.tv_group_level_cur)
            .text = getString(R.string.group_level_cur, (level.empiricValue ?: 0).toString())
        findViewById<TextView>(R.id.tv_group_level_num)
            .text =
            getString(R.string.group_level_num, (level.joinCount ?: 0).toString(), (level.userCount ?: 0).toString())
        var percent = 0
        // Progress is measured within the current level. Values of 250 experience, 200 at the
        // current level and 300 at the next give diff 50, span 100 and 50%. A diff above the span
        // is capped at 100, and a span of 0 leaves the value at 0.
        val empiricDiff = (level.empiricValue ?: 0) - (level.currentLevelEmpiricValue ?: 0)
        val empiricAll = (level.nextLevelEmpiricValue ?: 0) - (level.currentLevelEmpiricValue ?: 0)
        if (empiricDiff > empiricAll) {
            percent = 100
        } else {
            if (empiricAll != 0) {
                percent = (empiricDiff * 1f / empiricAll * 100).toInt()
            }
        }
        findViewById<ColorProgressBar>(R.id.cpb_group_level).setProgressRange(percent, 100)

        // A next-level value that is null or 0 counts as the top level: "--" is shown, the max tip
        // appears, the badge is hidden and nothing is animated.
        if (level.nextLevelEmpiricValue == null || level.nextLevelEmpiricValue == 0) {
            findViewById<TextView>(R.id.tv_group_level_next)
                .text =
                getString(R.string.group_level_next, "--")
            findViewById<TextView>(R.id.tv_group_level_tip)
                .text =
                getString(R.string.group_level_max_tip)
            findViewById<RoundLinearLayout>(R.id.rll_group_level_speed).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.tv_group_level_next)
                .text =
                getString(R.string.group_level_next, (empiricAll - empiricDiff).toString())
            findViewById<TextView>(R.id.tv_group_level_tip)
                .text =
                getString(R.string.group_level_tip, (l + 1).toString(), (level.nextUserCount ?: 0).toString())
            findViewById<RoundLinearLayout>(R.id.rll_group_level_speed).visibility = View.VISIBLE
            // The label is reset before the delayed animation, so it reads 0% until the badge
            // starts moving.
            findViewById<TextView>(R.id.tv_group_level_speed).text = "0%"

            animateSpeed(percent)
        }
    }

    private fun showLevelExplain() {
        val webViewDialog = BottomWebViewDialog()
        val bundle = Bundle()
        // BottomWebViewDialog reads the page to load from the "url" argument.
        bundle.putString("url", "http://www.company.example/group/groupLevel.html")
        webViewDialog.arguments = bundle
        webViewDialog.show(supportFragmentManager, "BottomWebViewDialog")
    }

    override fun onClick(v: View?) {
        // Clicks that ClickUtils.isFastDoubleClick reports for this view id are ignored.
        if (ClickUtils.isFastDoubleClick(v!!.id)) return
        when (v.id) {
            R.id.iv_left -> finish()
            R.id.tv_level_explain -> showLevelExplain()
        }
    }

    companion object {
        @JvmStatic
        fun into(context: Context, groupId: Int) {
            context.startActivity(Intent(context, GroupLevelActivity::class.java).apply {
                putExtra("groupId", groupId)
            })
        }
    }
}
