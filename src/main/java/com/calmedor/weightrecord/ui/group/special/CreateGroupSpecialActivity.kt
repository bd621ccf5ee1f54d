/*
 * Creates a group from a period template. onInit reads the OrganCycleInfo passed by into() and
 * parses the current user's tenant JSON. fillFromCycleInfo then copies the name, icon, member cap,
 * sort order, switches, intro and verify info into viewModel.createBean and mirrors them on
 * screen. Name, icon, sort and count edits update createBean again. The bottom button validates,
 * uploads a local icon if there is one, then calls createGroup, and three LiveData observers
 * handle the result.
 */
package com.calmedor.weightrecord.ui.group.special

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupVerifyInfo
import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.BottomWebViewDialog
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.CreateGroupNameActivity
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.component.GroupOrderType
import com.calmedor.weightrecord.ui.group.viewmodel.GroupDataViewModel
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.LastInputEditText
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
import com.calmedor.weightrecord.ui.widget.CommonBottomView
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.filter.DecimalInputFilter
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.common.SignedImageUrl
import java.util.Calendar

/**
 * 描述：创建小组
 *
 */
class CreateGroupSpecialActivity : KBaseActivity<GroupDataViewModel, ViewDataBinding>(), View.OnClickListener {
    /**
     * Toggled by the agreement row; confirming is blocked while false unless viewModel.isCreated()
     * returns true.
     */
    private var agreed: Boolean = false
    /**
     * Defaults to 1 and is replaced by the tenant user's userNo when present; it ends the
     * generated name, so groupName "A", periodNum 3 and userNo 2 give "A第3期2组".
     */
    private var userNo: Int = 1
    /**
     * Parsed tenant record of the current user; its title becomes the verify info title, which
     * stays null when this is null.
     */
    private var tenantInfo: OrganInfo? = null
    /**
     * Assigned in onInit from the "data" extra, so any use before onInit throws.
     */
    private lateinit var cycleInfo: OrganCycleInfo

    companion object {
        /**
         * onActivityResult accepts a name result only with this request code and RESULT_OK.
         */
        const val NAME_REQUEST_CODE = 100

        @JvmStatic
        fun into(context: Context, data: OrganCycleInfo) {
            val intent = Intent(context, CreateGroupSpecialActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }


    /**
     * 创建小组
     */
    private fun createGroup() {
        // The button is disabled before the request so repeated taps send no duplicate creates;
        // only the errorMessageLive observer enables it again.
        findViewById<CommonBottomView>(R.id.bottom_view).setEnabled(false)
        viewModel.createGroup(UserAccountManager.getInstance().getUserId())
    }

    /**
     * 初始化头部数据
     */
    private fun loadHeader() {
        // Shows the bundled default icon with 5 dp rounded corners until loadIcon replaces it with
        // the period's or the user's icon.
        Glide.with(this)
                .load(R.drawable.ic_def_group)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(ViewUtil.dpToPx(5f))).dontAnimate())
                .into(findViewById<ImageView>(R.id.iv_group_icon))
        // Runs before fillFromCycleInfo, so it shows the view model's initial sort title, which is
        // overwritten once selectSort is applied.
        findViewById<TextView>(R.id.tv_group_sort).text = viewModel.sortList[viewModel.sortIndex].title
    }

