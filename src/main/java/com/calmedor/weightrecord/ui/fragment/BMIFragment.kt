/*
 * Shows the user's BMI on a four-band sliding scale and animates a dot to the matching spot on it.
 * initData takes height from the logged-in account or from local prefs and weight from the
 * fragment arguments. It computes BMI, switches between the value panel and a prompt to enter
 * data, configures the scale, then moves the dot after a delay. A height chosen in the picker is
 * stored and then announced with a SignStatusEvent; this fragment's own subscriber runs initData
 * again. EventBus registration runs from onViewCreated until onDestroy, and reloadOnResume, set in
 * onStop, makes onResume reload.
 */
package com.calmedor.weightrecord.ui.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.binding.FragmentBmiBinding
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.http.HttpErrorObserver
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.NewWarmTipDialog
import com.calmedor.weightrecord.ui.me.NewHeightDialogFragment
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.NewSlidingControl
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.viewmodel.BMIViewModel
import com.fenvatia.library.util.NumberUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BMIFragment : KBaseFragment<BMIViewModel, FragmentBmiBinding>() {
    private var weight = 0f
    private var height = 0f
    /**
     * False until the first onStop, so the first onResume does not repeat the load that
     * onViewCreated already did.
     */
    private var reloadOnResume = false
    override fun layoutId(): Int {
        return R.layout.fragment_bmi_layout
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, android.R.color.white)
    }

    private fun showHeightPicker() {
        val heightPicker = NewHeightDialogFragment()
        val transaction = activity!!.supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        heightPicker.show(fragmentManager!!, "NewHeightDialogFragment")
        // An unknown height opens the picker at 160.
        heightPicker.setCurrentHeight(if (height == 0f) 160 else height.toInt())
        heightPicker.setCallback {
            // setHeight must run before saveHeight, because saveHeight reads the field rather than
            // the callback value.
            setHeight(it.toFloat())
            saveHeight()
        }
    }

    private fun saveHeight() {
        // Logged in, only height is sent (every other profile field is null) and
        // SaveHeightObserver posts the event on success. Logged out, the height is written to
        // prefs and the same event code is posted at once. Both paths end in
        // onAccountStatusChanged and initData.
        if (UserAccountManager.getInstance().isLogin) {
            UserRepository().updateUserProfile(null, height.toInt(), null, null, null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SaveHeightObserver(MainApplication.mContext))
        } else {
            AccountPrefs.setHeight(height.toInt())
            EventBus.getDefault().post(EventModels.SignStatusEvent(5))
        }
    }

    /**
     * Refresh indicator location based on BMI value.
     */
    private fun moveIndicator(bmi: Float, indicatorList: ArrayList<String>) {
        // Width of one band: the scale is split into four equal sections.
        val kind = view!!.findViewById<NewSlidingControl>(R.id.body_num_sc)
                .width / 4f
        //基准值
        val idxNumList = ArrayList<Float>()
        // Boundaries are 0, each indicator value, then a top bound that calcBmi gives for weight
        // 151 at the current height. With three indicators that makes five boundaries and four
        // bands.
        idxNumList.add(0f)
        for (i in indicatorList) {
            idxNumList.add(i.toFloat())
        }
        idxNumList.add(HealthCalculator.calcBmi(151f, height))
        var step = idxNumList.size - 1
        var toKind = 0
        var idxUp = 0f
        var downTemp = 0f
        var found = false
        if (step > 0) {
            for (i in 0 until step) {
                // Example: bmi 22.0 lies in [18.5, 24.0), so i = 1, idxUp = 5.5, downTemp = 3.5
                // and toKind = 1; the dot lands 3.5/5.5 ≈ 0.64 of the way through band 1.
                if (bmi >= idxNumList[i] && bmi < idxNumList[i + 1]) {
                    step = i + 1
                    idxUp = idxNumList[step] - idxNumList[i]
                    downTemp = bmi - idxNumList[i]
                    toKind = i
                    found = true
                    break
                }
            }
        }
        // A bmi at or above the top boundary puts the dot at the end of the last band. Any other
        // bmi outside every band puts the dot at the start of the first band.
        if (!found) {
            val atTop = step > 0 && bmi >= idxNumList[idxNumList.size - 1]
            downTemp = if (atTop) 1f else 0f
            toKind = if (atTop) idxNumList.size - 2 else 0
            idxUp = if (atTop) 1f else 0f
        }
        // Keeps the division below finite when two boundaries are equal or no band matched; with
        // downTemp 0 the offset is then 0.
        if (idxUp <= 0) {
            idxUp = 1f
        }
        // Band index picks the dot drawable; index 3 and above all use the fat image.
        if (toKind == 0) {
            view!!.findViewById<ImageView>(R.id.imgEmojiView).setBackground(ResourceUtil.getDrawable(R.drawable.bmi_dot_thin, null))
        } else if (toKind == 1) {
            view!!.findViewById<ImageView>(R.id.imgEmojiView).setBackground(ResourceUtil.getDrawable(R.drawable.bmi_dot_ideal, null))
        } else if (toKind == 2) {
            view!!.findViewById<ImageView>(R.id.imgEmojiView).setBackground(ResourceUtil.getDrawable(R.drawable.bmi_dot_chubby, null))
        } else {
            view!!.findViewById<ImageView>(R.id.imgEmojiView).setBackground(ResourceUtil.getDrawable(R.drawable.bmi_dot_fat, null))
        }
        // Position in the parent: scale's left edge plus whole bands plus the fraction of the
        // current band, e.g. kind * 1.64 for the 22.0 example.
        val x: Float = (kind * toKind + view!!.findViewById<NewSlidingControl>(R.id.body_num_sc)
                .x) + kind * downTemp / idxUp
        // Subtracting half the dot's width centres it on the computed point.
        val animationX = x - view!!.findViewById<FrameLayout>(R.id.ll_slid_dot).width / 2
        view!!.findViewById<FrameLayout>(R.id.ll_slid_dot).translationX = animationX
        // The animator runs from 0 rather than the current translation, so each call slides the
        // dot in from its layout position.
        val anim = ObjectAnimator.ofFloat(view?.findViewById<View>(R.id.ll_slid_dot), "translationX", 0F, animationX)
        anim.duration = 600
        anim.interpolator = DecelerateInterpolator()
        anim.start()
    }

    fun initData() {
        val u = UserAccountManager.getInstance().currentUser
        val h: Float
        if (UserAccountManager.getInstance().isLogin) {
            // A missing account height counts as 0, which leads to the input prompt.
            h = if (u.height == null) 0f else u.height.toFloat()
        } else {
            h = AccountPrefs.getHeight().toFloat()
        }
        height = h
        weight = arguments!!.getFloat("weight", 0f)
        var num = 0f
        // With either value missing, num stays 0, the prompt is shown and the dot is never moved.
        if (height == 0f || weight == 0f) {
            view!!.findViewById<LinearLayout>(R.id.input_info_ll).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_value).visibility = View.GONE
        } else {
            // BMI is rounded to one decimal before display and placement.
            num = NumberUtils.roundFloat(HealthCalculator.calcBmi(weight, height), 1)
            view!!.findViewById<LinearLayout>(R.id.ll_value).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.input_info_ll).visibility = View.GONE
        }
        dataBinding?.viewModel?.bmiValue!!.set(num.toFloat())
        // One colour and one label per band, four of each to match the band count passed to
        // setData; the three indicator values are the inner boundaries.
        val ls = arrayOf(0xff90db61L, 0xff4fcc80L, 0xfff2d143L, 0xffef5021L)
        val ss = arrayOf(
                resources.getString(R.string.bmi_thinnist),
                resources.getString(R.string.bmi_best),
                resources.getString(R.string.bmi_chubby),
                resources.getString(R.string.bmi_fat))
        val indicatorList = arrayListOf<String>(
                "18.5", "24.0", "28.0")
        view!!.findViewById<NewSlidingControl>(R.id.body_num_sc).setData(ls, ss, 4, indicatorList, false)
        if (num > 0) {
            // moveIndicator reads view widths, so it runs 300 ms later and first checks that the
            // view still exists, since the fragment may have lost it in the meantime.
            UiManager.getInstance().postDelayed2({
                var bmi = num
                if (view?.findViewById<NewSlidingControl>(R.id.body_num_sc) != null) {
                    if (bmi > 0) {
                        moveIndicator(bmi, indicatorList)
                    }
                }
            }, 300)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountStatusChanged(accountStatusEvent: EventModels.SignStatusEvent) {
        // Registration lasts until onDestroy, so events can arrive after the view is gone;
        // initData would fail on view!! then.
        if (view == null) return
        initData()
    }

    fun getHeight(): Float {
        return height
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            initData()
        }
    }

    override fun onStop() {
        super.onStop()
        reloadOnResume = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids a second registration when the view is recreated for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        dataBinding?.let {
            it.viewModel = viewModel
        }
        view.findViewById<ImageView>(R.id.iv_tip).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            val warmTipDialog = NewWarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 3)
            warmTipDialog.arguments = bundle
            warmTipDialog.show(activity!!.getSupportFragmentManager(), "WarmTipDialog")
        }
        view.findViewById<TextView>(R.id.tv_info).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            showHeightPicker()
        }
        // Cleared so a resume right after this load does not run initData again.
        reloadOnResume = false
        initData()
    }

    fun setHeight(height: Float) {
        this.height = height
    }

    companion object Factory {
        /**
         * Lets Java code call BMIFragment.newInstance directly; the bundle carries the "weight"
         * float read by initData.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): BMIFragment {
            val fragment = BMIFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    class SaveHeightObserver(context: Context) : HttpErrorObserver<Boolean>(context) {
        /**
         * Posts the refresh event for any emitted value, true or false.
         */
        override fun onNext(aBoolean: Boolean) {
            EventBus.getDefault().post(EventModels.SignStatusEvent(5))
        }

    }
}
