/*
 * Activity base that reports one page view per instance on its first qualifying onResume and sends
 * click events tagged with the class's simple name. It can also show a VIP guide dialog after a
 * delay. The lazily created main-thread handler and any guide dialog that was shown are cleaned up
 * in onDestroy.
 */
package com.calmedor.weightrecord.ui.base.report

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.behind.AppVipGuideDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper

open class BaseReportActivity : AppCompatActivity() {

    private var handler: Handler? = null

    /**
     * Keeps later resumes of the same instance from reporting the page again.
     */
    private var hasReported = false

    private var vipGuideDialog: AppVipGuideDialogFragment? = null

    private fun reportPageView() {
        if (isReportCurPage() && !hasReported) {
            AnalyticsTracker.reportPageView(javaClass.simpleName)
            hasReported = true
        }
    }

    fun clickReport(eventId: String, eventTitle: String) {
        AnalyticsTracker.reportClick(javaClass.simpleName, eventId, eventTitle)
    }

    /**
     * Created on first use on the main looper. onDestroy removes everything posted to it.
     */
    fun getHandler(): Handler? {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        return handler
    }

    open fun isReportCurPage(): Boolean {
        return ReportPageFilter.isReportable(javaClass.simpleName)
    }

    override fun onDestroy() {
        vipGuideDialog?.let {
            // Dismissed with state loss allowed, because the activity may already have saved its
            // state by this point.
            if (it.showsDialog) it.dismissAllowingStateLoss()
        }
        super.onDestroy()
        try {
            handler?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        reportPageView()
    }

    fun showVipGuideDialog(index: Int, bottomY: Int? = null) {
        // Posted on the UiManager handler, not this activity's, with a one-second delay. The
        // isFinishing check skips showing the dialog if the activity is closing by then.
        UiManager.getInstance().getHandler().postDelayed({
            if (!isFinishing) vipGuideDialog = DialogFragmentHelper.showVipGuideDialog(supportFragmentManager, index, bottomY)
        }, 1000)

    }

}
