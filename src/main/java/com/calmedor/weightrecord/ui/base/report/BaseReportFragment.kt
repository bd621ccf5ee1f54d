/*
 * Fragment base that reports its page view at most once per instance and sends click events tagged
 * with the class's simple name. A report can come from onResume, from onHiddenChanged when the
 * fragment is shown, or from setUserVisibleHint when it becomes visible. Whichever callback first
 * passes its checks reports, and hasReported blocks the rest. Subclasses can opt into EventBus
 * registration between onCreate and onDestroy, and can look views up through a cache that
 * onDestroyView clears.
 */
package com.calmedor.weightrecord.ui.base.report

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import org.greenrobot.eventbus.EventBus

/**
 * 页面上报基类：页面可见时只上报一次页面，点击通过clickReport上报
 * @see ReportPageFilter
 */

open class BaseReportFragment : Fragment() {

    private val viewCache = mutableMapOf<Int, View>()
    private var hasReported = false //用于界面resume 只上报一次
    private var debug = false

    private fun reportPageOnce() {
        if (isReportCurPage() && !hasReported) {
            AnalyticsTracker.reportPageView(javaClass.simpleName)
            hasReported = true
        }
    }

    /**
     * Defaults to the ReportPageFilter check by simple class name. Overriding it changes all three
     * report paths at once.
     */
    open fun isReportCurPage(): Boolean {
        return ReportPageFilter.isReportable(javaClass.simpleName)
    }

    fun clickReport(eventId: String, eventTitle: String) {
        AnalyticsTracker.reportClick(javaClass.simpleName, eventId, eventTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check keeps a second onCreate on the same instance from registering
        // twice, which EventBus rejects.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Becoming hidden does nothing; only a change to shown can report.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (debug) {
            val message = javaClass.simpleName + "  onHiddenChanged: " + hidden
        }
        if (!hidden) { //如果显示了 那么才允许上报
            reportPageOnce()
        }
    }


    override fun onResume() {
        super.onResume()
        if (debug) {
            val message = javaClass.simpleName + "  onResume: "
        }

        // While isPageLoading() or shouldSkipResumeReport() is true, or the page is hidden or not
        // visible to the user, resume does not report. The report then comes from onHiddenChanged,
        // setUserVisibleHint or a later onResume.
        if (isPageLoading() || shouldSkipResumeReport() || isHidden || !userVisibleHint) return

        reportPageOnce()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (debug) {
            val message = javaClass.simpleName + "  setUserVisibleHint: " + isVisibleToUser
        }
        // Only becoming visible reports. Turning invisible does not reset hasReported, so a later
        // visible hint never reports a second time.
        if (isVisibleToUser) {
            reportPageOnce()
        }
    }


    open fun isEventBusEnabled(): Boolean {
        return false
    }

    /**
     * 获取是否跳过进入上报
     *
     * @return false
     */
    open fun shouldSkipResumeReport(): Boolean {
        return false
    }

    /**
     * 获取是否页面正在加载数据
     *
     * @return false
     */
    open fun isPageLoading(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * 当view在生命周期finish之后不再使用的时候，清理缓存代码，清理内存
     */

    open fun clearViews() {
        viewCache.clear()
    }

    /**
     * Same lookup and caching as getCachedView in the dialog base, with the result cast to the
     * type the caller asks for. Misses, and calls made with no view, return null and are retried
     * on the next call.
     */
    open fun <T : View> getCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as? T
    }

    companion object {
        private const val TAG = "BaseReportFragment"
    }
}
