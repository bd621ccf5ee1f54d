/*
 * Opens the weight-input dialog. It passes an action id, the chart entry to edit and, when there
 * is an entry, the Unix start of its day.
 */
package com.calmedor.weightrecord.util

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog

/**
 * 体重保存弹窗辅助类
 */
object WeightSaveDialogHelper {

    /** 显示保存体重弹窗*/
    fun showWeightSaveDialog(weightChart: WeightChart?, supportFragmentManager: FragmentManager) {
        val inputWeightSaveDialog = InputWeightSaveDialog()
        val args = Bundle()
        args.putInt("actionId", 2)
        // With a null chart the day key is left out, but editWeightChart is still put as null.
        weightChart?.let {
            args.putInt("dateZeoUnix", DateUtil.getDayStartUnix(it.time.time))
        }
        args.putSerializable("editWeightChart", weightChart)
        inputWeightSaveDialog.setArguments(args)
        inputWeightSaveDialog.show(supportFragmentManager, "inputWeightDialog")
    }
}
