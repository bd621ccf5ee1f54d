/*
 * Shows and edits the settings of one group passed in through the launching intent, and sends each
 * change through GroupDataViewModel. onInit reads the group and wires listeners in initView, then
 * updateView copies the group's values into the screen and into viewModel.createBean. After that,
 * each switch toggle or dialog choice edits createBean and calls update, which sends the whole
 * bean only once the init flag is set. When the group carries verifyInfo the screen becomes
 * read-only: switches and arrow icons are hidden, text labels show the state, and the option rows
 * get no click listeners.
 */
package com.calmedor.weightrecord.ui.group

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.kyleduo.switchbutton.SwitchButton
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupDetailBean
import com.calmedor.weightrecord.common.bean.GroupEliminateBean
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupPushBean
import com.calmedor.weightrecord.common.bean.GroupQRCodeBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.dialog.TimeCommonDialogFragment
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.component.GroupOrderType
import com.calmedor.weightrecord.ui.group.viewmodel.GroupDataViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RatioImageView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date
import kotlin.math.roundToInt

/**
 * Implements View.OnClickListener so that one onClick handles the back icon and every tappable
 * row; switches use their own check-change listeners instead.
 */
class GroupSettingActivity : KBaseActivity<GroupDataViewModel, ViewDataBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun into(context: Context, bean: GroupDetailBean) {
            // Delegates to start; both entry points build the same intent.
            start(context, bean)
        }

        @JvmStatic
        fun start(context: Context, data: GroupDetailBean) {
            val starter = Intent(context, GroupSettingActivity::class.java)
            // The key "data" must match the one read in onInit, where the extra is cast back to
            // GroupDetailBean.
            starter.putExtra("data", data)
            context.startActivity(starter)
        }
    }

    override fun isLightStatusBar() = Triple(true, false, R.color.white)
    override fun onBackPressed() {
        super.onBackPressed()

        // Posted after super, so the refresh event is sent whether the user leaves with the system
        // back action or the iv_left icon, which also calls onBackPressed.
        GroupEventBus.post(AppEvents.GroupRefreshEvent())
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_setting
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The "as" cast throws if the extra is missing or is not a GroupDetailBean.
        groupData = intent.getSerializableExtra("data") as GroupDetailBean
        // hasVerifyInfo must be decided before initView runs, because initView reads it to choose
        // whether the option rows become clickable.
        if (groupData.verifyInfo != null) {
            hasVerifyInfo = true
        }

        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        initView()

        // All six switches share the same back and thumb drawables, which come from the current
        // skin rather than from the layout.
        val skinManager = SkinThemeManager.getInstance()
        val backDrawableRes = skinManager.getDrawableResId("GROUP_SWITCH_BOTTOM_BACK_DRAWABLE")
        val thumbDrawableRes = skinManager.getDrawableResId("GROUP_SWITCH_BOTTOM_THUMB_DRAWABLE")
        findViewById<SwitchButton>(R.id.sb_group_make).setBackDrawableRes(backDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_make).setThumbDrawableRes(thumbDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_partake).setBackDrawableRes(backDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_partake).setThumbDrawableRes(thumbDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_examine).setBackDrawableRes(backDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_examine).setThumbDrawableRes(thumbDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_recruit).setBackDrawableRes(backDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_recruit).setThumbDrawableRes(thumbDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_eliminate).setBackDrawableRes(backDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_eliminate).setThumbDrawableRes(thumbDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_push).setBackDrawableRes(backDrawableRes)
        findViewById<SwitchButton>(R.id.sb_group_push).setThumbDrawableRes(thumbDrawableRes)

        viewModel.updatedGroupLive.observe(this) {
            onGroupUpdated(it)
        }

        // Read-only mode for groups with verifyInfo: the arrow icons and switches are hidden and
        // each switch is replaced by a text label, which updateView fills with the current on or
        // off state.
        if (hasVerifyInfo) {
            ViewUtils.hideIcon(findViewById<ImageView>(R.id.iv_group_sort))
            ViewUtils.hideIcon(findViewById<ImageView>(R.id.iv_group_eliminate_day))
            ViewUtils.hideIcon(findViewById<ImageView>(R.id.iv_group_eliminate_count))
            ViewUtils.hideIcon(findViewById<ImageView>(R.id.iv_group_push_time))

            ViewUtils.hideSwitch(findViewById<SwitchButton>(R.id.sb_group_make))
            ViewUtils.hideSwitch(findViewById<SwitchButton>(R.id.sb_group_examine))
            ViewUtils.hideSwitch(findViewById<SwitchButton>(R.id.sb_group_partake))
            ViewUtils.hideSwitch(findViewById<SwitchButton>(R.id.sb_group_recruit))
            ViewUtils.hideSwitch(findViewById<SwitchButton>(R.id.sb_group_eliminate))
            ViewUtils.hideSwitch(findViewById<SwitchButton>(R.id.sb_group_push))

            ViewUtils.showText(findViewById<TextView>(R.id.tv_group_make))
            ViewUtils.showText(findViewById<TextView>(R.id.tv_group_examine))
            ViewUtils.showText(findViewById<TextView>(R.id.tv_group_partake))
            ViewUtils.showText(findViewById<TextView>(R.id.tv_group_recruit))
            ViewUtils.showText(findViewById<TextView>(R.id.tv_group_eliminate))
            ViewUtils.showText(findViewById<TextView>(R.id.tv_group_push))
        }

        // init is set only after updateView, so any listener calls fired while the initial values
        // are applied change createBean but do not send an update.
        updateView(groupData)
        init = true
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_qrcode).setOnClickListener(this)

        if (!hasVerifyInfo) {
            findViewById<LinearLayout>(R.id.ll_group_sort).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.ll_group_eliminate_day).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.ll_group_eliminate_count).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.ll_group_push_time).setOnClickListener(this)
        }

        // The supplement, confirm, participate and recruit switches follow the same pattern: store
        // the flag through the view model, then request an update.
        findViewById<SwitchButton>(R.id.sb_group_make).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setSupplementFlag(isChecked)
            update()
        }

        findViewById<SwitchButton>(R.id.sb_group_examine).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setNeedConfirmFlag(isChecked)
            update()
        }

        findViewById<SwitchButton>(R.id.sb_group_partake).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setParticipateFlag(isChecked)
            update()
        }

        findViewById<SwitchButton>(R.id.sb_group_recruit).setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setRecruitFlag(isChecked)
            update()
        }

        findViewById<SwitchButton>(R.id.sb_group_eliminate).setOnCheckedChangeListener { buttonView, isChecked ->
            val joinCount = groupData.joinCount ?: 0
            if (joinCount < 2 && isChecked) {
                // setCheckedNoEvent reverts the switch without calling this listener again, and
                // the early return skips update, so no request is sent for the refused change.
                findViewById<SwitchButton>(R.id.sb_group_eliminate).setCheckedNoEvent(false)
                showToast(getString(R.string.group_setting_eliminate_tip1))
                return@setOnCheckedChangeListener
            }

            // The eliminate bean is created on first use so that open can be written; open is
            // stored as 1 or 0, not as a Boolean.
            if (viewModel.createBean.eliminate == null) {
                viewModel.createBean.eliminate = GroupEliminateBean()
            }
            viewModel.createBean.eliminate!!.apply {
                open = if (isChecked) 1 else 0
            }
            // The day and count rows are only visible while elimination is on.
            findViewById<LinearLayout>(R.id.ll_group_eliminate_setting).visibility =
                if (isChecked) View.VISIBLE else View.GONE
            update()
        }

        // Same pattern as elimination but without a member-count check; the push time row shows or
        // hides with the switch.
        findViewById<SwitchButton>(R.id.sb_group_push).setOnCheckedChangeListener { buttonView, isChecked ->
            if (viewModel.createBean.pushSet == null) {
                viewModel.createBean.pushSet = GroupPushBean()
            }
            viewModel.createBean.pushSet!!.apply {
                open = if (isChecked) 1 else 0
            }
            findViewById<LinearLayout>(R.id.ll_group_push_time).visibility =
                if (isChecked) View.VISIBLE else View.GONE
            update()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateView(it: GroupDetailBean) {
        // Copies the group's id into createBean, because update sends createBean rather than the
        // group received in the intent.
        viewModel.createBean.id = it.id
        if (it.verifyInfo != null) {
            viewModel.release()
        }

        // A missing orderType falls back to 2 before GroupOrderType maps it to an index into
        // viewModel.sortList; that same index supplies the label shown.
        viewModel.selectSort(GroupOrderType.getSortPosition(it.orderType ?: 2))
        findViewById<TextView>(R.id.tv_group_sort).text = viewModel.sortList[viewModel.sortIndex].title

        findViewById<SwitchButton>(R.id.sb_group_make).setChecked(it.supplement == 1)
        findViewById<SwitchButton>(R.id.sb_group_examine).setChecked(it.needConfirm == 1)
        findViewById<SwitchButton>(R.id.sb_group_partake).setChecked(it.participate == 1)
        findViewById<SwitchButton>(R.id.sb_group_recruit).setChecked(it.recruit == 1)

        // In read-only mode each text label mirrors its switch, showing the on or off label
        // depending on whether the matching value equals 1.
        if (hasVerifyInfo) {
            findViewById<TextView>(R.id.tv_group_make).apply {
                ViewUtils.showText(this)
                text = if (it.supplement == 1) "开启" else "关闭"
            }
            findViewById<TextView>(R.id.tv_group_examine).apply {
                ViewUtils.showText(this)
                text = if (it.needConfirm == 1) "开启" else "关闭"
            }
            findViewById<TextView>(R.id.tv_group_partake).apply {
                ViewUtils.showText(this)
                text = if (it.participate == 1) "开启" else "关闭"
            }
            findViewById<TextView>(R.id.tv_group_recruit).apply {
                ViewUtils.showText(this)
                text = if (it.recruit == 1) "开启" else "关闭"
            }

            findViewById<TextView>(R.id.tv_group_eliminate).apply {
                ViewUtils.showText(this)
                text = if (it.eliminate?.open == 1) "开启" else "关闭"
            }
            findViewById<TextView>(R.id.tv_group_push).apply {
                ViewUtils.showText(this)
                text = if (it.pushSet?.open == 1) "开启" else "关闭"
            }
        }

        // Missing eliminate or pushSet values are replaced with empty beans. Later code, such as
        // the "!!" in the day and count dialogs, relies on these beans being non-null.
        viewModel.createBean.eliminate = it.eliminate ?: GroupEliminateBean()
        viewModel.createBean.eliminate?.let {
            findViewById<SwitchButton>(R.id.sb_group_eliminate).setChecked(it.open == 1)
            findViewById<LinearLayout>(R.id.ll_group_eliminate_setting).visibility =
                if (it.open == 1) View.VISIBLE else View.GONE
            // The day and count texts come straight from the bean, so a fresh GroupEliminateBean
            // shows whatever its default values are.
            findViewById<TextView>(R.id.tv_group_eliminate_day).text = "${it.weekSignDay}天"
            findViewById<TextView>(R.id.tv_group_eliminate_count).text = "${it.userLimit}人"
        }

        // createBean always gets a QR bean. When the group has none, the visibility branch below
        // is skipped and the layout keeps its own default visibility.
        viewModel.createBean.wechatQRCode = it.wechatQRCode ?: GroupQRCodeBean()
        it.wechatQRCode?.let { qrcode ->
            if (qrcode.qrcodeUrl.isNullOrEmpty()) {
                findViewById<RoundLinearLayout>(R.id.rll_group_qrcode).visibility = View.GONE
                findViewById<TextView>(R.id.tv_group_qrcode_add).visibility = View.VISIBLE
            } else {
                findViewById<RoundLinearLayout>(R.id.rll_group_qrcode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_group_qrcode_add).visibility = View.GONE
                loadUrl(qrcode.qrcodeUrl!!)
            }
        }
        // Passes the non-null createBean copy, so a group without a QR code still gets the default
        // tip.
        updateQRCodeTipTv(viewModel.createBean.wechatQRCode)

        viewModel.createBean.pushSet = it.pushSet ?: GroupPushBean()
        viewModel.createBean.pushSet?.let {
            findViewById<SwitchButton>(R.id.sb_group_push).setChecked(it.open == 1)
            findViewById<LinearLayout>(R.id.ll_group_push_time).visibility =
                if (it.open == 1) View.VISIBLE else View.GONE
            // The stored dayPushTime string is formatted for display by ViewUtil; the raw string
            // stays in createBean.
            findViewById<TextView>(R.id.tv_group_push_time).text = ViewUtil.formatRemindTime(it.dayPushTime)
        }

        viewModel.createBean.name = it.name
        // The icon is only overwritten when the group has one, so a null icon leaves any existing
        // createBean icon in place.
        it.icon?.let { icon ->
            viewModel.createBean.icon = icon
        }
        // Name, introduce and visible are copied so that every later update sends the group's full
        // current settings, not only the changed field.
        viewModel.createBean.introduce = it.introduce
        viewModel.createBean.visible = it.visible
    }

    /**
     * Every edit sends the whole createBean together with the current user id. Before init is true
     * the call does nothing.
     */
    private fun update() {
        if (init) {
            viewModel.updateGroup(UserAccountManager.getInstance().getUserId(), viewModel.createBean)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                onBackPressed()
            }
            R.id.ll_group_sort -> {
                showSortDialog()
            }
            R.id.ll_group_eliminate_day -> {
                showDayDialog()
            }
            R.id.ll_group_eliminate_count -> {
                showCountDialog()
            }
            R.id.ll_group_push_time -> {
                // With no push time set, the dialog opens on the fixed default string instead of a
                // null value.
                var timeStr = viewModel.createBean.pushSet?.dayPushTime
                if (timeStr == null) {
                    timeStr = "180000"
                }
                showTimeDialog(timeStr)
            }
            R.id.ll_group_qrcode -> {
                // Opens the QR code screen with the current createBean; its result returns through
                // onActivityResult.
                GroupSettingQRCodeActivity.into(this, viewModel.createBean)
            }
        }
    }

    private fun showSortDialog() {
        val data = ArrayList<String>()
        // The dialog lists the sort titles in sortList order, so a chosen index maps directly back
        // into sortList; a null title throws here.
        viewModel.sortList.forEach { map -> data.add(map.title!!) }

        val dayDialog = CommonListSelectDialog()
        var ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dayDialog.show(supportFragmentManager, "dayDialogFragment")

        val bundle = Bundle()
        // Pre-selects the current sort. On selection the view model's sort changes, the label
        // updates and the group is sent.
        bundle.putInt("select_position", viewModel.sortIndex)
        bundle.putStringArrayList("select_data", data)
        bundle.putString(
            "select_title",
            getString(R.string.group_create_data_sort_title)
        )
        dayDialog.arguments = bundle
        dayDialog.setSelectListener {
            viewModel.selectSort(it)
            findViewById<TextView>(R.id.tv_group_sort).text = viewModel.sortList[it].title
            update()
        }
    }

    private fun showTimeDialog(time: String) {
        val dialogFragment = TimeCommonDialogFragment()
        val bundle = Bundle()
        bundle.putString("time", time)
        dialogFragment.arguments = bundle
        dialogFragment.show(supportFragmentManager, "TimeDialogFragment")
        dialogFragment.setOnTimeSelectedListener(object :
            TimeCommonDialogFragment.OnTimeSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onTimeSelected(hour: Int, minute: Int) {
                // The chosen hour and minute are turned into a string by DateUtils. That same
                // string is stored and then reformatted for the label, so the display and the
                // stored value stay consistent.
                val timeStr = DateUtils.formatHourMinute(hour, minute)
                findViewById<TextView>(R.id.tv_group_push_time).text = ViewUtil.formatRemindTime(timeStr)
                // The safe call skips storing when pushSet is null, but updateView always assigns
                // one, so in practice the value is kept.
                viewModel.createBean.pushSet?.dayPushTime = timeStr
                update()
            }

            override fun onDismiss() {

            }
        })
    }

    private fun showDayDialog() {
        // The list holds 1 to 7 days at indices 0 to 6, so weekSignDay 3 pre-selects index 2. With
        // no value, index 4 is selected, which is the 5-day entry.
        val selectPosition = viewModel.createBean.eliminate?.weekSignDay?.minus(1) ?: 4
        val data = ArrayList<String>()
        for (index in 1..7) {
            data.add("${index}天")
        }

        val dayDialog = CommonListSelectDialog()
        var ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dayDialog.show(supportFragmentManager, "dialogFragment")

        val bundle = Bundle()
        bundle.putInt("select_position", selectPosition)
        bundle.putStringArrayList("select_data", data)
        bundle.putString(
            "select_title",
            getString(R.string.group_setting_eliminate_day_title)
        )
        dayDialog.arguments = bundle
        dayDialog.setSelectListener {
            // The chosen index converts back to days by adding 1. For example, index 6 stores 7.
            // The "!!" depends on updateView having set eliminate.
            viewModel.createBean.eliminate!!.weekSignDay = it + 1
            findViewById<TextView>(R.id.tv_group_eliminate_day).text = data[it]
            update()
        }
    }

    private fun showCountDialog() {
        // The count choices run from 1 to half the member count, rounded. For example, 7 members
        // gives 3.5, which rounds to 4 options, and a null count falls back to 10, giving 5
        // options.
        var max = groupData.joinCount ?: 10
        max = (max / 2f).roundToInt()
        val data = ArrayList<String>()
        for (index in 1..max) {
            data.add("${index}人")
        }

        // A missing userLimit pre-selects the first entry. A stored limit beyond the list is
        // clamped to the last entry below: userLimit 6 with 4 options selects index 3.
        val selectPosition = (viewModel.createBean.eliminate?.userLimit ?: 1) - 1
        val countDialog = CommonListSelectDialog()
        var ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        countDialog.show(supportFragmentManager, "dialogFragment")

        val bundle = Bundle()
        bundle.putInt(
            "select_position",
            if (selectPosition >= data.size) data.size - 1 else selectPosition
        )
        bundle.putStringArrayList("select_data", data)
        bundle.putString(
            "select_title",
            getString(R.string.group_setting_eliminate_count_title)
        )
        countDialog.arguments = bundle
        countDialog.setSelectListener {
            // The index maps back to a person count by adding 1, matching the list labels.
            viewModel.createBean.eliminate!!.userLimit = it + 1
            findViewById<TextView>(R.id.tv_group_eliminate_count).text = data[it]
            update()
        }
    }

    private fun loadUrl(url: String) {
        // The QR code loads as a Bitmap so it can be wrapped in a RoundedBitmapDrawable with
        // rounded corners before display.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val bitmapDrawable = RoundedBitmapDrawableFactory.create(resources, resource)
                    // The corner radius is converted from dp to pixels by ViewUtil before being
                    // applied.
                    bitmapDrawable.cornerRadius = ViewUtil.dpToPx(0.13f).toFloat()
                    findViewById<RatioImageView>(R.id.iv_group_qrcode).setImageDrawable(
                        bitmapDrawable
                    )
                }
            })
    }

    private fun updateQRCodeTipTv(it: GroupQRCodeBean?) {
        // The gray color is reset on each call because the expired branch switches the text to
        // red; without the reset, a later valid QR code would keep the red color.
        findViewById<TextView>(R.id.tv_group_qrcode).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_45_333333
            )
        )
        if (it == null) {
            findViewById<TextView>(R.id.tv_group_qrcode).text =
                getString(R.string.group_setting_qrcode_tip)
        } else {
            // A remaining-days tip needs both a URL and an upload time; otherwise the default tip
            // is shown.
            if (!it.qrcodeUrl.isNullOrEmpty() && it.uploadTime != null) {
                val now = Date().time
                // uploadTime is multiplied by 1000 before the comparison, so it is treated as
                // seconds while Date().time is in milliseconds.
                val last = it.uploadTime!!.times(1000L)
                // Days remaining of the 7-day validity since the upload
                val diffDay = 7 - DateUtils.daysBetween(
                    Date(now),
                    Date(last)
                )
                // If daysBetween returns 2, diffDay is 5 and the tip shows "5". At 7 or more days
                // the result is 0 or less, so the expired tip appears in red.
                if (diffDay > 0) {
                    findViewById<TextView>(R.id.tv_group_qrcode).text = getString(
                        R.string.group_setting_qrcode_tip1,
                        "$diffDay"
                    )
                } else {
                    findViewById<TextView>(R.id.tv_group_qrcode).text =
                        getString(R.string.group_setting_qrcode_tip2)
                    findViewById<TextView>(R.id.tv_group_qrcode).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_F65B4F
                        )
                    )
                }
            } else {
                findViewById<TextView>(R.id.tv_group_qrcode).text =
                    getString(R.string.group_setting_qrcode_tip)
            }
        }
    }

    private fun onGroupUpdated(it: GroupItemBean) {

    }

    /**
     * Gates update so that nothing is sent until onInit has finished applying the initial values.
     */
    private var init: Boolean = false
    /**
     * Set only in onInit, from whether the intent's group has verifyInfo; it stays fixed for the
     * life of the screen.
     */
    private var hasVerifyInfo: Boolean = false
    /**
     * The group as received in the intent; later edits go to createBean, not here, so joinCount
     * read from it reflects the launch-time value.
     */
    private lateinit var groupData: GroupDetailBean

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 100 and data is handled. The "qrcode" extra
        // is cast to GroupQRCodeBean and throws if it is of another type.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            val qrcodeBean = data.getSerializableExtra("qrcode") as GroupQRCodeBean
            // The returned bean replaces createBean's QR code, and the screen repeats updateView's
            // QR display steps. No update is sent from here.
            viewModel.createBean.wechatQRCode = qrcodeBean
            if (qrcodeBean.qrcodeUrl.isNullOrEmpty()) {
                findViewById<RoundLinearLayout>(R.id.rll_group_qrcode).visibility = View.GONE
                findViewById<TextView>(R.id.tv_group_qrcode_add).visibility = View.VISIBLE
            } else {
                findViewById<RoundLinearLayout>(R.id.rll_group_qrcode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_group_qrcode_add).visibility = View.GONE
                loadUrl(qrcodeBean.qrcodeUrl!!)
            }
            updateQRCodeTipTv(viewModel.createBean.wechatQRCode)
        }
    }
}
