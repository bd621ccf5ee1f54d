package com.calmedor.weightrecord.ui.callback

/**
 * Actions of the weight label dialog's buttons: refresh (done) and cancel.
 */
interface ContrastActionListener {
    fun onRefresh()

    fun onCancel()
}
