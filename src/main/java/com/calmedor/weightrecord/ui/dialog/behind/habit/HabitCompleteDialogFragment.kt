/*
 * Shows a full-height, centred celebration dialog when a weekly habit target is met, and it cannot
 * be dismissed by tapping outside or pressing back. The companion show() finds the current
 * activity through UiManager, stops if there is no usable FragmentManager, and passes the habit
 * bean and the completion count as arguments. initData reads the arguments back, fills in the
 * texts and wires the close icon. It then applies the text gradients after layout and fades the
 * views in one after another. Tapping the close icon dismisses the dialog even if state has
 * already been saved.
 */
package com.calmedor.weightrecord.ui.dialog.behind.habit

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.TextGradientUtil
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

class HabitCompleteDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {

    private var habitSetting: UserHabitSettingBean? = null    // 习惯设置
    /**
     * Stays 1 only when there are no arguments; if arguments exist but lack the key, getInt
     * returns 0.
     */
    private var weekCompleteCount = 1               // 第几次达成目标

    override fun getDimAmount(): Float = 0.8f
    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutId(): Int = R.layout.fragment_dialog_habit_complete

    override fun getWindowAnim(): Int = R.style.alpha_anim_habit

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        dialog?.setCanceledOnTouchOutside(false)
        // Together with the line above, this blocks both outside taps and the back key, so the
        // close icon is the only way out.
        isCancelable = false

        arguments?.let {
            // A missing bean or one of the wrong type becomes null, and bindHabitInfo then leaves
            // all three texts as the layout defines them.
            habitSetting = it.getSerializable(KEY_HABIT_SETTING) as? UserHabitSettingBean
            weekCompleteCount = it.getInt(KEY_WEEK_COMPLETE_COUNT)
        }

        bindKeyListener()
        bindHabitInfo()
    }

    private fun bindKeyListener() {
        requireView().findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(this)

    }

    @SuppressLint("SetTextI18n")
    private fun bindHabitInfo() {
        habitSetting?.let {
            val habitName = it.name
            requireView().findViewById<TextView>(R.id.tv_habit_name)
                .text = "达成本周${habitName}目标"
            requireView().findViewById<FontWeightTextView>(R.id.tv_habit_target)
                .text = "每周打卡 ${it.targetCount ?: 1} 天"

            requireView().findViewById<FontWeightTextView>(R.id.tv_habit_tips)
                .text = "厉害哦！这是你第 ${weekCompleteCount} 次达成${habitName}目标"

        }


        // Posting defers the gradients until the text views have been measured and laid out, after
        // the texts above are set.
        requireView().findViewById<TextView>(R.id.tv_habit_name).post {
            TextGradientUtil.setGradientColor(
                requireView().findViewById(R.id.tv_habit_name),
                R.color.color_EBE4FF,
                R.color.color_FECBDD
            )

            TextGradientUtil.setGradientColor(
                requireView().findViewById(R.id.tv_habit_target),
                R.color.color_EBE4FF,
                R.color.color_FECBDD
            )
        }

        // Staggered fade-in starting 250 ms after posting: name and target fade from 250 to 500
        // ms, tips from 500 to 750 ms, and the close icon from 750 to 1000 ms.
        requireView().findViewById<TextView>(R.id.tv_habit_name).postDelayed({
            // The delayed runnable can fire after the dialog is gone, and requireView() would then
            // throw, so it returns early.
            if (!isAdded) {
                return@postDelayed
            }

            requireView().findViewById<TextView>(R.id.tv_habit_name).animate()
                .alpha(1f)
                .setDuration(250L)
                .start()

            requireView().findViewById<FontWeightTextView>(R.id.tv_habit_target).animate()
                .alpha(1f)
                .setDuration(250L)
                .start()

            requireView().findViewById<FontWeightTextView>(R.id.tv_habit_tips).animate()
                .alpha(1f)
                .setDuration(250L)
                .setStartDelay(250L)
                .start()

            requireView().findViewById<ImageView>(R.id.iv_close).animate()
                .alpha(1f)
                .setDuration(250L)
                .setStartDelay(500L)
                .start()

        }, 250)


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                // Allowing state loss avoids an exception if the click lands after the activity
                // saved its state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_HABIT_SETTING = "habitSettingBean"
        private const val KEY_WEEK_COMPLETE_COUNT = "weekCompleteCount"

        fun newInstance(): HabitCompleteDialogFragment =
            HabitCompleteDialogFragment()

        fun show(habitSettingBean: UserHabitSettingBean, weekCompleteCount: Int) {
            try {
                val activity = UiManager.getInstance().getCurrentActivity() as? FragmentActivity
                val fragmentManager = activity?.supportFragmentManager
                // Showing after state is saved, or on a destroyed manager, would throw, so the
                // dialog is skipped silently.
                if (fragmentManager == null || fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
                    return
                }
                val fragment = newInstance()
                val args = Bundle().apply {
                    putSerializable(KEY_HABIT_SETTING, habitSettingBean)
                    putInt(KEY_WEEK_COMPLETE_COUNT, weekCompleteCount)
                }
                fragment.arguments = args
                fragment.show(fragmentManager, "HabitCompleteDialogFragment")
            } catch (e: Exception) {
                // Any other failure while showing is only logged, so callers never see an
                // exception.
                e.printStackTrace()
            }
        }
    }
}
