/*
 * Lets a VIP user export their recorded daily weights as a dated .xls spreadsheet and then open it
 * in another app. At init the activity checks whether the sign-card store holds any weight data,
 * and only then makes the upload card clickable. A click runs the VIP check, then a
 * storage-permission request, then the export, while non-VIP users are sent to the VIP purchase
 * screen. The export turns each day's records into one row with change and percentage columns,
 * writes a summary line and the table through ExcelUtils, and on success shows a dialog and opens
 * the file half a second later.
 */
package com.calmedor.weightrecord.ui.persional.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.VipExcelWeight
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ExcelUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.tools.AppPermissionTools
import com.calmedor.weightrecord.common.ApiConfig
import com.fenvatia.library.util.NumberUtils
import library.common.util.ExportSuccessDialog
import java.io.File
import java.util.ArrayList
import java.util.Comparator
import java.util.Date
import kotlin.math.abs

class UploadExcelActivity : KBaseActivity<PersonVipViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UploadExcelActivity::class.java))
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, com.calmedor.weightrecord.R.color.white)

    override fun layoutId(): Int = com.calmedor.weightrecord.R.layout.activity_upload_excel_layout

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        findViewById<ImageView>(com.calmedor.weightrecord.R.id.iv_left).setOnClickListener(this)
        updateExportState()
    }

    /**
     * Checked on every resume, so returning from the purchase screen opened by a click here
     * updates the badge and tip without recreating the activity.
     */
    override fun onResume() {
        super.onResume()

        if (VipUtils.isVip()) {
            ViewUtils.show(findViewById<ImageView>(com.calmedor.weightrecord.R.id.iv_vip))
            ViewUtils.show(findViewById<View>(com.calmedor.weightrecord.R.id.tv_vip_tips))
        } else {
            ViewUtils.hide(findViewById<ImageView>(com.calmedor.weightrecord.R.id.iv_vip))
            ViewUtils.hide(findViewById<View>(com.calmedor.weightrecord.R.id.tv_vip_tips))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.calmedor.weightrecord.R.id.iv_left -> finish()
            // This branch can only fire after updateExportState has found data, because that is
            // the only place the upload card gets this listener.
            com.calmedor.weightrecord.R.id.sl_upload -> {
                if (VipUtils.isVip()) {
                    // Export runs only when the permission callback reports true; a refusal leaves
                    // the screen unchanged with no message.
                    AppPermissionTools.requestPermissions(AppPermissionTools.getStoragePermissions(), this) { aBoolean ->
                        if (aBoolean) {
                            exportExcel()
                        }
                    }
                } else {
                    PersonalVipActivity.start(this, 3)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateExportState() {
        val signData = SignCardManager.getInstance(MainApplication.mContext)
        val weightChartMap = signData.getWeightChartsByDate()
        if (weightChartMap != null && weightChartMap.size() != 0) {
            findViewById<TextView>(com.calmedor.weightrecord.R.id.tv_name).text = "体重小本 ${DateUtils.formatDate(Date(), EnumDateFormatter.DATE_STR.formatter)}.xls"
            findViewById<MainShadowLayout>(com.calmedor.weightrecord.R.id.sl_upload).setOnClickListener(this)
            UserGuideHelper.showGuide(true, findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rl_upload))
        } else {
            findViewById<TextView>(com.calmedor.weightrecord.R.id.tv_tip1).text = "暂无可导出数据"
            findViewById<TextView>(com.calmedor.weightrecord.R.id.tv_name).visibility = View.GONE
            UserGuideHelper.showGuide(false, findViewById<RoundLinearLayout>(com.calmedor.weightrecord.R.id.rl_upload))
        }
    }

    /**
     * Produces one row per date key, in the map's index order, using the lowest non-zero weight
     * recorded that day. Dates whose entries are all zero or missing are dropped, so the result
     * may be shorter than the map or empty.
     */
    private fun buildExcelWeights(): ArrayList<VipExcelWeight> {
        val excelWeights = ArrayList<VipExcelWeight>()
        val signData = SignCardManager.getInstance(MainApplication.mContext)
        val weightChartMap = signData.getWeightChartsByDate()
        if (weightChartMap == null || weightChartMap.size() == 0) {
            return excelWeights
        }

        for (i in 0 until weightChartMap.size()) {
            val weight = VipExcelWeight()
            val date = weightChartMap.keyAt(i)
            val tempList = weightChartMap.valueAt(i) ?: mutableListOf()
            // Dropping zero weights also guarantees that the baseline used for the percentages
            // below is never zero.
            val list = tempList.filter { it.weight != 0f }.toMutableList()
            if (list.isEmpty()) continue

            // An ascending sort puts the smallest weight first: entries 61.2 and 60.8 become 60.8,
            // 61.2, and 60.8 is exported for that day.
            if (list.size > 1) {
                list.sortWith(WeightComparator())
            }
            val weightNum = list[0].weight

            weight.dataNum = DateUtils.getDateFromInt(date)
            weight.weight = weightNum
            excelWeights.add(weight)
        }

        // The first row is the baseline: its change is 0 and its cumulative percent is
        // formatPercent(w, w), which gives 100%. Later rows take their change from the previous
        // row and both percentages from the baseline. For example, with baseline 60, previous 60.5
        // and current 61, the change is 0.5, the change percent 0.83% and the cumulative percent
        // 101.66%.
        var firstWeight = 0f
        for (index in excelWeights.indices) {
            val weight = excelWeights[index]
            if (index == 0) {
                firstWeight = weight.weight
                weight.weightChange = 0f
                weight.weightChangePercent = "0.00%"
                weight.weightPercent = formatPercent(weight.weight, firstWeight)
            } else {
                val lastWeight = excelWeights[index - 1]
                weight.weightChange = NumberUtils.round(weight.weight - lastWeight.weight, 2)
                weight.weightChangePercent = formatPercent(weight.weightChange, firstWeight)
                weight.weightPercent = formatPercent(weight.weight, firstWeight)
            }
        }
        return excelWeights
    }


    /**
     * Orders by weight, ascending; both arguments are unwrapped with !!, so a null entry would
     * throw.
     */
    class WeightComparator : Comparator<WeightChart?> {
        override fun compare(o1: WeightChart?, o2: WeightChart?): Int {
            val weightNum0 = o1!!.weight
            val weightNum1 = o2!!.weight
            return weightNum0.compareTo(weightNum1)
        }
    }

    /**
     * Returns weight as a percent of totalWeight, truncated rather than rounded to two decimals:
     * scale by 10000, cut to Int, then divide by 100. For example, 61 of 60 gives 10166.67, then
     * 10166, then 101.66%. A zero base gives --%, and a value whose magnitude equals the base
     * gives 100% instead of the float text 100.0%.
     */
    private fun formatPercent(weight: Float, totalWeight: Float): String {
        if (totalWeight == 0f) {
            return "--%"
        }
        if (abs(weight) == totalWeight) {
            return "100%"
        }
        val percent = (weight / totalWeight * 10000).toInt() / 100f
        return "$percent%"
    }

    /**
     * Receives the ExcelUtils result for the path that was written. On success, the dialog is
     * shown first and the file is opened 500 ms later through the tip view's message queue, which
     * serves only as a handle for postDelayed.
     */
    private fun onExportFinished(filePath: String, success: Boolean) {
        if (success) {
            showToast("导出Excel成功")
            ExportSuccessDialog(this, filePath) {}
            findViewById<TextView>(com.calmedor.weightrecord.R.id.tv_vip_tips).postDelayed({
                openExportedFileDelayed(filePath)
            }, 500)
        } else {
            showToast("导出Excel失败，请重试")
        }
    }

    private fun openExportedFileDelayed(filePath: String) {
        // The delayed open can arrive after the activity is gone; in that case nothing is started.
        if (isDestroyed) return
        openExcelFile(File(filePath))
    }

    private fun exportExcel() {
        val baseModel = UserAccountManager.getInstance().currentUser
        val exportWeights = buildExcelWeights()
        val exportWeightsSize = exportWeights.size

        val exportFile = File(ApiConfig.CACHE_DIR)
        if (!exportFile.exists()) {
            exportFile.mkdirs()
        }

        val sheetName = "体重小本"
        val excelFilePath = FileUtils.createFilePath(
            ApiConfig.CACHE_DIR + "$sheetName ${DateUtils.formatDate(Date(), EnumDateFormatter.DATE_STR.formatter)}.xls"
        )

        val titles = arrayOf("日期", "体重", "体重变化\n(自动)", "变化百分比\n(自动)", "累计百分比\n(自动)")
        // Days with only zero weights are skipped, so the list can be empty. Index 0
        // is the first row and the last index is the latest.
        if (exportWeightsSize == 0) {
            showToast("暂无可导出数据")
            return
        }
        // The summary names the current user, or -- when there is no user, and shows the weight of
        // the first exported row next to the weight of the last.
        val hintContent = "姓名：${baseModel?.socialName ?: "--"} " +
                "最初体重 ${exportWeights[0].weight}kg " +
                "当前体重 ${exportWeights[exportWeightsSize - 1].weight}kg"

        // The summary is written to the file first and the weight table is exported into the same
        // path afterwards; the callback then drives the toast, dialog and auto-open.
        ExcelUtils.writeSummary(excelFilePath, sheetName, hintContent)

        ExcelUtils.exportWeights(titles, exportWeights, excelFilePath, this) { success ->
            onExportFinished(excelFilePath, success)
        }
    }

    /**
     * 用其他应用打开Excel文件
     */
    private fun openExcelFile(file: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val fileUri = FileProvider.getUriForFile(
            this,
            packageName + ".fileprovider",
            file
        )
        // Prefers the URI and MIME type from FileUtils; if either throws, it falls back to the
        // FileProvider URI built above under the app's .fileprovider authority, with a fixed
        // spreadsheet MIME type.
        try {
            val mimeType = FileUtils.getMimeType(file)
            intent.setDataAndType(FileUtils.getUriForFile(this, file), mimeType)
        } catch (e: Exception) {
            e.printStackTrace()
            intent.setDataAndType(fileUri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
        }
        // Without this grant the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Checks for a handling app first, so startActivity is never called with no receiver;
        // otherwise a toast tells the user.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            showToast("没有可打开此文件的应用")
        }
    }
}
