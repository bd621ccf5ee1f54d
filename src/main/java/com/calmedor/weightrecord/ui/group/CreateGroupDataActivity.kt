/*
 * Screen for creating a new group or editing an existing one. onInit picks the mode from whether a
 * GroupDetailBean arrives under the "data" extra. After that, switches, list dialogs and the name
 * sub-screen write their choices into GroupDataViewModel's createBean. The bottom button validates
 * the input and copies the introduction text, then prepareUpload uploads a local icon before
 * createOrUpdate passes the bean to the view model. Results come back through the three LiveData
 * observers registered in initObserver. Edit mode is marked with viewModel.markCreated() and read
 * back through isCreated() wherever the two modes differ.
 */
package com.calmedor.weightrecord.ui.group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.kyleduo.switchbutton.SwitchButton
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupDetailBean
import com.calmedor.weightrecord.common.transform.RoundedCornersTransformation2
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.BottomWebViewDialog
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.component.GroupOrderType
import com.calmedor.weightrecord.ui.group.viewmodel.GroupDataViewModel
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.common.SignedImageUrl

/**
 * Implements View.OnClickListener, so every clickable row registered in initListener goes through
 * the single onClick switch on the view id.
 */
class CreateGroupDataActivity : KBaseActivity<GroupDataViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Tick state of the group rules checkbox. It starts false and flips on each tap of
     * rl_group_agreement. Submit only checks it in create mode, because edit mode hides the
     * agreement row.
     */
    private var agree = false

    override fun layoutId(): Int = R.layout.activity_group_create_data

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this@CreateGroupDataActivity).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        // Listeners are registered before any switch is set. The default states below and
        // fillDataByEdit therefore fire them whenever a switch changes state, and that pushes the
        // flags into the view model.
        initListener()
        setSkinRed()
        initObserver()

        initView()
        // The safe cast gives null for a missing or non-GroupDetailBean extra, and null selects
        // create mode.
        val data = intent.getSerializableExtra("data") as? GroupDetailBean
        if (data != null) {
            // This must come before fillDataByEdit. When that method sets the recruit switch, the
            // listener then sees isCreated() and leaves inviteSelect and the invite text alone.
            viewModel.markCreated()
            findViewById<TextView>(R.id.tv_title_name).text = resources.getString(R.string.group_update_title)
            // The member count, agreement and invite rows apply only to creation, so edit mode
            // hides them.
            findViewById<ConstraintLayout>(R.id.cl_group_count).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_group_agreement).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_group_invite).visibility = View.GONE
            findViewById<TextView>(R.id.tv_bottom).text = resources.getString(R.string.save)
            fillDataByEdit(data)
        } else {
            // This must run before sb_group_recruit is checked below, because the recruit listener
            // reads createBean.visible to choose the invite option.
            viewModel.setVisibleFlag(intent.getBooleanExtra("isPrivate", false))
            findViewById<SwitchButton>(R.id.sb_group_make).isChecked = true
            findViewById<SwitchButton>(R.id.sb_group_examine).isChecked = false
            findViewById<SwitchButton>(R.id.sb_group_partake).isChecked = true
            findViewById<SwitchButton>(R.id.sb_group_recruit).isChecked = true
            if (viewModel.createBean.visible == 2) {
                // This runs after the recruit listener has already set its own index, so for
                // visible 2 the last invite option wins.
                viewModel.inviteSelect = viewModel.inviteList.size - 1
            }
            // The invite label is written again here, because initView showed the index from
            // before the switches and the visibility override.
            findViewById<TextView>(R.id.tv_group_invite).text = viewModel.inviteList[viewModel.inviteSelect]
        }
    }

    /**
     * 界面赋值
     */
    private fun initView() {
        // Shows the default group icon with 5dp rounded corners until a picked or existing icon
        // replaces it.
        Glide.with(this).load(R.drawable.ic_def_group)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation2(ViewUtil.dpToPx(5f))).dontAnimate())
                .into(findViewById<ImageView>(R.id.iv_group_icon))
        // initView runs before the intent is read, so these labels show the view model's starting
        // sortIndex and inviteSelect. Both are overwritten later in either mode.
        findViewById<TextView>(R.id.tv_group_sort).text = viewModel.sortList[viewModel.sortIndex].title
        findViewById<TextView>(R.id.tv_group_invite).text = viewModel.inviteList[viewModel.inviteSelect]
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this@CreateGroupDataActivity)
        findViewById<LinearLayout>(R.id.ll_group_icon).setOnClickListener(this@CreateGroupDataActivity)
        findViewById<LinearLayout>(R.id.ll_group_name).setOnClickListener(this@CreateGroupDataActivity)
        findViewById<LinearLayout>(R.id.ll_group_sort).setOnClickListener(this@CreateGroupDataActivity)
        findViewById<LinearLayout>(R.id.rl_group_agreement).setOnClickListener(this@CreateGroupDataActivity)
        findViewById<TextView>(R.id.tv_group_agreement).setOnClickListener(this@CreateGroupDataActivity)
        findViewById<RoundLinearLayout>(R.id.ll_bottom).setOnClickListener(this@CreateGroupDataActivity)
        findViewById<ImageView>(R.id.iv_group_count_tip).setOnClickListener(this@CreateGroupDataActivity)
        findViewById<LinearLayout>(R.id.ll_group_invite).setOnClickListener(this@CreateGroupDataActivity)

        findViewById<SwitchButton>(R.id.sb_group_make).setOnCheckedChangeListener { _, isChecked -> viewModel.setSupplementFlag(isChecked) }
        findViewById<SwitchButton>(R.id.sb_group_examine).setOnCheckedChangeListener { _, isChecked -> viewModel.setNeedConfirmFlag(isChecked) }
        findViewById<SwitchButton>(R.id.sb_group_partake).setOnCheckedChangeListener { _, isChecked -> viewModel.setParticipateFlag(isChecked) }
        // In create mode recruiting also drives the invite option. With visible 1, turning recruit
        // on selects index 0 and turning it off selects index 2. Any other visible value always
        // selects 2.
        findViewById<SwitchButton>(R.id.sb_group_recruit).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setRecruitFlag(isChecked)
            // 非编辑模式下，根据招募开关调整邀请方式
            if (!viewModel.isCreated()) {
                if (viewModel.createBean.visible == 1) {
                    viewModel.inviteSelect = if (isChecked) 0 else 2
                } else {
                    viewModel.inviteSelect = 2
                }
                findViewById<TextView>(R.id.tv_group_invite).text = viewModel.inviteList[viewModel.inviteSelect]
            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Leaves without saving anything.
            R.id.iv_left -> finish()
            R.id.rl_group_agreement -> {
                // The tick icon follows the skin. Skin type 2 shows the blue tick, and any other
                // type shows the red one.
                agree = !agree
                findViewById<ImageView>(R.id.iv_group_agreement).setImageResource(
                        if (!agree) {
                            R.drawable.ic_group_create_unselected
                        } else {
                            if (SkinThemeManager.getInstance().getSkinType() == 2) {
                                R.drawable.ic_group_create_selected_blue
                            } else {
                                R.drawable.ic_group_create_selected_red
                            }
                        }
                )
            }
            R.id.ll_group_icon -> showTakePhotoDialog()
            R.id.ll_group_name -> {
                // The name is edited in a separate activity started for a result. A null name is
                // passed as an empty string, and onActivityResult receives the answer.
                CreateGroupNameActivity.into(this@CreateGroupDataActivity, viewModel.createBean.name ?: "", NAME_REQUEST_CODE)
            }
            R.id.ll_group_sort -> showSortDialog()
            R.id.tv_group_agreement -> showAboutGroupDialog()
            R.id.iv_group_count_tip -> showGroupLevelDialog()
            R.id.ll_group_invite -> {
                // The invite dialog only opens while createBean.recruit is 1, so the invite row is
                // fixed when recruiting is off.
                if (viewModel.createBean.recruit == 1) {
                    showInviteDialog()
                }
            }
            R.id.ll_bottom -> {
                // Checks run in order: the name first, then the agreement tick in create mode
                // only. A failed tick check scrolls to the bottom so the agreement row can be
                // seen.
                if (viewModel.createBean.name.isNullOrEmpty()) {
                    ToastUtil.showToast("请填写小组名称", MainApplication.mContext)
                    return
                }
                if (!agree && !viewModel.isCreated()) {
                    findViewById<OverScrollScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_DOWN)
                    ToastUtil.showToast("请先勾选同意小组管理规范", MainApplication.mContext)
                    return
                }
                // The introduction is read from the EditText only at submit time, not as the user
                // types.
                viewModel.setIntroduce(findViewById<EditText>(R.id.et_group_introduce).text.toString())
                prepareUpload()
            }
        }
    }

    /**
     * 显示拍照弹窗
     */
    private fun showTakePhotoDialog() {
        // Only the first picked item is used. An empty result leaves the current icon and
        // viewModel's icon unchanged.
        AppPhotoTools.showPhotoDialog(this, cropOptions = AppPhotoTools.createCropOptions(1000)) { result ->
            if (result.isNotEmpty()) {
                loadIconByLocal(AppPhotoTools.getMediaPath(result[0]))

            }
        }
    }

    private fun loadIconByLocal(url: String) {
        // An empty path is ignored, so the icon shown and viewModel.icon keep their previous
        // values. Remote URLs are wrapped in SignedImageUrl; local paths are loaded as given.
        if (StringUtils.isNotNullOrEmpty(url)) {
            Glide.with(this)
                    .load(if (url.startsWith("http")) SignedImageUrl(url) else url)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation2(ViewUtil.dpToPx(5f))))
                    .into(findViewById<ImageView>(R.id.iv_group_icon))
            // A local path is stored as is. prepareUpload later treats any icon not starting with
            // "http" as local and uploads it.
            viewModel.setIcon(url)
        }
    }

    /**
     * Applies the current skin's button gradient, link colour and switch drawables. The same back
     * and thumb drawables go on all four switches, and the count tip icon is chosen by skin type
     * as in the agreement tick.
     */
    private fun setSkinRed() {
        val skinManager = SkinThemeManager.getInstance()
        val start = skinManager.getColor("COMMON_BUTTON_START_COLOR")
        val end = skinManager.getColor("COMMON_BUTTON_END_COLOR")
        findViewById<RoundLinearLayout>(R.id.ll_bottom).setGradient(start, end, 7)
        val drawBack = skinManager.getDrawableRes("GROUP_SWITCH_BOTTOM_BACK_DRAWABLE")
        val drawThumb = skinManager.getDrawableRes("GROUP_SWITCH_BOTTOM_THUMB_DRAWABLE")
        findViewById<TextView>(R.id.tv_group_agreement).setTextColor(skinManager.getColor("COMMON_NEW_BASIC_BUTTON"))

        findViewById<SwitchButton>(R.id.sb_group_make).setBackDrawableRes(drawBack)
        findViewById<SwitchButton>(R.id.sb_group_make).setThumbDrawableRes(drawThumb)
        findViewById<SwitchButton>(R.id.sb_group_partake).setBackDrawableRes(drawBack)
        findViewById<SwitchButton>(R.id.sb_group_partake).setThumbDrawableRes(drawThumb)
        findViewById<SwitchButton>(R.id.sb_group_examine).setBackDrawableRes(drawBack)
        findViewById<SwitchButton>(R.id.sb_group_examine).setThumbDrawableRes(drawThumb)
        findViewById<SwitchButton>(R.id.sb_group_recruit).setBackDrawableRes(drawBack)
        findViewById<SwitchButton>(R.id.sb_group_recruit).setThumbDrawableRes(drawThumb)
        val resId = if (skinManager.getSkinType() == 2) {
            R.drawable.ic_group_create_count_tip_blue
        } else {
            R.drawable.ic_group_create_count_tip_red
        }
        findViewById<ImageView>(R.id.iv_group_count_tip).setImageResource(resId)

    }

    /**
     * Both web dialogs use the same dialog class and tag and differ only in the "url" argument.
     */
    private fun showAboutGroupDialog() {
        BottomWebViewDialog().apply {
            arguments = Bundle().apply {
                putString("url", "http://www.site.example/group/aboutGroup.html")
            }
        }.show(supportFragmentManager, "BottomWebViewDialog")
    }

    private fun showGroupLevelDialog() {
        BottomWebViewDialog().apply {
            arguments = Bundle().apply {
                putString("url", "http://www.site.example/group/groupLevel.html")
            }
        }.show(supportFragmentManager, "BottomWebViewDialog")
    }

    /**
     * 弹出邀请管理信息弹窗
     */
    private fun showInviteDialog() {

        // The chosen position indexes straight into viewModel.inviteList. That is the same list
        // shown in the dialog, so the label and inviteSelect stay matched.
        val dayDialog = CommonListSelectDialog()
        supportFragmentManager.beginTransaction().run {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }
        dayDialog.show(supportFragmentManager, "dialogFragment")
        dayDialog.arguments = Bundle().apply {
            putInt("select_position", viewModel.inviteSelect)
            putStringArrayList("select_data", viewModel.inviteList)
            putString("select_title", resources.getString(R.string.group_create_invite_title1))
        }
        dayDialog.setSelectListener { position ->
            viewModel.inviteSelect = position
            findViewById<TextView>(R.id.tv_group_invite).text = viewModel.inviteList[position]
        }
    }

    /**
     * 显示小组提示弹窗
     */
    private fun showWarmTipDialog() {
        // Used when the group already exists. Navigation to the main group page waits until this
        // dialog is dismissed, and this activity is not finished here.
        val tipDialog = WarmTipDialog()
        tipDialog.arguments = Bundle().apply {
            putInt("type", 48)
        }
        tipDialog.show(supportFragmentManager, "WarmTipDialog")
        tipDialog.setOnDismissListener {

            // 跳转到主界面并且展示组队页面
            NewMainActivity.toGroup(this)
        }
    }

    private fun showSortDialog() {
        // The titles are copied into a plain list for the dialog. A sort entry with a null title
        // throws a NullPointerException here.
        val list = ArrayList<String>()
        viewModel.sortList.forEach {
            list.add(it.title!!)
        }
        val dayDialog = CommonListSelectDialog()
        supportFragmentManager.beginTransaction().run {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }
        dayDialog.show(supportFragmentManager, "dayDialogFragment")
        dayDialog.arguments = Bundle().apply {
            putInt("select_position", viewModel.sortIndex)
            putStringArrayList("select_data", list)
            putString("select_title", resources.getString(R.string.group_create_data_sort_title))
        }
        dayDialog.setSelectListener { position ->
            viewModel.selectSort(position)
            findViewById<TextView>(R.id.tv_group_sort).text = viewModel.sortList[position].title
        }
    }

    /**
     * For example, an icon of "/storage/x.jpg" is uploaded first. A non-empty returned URL is then
     * set as the icon through UiManager's handler, and createOrUpdate runs. An "http…" icon or an
     * empty icon goes straight to createOrUpdate. If the upload returns an empty string, nothing
     * further happens and the button stays enabled.
     */
    private fun prepareUpload() {
        val icon = viewModel.createBean.icon
        if (StringUtils.isNotNullOrEmpty(icon) && !icon!!.startsWith("http")) {
            // 上传封面
            OssManager.getInstance().uploadImage(icon) {
                if (it.isNotEmpty()) {
                    UiManager.getInstance().getHandler().post {
                        viewModel.setIcon(it)
                        createOrUpdate()
                    }
                }
            }
        } else {
            createOrUpdate()
        }
    }

    private fun createOrUpdate() {
        // The button is disabled before the request. Only the errorMessageLive observer enables it
        // again, and the success paths leave this screen.
        findViewById<RoundLinearLayout>(R.id.ll_bottom).isEnabled = false
        viewModel.createGroup(UserAccountManager.getInstance().getUserId())
    }

    /**
     * 界面赋值
     */
    private fun fillDataByEdit(groupData: GroupDetailBean) {
        // Copies the existing group's fields into createBean so that submitting sends the edited
        // values.
        viewModel.createBean.id = groupData.id
        // A visible value of 2 maps to true. A null or any other value maps to false.
        viewModel.setVisibleFlag(groupData.visible?.let { it == 2 } ?: false)
        loadIconByLocal(groupData.icon ?: "")
        viewModel.setName(groupData.name)
        findViewById<TextView>(R.id.tv_group_name).text = groupData.name
        // A missing orderType falls back to 2 before GroupOrderType maps it to a sort index.
        viewModel.selectSort(GroupOrderType.toSortIndex(groupData.orderType ?: 2))
        findViewById<TextView>(R.id.tv_group_sort).text = viewModel.sortList[viewModel.sortIndex].title
        // For each flag, 1 turns the switch on and null or any other value turns it off. The
        // switch listeners then copy the state into the view model.
        findViewById<SwitchButton>(R.id.sb_group_make).isChecked = groupData.supplement?.let { it == 1 } ?: false
        findViewById<SwitchButton>(R.id.sb_group_examine).isChecked = groupData.needConfirm?.let { it == 1 } ?: false
        findViewById<SwitchButton>(R.id.sb_group_partake).isChecked = groupData.participate?.let { it == 1 } ?: false
        findViewById<SwitchButton>(R.id.sb_group_recruit).isChecked = groupData.recruit?.let { it == 1 } ?: false
        findViewById<EditText>(R.id.et_group_introduce).setText(groupData.introduce)

    }

    /**
     * 绑定创建进群livedata
     */
    private fun initObserver() {
        // After an edit, a sticky refresh event is posted and the screen closes. After a creation,
        // the emitted value goes into GroupJoinedEvent and the main screen opens on its group
        // page.
        viewModel.createdGroupLive.observe(this) {
            if (viewModel.isCreated()) {
                GroupEventBus.postSticky(AppEvents.GroupRefreshEvent())
                finish()
            } else {
                GroupEventBus.post(AppEvents.GroupJoinedEvent(it))
                NewMainActivity.toGroup(this)
            }
        }
        // An already-existing group still posts a GroupJoinedEvent, without a value, and then
        // shows the tip dialog.
        viewModel.alreadyExistsLive.observe(this) {
            GroupEventBus.post(AppEvents.GroupJoinedEvent())
            showWarmTipDialog()
        }
        // Any error only re-enables the submit button. The message itself is not shown here.
        viewModel.errorMessageLive.observe(this) {
            findViewById<RoundLinearLayout>(R.id.ll_bottom).isEnabled = true
        }
    }

    /**
     * Only an OK result for NAME_REQUEST_CODE with non-null data is used. A missing "name" extra
     * sets the name to null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (resultCode == Activity.RESULT_OK && requestCode == NAME_REQUEST_CODE) {
                val result = data.getStringExtra("name")
                viewModel.setName(result)
                findViewById<TextView>(R.id.tv_group_name).text = result

            }
        }
    }

    companion object {

        /**
         * Request code shared by the name edit launch in onClick and the check in
         * onActivityResult.
         */
        const val NAME_REQUEST_CODE = 100

        /**
         * With no extras the screen opens in create mode, and isPrivate falls back to false.
         */
        @JvmStatic
        fun into(context: Context) {
            (Intent(context, CreateGroupDataActivity::class.java)).apply {
                context.startActivity(this)
            }
        }

        /**
         * 编辑已有小组资料
         */
        @JvmStatic
        fun into(context: Context, data: GroupDetailBean) {
            (Intent(context, CreateGroupDataActivity::class.java)).apply {
                putExtra("data", data)
                context.startActivity(this)
            }
        }

        /**
         * Opens create mode. isPrivate is passed to viewModel.setVisibleFlag, which decides the
         * starting invite option.
         */
        @JvmStatic
        fun into(context: Context, isPrivate: Boolean) {
            (Intent(context, CreateGroupDataActivity::class.java)).apply {
                putExtra("isPrivate", isPrivate)
                context.startActivity(this)
            }
        }
    }
}
