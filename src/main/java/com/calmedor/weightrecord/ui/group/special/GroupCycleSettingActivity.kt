/*
 * Lets the user edit an OrganCycleInfo received in the intent extra "data" and hands the same
 * edited object back as the activity result. onInit binds the listeners and skins the switches
 * first, then reads the extra and fills the views. Filling uses setCheckedNoEvent, so showing the
 * initial state does not trigger the listeners that write back into cycleInfo. After that, each
 * switch writes its flag straight into the shared cycleInfo, and the list and time dialogs update
 * the eliminate and pushSet fields along with their labels. onBackPressed, which the left icon
 * also calls, copies in the introduction text and sets RESULT_OK before finishing; callers start
 * the screen through into with request code 1001.
 */
package com.calmedor.weightrecord.ui.group.special

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.kyleduo.switchbutton.SwitchButton
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.GroupEliminateBean
import com.calmedor.weightrecord.common.bean.GroupPushBean
import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.dialog.TimeCommonDialogFragment
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtils
import kotlin.jvm.JvmStatic

/**
 * @Description: 小组打卡周期设置
 */
class GroupCycleSettingActivity : KBaseActivity<OrganViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Assigned once in onInit; every listener and dialog callback mutates this one instance, and
     * onBackPressed returns it.
     */
    private lateinit var cycleInfo: OrganCycleInfo

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_eliminate_day).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_eliminate_count).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_push_time).setOnClickListener(this)

        // These four flags store 1 for on and 2 for off, while the open fields of eliminate and
        // pushSet below use 1 and 0.
        findViewById<SwitchButton>(R.id.sb_group_make).setOnCheckedChangeListener { _, isChecked ->
            cycleInfo.supplement = if (isChecked) 1 else 2
        }
        findViewById<SwitchButton>(R.id.sb_group_examine).setOnCheckedChangeListener { _, isChecked ->
            cycleInfo.needConfirm = if (isChecked) 1 else 2
        }
        findViewById<SwitchButton>(R.id.sb_group_partake).setOnCheckedChangeListener { _, isChecked ->
            cycleInfo.participate = if (isChecked) 1 else 2
        }
        findViewById<SwitchButton>(R.id.sb_group_recruit).setOnCheckedChangeListener { _, isChecked ->
            cycleInfo.recruit = if (isChecked) 1 else 2
        }
        findViewById<SwitchButton>(R.id.sb_group_eliminate).setOnCheckedChangeListener { _, isChecked ->
            if (cycleInfo.eliminate == null) cycleInfo.eliminate = GroupEliminateBean()
            cycleInfo.eliminate!!.open = if (isChecked) 1 else 0
            findViewById<LinearLayout>(R.id.ll_group_eliminate_setting).visibility =
                if (isChecked) View.VISIBLE else View.GONE
            // Labels are refreshed only when switching on; turning off just hides the settings row
            // and keeps the stored values.
            if (isChecked) {
                findViewById<TextView>(R.id.tv_group_eliminate_day).text = "${cycleInfo.eliminate!!.weekSignDay}天"
                findViewById<TextView>(R.id.tv_group_eliminate_count).text = "${cycleInfo.eliminate!!.userLimit}人"
            }
        }
        findViewById<SwitchButton>(R.id.sb_group_push).setOnCheckedChangeListener { _, isChecked ->
            if (cycleInfo.pushSet == null) {
                cycleInfo.pushSet = GroupPushBean()
                findViewById<TextView>(R.id.tv_group_push_time).text =
                    ViewUtil.formatRemindTime(cycleInfo.pushSet!!.dayPushTime)
            }
            cycleInfo.pushSet!!.open = if (isChecked) 1 else 0
            findViewById<LinearLayout>(R.id.ll_group_push_time).visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun applySwitchDrawables() {
        val colors = SkinThemeManager.getInstance()
        // Both drawables come from the current skin by key, and the same pair is applied to all
        // six switches.
        val back = colors.getResourceId("GROUP_SWITCH_BOTTOM_BACK_DRAWABLE")
        val thumb = colors.getResourceId("GROUP_SWITCH_BOTTOM_THUMB_DRAWABLE")
        findViewById<SwitchButton>(R.id.sb_group_make).setBackDrawableRes(back)
        findViewById<SwitchButton>(R.id.sb_group_make).setThumbDrawableRes(thumb)
        findViewById<SwitchButton>(R.id.sb_group_partake).setBackDrawableRes(back)
        findViewById<SwitchButton>(R.id.sb_group_partake).setThumbDrawableRes(thumb)
        findViewById<SwitchButton>(R.id.sb_group_examine).setBackDrawableRes(back)
        findViewById<SwitchButton>(R.id.sb_group_examine).setThumbDrawableRes(thumb)
        findViewById<SwitchButton>(R.id.sb_group_recruit).setBackDrawableRes(back)
        findViewById<SwitchButton>(R.id.sb_group_recruit).setThumbDrawableRes(thumb)
        findViewById<SwitchButton>(R.id.sb_group_eliminate).setBackDrawableRes(back)
        findViewById<SwitchButton>(R.id.sb_group_eliminate).setThumbDrawableRes(thumb)
        findViewById<SwitchButton>(R.id.sb_group_push).setBackDrawableRes(back)
        findViewById<SwitchButton>(R.id.sb_group_push).setThumbDrawableRes(thumb)
    }

    @SuppressLint("SetTextI18n")
    private fun fillViews() {
        // setCheckedNoEvent keeps the listeners silent, so displaying data never creates eliminate
        // or pushSet beans. When eliminate or pushSet is null, their switch and row keep whatever
        // state the layout declares.
        findViewById<SwitchButton>(R.id.sb_group_make).setCheckedNoEvent(cycleInfo.supplement == 1)
        findViewById<SwitchButton>(R.id.sb_group_examine).setCheckedNoEvent(cycleInfo.needConfirm == 1)
        findViewById<SwitchButton>(R.id.sb_group_partake).setCheckedNoEvent(cycleInfo.participate == 1)
        findViewById<SwitchButton>(R.id.sb_group_recruit).setCheckedNoEvent(cycleInfo.recruit == 1)
        cycleInfo.eliminate?.let {
            findViewById<SwitchButton>(R.id.sb_group_eliminate).setCheckedNoEvent(it.open == 1)
            findViewById<LinearLayout>(R.id.ll_group_eliminate_setting).visibility =
                if (it.open == 1) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_group_eliminate_day).text = "${it.weekSignDay}天"
            findViewById<TextView>(R.id.tv_group_eliminate_count).text = "${it.userLimit}人"
        }
        cycleInfo.pushSet?.let {
            findViewById<SwitchButton>(R.id.sb_group_push).setCheckedNoEvent(it.open == 1)
            findViewById<LinearLayout>(R.id.ll_group_push_time).visibility =
                if (it.open == 1) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_group_push_time).text = ViewUtil.formatRemindTime(it.dayPushTime)
        }
        cycleInfo.introduce?.let { findViewById<EditText>(R.id.et_group_introduce).setText(it) }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * The introduction is read from the EditText only at this point because typing is not tracked.
     * The result must be set before super.onBackPressed finishes the activity.
     */
    override fun onBackPressed() {
        cycleInfo.introduce = findViewById<EditText>(R.id.et_group_introduce).text.toString()
        val intent = Intent().apply {
            putExtra("data", cycleInfo)
        }
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Offers "1人" to "50人", so index = userLimit - 1; for example, userLimit 3 preselects index 2.
     */
    private fun showEliminateCountDialog() {
        val list = ArrayList<String>()
        for (i in 1 until 51) {
            list.add("${i}人")
        }
        var position = 0
        cycleInfo.eliminate?.let {
            position = it.userLimit - 1
        }
        // Clamps a stored limit above 50, such as 60, to the last index 49 so the preselection
        // stays inside the list.
        if (position >= list.size) {
            position = list.size - 1
        }
        val dialog = CommonListSelectDialog()
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.show(supportFragmentManager, "dialogFragment")
        val bundle = Bundle()
        bundle.putInt("select_position", position)
        bundle.putStringArrayList("select_data", list)
        bundle.putString("select_title", getString(R.string.group_setting_eliminate_count_title))
        dialog.arguments = bundle

        // Maps the chosen index back to a count, so picking index 9 stores userLimit 10 and shows
        // "10人".
        dialog.setSelectListener { position ->
            cycleInfo.eliminate!!.userLimit = position + 1
            findViewById<TextView>(R.id.tv_group_eliminate_count).text = list[position]
        }
    }

    /**
     * Preselects index 4 ("5天") when there are no elimination settings; otherwise it uses
     * weekSignDay - 1 over the seven entries "1天" to "7天".
     */
    private fun showEliminateDayDialog() {
        var position = 4
        cycleInfo.eliminate?.let {
            position = it.weekSignDay - 1
        }
        val dayList = ArrayList<String>()
        for (i in 1 until 8) {
            dayList.add("${i}天")
        }
        val dialog = CommonListSelectDialog()
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.show(supportFragmentManager, "dialogFragment")
        val bundle = Bundle()
        bundle.putInt("select_position", position)
        bundle.putStringArrayList("select_data", dayList)
        bundle.putString("select_title", getString(R.string.group_setting_eliminate_day_title))
        dialog.arguments = bundle

        // Index 0 stores weekSignDay 1, and index 6 stores 7.
        dialog.setSelectListener { position ->
            cycleInfo.eliminate!!.weekSignDay = position + 1
            findViewById<TextView>(R.id.tv_group_eliminate_day).text = dayList[position]
        }
    }

    /**
     * The given time string is passed to the dialog as its starting value under the "time" key.
     */
    private fun showPushTimeDialog(time: String) {
        val timeDialogFragment = TimeCommonDialogFragment()
        val bundle = Bundle()
        bundle.putString("time", time)
        timeDialogFragment.arguments = bundle
        timeDialogFragment.show(supportFragmentManager, "TimeDialogFragment")
        timeDialogFragment.setOnTimeSelectedListener(object : TimeCommonDialogFragment.OnTimeSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onTimeSelected(hour: Int, minute: Int) {
                // The selected hour and minute are turned into the stored string form by
                // DateUtils. That string is both formatted for the label and written into pushSet,
                // but only if pushSet exists.
                val dayPushTime = DateUtils.toTimeString(hour, minute)

                findViewById<TextView>(R.id.tv_group_push_time).text = ViewUtil.formatRemindTime(dayPushTime)
                cycleInfo.pushSet?.let { it.dayPushTime = dayPushTime }
            }

            override fun onDismiss() {}
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> onBackPressed()
            R.id.ll_group_eliminate_count -> showEliminateCountDialog()
            R.id.ll_group_eliminate_day -> showEliminateDayDialog()
            // When pushSet is null, the dialog opens at the fixed string "180000". The label still
            // changes after a pick, but nothing is stored.
            R.id.ll_group_push_time -> showPushTimeDialog(cycleInfo.pushSet?.dayPushTime ?: "180000")
        }
    }

    /**
     * Listeners and drawables need only views, so they run first. fillViews must come after
     * cycleInfo is assigned.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        bindClickListeners()
        applySwitchDrawables()
        // The cast requires callers to supply a serializable OrganCycleInfo under "data", as into
        // does. A missing extra makes this cast throw.
        cycleInfo = intent.getSerializableExtra("data") as OrganCycleInfo
        fillViews()
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_cycle_setting
    }

    companion object {
        @JvmStatic
        fun into(context: Activity, data: OrganCycleInfo) {
            context.startActivityForResult(
                Intent(context, GroupCycleSettingActivity::class.java).also {
                    it.putExtra("data", data)
                },
                1001
            )
        }
    }
}
