/*
 * Lets the user export a group's or an organization's weight records to an Excel file, in
 * organization mode for one chosen cycle. The two into() helpers pass the mode and a bean as
 * extras; onInit wires clicks, a two-column grid of export types and the observers, then reads
 * those extras, and in organization mode loads the cycle list. selectedPosition and organCycleInfo
 * hold the user's choices, and updateBottomButton turns them into the export button's enabled
 * state. Pressing it requests storage permission and calls getGroupExportNew; exportInfoNewData
 * then carries a download URL, and the file is fetched with OssManager into the cache directory,
 * announced by a toast and opened.
 */
package com.calmedor.weightrecord.ui.group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.bean.GroupDetailBean
import com.calmedor.weightrecord.common.bean.GroupExportInfo
import com.calmedor.weightrecord.common.bean.GroupSortBean
import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.common.bean.OrganInfo
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.group.component.GroupOrderType
import com.calmedor.weightrecord.ui.group.organ.OrganCycleActivity
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.ui.widget.CommonBottomView
import com.calmedor.weightrecord.util.tools.AppPermissionTools

import kotlin.jvm.JvmStatic

import com.calmedor.weightrecord.util.FileUtils
import library.tool.file.SingleMediaScanner

import java.io.File

/**
 * 组内记录数据导出
 */
class GroupExportActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Filled from the "isGroup" extra in onInit; false means organization mode, which also needs a
     * cycle before export.
     */
    private var groupMode = false
    private var groupDetail: GroupDetailBean? = null
    private var organInfo: OrganInfo? = null
    private var organCycleInfo: OrganCycleInfo? = null
    /**
     * Starts at 0, so the first export type is preselected when the list is filled.
     */
    private var selectedPosition = 0
    private var sortAdapter: BaseQuickAdapter<GroupSortBean, BaseViewHolder>? = null

    /**
     * Created on first use; its organCycleList is observed in observeCycleList, which runs before
     * getOrganCycles is called in onInit.
     */
    private val organViewModel by lazy { OrganViewModel() }
    /**
     * Both entry points write the same two keys, "isGroup" and "data"; onInit casts "data" with
     * as?, so a bean of the other type reads back as null.
     */
    companion object {

        @JvmStatic
        fun into(context: Context , data: GroupDetailBean){
            val intent = Intent(context, GroupExportActivity::class.java)
            intent.putExtra("isGroup", true)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }

        @JvmStatic
        fun into(context: Context , data: OrganInfo){
            val intent = Intent(context, GroupExportActivity::class.java)
            intent.putExtra("isGroup", false)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    private fun setupRecyclerView() {
        // Each tile is styled from selectedPosition at bind time, so a change of selection only
        // shows once the rows are rebound.
        sortAdapter = object : BaseQuickAdapter<GroupSortBean, BaseViewHolder>(R.layout.item_group_export) {
            override fun convert(helper: BaseViewHolder, item: GroupSortBean) {
                val llRoot = helper.getView<RoundConstraintLayout>(R.id.rll_export_type)
                if (selectedPosition == helper.layoutPosition) {
                    llRoot.setSolidColorWithEffect(selectedBgColor, false)
                    helper.setTextColor(R.id.tv_export_type, selectedTextColor)
                        .setTypeface(R.id.tv_export_type, Typeface.DEFAULT_BOLD)
                } else {
                    llRoot.setSolidColorWithEffect(Color.parseColor("#FFF9F9FB"), false)
                    helper.setTextColor(R.id.tv_export_type, ContextCompat.getColor(this@GroupExportActivity, R.color.color_333333))
                        .setTypeface(R.id.tv_export_type, Typeface.DEFAULT)
                }
                // In this adapter library setGone(id, true) shows the view, so the check icon
                // appears only on the selected tile.
                helper.setGone(R.id.iv_export, selectedPosition == helper.layoutPosition)
                    .setImageResource(R.id.iv_export, selectedIconRes)
                    .setText(R.id.tv_export_type, item.title)
            }
        }

        // A click on the already selected tile is ignored; otherwise every row is rebound so the
        // old tile drops its highlight, and the button state is rechecked.
        sortAdapter?.setOnItemClickListener { adapter, _, position ->
            if (selectedPosition != position) {
                selectedPosition = position
                adapter?.notifyDataSetChanged()
                updateBottomButton()
            }
        }
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_view).adapter = sortAdapter
    }

    private fun initClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_group_cycle).setOnClickListener(this)
        findViewById<CommonBottomView>(R.id.bottom_view).setBottomClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun observeCycleList() {
        organViewModel.organCycleList.observe(this) {
            // A null or empty list leaves organCycleInfo untouched, so in organization mode the
            // export button stays disabled until a cycle is picked by hand.
            if(it?.isNotEmpty() == true){
                // The first returned cycle becomes the default choice, shown as its period number
                // and group count.
                val bean = it[0]
                organCycleInfo = bean
                findViewById<TextView>(R.id.tv_group_cycle).text =
                    "第${bean.periodNum}期（${bean.groupCount}）"
                updateBottomButton()
            }
        }
    }

    private fun observeExportViewModel() {
        viewModel.exportInfoData.observe(this) { data ->
            onExportInfoReceived(data)
        }
        viewModel.exportInfoNewData.observe(this) {
            if(!it.downloadFileUrl.isNullOrEmpty()){
                // The storage key is the URL from the "weightnote" segment on, while the local
                // name is the last path segment: a URL ending in /weightnote/d/a.xlsx gives the
                // key weightnote/d/a.xlsx and the file a.xlsx under ApiConfig.CACHE_DIR.
                val fileName = it.downloadFileUrl!!.substring(it.downloadFileUrl!!.indexOf("weightnote"))
                val name = it.downloadFileUrl!!.substring(it.downloadFileUrl!!.lastIndexOf("/")+1)
                val filePath = FileUtils.createFilePath(ApiConfig.CACHE_DIR + name)
                // The download result is posted through UiManager's handler before the loading
                // dialog, toast and file viewer are touched.
                OssManager.getInstance().downloadFile(fileName, filePath) { success ->
                    UiManager.getInstance().getHandler().post {
                        hideLoadDialog()
                        Toast.makeText(
                            this,
                            if (success) "导出Excel成功，文件保存路径：$filePath" else "导出失败，请重试！",
                            Toast.LENGTH_LONG
                        ).show()
                        SingleMediaScanner(this, filePath){}
                        // 打开文件
                        if (success) {
                            openExportedFile(File(filePath))
                        }
                    }
                }
            }

        }

        // Any error reported by the view model only closes the loading dialog shown by
        // checkPermissionAndExport.
        viewModel.errorMessageData.observe(this) {
            hideLoadDialog()
        }
    }

    /**
     * Nothing is sent when permission is denied; on success the loading dialog stays up until the
     * download callback or an error closes it.
     */
    private fun checkPermissionAndExport() {
        AppPermissionTools.requestPermissions(
            AppPermissionTools.getStoragePermissions(),
            this,
        ) { success ->
            if (success) {
                showLoadDialog(true)
                // The export type of the selected tile is sent as the sort value, falling back to
                // 1 if no item is at that position.
                val sort = sortAdapter?.getItem(selectedPosition)?.type ?: 1
                // Group mode sends the group id with no cycle id, organization mode sends no group
                // id and the cycle id, each defaulting to 0 when its bean is missing.
                if (groupMode){
                    //团队成员数据
                    viewModel.getGroupExportNew(UserAccountManager.getInstance().getUserId(), groupDetail?.id ?: 0, null,sort)
                } else {
                    //组织成员数据
                    viewModel.getGroupExportNew(UserAccountManager.getInstance().getUserId(), null, organCycleInfo?.id ?: 0,sort)
                }
            }
        }
    }

    private fun onExportInfoReceived(infoData: GroupExportInfo) {

    }

    /**
     * Hands the downloaded file to another app through ACTION_VIEW, using the MIME type and
     * content URI from FileUtils; NEW_TASK lets the viewer start in its own task.
     */
    private fun openExportedFile(file: File) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW

        val type: String = FileUtils.getMimeType(file)
        intent.setDataAndType(FileUtils.getUriForFile(this, file), type)
        startActivity(intent)
    }

    /**
     * Group mode needs only a selected type; organization mode also needs a cycle, from the
     * default list or from OrganCycleActivity.
     */
    private fun updateBottomButton() {
        val isSelected = if (groupMode) {
            selectedPosition != -1
        } else {
            selectedPosition != -1 && organCycleInfo != null
        }
        findViewById<CommonBottomView>(R.id.bottom_view).setEnable(isSelected)
    }

    /**
     * These skin values are read when the activity object is built, before onInit runs, and are
     * used in the adapter's convert.
     */
    private val selectedTextColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
    private val selectedBgColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON_BG")
    private val selectedIconRes = SkinThemeManager.getInstance().getResourceId("ORGAN_GROUP_CYCLE_SELECT")

    override fun layoutId(): Int = R.layout.activity_group_export

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        val color = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
        findViewById<TextView>(R.id.tv_group_cycle).setTextColor(color)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        initClickListeners()
        setupRecyclerView()
        observeExportViewModel()
        observeCycleList()
        // A missing "isGroup" extra keeps the current value, false, so the screen falls back to
        // organization mode.
        groupMode = intent.getBooleanExtra("isGroup", groupMode)
        if (groupMode) {
            groupDetail = intent.getSerializableExtra("data") as? GroupDetailBean
        } else {
            //选择组织 需要选择周期
            findViewById<LinearLayout>(R.id.ll_group_cycle).visible()
            organInfo = intent.getSerializableExtra("data") as? OrganInfo
            // The reply reaches observeCycleList, which picks the default cycle; the tenant id is
            // 0 if no OrganInfo came in.
            organViewModel.getOrganCycles(UserAccountManager.getInstance().getUserId(), organInfo?.tenantId ?: 0, 1, 1, 2)
        }
        // Filling the grid after the observers are set keeps selectedPosition 0 pointing at the
        // first export type.
        sortAdapter?.setNewData(GroupOrderType.getExportTypes())
        // Sets the initial button state; in organization mode it stays disabled until a cycle
        // arrives.
        updateBottomButton()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            R.id.ll_group_cycle -> {
                // Opens the cycle picker with the current cycle; the choice comes back through
                // onActivityResult.
                OrganCycleActivity.intoResult(this, organInfo!!, organCycleInfo)
            }
            // A click carrying the id ll_bottom starts the permission check and export.
            R.id.ll_bottom -> checkPermissionAndExport()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with RESULT_OK is handled; a cancelled picker keeps the previous
        // cycle.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            val bean = data?.getSerializableExtra("data") as? OrganCycleInfo
            if (bean != null) {
                // The picked cycle replaces the default one, its label is redrawn in the same
                // format as in observeCycleList, and the button is rechecked.
                organCycleInfo = bean
                findViewById<TextView>(R.id.tv_group_cycle).text =
                    "第${bean.periodNum}期（${bean.groupCount}）"
                updateBottomButton()
            }
        }
    }
}
