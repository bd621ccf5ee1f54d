/*
 * Shows a dialog that cannot be cancelled. It previews the user's recent sign-in count and weight
 * change, then offers two buttons: one opens the VIP screen and the other opens a second preview
 * sheet. show passes a day span and a flag as arguments. onViewCreated reads them into fields,
 * wires the buttons and fills the text, in that order. The flag swaps both the labels and the
 * destinations, so the 09/10 label pair always leads to the second preview and 11/12 always leads
 * to VIP. View lookups go through a cache that is emptied when the view is destroyed.
 */
package com.calmedor.weightrecord.ui.dialog.behind.advert

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.DateUtils

import java.util.Calendar
import java.util.Date

import me.jessyan.autosize.internal.CustomAdapt

class AdvertPreviewOneFragment : BaseDialogFragmentNew(),
    CustomAdapt {

    /**
     * True puts the second-preview option on button one and VIP on button two; false swaps them.
     */
    private var isFreePriority = true
    /**
     * How many days back the stats window reaches; it also picks the greeting text.
     */
    private var dayCount = 0

    private fun bindKeyListener(){
        (getCachedView(R.id.rll_btn_one) as RoundLinearLayout).setOnClickListener {
            // The label pair is prefixed with 1 or 2 from isFreePriority, so the event also
            // records which button order was shown.
            AnalyticsTracker.reportClick(
                AdvertPreviewOneFragment::class.java.simpleName,
                (getCachedView(R.id.rll_btn_one) as RoundLinearLayout).javaClass.simpleName,
                "${if (isFreePriority) 1 else 2}_${(getCachedView(R.id.tv_bnt_one_01) as TextView).text}\n${(getCachedView(R.id.tv_bnt_one_02) as TextView).text}"
            )
            // With isFreePriority true this passes false, so button one opens the second preview.
            openNextStep(!isFreePriority)
        }
        (getCachedView(R.id.rll_btn_two) as RoundLinearLayout).setOnClickListener {
            AnalyticsTracker.reportClick(
                AdvertPreviewOneFragment::class.java.simpleName,
                (getCachedView(R.id.rll_btn_two) as RoundLinearLayout).javaClass.simpleName,
                "${if (isFreePriority) 1 else 2}_${(getCachedView(R.id.tv_bnt_two_01) as TextView).text}\n${(getCachedView(R.id.tv_bnt_two_02) as TextView).text}"
            )
            openNextStep(isFreePriority)
        }
    }

    private fun openNextStep(isVipFirst:Boolean){
        // dismissAllowingStateLoss does not throw if the host state has already been saved.
        dismissAllowingStateLoss()
        if(isVipFirst){
            // 进入 VIP
            VipAdvertActivity.into(requireContext(),40)
        }else{
            // 显示第二页预览
            AdvertPreviewTwoFragment.show(parentFragmentManager)
        }
    }

    private fun loadData(){
        val userName = UserDisplayHelper.getDisplayName(UserAccountManager.getInstance().currentUser?.userName)
        // Below 10 days the greeting includes the count; from 10 on it shows only the name. For
        // example, 3 gives advert_preview_03 filled with "3".
        val newDayCount = dayCount
        (getCachedView(R.id.tv_name) as TextView).text = if(newDayCount < 10){
            // 小于10天文案
            getString(R.string.advert_preview_03,userName,newDayCount.toString())
        }else{
            // 不少于十天
            getString(R.string.advert_preview_13,userName)
        }
        val endCal = Calendar.getInstance()
        val endTime = endCal.time
        // The window ends now and starts dayCount days earlier. With dayCount 7, the start is the
        // same clock time 7 days back, then rounded down to that day's start.
        endCal.add(Calendar.DAY_OF_YEAR, -dayCount)
        val startTime = endCal.timeInMillis
        // 开始时间取当天0点
        val startDate = Date(DateUtils.startOfDay(startTime))
        val initDataLog = "initData: ${DateUtils.formatDate(startDate)} ${DateUtils.formatDate(endTime)}"
        // The callback expects a Number count at index 0 and a Float weight change at index 1. A
        // count above 2 is shown; 0 to 2 shows a fixed text.
        SignCardManager.getInstance().queryStats(startDate, endTime) { results ->
            val oldDayCount = (results[0] as Number).toFloat().toInt()
            val oldWeight = results[1] as Float
            (getCachedView(R.id.tv_sign_count) as TextView).text = if(oldDayCount > 2){
                getString(R.string.advert_preview_04,oldDayCount.toString())
            }else{
                getString(R.string.advert_preview_05)
            }
            (getCachedView(R.id.tv_weight_change) as TextView).text = if(oldWeight < 0){
                val weightUnitIndex = SettingDao.getWeightUnit()
                val weightUnitName = EnumWeightUnit.get(weightUnitIndex).getName()
                getString(R.string.advert_preview_06,ViewUtil.formatWeightForDisplay(oldWeight),weightUnitName)
            }else{
                getString(R.string.advert_preview_07)
            }
        }

        // Label pairs swap together with the destinations chosen in bindKeyListener.
        if(isFreePriority){
            (getCachedView(R.id.tv_bnt_one_01) as TextView).text = getString(R.string.advert_preview_09)
            (getCachedView(R.id.tv_bnt_one_02) as TextView).text = getString(R.string.advert_preview_10)
            (getCachedView(R.id.tv_bnt_two_01) as TextView).text = getString(R.string.advert_preview_11)
            (getCachedView(R.id.tv_bnt_two_02) as TextView).text = getString(R.string.advert_preview_12)
        }else{
            (getCachedView(R.id.tv_bnt_one_01) as TextView).text = getString(R.string.advert_preview_11)
            (getCachedView(R.id.tv_bnt_one_02) as TextView).text = getString(R.string.advert_preview_12)
            (getCachedView(R.id.tv_bnt_two_01) as TextView).text = getString(R.string.advert_preview_09)
            (getCachedView(R.id.tv_bnt_two_02) as TextView).text = getString(R.string.advert_preview_10)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user must leave through one of the two buttons.
        this.isCancelable = false
        // The fallbacks of 1 and true apply only when arguments is null; with a bundle that lacks
        // the keys, Bundle returns 0 and false.
        this.dayCount = (arguments?.getInt("day") ?: 1)
        this.isFreePriority = (arguments?.getBoolean("isFreePriority") ?: true)
        bindKeyListener()
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_advert_preview_one
    }

    /**
     * AutoSize scales this layout against a 390dp-wide design.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 390f
    }

    /**
     * Maps view ids to views, so repeated casts in the listeners and in loadData skip
     * findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Only non-null results are cached, so a lookup made before the view exists is tried again
     * later.
     */
    override fun getCachedView(id: Int): View? {
        if (viewCache.containsKey(id)) {
            return viewCache[id]
        }

        val view = this.view?.findViewById<View>(id)
        if (view != null) {
            viewCache[id] = view
        }
        return view
    }

    companion object {
        /**
         * Values travel as arguments, so onViewCreated can read them again after the fragment is
         * recreated.
         */
        fun show(fragmentManager: FragmentManager,day: Int,isFreePriority: Boolean) {

            val arguments = Bundle().apply {
                putInt("day", day)
                putBoolean("isFreePriority", isFreePriority)
            }
            AdvertPreviewOneFragment().apply { this.arguments = arguments }
                .show(fragmentManager, "AdvertPreviewOneFragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached views stops the next view from reusing views that belong to the
        // destroyed one.
        clearViews()
    }

}
