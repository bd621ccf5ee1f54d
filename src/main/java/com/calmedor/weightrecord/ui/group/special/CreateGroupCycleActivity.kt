/*
 * Collects the settings for a new group cycle from the OrganCycleInit in the intent, lets the user
 * edit them, and submits them through OrganViewModel. Edits are kept in the shared cycleInfo
 * object, which starts as the init's config. startDate, endDate and periodDays are held in fields
 * and copied into cycleInfo only on submit. Submitting first uploads a local icon through
 * OssManager, swaps in the returned url, then calls createOrganCycle; the cycleCreated and message
 * observers then close the screen or re-enable the button.
 */
package com.calmedor.weightrecord.ui.group.special

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupSortBean
import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.common.bean.OrganCycleInit
import com.calmedor.weightrecord.common.oss.OssManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.dialog.GroupCycleDialogFragment
import com.calmedor.weightrecord.ui.group.component.GroupOrderType
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.filter.DecimalInputFilter
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import com.fenvatia.library.util.DateHelper
import kotlinx.android.synthetic.main.activity_group_create_cycle.*
import kotlin.jvm.JvmStatic
import kotlin.math.max
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.common.SignedImageUrl
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date

/**
 * 创建小组
 */
class CreateGroupCycleActivity : KBaseActivity<OrganViewModel, ViewDataBinding>(),
    View.OnClickListener,
    TextWatcherAdapter.TextChangeListener {
    /**
     * Holds every value that gets submitted; it is the same object as cycleInit.config until a
     * 1001 result replaces it.
     */
    private lateinit var cycleInfo: OrganCycleInfo
    private lateinit var cycleInit: OrganCycleInit
    /**
     * Inclusive range of the cycle; endDate is only ever assigned in updateEndDate, from startDate
     * and periodDays.
     */
    private lateinit var startDate: Date
    private lateinit var endDate: Date
    /**
     * Mirrors et_group_time, and is 0 while that field is empty, which keeps the submit button
     * disabled.
     */
    private var periodDays = 28
    /**
     * A position in sortList, not an order type; initData maps cycleInfo.orderType to it through
     * GroupOrderType.getSortIndex.
     */
    private var sortIndex: Int = 2

    private val sortList = ArrayList<GroupSortBean>()

    override fun layoutId(): Int = R.layout.activity_group_create_cycle

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        sortList.addAll(GroupOrderType.getSortList())
        // The cast throws if the extra is missing or of another type. A null config starts an
        // empty cycleInfo, which is also kept as the config the task screen receives.
        cycleInit = intent.getSerializableExtra("data") as OrganCycleInit
        cycleInfo = cycleInit.config ?: OrganCycleInfo().also { cycleInit.config = it }
        // Listeners are attached before initView, so the setText calls in initView and initData
        // already run the text watchers. cycleInfo must exist before initData reads it, and
        // checkButtonEnable runs last so it sees the filled fields.
        initViewClick()
        initViewModel()
        initView()
        initData()
        checkButtonEnable()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            R.id.ll_group_icon -> showTakePhotoDialog()
            R.id.ll_group_id -> {
                ViewUtil.showSoftInput(et_group_id)
                et_group_id.requestFocus()
            }
            R.id.ll_group_name -> {
                ViewUtil.showSoftInput(et_group_name)
                et_group_name.requestFocus()
            }
            R.id.ll_group_member -> {
                ViewUtil.showSoftInput(et_group_member)
                et_group_member.requestFocus()
            }
            R.id.ll_group_time_start -> showDateDialog()
            R.id.ll_group_time -> {
                ViewUtil.showSoftInput(et_group_time)
                et_group_time.requestFocus()
            }
            R.id.ll_group_sort -> showSortDialog()
            R.id.ll_group_sign -> GroupTaskManagerActivity.into(this, cycleInit)
            R.id.ll_group_more -> GroupCycleSettingActivity.into(this, cycleInfo)
            // button inside the bottom view
            2131364454, R.id.ll_bottom -> {
                // These toInt calls depend on checkButtonEnable, which enables the button only
                // when all four fields are non-empty.
                cycleInfo.periodNum = et_group_id.text.toString().toInt()
                cycleInfo.groupName = et_group_name.text.toString()
                cycleInfo.userCount = et_group_member.text.toString().toInt()
                cycleInfo.periodDays = et_group_time.text.toString().toInt()
                cycleInfo.startDatenum = DateUtils.getDateNum(startDate)
                cycleInfo.endDatenum = DateUtils.getDateNum(endDate)
                // The dialog is hidden again by onSaveResult, onSaveFailed or a failed icon
                // upload.
                showLoadDialog(false)
                uploadImg()
            }
        }
    }

    private fun showTakePhotoDialog() {
        val options = AppPhotoTools.createCropOptions(1000)
        AppPhotoTools.showPhotoDialog(
            activity = this, cropOptions = options
        ) { result: List<LocalMedia> ->
            if (result.isNotEmpty()) {
                // Only the first picked item is used; loadIcon stores its local path in
                // cycleInfo.icon, and uploadImg uploads it on submit.
                loadIcon(AppPhotoTools.getMediaPath(result[0]))
            }
        }
    }

    private fun changeSortText(index: Int) {
        // Picking the already selected row changes nothing, so orderType keeps its current value,
        // including when nothing has been picked yet.
        if (sortIndex != index) {
            sortIndex = index
            tv_group_sort.text = sortList[index].title
            cycleInfo.orderType = sortList[index].type
        }
    }

    /**
     * 选择排序
     */
    private fun showSortDialog() {
        val sortDataList = ArrayList<String>()
        sortList.forEach {
            // The dialog gets the titles in sortList order, so the position it returns indexes
            // sortList directly.
            sortDataList.add(it.title!!)
        }
        val dialogFragment = CommonListSelectDialog()
        val transaction =
            supportFragmentManager.beginTransaction()

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialogFragment.show(supportFragmentManager, "dayDialogFragment")
        val bundle = Bundle()
        bundle.putInt("select_position", sortIndex)
        bundle.putStringArrayList("select_data", sortDataList)
        bundle.putString("select_title", getString(R.string.group_create_data_sort_title))
        dialogFragment.arguments = bundle
        dialogFragment.setSelectListener { position: Int ->
            changeSortText(position)
        }
    }

    /**
     * 选择开始日期
     */
    private fun showDateDialog() {
        val dialogFragment = GroupCycleDialogFragment()
        dialogFragment.show(supportFragmentManager, "GroupCycleDialogFragment")
        val bundle = Bundle()
        // The current start date is passed as seconds since the epoch, narrowed to Int.
        bundle.putInt("defTime", (startDate.time / 1000).toInt())
        dialogFragment.arguments = bundle
        dialogFragment.setDateListener(object : GroupCycleDialogFragment.DateSelectListener {
            override fun onDateSelected(date: Date) {
                startDate = date
                tv_group_time_start.text = formatDate(date)
                // A new start date shifts endDate while keeping the current periodDays.
                updateEndDate()
            }

            override fun onDismiss() {
            }
        })
    }

    private fun initViewModel() {
        viewModel.cycleCreated.observe(this) { onSaveResult(it) }
        // Both observers end the loading state; only a true cycleCreated value closes the screen.
        viewModel.message.observe(this) { onSaveFailed(it) }
    }

    private fun onSaveResult(b: Boolean) {
        hideLoadDialog()
        if (b) {
            // Posts GroupCycleChangedEvent on the default EventBus before finishing, so
            // subscribers learn of the new cycle.
            EventBus.getDefault().post(
                AppEvents.GroupCycleChangedEvent()
            )
            finish()
        } else {
            bottom_view.setEnabled(true)
        }
    }

    private fun onSaveFailed(s: String) {
        // The message text is not shown; only the loading dialog and the button are reset.
        hideLoadDialog()
        bottom_view.setEnabled(true)
    }

    private fun initView() {
        Glide.with(this).load(R.drawable.ic_def_group).apply(RequestOptions.bitmapTransform(RoundedCorners(ViewUtil.dpToPx(5f))).dontAnimate())
            .into(iv_group_icon)
        // The default start is three days after today; a saved startDatenum replaces it in
        // initData.
        startDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 3) }.time
        tv_group_time_start.text = formatDate(startDate)
        // This setText fires the et_group_time watcher, which calls updateEndDate, so startDate
        // has to be assigned first.
        et_group_time.setText(periodDays.toString())
    }

    private fun initData() {
        // The cap is at least 9999: a saved periodNum of 12000 gives 12000, while 50 or null gives
        // 9999. When the filter's callback runs, it writes the cap into the field and shows the
        // range.
        val maxNum = max(cycleInfo.periodNum ?: 9999, 9999)
        et_group_id.filters = arrayOf(
            DecimalInputFilter(maxNum, 0) {
                et_group_id.setText(maxNum.toString())
                showToast("1-$maxNum")
            })
        cycleInfo.periodNum?.run {
            // The saved number is set after the filter is installed, so it goes through the
            // filter.
            et_group_id.setText(this.toString())
        }
        loadIcon(cycleInfo.icon ?: "")
        cycleInfo.groupName?.run {
            et_group_name.setText(this)
        }
        tv_group_sort.text = sortList[sortIndex].title
        cycleInfo.userCount?.run {
            // The member field is capped at the preset userCount; with no preset it gets no such
            // filter.
            val maxNum = this
            et_group_member.filters = arrayOf(
                DecimalInputFilter(maxNum, 0) {
                    et_group_member.setText(it)
                    ToastUtil.showToast("仅可输入小于默认数值的数字，请重新输入", this@CreateGroupCycleActivity)
                })
            et_group_member.setText(this.toString())
        }
        cycleInfo.startDatenum?.run {
            startDate = DateUtils.getDateByDateNum(this)
            tv_group_time_start.text = formatDate(startDate)
        }
        cycleInfo.periodDays?.run {
            et_group_time.setText(this.toString())
            periodDays = this
            // The watcher has already run for this setText; the assignment and updateEndDate keep
            // the saved value in use.
            updateEndDate()
        }
        if (cycleInfo.orderType != null) {
            // The fallback of 2 matches the default sortIndex.
            sortIndex = GroupOrderType.getSortIndex(cycleInfo.orderType ?: 2)
            tv_group_sort.text = sortList[sortIndex].title
        }
        cycleInfo.configInfos?.run {
            // Only the number of configured items is shown, as "N项".
            tv_group_sign.text = "${this.size}项"
        }
    }

    private fun formatDate(date: Date): String {
        return DateHelper.dataToString(date, EnumDateFormatter.DATE_MONTH_NUM.formatter)
    }

    private fun initViewClick() {
        iv_left.setOnClickListener(this)
        ll_group_icon.setOnClickListener(this)
        ll_group_name.setOnClickListener(this)
        ll_group_id.setOnClickListener(this)
        ll_group_member.setOnClickListener(this)
        ll_group_time_start.setOnClickListener(this)
        ll_group_time.setOnClickListener(this)
        ll_group_sort.setOnClickListener(this)
        ll_group_sign.setOnClickListener(this)
        ll_group_more.setOnClickListener(this)
        bottom_view.setBottomClickListener(this)
        et_group_id.addTextChangedListener(TextWatcherAdapter(this))
        et_group_name.addTextChangedListener(TextWatcherAdapter(this))
        et_group_member.addTextChangedListener(TextWatcherAdapter(this))
        et_group_time.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var day = 0
                // An empty field counts as 0 days and shows the "1-999" hint; periodDays stays 0
                // until a number is typed.
                if (s?.isNotEmpty() == true) {
                    day = s.toString().toInt()
                }
                if (day == 0) {
                    showToast("1-999")
                }
                periodDays = day
                updateEndDate()
                checkButtonEnable()
            }
        })
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateEndDate() {
        // The range includes both ends: a start of March 1 with 28 days ends on March 28, and 1
        // day ends on the start day itself. A periodDays of 0 puts the end one day before the
        // start.
        endDate = if (periodDays == 1) {
            startDate
        } else {
            val calendar = Calendar.getInstance()
            calendar.time = startDate
            calendar.add(Calendar.DAY_OF_YEAR, periodDays - 1)
            calendar.time
        }
        tv_group_time_end.text = getString(R.string.group_cycle_create_12, formatDate(endDate))
    }

    /**
     * The button is enabled only when the number, name, member and day fields are non-empty and
     * periodDays is at least 1; callers do not use the returned value.
     */
    private fun checkButtonEnable(): Boolean {
        val number = et_group_id.text.toString()
        val name = et_group_name.text.toString()
        val member = et_group_member.text.toString()
        val day = et_group_time.text.toString()
        val enable = number.isNotEmpty() && name.isNotEmpty()
                && member.isNotEmpty() && day.isNotEmpty() && periodDays >= 1
        bottom_view.setEnable(enable)
        return enable
    }

    /**
     * 加载圖片
     */
    private fun loadIcon(url: String) {
        // An empty url loads nothing and leaves cycleInfo.icon unchanged, so the default drawable
        // set in initView stays.
        if (StringUtils.isNotNullOrEmpty(url)) {
            // Urls starting with "http" are wrapped as SignedImageUrl; other strings are loaded as
            // local paths.
            Glide.with(this).load(if (url.startsWith("http")) SignedImageUrl(url) else url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(ViewUtil.dpToPx(5f)))).into(iv_group_icon)
            //设置头像
            cycleInfo.icon = url
        }
    }

    override fun afterTextChanged(editId: Int, s: Editable) {
        checkButtonEnable()
    }

    /**
     * 上传头像
     */
    private fun uploadImg() {
        // Only a non-empty icon that does not start with "http" is uploaded; a remote or missing
        // icon goes straight to uploadData.
        if (StringUtils.isNotNullOrEmpty(cycleInfo.icon) && !cycleInfo.icon!!.startsWith(
                "http"
            )
        ) {
            OssManager.getInstance().uploadImage(
                cycleInfo.icon!!
            ) { url: String ->
                if (url.isNotEmpty()) {
                    // The result is posted to UiManager's handler before cycleInfo and the views
                    // are touched.
                    UiManager.getInstance().getHandler()
                        .post {
                            //设置头像
                            cycleInfo.icon = url
                            uploadData()
                        }
                } else {
                    // When the upload returns an empty url, only the dialog is hidden; nothing is
                    // submitted and the button stays enabled for another try.
                    UiManager.getInstance().getHandler()
                        .post {
                            hideLoadDialog()
                        }
                }
            }
        } else {
            uploadData()
        }
    }

    /**
     * 上传数据
     */
    private fun uploadData() {
        // The button stays disabled until onSaveResult(false) or onSaveFailed turns it back on.
        bottom_view.isEnabled = false
        viewModel.createOrganCycle(UserAccountManager.getInstance().getUserId(), cycleInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent is ignored for both request codes.
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            val config = data.getSerializableExtra("data") as? OrganCycleInfo
            if (config != null) {
                // From a 1000 result only configInfos is taken over; all other fields of cycleInfo
                // stay as they are.
                cycleInfo.configInfos = config.configInfos
            }
            tv_group_sign.text = "${cycleInfo.configInfos?.size ?: 0}项"
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            val config = data.getSerializableExtra("data") as? OrganCycleInfo
            if (config != null) {
                // A 1001 result replaces the whole object; the fields on screen are not reloaded,
                // and the submit handler later writes their values onto this new object.
                cycleInfo = config
            }
        }
    }

    companion object {
        @JvmStatic
        fun into(context: Context, data: OrganCycleInit) {
            // Starts the screen with the init under the "data" extra, which onInit casts back to
            // OrganCycleInit.
            val intent = Intent(context, CreateGroupCycleActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }
}
