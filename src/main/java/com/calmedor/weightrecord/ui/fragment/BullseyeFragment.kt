/*
 * Shows a range of two values computed by HealthCalculator from a stored year, drawn as a text
 * label and as a slider with five marks over four colored bands, or shows an input prompt when no
 * year is set. initData is the single place that reads the year and redraws; it runs from
 * onViewCreated, from onResume after a stop, and whenever a SignStatusEvent arrives on the
 * EventBus. Picking a year in the dialog stores it in the user profile when logged in or in
 * AccountPrefs otherwise. Both save paths then post a SignStatusEvent, which makes this fragment
 * redraw.
 */
package com.calmedor.weightrecord.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.binding.FragmentBullseyeBinding
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.http.HttpErrorObserver
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.dialog.NewWarmTipDialog
import com.calmedor.weightrecord.ui.me.YearDialogFragment
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.viewmodel.BMIViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_bullseye_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BullseyeFragment : KBaseFragment<BMIViewModel, FragmentBullseyeBinding>() {

    /**
     * Zero means no year is known; showYearDialog overwrites it before saving.
     */
    var year = 0

    private var weight: Float = 0f

    // set once the page was stopped, so the data is reloaded on resume
    private var needsRefresh = false

    override fun layoutId(): Int {
        return R.layout.fragment_bullseye_layout
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, android.R.color.white)
    }

    private fun initData() {
        val currentUser = UserAccountManager.getInstance().currentUser
        // A logged-in user's year comes from the account, with null treated as 0; otherwise it is
        // read from the local preferences.
        year = if (UserAccountManager.getInstance().isLogin)
            currentUser.year ?: 0
        else
            AccountPrefs.getYear()

        weight = arguments?.getFloat("weight") ?: 0f

        // With year 0 the prompt is shown and the value row and slider are hidden, but the range
        // below is still computed and bound.
        if (year == 0) {
            input_info_ll.visibility = View.VISIBLE
            ll_value.visibility = View.GONE
            new_sliding.visibility = View.GONE
        } else {
            ll_value.visibility = View.VISIBLE
            new_sliding.visibility = View.VISIBLE
            input_info_ll.visibility = View.GONE
        }

        val minValue = HealthCalculator.getLowerHeartRate(year)
        val maxValue = HealthCalculator.getUpperHeartRate(year)
        bmi_value_tv.text = minValue.toString() + "-" + maxValue.toString()

        // five evenly spaced marks from the lower to the upper value
        val list = arrayListOf<String>()
        // Each mark is min + i·(max − min)/4 for i = 0..4. For example, 100 and 140 give 100, 110,
        // 120, 130 and 140, so the two ends of the range are always the first and last marks.
        for (i in 0 until 5) {
            list.add((minValue + i * (maxValue - minValue) / 4).toString())
        }
        // Four colors pair with the four labels below, one per band between neighbouring marks.
        val colors = arrayOf(
            4284011758L,
            4288669044L,
            4294103363L,
            4293873697L
        )
        val bgaros = arrayOf("改善", "燃脂", "提升", "极限")
        var pos = 4

        new_sliding.setData(colors, bgaros, pos, list, true)
    }

    /**
     * Unregistering here, not when the view is destroyed, means events can arrive while no view
     * exists, which is why the subscriber checks the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            initData()
        }
    }

    /**
     * Marks that the next onResume must redraw, because the year may have been changed elsewhere
     * while the page was hidden.
     */
    override fun onStop() {
        super.onStop()
        needsRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventModels.SignStatusEvent) {
        // Without a view there is nothing to redraw. onViewCreated reloads the data when it returns.
        if (view == null) return
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check avoids EventBus's error on a second registration when the view is created
        // again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        dataBinding?.viewModel = viewModel
        requireView().findViewById<ImageView>(R.id.iv_tip)
            .setOnClickListener(fun View.() {
                // reports the click to the analytics SDK
                com.bytedance.applog.tracker.Tracker.onClick(this)
                NewWarmTipDialog().apply {
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    arguments = bundle
                }.show(activity!!.supportFragmentManager, "NewWarmTipDialog")
            })
        requireView().findViewById<TextView>(R.id.tv_info).setOnClickListener(fun View.() {
            com.bytedance.applog.tracker.Tracker.onClick(this)
            showYearDialog()
        })
        // Cleared before loading so the onResume that follows view creation does not run initData
        // a second time.
        needsRefresh = false
        initData()
    }

    companion object {
        @JvmStatic
        fun newInstance(params: Bundle?): BullseyeFragment {
            return BullseyeFragment().apply {
                arguments = params
            }
        }
    }

    /**
     * Both branches end with a SignStatusEvent. For a logged-in user it is posted only after the
     * server call succeeds, through SaveObserver; otherwise it is posted right after the local
     * write.
     */
    private fun saveSelectedYear() {
        if (UserAccountManager.getInstance().isLogin) {
            // Only the fifth argument, the year, is given; the other profile fields are passed as
            // null.
            UserRepository().updateUserProfile(
                null,
                null,
                null,
                null,
                year,
                null
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveObserver(MainApplication.mContext))
        } else {
            AccountPrefs.setYear(year)
            EventBus.getDefault().post(EventModels.SignStatusEvent(5))
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the fragment; it posts the event for
     * any emitted value, true or false.
     */
    class SaveObserver(context: Context?) : HttpErrorObserver<Boolean>(context) {

        fun onSaveSuccess(aBoolean: Boolean) {
            EventBus.getDefault().post(EventModels.SignStatusEvent(5))
        }

        override fun onNext(value: Boolean) {
            onSaveSuccess(value as Boolean)
        }
    }

    private fun showYearDialog() {
        YearDialogFragment().also {
            val fragmentTransaction = activity!!.supportFragmentManager.beginTransaction()
            fragmentTransaction.setTransition(4099)
            it.show(fragmentManager!!, "yearDialogFragment")
            // A dialog with no year set starts at 1990; otherwise it starts at the current year.
            it.setSelectedYear(if (year == 0) 1990 else year)

            it.setAsyncListener(fun (year: Int) {
                // The parameter shadows the field, so the assignment goes through this, which here
                // is the fragment. saveSelectedYear reads the field.
                this.year = year
                saveSelectedYear()
            })
        }
    }
}
