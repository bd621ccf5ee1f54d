/*
 * Drives a week-report settings screen from ReportManagerViewModel's errorEvent: code 0 closes the
 * screen and code 1 opens a confirmation dialog. Confirming shows a loading dialog and calls
 * WeightChartModel.resetWeekReports on the io scheduler, with results delivered on the main
 * thread. On success it reloads the week reports through HomeDataManager, hides the loading
 * dialog, shows a toast and posts CommonEvent(11).
 */
package com.calmedor.weightrecord.ui.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.binding.ActivityReportManagerBinding
import com.calmedor.weightrecord.common.HomeDataManager
import com.calmedor.weightrecord.common.http.HttpErrorObserver
import com.calmedor.weightrecord.common.event.CommonEvent
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.model.WeightChartModel
import com.calmedor.weightrecord.viewmodel.ReportManagerViewModel

class ReportManagerActivity : KBaseActivity<ReportManagerViewModel, ActivityReportManagerBinding>() {
    override fun layoutId() = R.layout.activity_report_manager

    override fun isLightStatusBar() = Triple(true, true, android.R.color.white)

    @SuppressLint("CheckResult")
    override fun onInit(savedInstanceState: Bundle?) {
        dataBinding?.viewModel = viewModel
        // Only the first element of the pair is checked, and codes other than 0 and 1 are ignored.
        viewModel.errorEvent.observe(this as LifecycleOwner) {
            if (it.first == 0) {
                finish()
            } else if (it.first == 1) {
                showConfirmDialog()
            }
        }

    }

    private fun showConfirmDialog() {
        YesNoDialog.Builder(this, resources.getString(R.string.setting_week_report_dialog_2))
                .setNegativeButtonText(resources.getString(R.string.cancel)) { dialog, which ->
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
                    dialog.dismiss()
                }
                .setPositiveButtonText(resources.getString(R.string.sure)) { dialog, which ->
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
                    showLoadDialog(true)
                    WeightChartModel().resetWeekReports()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(object : HttpErrorObserver<Boolean>(MainApplication.mContext) {
                                // The emitted Boolean is not inspected, so any onNext value counts
                                // as a completed deletion.
                                override fun onNext(aBoolean: Boolean) {
                                    HomeDataManager.getInstance().loadWeekReports()
                                    hideLoadDialog()
                                    Toast.makeText(applicationContext, "删除完成", Toast.LENGTH_LONG).show()
                                    CommonEvent(11).post()
                                }

                                // super.onError runs first so the base observer's own error
                                // handling still happens. The loading dialog is then hidden, which
                                // would otherwise stay up.
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    hideLoadDialog()
                                }
                            })
                    // The dialog closes right after subscribing, without waiting for the result.
                    // The loading dialog covers the wait instead.
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
                .show()

    }
}
