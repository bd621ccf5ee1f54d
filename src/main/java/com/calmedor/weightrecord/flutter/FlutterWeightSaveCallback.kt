/*
 * Listener for InputWeightSaveDialog whose three callbacks all have empty bodies, so typing,
 * dismissing and saving set off nothing here.
 */
package com.calmedor.weightrecord.flutter

import com.calmedor.weightrecord.ui.dialog.InputWeightDialog
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import java.util.Date

/**
 * 体重记录的回调
 */
class FlutterWeightSaveCallback : InputWeightSaveDialog.InputTextListener {
    override fun onInputTextChanged(weight: String, actionId: Int) {
    }

    override fun onDismissed(actionId: Int) {
    }

    override fun onRecordSaved(data: InputWeightDialog.WeightDialogData, date: Date, actionId: Int) {
    }
}
