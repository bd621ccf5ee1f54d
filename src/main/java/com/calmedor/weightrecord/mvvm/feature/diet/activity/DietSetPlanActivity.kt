/*
 * Lets the user confirm sex, birth year, height and start weight, then creates a diet plan named
 * by the DIET_TYPE extra. For "生酮饮食" the next button only checks the profile and opens
 * DietSetPlanSetp2Activity. For any other type it also needs a positive weight, then asks the view
 * model for today's diet cards. The cards observer either creates the plan at once or first shows
 * a confirmation dialog. Profile edits go from picker dialogs into the fields, then into the
 * current user through saveUserProfile, and createPlan later reads them back from that user
 * object.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.db.WeightDataManager
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.SetPlanViewModel
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.dialog.DietInputWeightDialog
import com.calmedor.weightrecord.ui.me.NewHeightDialogFragment
import com.calmedor.weightrecord.ui.me.SexDialogFragment
import com.calmedor.weightrecord.ui.me.YearDialogFragment
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.ViewUtils
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_diet_set_plan.*
import java.util.Date

class DietSetPlanActivity : YmBasicActivity() {

    /**
     * Its cards LiveData is only loaded from the next button, and each emission decides between
     * creating the plan directly and asking for confirmation.
     */
    private val viewModel: SetPlanViewModel by viewModels()

    /**
     * 性别
     */
    private var sex: Int? = 1

    /**
     * 出生年份
     */
    private var year: Int? = 1990

    /**
     * 身高
     */
    private var height: Int? = 0

    /**
     * 起始体重
     */
    var mWeight: Float? = 0f

    /**
     * 计划类型
     */
    private var dietType = "均衡饮食"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .init()
        // The layout must be set before initView, because initView reaches the views through
        // synthetic properties.
        setContentView(R.layout.activity_diet_set_plan)

        // A missing extra (start called with a null name) falls back to the balanced plan name.
        dietType = intent.getStringExtra(DIET_TYPE) ?: "均衡饮食"
        initView()

        // Null or empty card list means nothing is logged today, so the plan is created straight
        // away; otherwise the user must confirm first.
        viewModel.cards.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                createPlan()
            } else {
                showOverwritePlanDialog()
            }
        }
    }

    /**
     * Only the positive button continues to createPlan; cancelling leaves the user on this page
     * with nothing saved.
     */
    private fun showOverwritePlanDialog() {
        CircleDialog.Builder()
            .setTitle("今天已有饮食记录，新的计划将从明天开始")
            .configTitle {
                it.textSize = 13
            }
            .setPositive("确定") {
                createPlan()
            }
            .configPositive {
                it.textSize = 14
            }
            .setNegative("取消") {
            }
            .configNegative {
                it.textSize = 14
            }
            .configDialog { it.width = ViewUtils.dpToPx(280f) }
            .show(supportFragmentManager)
    }


    /**
     * Builds the plan from the current user object rather than the activity fields;
     * saveUserProfile keeps the two in line. For example, createTime for 1700000000123 ms becomes
     * 1700000000 seconds. The start date is today as a date number, and type and status are fixed
     * at 1 and 0.
     */
    private fun createPlan() {
        val user = UserAccountManager.getInstance().currentUser
        val dietPlanBean = DietPlanBean()
        dietPlanBean.userId = (UserAccountManager.getInstance().userId)
        dietPlanBean.planName = (dietType)
        dietPlanBean.startDateNum = (DateUtil.dateToDateNum(Date()))
        dietPlanBean.sex = (user.sex)
        dietPlanBean.height = (user.height)
        dietPlanBean.year = (user.year)
        dietPlanBean.activityModel = (user.activityModel)
        dietPlanBean.createTime = ((System.currentTimeMillis() / 1000).toInt())
        dietPlanBean.startWeight = (mWeight)
        dietPlanBean.type = (1)
        dietPlanBean.status = (0)

        // The plan is stored through PlanDataManager. Only a successful result with a weight above
        // zero goes on to save the weight, and only that weight save can close the page.
        val dataManager = PlanDataManager.getInstance(applicationContext)
        dataManager.createPlan(dietPlanBean, true)
            .observe(this) { success ->
                if (success && mWeight!! > 0) {
                    // Records the start weight as today's weight entry, passing null for the other
                    // two arguments.
                    WeightDataManager.saveOrUpdateWeight(mWeight!!, null, null, Date())
                        .subscribe(SaveResultConsumer(this), ErrorIgnoringConsumer.instance)
                }
            }
    }

    /**
     * Receives the weight save result as Any and casts it to Boolean. A false result leaves the
     * page open.
     */
    private class SaveResultConsumer(private val activity: DietSetPlanActivity) :
        Consumer<Any?> {
        override fun accept(`object`: Any?) {
            onSaveResult(`object` as Boolean)
        }

        private fun onSaveResult(aBoolean: Boolean) {
            if (aBoolean) {
                // On success, posts the integer 3 on the default EventBus, clears both
                // AccountPrefs flags, returns to the main screen and closes this activity.
                org.greenrobot.eventbus.EventBus.getDefault().post(3)
                AccountPrefs.setShowDialog(false)
                AccountPrefs.setShowDot(false)
                com.calmedor.weightrecord.ui.main.NewMainActivity.toTop(activity)
                activity.finish()
            }
        }
    }

    /**
     * Errors from the weight save are dropped, so a failed save neither reports anything nor
     * closes the page. The single companion instance is shared by every call.
     */
    private class ErrorIgnoringConsumer : Consumer<Any?> {
        override fun accept(object2: Any?) {
            ignoreError(object2 as Throwable)
        }

        private fun ignoreError(object2: Throwable) {}

        companion object {
            val instance = ErrorIgnoringConsumer()
        }
    }

    /**
     * Tints the icons and button with the skin's theme colour, picks the layout for the plan type
     * and wires every click. It then loads the initial weight before the first
     * refreshProfileViews.
     */
    private fun initView() {
        tv_title.text = "制定计划"

        @ColorInt val mColor = SkinThemeManager.lazyInstance.getColor("BASIC_THEME_COLOR")
        iv_left.setColorFilter(mColor)
        iv_diet_weight.setColorFilter(mColor)
        iv_year_edit.setColorFilter(mColor)
        iv_height_edit.setColorFilter(mColor)
        iv_sex_edit.setColorFilter(mColor)
        tv_diet_next.setBackgroundColor(mColor)

        // The keto flow hides the weight number and labels the button as a next step. Other types
        // show the balanced section, with the unit label taken from the stored target unit type.
        if (dietType == "生酮饮食") {
            tv_banlance_weight_num.visibility = View.GONE
            tv_diet_next.text = "下一步"
        } else {
            textView62.text = EnumWeightUnit.get(
                AppPreferences.getTargetType()
            ).getName()
            cl_diet_junheng.visibility = View.VISIBLE
            tv_diet_next.text = "开始饮食计划"
        }

        left.setOnClickListener {
            finish()
        }

        // Both flows require a current user with year, height and sex set; otherwise a toast is
        // shown and nothing else happens.
        tv_diet_next.setOnClickListener {
            val user = UserAccountManager.getInstance().currentUser
            if (dietType == "生酮饮食") {
                if (user == null || user.year == null || user.height == null || user.sex == null) {
                    Toast.makeText(this, "请确认您的基本信息是否完整", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                DietSetPlanSetp2Activity.start(this,dietType)
            } else {
                // The balanced path also needs a positive start weight, because createPlan only
                // saves and closes for a weight above zero.
                if (user == null || user.year == null || user.height == null || user.sex == null || mWeight == null || mWeight!! <= 0) {
                    Toast.makeText(this, "请确认您的基本信息是否完整", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The result arrives through the cards observer registered in onCreate, not here.
                viewModel.loadTodayDietCards(Date())
            }
        }

        // The icon and the number both open the same weight dialog; the year, height and sex pairs
        // below follow the same pattern.
        iv_diet_weight.setOnClickListener {
            showWeightDialog()
        }

        tv_banlance_weight_num.setOnClickListener {
            showWeightDialog()
        }

        iv_year_edit.setOnClickListener {
            showYearDialog()
        }

        tv_year.setOnClickListener {
            showYearDialog()
        }

        iv_height_edit.setOnClickListener {
            showHeightDialog()
        }

        tv_height.setOnClickListener {
            showHeightDialog()
        }

        iv_sex_edit.setOnClickListener {
            showSexDialog()
        }

        tv_sex.setOnClickListener {
            showSexDialog()
        }
        // The latest chart weight wins; the user's initialWeight is used only when there is no
        // chart entry or it has no weight.
        val lastWeight = WeightDb.getInstance(MainApplication.mContext).latestChart
        val initWeight = lastWeight?.weight
        mWeight =
            if (initWeight == null) UserAccountManager.getInstance().currentUser.initialWeight else initWeight
        // Must run after mWeight is set, because the weight section layout depends on whether it
        // is positive.
        refreshProfileViews()
    }

    /**
     * Preselects the current year, or 1990 for null or 0. The chosen year is saved only when it
     * differs from the field, so re-picking the same year makes no network call.
     */
    private fun showYearDialog() {
        val yearDialogFragment = YearDialogFragment()
        val ft5 = supportFragmentManager.beginTransaction()
        ft5.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        yearDialogFragment.show(supportFragmentManager, "yearDialogFragment")
        yearDialogFragment.setSelectedYear(if (year == null || year == 0) 1990 else year!!)
        yearDialogFragment.setAsyncListener { integer ->
            if (findViewById<View>(R.id.tv_year) != null) {
                tv_year.text = integer.toString()
                if (year != integer) {
                    year = integer
                    saveUserProfile()
                }
                tv_year.textSize = 36f
                tv_year.setPadding(0, DensityUtils.dp2px(applicationContext, 0f), 0, 0)
                val params = iv_year_edit.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = DensityUtils.dp2px(applicationContext, 8f)
                iv_year_edit.layoutParams = params
            }
        }
    }
    /**
     * Copies height, sex and year from the current user into the fields and renders each one. An
     * unset value shows "点击设置" at 22sp with 5dp top padding and a 4dp edit-icon margin. A set
     * value shows at 36sp with no padding and an 8dp margin.
     */
    private fun refreshProfileViews() {
        val user = UserAccountManager.getInstance().currentUser
        height = user.height
        if (height == null) {
            tv_height.text = "点击设置"
            tv_height.textSize = 22f
            tv_height.setPadding(0, DensityUtils.dp2px(applicationContext, 5f), 0, 0)
            val params = iv_height_edit.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(applicationContext, 4f)
            iv_height_edit.layoutParams = params
        } else {
            tv_height.text = height.toString()
            tv_height.textSize = 36f
            tv_height.setPadding(0, DensityUtils.dp2px(applicationContext, 0f), 0, 0)
            val params = iv_height_edit.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(applicationContext, 8f)
            iv_height_edit.layoutParams = params
        }
        if (user.sex == null) {
            tv_sex.text = "点击设置"
            tv_sex.textSize = 22f
            tv_sex.setPadding(0, DensityUtils.dp2px(applicationContext, 5f), 0, 0)
            val params = iv_sex_edit.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(applicationContext, 4f)
            iv_sex_edit.layoutParams = params
        } else {
            tv_sex.textSize = 36f
            sex = user.sex
            // Only 1 maps to "男"; 2 or any other non-null value is shown as "女".
            if (sex != null && sex == 1) {
                tv_sex.text = "男"
            } else {
                tv_sex.text = "女"
            }
            tv_sex.setPadding(0, DensityUtils.dp2px(applicationContext, 0f), 0, 0)
            val params = iv_sex_edit.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(applicationContext, 8f)
            iv_sex_edit.layoutParams = params
        }
        year = user.year
        if (year == null) {
            tv_year.text = "点击设置"
            tv_year.textSize = 22f
            tv_year.setPadding(0, DensityUtils.dp2px(applicationContext, 5f), 0, 0)
            val params = iv_year_edit.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(applicationContext, 4f)
            iv_year_edit.layoutParams = params
        } else {
            tv_year.text = year.toString()
            tv_year.textSize = 36f
            tv_year.setPadding(0, DensityUtils.dp2px(applicationContext, 0f), 0, 0)
            val params = iv_year_edit.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(applicationContext, 8f)
            iv_year_edit.layoutParams = params
        }
        // Null, zero or negative weight shows the placeholder and hides the unit label. For
        // example, an initial weight of 0 lands here.
        if (mWeight == null || mWeight!! <= 0) {
            tv_banlance_weight_num.text = "点击设置"
            tv_banlance_weight_num.textSize = 22f
            textView62.visibility = View.GONE
            tv_banlance_weight_num.setPadding(0, DensityUtils.dp2px(applicationContext, 5f), 0, 0)
            textView62.visibility = View.GONE
            var params = textView62.layoutParams as ConstraintLayout.LayoutParams
            var params2 = iv_diet_weight.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(applicationContext, 4f)
            textView62.layoutParams = params
            params2.bottomMargin = DensityUtils.dp2px(applicationContext, 5f)
            iv_diet_weight.layoutParams = params2
        } else {
            tv_banlance_weight_num.text = ViewUtil.formatWeightForDisplay(mWeight!!)
            textView62.visibility = View.VISIBLE
            tv_banlance_weight_num.textSize = 36f
            tv_banlance_weight_num.setPadding(0, 0, 0, 0)
            val params = textView62.layoutParams as ConstraintLayout.LayoutParams
            val params2 = iv_diet_weight.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = DensityUtils.dp2px(applicationContext, 6f)
            textView62.layoutParams = params
            params2.bottomMargin = DensityUtils.dp2px(applicationContext, 8f)
            iv_diet_weight.layoutParams = params2
        }
    }

    /**
     * Posts SignStatusEvent(5) on every value, whether the save result is true or false. Errors
     * and completion are ignored.
     */
    private class RefreshObserver:
        DisposableObserver<Any>() {
        override fun onNext(aBoolean: Any) {
            postRefreshEvent(aBoolean as Boolean)
        }

        private fun postRefreshEvent(aBoolean: Boolean) {
            org.greenrobot.eventbus.EventBus.getDefault().post(EventModels.SignStatusEvent(5))
        }

        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }
    /**
     * Writes all three fields onto the shared current user, so a later createPlan sees them even
     * before the upload ends. With no observeOn, RefreshObserver runs on the thread the upload
     * emits on.
     */
    private fun saveUserProfile() {
        val user = UserAccountManager.getInstance().currentUser
        user.sex = sex
        user.height = height
        user.year = year
        val repository = UserRepository()
        repository.saveAndUploadUser(user)
            .subscribeOn(Schedulers.io())
            .subscribe(RefreshObserver())
    }

    /**
     * Preselects 2 when sex is null or 0. A changed choice updates the label and saves the
     * profile.
     */
    private fun showSexDialog() {
        val sexDialogFragment = SexDialogFragment()
        val ft5 = supportFragmentManager.beginTransaction()
        ft5.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        sexDialogFragment.show(supportFragmentManager, "sexDialogFragment")
        sexDialogFragment.setSex(if (sex == null || sex == 0) 2 else sex!!)
        sexDialogFragment.setSexListener { integer ->
            if (findViewById<View>(R.id.tv_sex) != null) {
                if (null != integer && integer == 1) {
                    tv_sex.text = "男"
                } else {
                    tv_sex.text = "女"
                }
                if (sex != integer) {
                    sex = integer
                    saveUserProfile()
                }
                tv_sex.textSize = 36f
                tv_sex.setPadding(0, DensityUtils.dp2px(applicationContext, 0f), 0, 0)
                val params = iv_sex_edit.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = DensityUtils.dp2px(applicationContext, 8f)
                iv_sex_edit.layoutParams = params
            }
        }
    }

    /**
     * Unlike the year and sex pickers, the changed height is saved even when tv_height cannot be
     * found.
     */
    private fun showHeightDialog() {
        val heightDialogFragment = NewHeightDialogFragment()
        val ft5 = supportFragmentManager.beginTransaction()
        ft5.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        heightDialogFragment.show(supportFragmentManager, "NewHeightDialogFragment")
        heightDialogFragment.setCurrentHeight(if (height == null || height == 0) 160 else height!!)
        heightDialogFragment.setCallback { integer ->
            if (findViewById<View>(R.id.tv_height) != null) {
                tv_height.text = integer.toString()
                tv_height.textSize = 36f
                tv_height.setPadding(0, DensityUtils.dp2px(applicationContext, 0f), 0, 0)
                val params = iv_height_edit.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = DensityUtils.dp2px(applicationContext, 8f)
                iv_height_edit.layoutParams = params
            }
            if (height != integer) {
                height = integer
                saveUserProfile()
            }
        }
    }

    /**
     * Passes actionId 6 in the arguments and shows the dialog through its own transaction. Only a
     * submitted weight changes state; text changes and dismissal do nothing.
     */
    private fun showWeightDialog() {
        val targetWeightDialog = DietInputWeightDialog()
        val actionId = 6
        val bundle = Bundle()
        bundle.putInt("actionId", actionId)
        targetWeightDialog.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        targetWeightDialog.setInputTextChangeListener(object :
            DietInputWeightDialog.InputTextChangeListener {
            override fun onInputChanged(weight: String?, actionId: Int) {
            }

            override fun onWeightSubmitted(
                selectData: DietInputWeightDialog.WeightSubmitParams,
                date: Date?,
                actionId: Int
            ) {
                // The entered value is converted from the stored target unit type to kilograms
                // before it is kept. The weight goes to the plan and today's record only when
                // createPlan runs.
                mWeight = ViewUtil.convertWeightToKg(
                    AppPreferences.getTargetType(),
                    selectData.weight,
                    2
                )
                refreshWeightViews()
            }

            override fun onDismissed(actionId: Int) {

            }
        })
        targetWeightDialog.show(ft, "inputWeightDialog")

    }

    /**
     * Always switches to the filled-in layout, unlike refreshProfileViews, which checks for a
     * positive weight. A non-null weight is also stored in AccountPrefs as the formatted initial
     * weight.
     */
    private fun refreshWeightViews() {
        val weight = mWeight
        textView62.visibility = View.VISIBLE
        tv_banlance_weight_num.textSize = 36f
        if (weight != null) {
            tv_banlance_weight_num.text = ViewUtil.formatWeightForDisplay(weight)
            AccountPrefs.setInitWeight(
                ViewUtil.formatWeightForDisplay(weight)
            )
        }
        tv_banlance_weight_num.setPadding(0, 0, 0, 0)
        val params = textView62.layoutParams as ConstraintLayout.LayoutParams
        val params2 = iv_diet_weight.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = DensityUtils.dp2px(applicationContext, 6f)
        textView62.layoutParams = params
        params2.bottomMargin = DensityUtils.dp2px(applicationContext, 8f)
        iv_diet_weight.layoutParams = params2
    }

    /**
     * A result with request code 1006 and RESULT_OK closes this page as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            finish()
        }
    }

    companion object {
        const val DIET_TYPE = "DIET_TYPE"
        /**
         * The plan name goes under DIET_TYPE; a null name falls back to the balanced plan in
         * onCreate.
         */
        fun start(context: Context, planName: String?) {
            val intent = Intent(context, DietSetPlanActivity::class.java)
            intent.putExtra(DIET_TYPE, planName)
            context.startActivity(intent)
        }
    }
}
