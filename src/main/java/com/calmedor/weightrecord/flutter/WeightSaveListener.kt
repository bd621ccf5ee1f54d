/*
 * Implements InputWeightSaveDialog.WeightSaveCallback with empty bodies, so the dialog's confirm,
 * save and dismiss notifications have no effect here.
 */
package com.calmedor.weightrecord.flutter

import com.calmedor.weightrecord.ui.dialog.InputWeightDialog
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import java.util.Date

class WeightSaveListener : InputWeightSaveDialog.WeightSaveCallback {

    override fun onWeightConfirmed(weightInput: String, actionId: Int) {

    }

    override fun onDataSaved(weightData: InputWeightDialog.WeightData, todayDate: Date, actionId: Int) {
    }

    override fun onDialogDismiss(actionId: Int) {

    }
}
