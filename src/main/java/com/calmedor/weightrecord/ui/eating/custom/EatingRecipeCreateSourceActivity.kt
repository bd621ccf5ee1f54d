/*
 * Lets the user pick days from two tabs, check-in records and diet plans, and returns them to the
 * caller as meal plans. Each tab's fragment reports taps through a selection listener into
 * updateSelection, which keeps one shared set of positions and refreshes the confirm button. On
 * confirm, each stored position is mapped back to its tab's fragment to fetch a source bean. Each
 * bean is turned into a DaySetMealBean carrying the current strategy UUID, and the list is
 * returned as a JSON "data" extra with RESULT_OK. Callers should open it through start so the days
 * already added arrive as an extra.
 */
package com.calmedor.weightrecord.ui.eating.custom

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.util.ToastUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.bean.DaySetMealBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealBean
import com.calmedor.weightrecord.common.bean.EatingRecipeSourceBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEatingRecipeCreateSourceBinding
import com.calmedor.weightrecord.ui.adapter.CommonViewPagerAdapter
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.widget.AppButtonView

class EatingRecipeCreateSourceActivity :
    KBaseViewBindingActivity<EatingViewModel, ActivityEatingRecipeCreateSourceBinding>(),
    View.OnClickListener {

    /**
     * Holds the positions from both tabs in one set, so reporting the same position twice keeps
     * one entry; mutableSetOf keeps insertion order, so the result follows the order of selection.
     */
    @JvmField
    val selectedPositions = mutableSetOf<Int>()
    /**
     * Days the caller already has, read from the launch intent and counted against the limit in
     * allowAddDay.
     */
    private var addedDays = 0
    private var dayFragment: EatingRecipeCreateSourceFragment? = null
    private var planFragment: EatingRecipeCreateSourceFragment? = null

    companion object {
        const val KEY_ADDED_DAYS = "addedDays"

        /**
         * The context is cast to Activity for the slide-up transition, so passing a non-Activity
         * context throws ClassCastException.
         */
        fun start(
            startForResult: ActivityResultLauncher<Intent>,
            context: Context,
            addedDays: Int = 0
        ) {
            val intent = Intent(context, EatingRecipeCreateSourceActivity::class.java)
            intent.putExtra(KEY_ADDED_DAYS, addedDays)
            startForResult.launch(intent)
            (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
        }
    }

    /**
     * Overridden so every exit path, including back and confirm, uses the slide-down animation
     * that pairs with the slide-up in start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }

    /**
     * Checks whether one more day fits under 30 in total. With addedDays 25 and 4 selected,
     * projected is 29 and it returns true; with 5 selected, projected is 30, so it shows a toast
     * and returns false.
     */
    fun allowAddDay(): Boolean {
        val projected = addedDays + selectedPositions.size
        if (projected < 30) return true
        ToastUtils.showToast(getString(R.string.eating_create_19))
        return false
    }

    /**
     * addedDays must be read before any selection check, and setupViewPager must run before
     * initData, because initData registers listeners on the fragments that setupViewPager creates.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        addedDays = intent.getIntExtra(KEY_ADDED_DAYS, 0)
        setupViewPager()
        initEvent()
        initData()
    }

    private fun setupViewPager() {
        val titles = listOf("打卡记录", "饮食计划")
        // Tab 0 uses the fragment built with false, tab 1 the one built with true; the order here
        // fixes which fragment each tab index shows.
        dayFragment = EatingRecipeCreateSourceFragment.newInstance(false)
        planFragment = EatingRecipeCreateSourceFragment.newInstance(true)
        val fragments = arrayListOf<Fragment>().apply {
            add(dayFragment as Fragment)
            add(planFragment as Fragment)
        }
        viewBinding.vpView.adapter = CommonViewPagerAdapter(supportFragmentManager, fragments, titles.toMutableList())
        viewBinding.tabView.setViewPager(viewBinding.vpView, titles.toTypedArray())
        viewBinding.tabView.currentTab = 0
        // Syncs the indicator to the first tab by hand, because the pager listener below is only
        // attached afterwards.
        viewBinding.tabView.onPageSelected(0)

        viewBinding.vpView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                viewBinding.tabView.onPageScrolled(p0, p1, p2)
            }

            override fun onPageSelected(position: Int) {
                viewBinding.tabView.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
    }

    private fun initEvent() {
        // With a non-empty selection, back asks for confirmation first. Either way, the callback
        // disables itself before re-dispatching, so the dispatcher falls through to the default
        // back handling instead of calling this callback again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (selectedPositions.isNotEmpty()) {
                    DialogFragmentHelper.showConfirmDialog(supportFragmentManager, getString(R.string.eating_create_20)) {
                        this.isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                } else {
                    this.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        viewBinding.tvFinish.setOnClickListener(this)
        viewBinding.bottomView.setOnClickListener(this)
    }

    private fun initData() {
        // Both tabs feed the same updateSelection, so the button count covers selections from
        // both.
        dayFragment?.setSelectionListener { isSelected, position ->
            updateSelection(isSelected, position)
        }
        planFragment?.setSelectionListener { isSelected, position ->
            updateSelection(isSelected, position)
        }
        updateBottomButton()
    }

    /**
     * Removing a position that is not in the set does nothing, so a deselect for an unknown
     * position leaves the state unchanged.
     */
    private fun updateSelection(isSelected: Boolean, rawPosition: Int) {
        if (isSelected) {
            selectedPositions.add(rawPosition)
        } else {
            selectedPositions.remove(rawPosition)
        }
        updateBottomButton()
    }

    private fun updateBottomButton() {
        val enable = selectedPositions.isNotEmpty()
        viewBinding.bottomView.setBtnEnable(enable)
        // With 3 selected the button is enabled and its text ends with the 3-day count; with none
        // selected it is disabled and shows no count.
        val count = if (enable) "（已选${selectedPositions.size}天）" else ""
        viewBinding.bottomView.setButtonText("确认导入$count")
    }

    override fun isTransparentNavigationBar(): Boolean {
        return false
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun onClick(view: View) {
        // Taps that come too soon after the last one on the same view are dropped, so confirm
        // cannot build and send the result twice.
        if (ClickUtils.isFastClick(view.id)) return
        when (view.id) {
            R.id.tv_finish -> {
                // Goes through the dispatcher so the confirm-on-unsaved-selection dialog applies
                // here too.
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.bottom_view -> {
                val names = ArrayList<EatingRecipeSourceBean>()
                for (rawPosition in selectedPositions) {
                    // positions from the plan tab are offset by 10000
                    val item = when {
                        // Raw 42 reads position 42 from the day tab; raw 10003 reads position 3
                        // from the plan tab.
                        rawPosition < 10000 -> dayFragment?.getSourceBean(rawPosition)
                        else -> planFragment?.getSourceBean(rawPosition - 10000)
                    }
                    // A missing fragment or a null bean simply drops that position from the
                    // result.
                    item?.let { names.add(it) }
                }
                val data = mutableSetOf<DietPlanRecipeBean?>()
                // Every returned day gets the same strategy UUID, read once here.
                val strategyId = DietPlanHelper.getInstance().strategyUUID
                names.forEach { dayRecordBean ->
                    val meals = ArrayList<DietPlanRecipeMealBean>()
                    // A bean with null meals still produces a day, with an empty recipe list.
                    dayRecordBean.meals?.forEach { card ->
                        meals.add(RecipePlanHelper.toMealBean(card))
                    }
                    data.add(DaySetMealBean().apply {
                        strategyUUID = strategyId
                        calory = dayRecordBean.totalCalorie
                        recipe = meals
                    })
                }
                val reData = Intent()
                // The caller gets the days as a JSON string under the "data" key rather than as
                // parcelled objects.
                reData.putExtra("data", JSON.toJSONString(data))
                setResult(Activity.RESULT_OK, reData)
                finish()
            }
        }
    }

    override fun inflateBinding(): ActivityEatingRecipeCreateSourceBinding {
        return ActivityEatingRecipeCreateSourceBinding.inflate(layoutInflater)
    }
}