    /**
     * 设置点击事件
     */
    private fun setClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_icon).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_name).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.rl_group_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_group_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_group_sort).setOnClickListener(this)
        findViewById<CommonBottomView>(R.id.bottom_view).setBottomClickListener(this)
        // Empty text disables the confirm button; otherwise it is enabled only when the parsed
        // count is above zero, so "0" disables it and "12" enables it.
        findViewById<LastInputEditText>(R.id.et_group_count).addTextChangedListener(
            TextWatcherAdapter({ start, s ->
                findViewById<CommonBottomView>(R.id.bottom_view).setEnable(
                    if (TextUtils.isEmpty(s)) false else s.toString().toInt() > 0
                )
            })
        )
    }

    /**
     * 设置颜色
     */
    private fun applyThemeColor() {
        // The agreement link takes the active skin's basic button color.
        val skinHelper = SkinThemeManager.getInstance()
        val color = skinHelper.getColor("COMMON_NEW_BASIC_BUTTON")
        findViewById<TextView>(R.id.tv_group_agreement).setTextColor(color)
    }

    /**
     * 设置数据监听事件
     */
    private fun observeViewModel() {
        // Success posts GroupJoinedEvent carrying the new group, then jumps to the group tab.
        viewModel.createdGroupLive.observe(this, Observer<GroupItemBean> { group ->
            hideLoadDialog()
            GroupEventBus.post(AppEvents.GroupJoinedEvent(group))
            NewMainActivity.toGroup(this)
        })
        // When the group already exists, the event is posted without a group and the tip dialog is
        // shown; closing that dialog is what navigates away.
        viewModel.alreadyExistsLive.observe(this, Observer {
            hideLoadDialog()
            GroupEventBus.post(AppEvents.GroupJoinedEvent())
            showWarmTipDialog()
        })
        // Errors only dismiss loading and re-enable the confirm button that createGroup disabled;
        // no message is shown here.
        viewModel.errorMessageLive.observe(this, Observer {
            hideLoadDialog()
            findViewById<CommonBottomView>(R.id.bottom_view).setEnabled(true)
        })
    }

    /**
     * Gives KBaseActivity its status bar settings as two flags and a white color resource.
     */
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Listeners and observers are registered before the template is applied. cycleInfo and the
     * tenant user must be read before fillFromCycleInfo because userNo and tenantInfo feed the
     * generated name and the verify info.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        setClickListeners()
        applyThemeColor()
        observeViewModel()
        loadHeader()
        cycleInfo = intent.getSerializableExtra("data") as OrganCycleInfo
        // The current user's tenant record is held as a JSON string and parsed into OrganInfo
        // here.
        val tenantUser = JSON.parseObject(UserAccountManager.getInstance().getCurrentUser().tenantUserVO, OrganInfo::class.java)
        tenantInfo = tenantUser
        tenantUser?.let {
            // A null userNo keeps the current value, which is 1 at this point.
            userNo = it.userNo ?: userNo
        }
        fillFromCycleInfo(cycleInfo)
    }

    /**
     * 从周期对象中赋值
     */
    private fun fillFromCycleInfo(info: OrganCycleInfo) {
        // Template defaults: the visible flag is turned off and invitation is set to 2 before the
        // period fields are copied.
        viewModel.setVisibleFlag(false)
        viewModel.setInvitation(2)
        // configId links the new group to the period it was created from.
        viewModel.createBean.configId = info.id
        // A null icon becomes "", which loadIcon ignores, so the default icon stays.
        loadIcon(info.icon ?: "")
        val name = "${info.groupName}第${info.periodNum}期${userNo}组"
        viewModel.setName(name)
        findViewById<TextView>(R.id.tv_group_name).text = name
        // With a null userCount, no filter is installed, the count field stays empty and
        // createBean.userCount is left untouched. Otherwise the period count is the filter's
        // bound, and the filter reports rejected input through updateUserCount.
        val userCount = info.userCount?.toInt()
        userCount?.let { count ->
            findViewById<LastInputEditText>(R.id.et_group_count).filters = arrayOf(
                DecimalInputFilter(
                    count,
                    0
                ) { value ->
                    updateUserCount(value)
                }
            )
            // Setting the text fires the count watcher, so the confirm button becomes enabled when
            // the template count is above zero.
            findViewById<LastInputEditText>(R.id.et_group_count).setText(count.toString())
            viewModel.createBean.userCount = count
        }
        // A missing orderType falls back to 5 before it is converted into a sort index.
        viewModel.selectSort(GroupOrderType.toSortIndex(info.orderType ?: 5))
        findViewById<TextView>(R.id.tv_group_sort).text = viewModel.sortList[viewModel.sortIndex].title
        // Each switch is on only when its field equals 1; null or any other value counts as off,
        // and the label shows 开启 or 关闭 to match.
        viewModel.setSupplementFlag(info.supplement?.equals(1) == true)
        viewModel.setNeedConfirmFlag(info.needConfirm?.equals(1) == true)
        viewModel.setParticipateFlag(info.participate?.equals(1) == true)
        viewModel.setRecruitFlag(info.recruit?.equals(1) == true)
        findViewById<TextView>(R.id.tv_group_make).text =
            if (info.supplement?.equals(1) == true) "开启" else "关闭"
        findViewById<TextView>(R.id.tv_group_examine).text =
            if (info.needConfirm?.equals(1) == true) "开启" else "关闭"
        findViewById<TextView>(R.id.tv_group_partake).text =
            if (info.participate?.equals(1) == true) "开启" else "关闭"
        findViewById<TextView>(R.id.tv_group_recruit).text =
            if (info.recruit?.equals(1) == true) "开启" else "关闭"

        findViewById<EditText>(R.id.et_group_introduce).setText(info.introduce)
        // pushSet and eliminate are copied as they are; eliminate's updateTime is stamped again on
        // confirm.
        viewModel.createBean.pushSet = info.pushSet
        viewModel.createBean.eliminate = info.eliminate
        // The verify id comes from the period's tenantId and the title from the user's tenant
        // record.
        val verify = GroupVerifyInfo()
        verify.id = info.tenantId
        verify.title = tenantInfo?.title
        viewModel.createBean.verifyInfo = verify
    }

    /**
     * 校验
     */
    private fun updateUserCount(value:String){
        // The value is parsed as a double and truncated before display, so "30.0" becomes "30";
        // then a toast says only numbers below the default are allowed.
        findViewById<LastInputEditText>(R.id.et_group_count).setText(value.toDouble().toInt().toString())
        ToastUtil.showToast("仅可输入小于默认数值的数字，请重新输入", this)
    }

    private fun showAboutDialog() {
        val fragment =
                BottomWebViewDialog()
        val bundle = Bundle()
        // The about page is passed as the "url" argument of the bottom web dialog.
        bundle.putString("url", "http://www.groupapp.example/group/aboutGroup.html")
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "BottomWebViewDialog")
    }

    private fun showWarmTipDialog() {
        val fragment = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 48)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "WarmTipDialog")
        // The group tab opens only after the user dismisses the tip.
        fragment.setOnDismissListener {
            NewMainActivity.toGroup(this)
        }
    }


    /**
     * 显示 成员排序 dialog
     */
    private fun showSortDialog() {
        // Collects every sort title for the list dialog; a null title would throw at the !!
        // operator.
        val list: ArrayList<String> = arrayListOf()
        viewModel.sortList.forEach {
            list.add(it.title!!)
        }
        val fragment = CommonListSelectDialog()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        fragment.show(supportFragmentManager, "dayDialogFragment")
        val args = Bundle()
        // The current sortIndex is preselected, and the index the listener returns is applied to
        // both the view model and the label.
        args.putInt("select_position", viewModel.sortIndex)
        args.putStringArrayList("select_data", list)
        args.putString("select_title", getString(R.string.group_create_data_sort_title))
        fragment.arguments = args
        fragment.setSelectListener {
            viewModel.selectSort(it)
            findViewById<TextView>(R.id.tv_group_sort).text = viewModel.sortList[it].title
        }
    }

    /**
     * 图片先上传再创建
     */
    private fun uploadIconIfNeeded() {
        // An empty icon goes straight to creation. A value starting with "http" counts as already
        // remote and is not uploaded; any other value is treated as a local path and uploaded
        // first.
        val headIcon = viewModel.createBean.icon
        if (StringUtils.isNotNullOrEmpty(headIcon) && !headIcon!!.startsWith("http")) {
            // Both outcomes are posted through UiManager's handler. A non-empty result is stored
            // as the icon and creation continues. An empty result hides loading and shows a toast,
            // and since createGroup is not called the button stays enabled for a retry.
            OssManager.getInstance().uploadImage(headIcon) {
                if (it.isNotEmpty()) {
                    UiManager.getInstance().getHandler().post {
                        viewModel.setIcon(it)
                        createGroup()
                    }
                } else {
                    UiManager.getInstance().getHandler().post {
                        hideLoadDialog()
                        ToastUtil.showToast("图片上传失败，请重试", MainApplication.mContext)
                    }
                }
            }
        } else {
            createGroup()
        }
    }

    /**
     * 显示选择照片
     */
    private fun showTakePhotoDialog() {
        val appPhoto = AppPhotoTools
        val opts = appPhoto.createCropOptions(1000)
        appPhoto.showPictureSelector(this, cropOptions = opts) {
            // Only the first picked item is used; an empty pick leaves the icon unchanged.
            if (it.isNotEmpty()) {
                loadIcon(AppPhotoTools.getMediaPath(it[0]))
            }
        }
    }

    /**
     * 加载小组头像
     */
    private fun loadIcon(icon: String) {
        // Empty icons are ignored, keeping the previous image and createBean.icon.
        if (StringUtils.isNotNullOrEmpty(icon)) {
            // Remote URLs are wrapped in SignedImageUrl for loading, but the raw string is stored.
            // uploadIconIfNeeded later uses the "http" prefix to decide whether to upload.
            val path = if (icon.startsWith("http")) SignedImageUrl(icon) else icon
            Glide.with(this)
                    .load(path)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(ViewUtil.dpToPx(5f))))
                    .into(findViewById<ImageView>(R.id.iv_group_icon))
            viewModel.setIcon(icon)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data, such as a cancel, are ignored.
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK && requestCode == NAME_REQUEST_CODE) {
            val name = data.getStringExtra("name")
            viewModel.setName(name)
            findViewById<TextView>(R.id.tv_group_name).text = name
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.ll_group_name -> {
                // The editor opens with the current name; the edited name returns through
                // onActivityResult.
                CreateGroupNameActivity.into(this,
                    viewModel.createBean.name?:"", NAME_REQUEST_CODE)
            }
            R.id.ll_group_icon -> {
                showTakePhotoDialog()
            }
            R.id.tv_group_agreement -> {
                showAboutDialog()
            }
            R.id.rl_group_agreement -> {
                // Skin style 2 gets the blue check, while any other style, or null, gets the red
                // one; the unselected drawable is shown when agreed is false.
                agreed = !agreed
                val skinStyle = SkinThemeManager.getInstance().getSkinStyle()
                var image: Int
                if (skinStyle == null || skinStyle != 2) {
                    image = R.drawable.ic_group_create_selected_red
                } else {
                    image = R.drawable.ic_group_create_selected_blue
                }
                findViewById<ImageView>(R.id.iv_group_agreement).setImageResource(
                    if (agreed) image else R.drawable.ic_group_create_unselected
                )
            }
            R.id.tv_group_sort -> {
                showSortDialog()
            }
            // Checks run in order: name present, then agreement unless isCreated() is true, and
            // only then are the count and intro read into createBean.
            R.id.bottom_sure, R.id.ll_bottom -> {
                if (TextUtils.isEmpty(viewModel.createBean.name)) {
                    ToastUtil.showToast("请填写小组名称", MainApplication.mContext)
                    return
                }
                if (!agreed && !viewModel.isCreated()) {
                    // Scrolls to the bottom so the agreement row is visible beside the toast.
                    findViewById<OverScrollScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
                    ToastUtil.showToast("请先勾选同意小组管理规范", MainApplication.mContext)
                    return
                }
                // The count is parsed directly from the field text.
                val count = findViewById<LastInputEditText>(R.id.et_group_count).text.toString().toInt()
                viewModel.createBean.userCount = count
                val intro = findViewById<EditText>(R.id.et_group_introduce).text.toString()
                viewModel.setIntroduce(intro)
                // Stores the current time in seconds, so 1,000,500 ms becomes 1000; a null
                // eliminate skips this step.
                viewModel.createBean.eliminate?.updateTime = (Calendar.getInstance().timeInMillis / 1000).toInt()
                // The loading dialog shown here is hidden by the observers or by an upload
                // failure.
                showLoadDialog(false)
                uploadIconIfNeeded()
            }
        }
    }

    /**
     * Supplies the layout that KBaseActivity inflates for this screen.
     */
    override fun layoutId() = R.layout.activity_group_create_special
}
