/*
 * Shows an estimated basal metabolic rate from a weight passed in the arguments plus the user's
 * height, sex and birth year, and guides the user to fill in whichever of those is missing.
 * initData loads the profile from the logged-in account or from AccountPrefs, sets
 * viewModel.infoState to a missing-field code, and switches between the value panel and the input
 * prompt. Tapping the prompt opens UserInfoActivity or a single picker dialog, and a picked value
 * goes through saveData, which stores it remotely or locally and posts SignStatusEvent(5). This
 * fragment subscribes to that event, so a save ends with initData redrawing the screen.
 */
package com.calmedor.weightrecord.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.binding.FragmentMetabolizeLayoutBinding
import com.calmedor.weightrecord.common.EventModels.SignStatusEvent
import com.calmedor.weightrecord.common.http.HttpErrorObserver
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.dialog.NewWarmTipDialog
import com.calmedor.weightrecord.ui.me.NewHeightDialogFragment
import com.calmedor.weightrecord.ui.me.SexDialogFragment
import com.calmedor.weightrecord.ui.me.UserInfoActivity
import com.calmedor.weightrecord.ui.me.YearDialogFragment
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.viewmodel.BMIViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MetabolizeFragment : KBaseFragment<BMIViewModel, FragmentMetabolizeLayoutBinding>() {
    /**
     * Set in onStop and checked in onResume, so data reloads only when the fragment returns after
     * being stopped; the first load happens in onViewCreated.
     */
    private var needRefresh = false
    private var weight = 0f
    var height = 0f
    var sex = 0
    var birthYear = 0

    /**
     * 显示身高选择对话框
     */
    private fun showHeightDialog() {
        val newHeightDialogFragment = NewHeightDialogFragment()
        val supportFragmentManager = activity!!.supportFragmentManager
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        newHeightDialogFragment.show(fragmentManager!!, "NewHeightDialogFragment")
        // An unknown height of 0 opens the picker at 160; the callback stores the pick and saves
        // it at once.
        newHeightDialogFragment.setCurrentHeight(if (height == 0f) 160 else height.toInt())
        newHeightDialogFragment.setCallback { h: Int -> handleHeightSelected(h) }
    }

    /**
     * 处理身高选择
     */
    private fun handleHeightSelected(height: Int) {
        this.height = height.toFloat()
        saveData()
    }

    /**
     * 显示性别选择对话框
     */
    private fun showSexDialog() {
        val sexDialog = SexDialogFragment()
        val fragmentManager = this.fragmentManager!!
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        sexDialog.show(fragmentManager, "sexDialogFragment")
        // Sex 0 means unknown, and the picker then starts at 2.
        sexDialog.setSex(if (sex == 0) 2 else sex)
        sexDialog.setSexListener { result: Int -> handleSexSelected(result) }
    }

    /**
     * 处理性别选择
     */
    private fun handleSexSelected(result: Int) {
        sex = result
        saveData()
    }

    /**
     * 显示年份选择对话框
     */
    private fun showYearDialog() {
        val fragment = YearDialogFragment()
        val supportFragmentManager = activity!!.supportFragmentManager
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        fragment.show(fragmentManager!!, "yearDialogFragment")
        // An unknown birth year opens the picker at 1990.
        fragment.setSelectedYear(if (birthYear == 0) 1990 else birthYear)
        fragment.setAsyncListener { time: Int? -> handleYearSelected(time) }
    }

    /**
     * 处理年份选择
     */
    private fun handleYearSelected(time: Int?) {
        // The listener must deliver a non-null year, since !! throws otherwise.
        birthYear = time!!
        saveData()
    }

    private fun initData() {
        val user: UserBaseModel? = UserAccountManager.getInstance().getCurrentUser()
        val login: Boolean? = UserAccountManager.getInstance().isLogin
        // isLogin is nullable and only true counts as logged in. A logged-in account must have a
        // current user, and a null height or sex reads as 0, meaning unknown.
        height = if (login == true) {
            if (user!!.getHeight() == null) 0f else user.getHeight().toFloat()
        } else {
            AccountPrefs.getHeight().toFloat()
        }
        sex = if (login == true) {
            if (user!!.getSex() == null) 0 else user.getSex()
        } else {
            AccountPrefs.getSex()
        }
        birthYear = HealthCalculator.getUserBirthYear()
        // Together these branches give STATE_NO_DATA when two or more of height, sex and birth
        // year are 0, and otherwise name the single missing field. For example, height 170, sex 0
        // and year 1990 give STATE_NO_SEX. With all three set, no branch runs and infoState keeps
        // its previous value.
        if ((height != 0f || sex != 0) && (height != 0f || birthYear != 0)) {
            if (sex != 0 || birthYear != 0) {
                if (height == 0f) {
                    viewModel.infoState.set(STATE_NO_HEIGHT)
                } else if (sex == 0) {
                    viewModel.infoState.set(STATE_NO_SEX)
                } else if (birthYear == 0) {
                    viewModel.infoState.set(STATE_NO_TARGET)
                }
            } else {
                viewModel.infoState.set(STATE_NO_DATA)
            }
        } else {
            viewModel.infoState.set(STATE_NO_DATA)
        }
        // A missing bundle or key gives weight 0, which still feeds the estimate.
        weight = if (arguments != null) arguments!!.getFloat("weight", 0f) else 0f
        var bmr: Int
        bmr = 0
        // Sex is not passed to the estimate, yet it must be known before the value panel is shown;
        // otherwise the prompt shows and the text reads 0.
        if (height != 0f && birthYear != 0 && sex != 0) {
            bmr = HealthCalculator.getBmrEstimate(weight, height, birthYear)
            requireView().findViewById<LinearLayout>(R.id.ll_value).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.input_info_ll).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.input_info_ll).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_value).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.bmi_value_tv).text = "$bmr"
    }

    private fun showWarmTip(v: View) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        val warmTipDialog = NewWarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 1)
        warmTipDialog.setArguments(bundle)
        warmTipDialog.show(activity!!.supportFragmentManager, "WarmTipDialog")
    }

    private fun onInfoClick(v: View) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        // This uses the same two-or-more-missing rule as initData's STATE_NO_DATA, in which case
        // the full profile screen opens. With exactly one gap only that field's dialog opens, and
        // with none the tap does nothing.
        if ((height == 0f && sex == 0) || (height == 0f && birthYear == 0) || (sex == 0 && birthYear == 0)) {
            UserInfoActivity.to(activity)
        } else if (height == 0f) {
            showHeightDialog()
        } else if (sex == 0) {
            showSexDialog()
        } else if (birthYear == 0) {
            showYearDialog()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_metabolize_layout
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, android.R.color.white)
    }

    /**
     * Runs on the main thread for every SignStatusEvent, including those saveData posts, so each
     * saved choice redraws the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountStatusChanged(accountStatusEvent: SignStatusEvent) {
        initData()
    }

    override fun onDestroyView() {
        // Unregistering happens in both onDestroyView and onDestroy behind isRegistered, so
        // whichever runs second does nothing; onViewCreated registers again if the view is
        // rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            initData()
        }
    }

    override fun onStop() {
        super.onStop()
        needRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration comes before the first initData, so events posted by later saves reach this
        // fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        dataBinding?.setViewModel(viewModel)
        requireView().findViewById<ImageView>(R.id.iv_tip).setOnClickListener { showWarmTip(it) }
        requireView().findViewById<TextView>(R.id.tv_info).setOnClickListener { onInfoClick(it) }
        needRefresh = false
        initData()
    }

    /**
     * onNext posts SignStatusEvent(5) whatever boolean the update emits.
     */
    class SaveSubscriber internal constructor(context: Context?) : HttpErrorObserver<Boolean>(context) {
        override fun onNext(value: Boolean) {
            onSuccess(value as Boolean)
        }

        fun onSuccess(result: Boolean) {
            EventBus.getDefault().post(SignStatusEvent(5))
        }
    }

    /**
     * When logged in, only height, sex and birth year are sent, the other arguments being null,
     * with the request on the io scheduler and the result on the main thread. When logged out, the
     * three values go to AccountPrefs and the event is posted at once. Height is truncated to an
     * Int, so 172.9 saves as 172.
     */
    private fun saveData() {
        if (UserAccountManager.getInstance().isLogin) {
            UserRepository().updateUserProfile(null, height.toInt(), null, sex, birthYear, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SaveSubscriber(MainApplication.mContext))
        } else {
            AccountPrefs.setHeight(height.toInt())
            AccountPrefs.setSex(sex)
            AccountPrefs.setYear(birthYear)
            EventBus.getDefault().post(SignStatusEvent(5))
        }
    }

    companion object FACTORY {
        /**
         * Codes for viewModel.infoState as set by initData; STATE_NO_TARGET marks a missing birth
         * year.
         */
        const val STATE_NO_TARGET = 0
        const val STATE_NO_HEIGHT = 1
        const val STATE_NO_SEX = 2
        const val STATE_NO_DATA = 3

        /**
         * extras may be null, in which case initData uses weight 0.
         */
        @JvmStatic
        fun newInstance(extras: Bundle?): MetabolizeFragment {
            val fragment = MetabolizeFragment()
            fragment.setArguments(extras)
            return fragment
        }
    }
}
