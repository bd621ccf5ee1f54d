/*
 * Renders the header of a shared daily diary card: weekday, day of month, date caption, plan day
 * number and the current user's avatar and nickname. setDate fills the date fields and then loads
 * user info. setUserInfoVisible only shows or hides the user block.
 */
package com.calmedor.weightrecord.ui.share.widget.weekly

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.databinding.LayoutShareDiaryCardTopBinding
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.UserDisplayHelper
import java.util.Calendar

class ShareDiaryCardTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutShareDiaryCardTopBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        initExtra()
    }

    private fun initExtra() {

    }

    private fun loadUserInfo() {
        // With no current user it returns early, leaving name and avatar as they were.
        val user = UserAccountManager.getInstance().getCurrentUser() ?: return
        val url = UserDisplayHelper.getAvatar(user)
        // The avatar loads from whatever URL the resolver's callback passes, with the default
        // avatar drawable as placeholder.
        OssManager.getInstance().resolveResizedUrl(url) {
            loadAvatar(it)
        }
        binding.tvName.text = UserDisplayHelper.getNickName(user)
    }

    private fun loadAvatar(url: String?) {
        binding.ivAvatar.loadImage(url, R.drawable.ic_user_def_avatar)
    }

    fun setUserInfoVisible(visible: Boolean) {
        if (visible) {
            binding.llUserInfo.visible()
        } else {
            binding.llUserInfo.gone()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setDate(l: Long) {
        val calendar = Calendar.getInstance()
        // The timestamp arrives in seconds and is multiplied by 1000 because Calendar takes
        // milliseconds.
        calendar.timeInMillis = l * 1000
        binding.tvWeekDay.text = ViewUtil.formatWeekDay(calendar.time)
        binding.tvMonthDay.text = calendar.get(Calendar.DATE).toString()
        binding.tvDate.text = DateUtils.getDateString(calendar.time) + " 打卡记录"
        // With no target plan, or a null day from it, the label reads DAY 1.
        val tagint = UserAccountManager.getInstance().getTargetPlan()?.getUserPlanToDay(calendar.time) ?: 1
        binding.tvTargetDay.text = "DAY $tagint"
        // User info is reloaded every time a date is set.
        loadUserInfo()
    }
}
