/*
 * Shows a bottom dialog where the user picks a start day and a number of days for a recipe plan,
 * then reports the choice to a PlanConfirmListener. When the view is created, it reads the recipe
 * from the arguments, sets the start day and a latest allowed date, fills the header texts, and
 * requests the user's stored plans from today up to that date. Returned plans are grouped by day
 * number in recipesByDate. That map feeds both the start-day labels and the overlap check on
 * confirm. dateList and dayLabels are rebuilt together whenever the plans or the day count change,
 * so one index picks the same day in both.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.widget.CommonBottomView
import com.calmedor.weightrecord.util.DateUtils

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import me.jessyan.autosize.internal.CustomAdapt

/**
 * Implements CustomAdapt so the AutoSize library scales this dialog's layout against the size
 * returned by getSizeInDp.
 */
class EatingRecipeAddFragment : DialogFragment(), CustomAdapt {

    /**
     * Called after the user confirms. The second argument receives dayCount, the number of planned
     * days, not a list position.
     */
    interface PlanConfirmListener {
        fun onPlanConfirmed(date: Date, position: Int)
    }

    companion object {
        /**
         * Without a date, initDates uses the current moment as the start day. The recipe is read
         * back in onViewCreated.
         */
        fun newInstance(eatingRecipeBean: EatingRecipeBean, date: Date? = null): EatingRecipeAddFragment {
            val args = Bundle().apply {
                putSerializable("eatingRecipe", eatingRecipeBean)
                date?.let { putSerializable("eventDate", it) }
            }
            return EatingRecipeAddFragment().also { it.arguments = args }
        }
    }

    /**
     * Stays null if the argument is missing, and then refreshData leaves the header texts
     * untouched.
     */
    private var recipe: EatingRecipeBean? = null
    /**
     * Both lateinit dates are set in initDates, which must run before anything reads them.
     */
    private lateinit var currentDate: Date
    private lateinit var maxDate: Date
    var listener: PlanConfirmListener? = null

    /**
     * Start days offered in the picker, from today to the last day a plan of dayCount days can
     * start. dayLabels holds the matching text at the same index.
     */
    private val dateList = ArrayList<Date>()
    private var dayLabels = ArrayList<String>()
    /**
     * Plans keyed by day number. Only entries with foods are stored, and an entry without a day
     * number goes under key 0.
     */
    private var recipesByDate = HashMap<Int, MutableList<SignRecipesBean>>()
    /**
     * Replaced by the recipe's set-meal count in refreshData and by the days picker.
     */
    private var dayCount = 1
    private val signRecipesViewModel by lazy { SignRecipesViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_recipe_add, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = window.attributes
            layoutParams.dimAmount = com.mylhyl.circledialog.res.values.CircleDimen.DIM_AMOUNT
            layoutParams.gravity = Gravity.BOTTOM
            // The dialog spans the full width and sits at the bottom edge.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Clears the window's default decor padding so the content reaches the side and bottom
            // edges.
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recipe = arguments?.getSerializable("eatingRecipe") as? EatingRecipeBean
        // initDates must run before loadData and loadRecipes, which read currentDate and maxDate.
        // The observer is registered before the request is made.
        initDates()
        initEvent()
        observeRecipes()
        loadData()
        loadRecipes()
    }

    private fun initDates(){
        val eventDate = arguments?.getSerializable("eventDate")
        currentDate = if (eventDate is Date) {
            eventDate
        } else {
            Calendar.getInstance().time
        }
        val maxCalendar = Calendar.getInstance()
        maxCalendar.firstDayOfWeek =  Calendar.MONDAY
        // Moves within the current week and then nine weeks ahead. The result is the latest date a
        // plan may reach.
        maxCalendar.set(Calendar.DAY_OF_WEEK ,maxCalendar.firstDayOfWeek + 6)
        maxCalendar.add(Calendar.WEEK_OF_YEAR,9)
        maxDate = maxCalendar.time
    }

    private fun initEvent(){
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClick(it) }
        requireView().findViewById<LinearLayout>(R.id.ll_start_time).setOnClickListener { showStartDatePicker() }
        requireView().findViewById<LinearLayout>(R.id.ll_recipe_days).setOnClickListener { showDaysPicker() }
        requireView().findViewById<CommonBottomView>(R.id.bottom_view).setBottomClickListener { onConfirmClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // Checking starts on the last planned day. For example, a start on the 10th with
        // 3 days checks the 12th, 11th and 10th in turn.
        calendar.add(Calendar.DAY_OF_YEAR, dayCount - 1)
        // Walk back from the last planned day to the start day, looking for days that already have a plan
        var hasPlan = true
        // Ends with hasPlan true at the first day, walking backward, that has a non-empty plan. It
        // ends with false once it passes the start day. With no stored plans, a 3-day plan from
        // the 10th reaches the 9th and returns false.
        while (true) {
            val day = DateUtils.toDateNum(calendar.time)
            hasPlan = true
            if (day < DateUtils.toDateNum(currentDate)) {
                hasPlan = false
                break
            }
            val recipes = recipesByDate[DateUtils.toDateNum(calendar.time)]
            if (recipes != null && recipes.size > 0) break
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }

        // With no overlap the plan is confirmed at once. Otherwise the user must accept the
        // warning dialog first.
        showRepeatDialog(hasPlan) {
            dismissAllowingStateLoss()
            listener?.onPlanConfirmed(currentDate, dayCount)
        }
    }

    private fun loadData() {
        refreshData();
    }

    private fun loadRecipes() {
        // Starts at today rather than currentDate, which covers every start day the picker can
        // offer.
        val startDay = DateUtils.toDateNum(Date())
        val endDay = DateUtils.toDateNum(maxDate)
        signRecipesViewModel.getCookBookByCycleToLocal(UserAccountManager.getInstance().getUserId(), startDay, endDay)
    }

    private fun observeRecipes() {
        signRecipesViewModel.localCookBooks.observe(viewLifecycleOwner) { handleRecipes(it) }
    }

    private fun handleRecipes(recipes: List<SignRecipesBean>) {
        // Cleared on each emission so that days whose plans were removed lose their label.
        recipesByDate.clear()
        recipes.forEach {
            val datenum = it.datenum
            if (!it.isFoodsNotEmpty) return@forEach
            if (datenum != null && recipesByDate.containsKey(datenum)) {
                recipesByDate[datenum]?.add(it)
            } else {
                recipesByDate[datenum ?: 0] = mutableListOf(it)
            }
        }
        // Rebuilt so the start-day labels mark the newly loaded plans.
        buildDayList()
    }

    private fun buildDayList() {
        dateList.clear()
        dayLabels.clear()
        val calendar = Calendar.getInstance()
        calendar.time = maxDate
        // endDate is the last start day that keeps the plan within maxDate. With maxDate on the
        // 20th and 3 days, it is the 18th.
        calendar.add(Calendar.DAY_OF_YEAR, -dayCount + 1)
        val endDate = calendar.time

        // Starts at the current moment, so the first entry is always today.
        val finalValue = Calendar.getInstance()
        while (true) {
            val day = DateUtils.formatDate(finalValue.time)
            val recipes = recipesByDate[DateUtils.toDateNum(finalValue.time)]
            dayLabels.add(day + if (recipes != null && recipes.size > 0) " 有计划" else "")
            dateList.add(finalValue.time)
            // Compared by calendar day, because finalValue carries the current time of day and
            // endDate carries the time of maxDate.
            if (DateUtils.isSameDay(endDate, finalValue.time)) {
                break
            }
            finalValue.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshData() {
        recipe?.let { item ->
            requireView().findViewById<TextView>(R.id.tv_recipe_name).text = item.name + "（共" + item.daySetMeals?.size + "套）"
            requireView().findViewById<TextView>(R.id.tv_start_time).text = DateUtils.formatDate(currentDate)
            // Falls back to 1 when the recipe has no set-meal list.
            dayCount = item.daySetMeals?.size ?: 1
            requireView().findViewById<TextView>(R.id.tv_recipe_days).text = "$dayCount" + "天"
        }
        // Runs even without a recipe, so the start-day list exists before plans arrive. These
        // first labels carry no plan marker until handleRecipes rebuilds them.
        buildDayList()
    }

    private fun showStartDatePicker() {
        var index = 0
        // Preselects the entry matching currentDate. If none matches, for example a passed-in date
        // outside the list, the first entry (today) stays selected.
        dateList.forEachIndexed { i, date ->
            if (DateUtils.isSameDay(date, currentDate)) {
                index = i
            }
        }
        val mDateDialogFragment = CommonListSelectDialog()
        mDateDialogFragment.show(childFragmentManager, "dayDialogFragment")
        val params = Bundle()
        params.putInt("select_position", index)
        // The picker shows dayLabels, and onStartDateSelected uses the chosen position as an index
        // into dateList, which lines up because both lists are filled together.
        params.putStringArrayList("select_data", dayLabels)
        params.putString("select_title",getString(R.string.recipe_add_plan_06))
        mDateDialogFragment.arguments = params
        mDateDialogFragment.setSelectListener { pos -> onStartDateSelected(pos) }
    }

    private fun onStartDateSelected(position: Int) {
        currentDate = dateList[position]
        requireView().findViewById<TextView>(R.id.tv_start_time).text = DateUtils.formatDate(currentDate)
    }

    private fun showDaysPicker() {
        val dayList = ArrayList<String>()
        // Offers 1 to 30 days. A dayCount outside that range leaves the first entry preselected.
        val defaultIndex = 30
        var index = 0
        for (i in 1..defaultIndex) {
            dayList.add("$i" + "天")
            if (dayCount == i) {
                index = i - 1
            }
        }
        val mDateDialogFragment = CommonListSelectDialog()
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        mDateDialogFragment.show(childFragmentManager, "dialogFragment")
        val params = Bundle()
        params.putInt("select_position", index)
        params.putStringArrayList("select_data", dayList)
        params.putString("select_title",getString(R.string.recipe_add_plan_08))
        mDateDialogFragment.arguments = params
        mDateDialogFragment.setSelectListener { pos -> onDaysSelected(dayList, pos) }
    }

    private fun onDaysSelected(days: ArrayList<String>, position: Int) {
        // Position 0 means a 1-day plan.
        dayCount = position + 1
        requireView().findViewById<TextView>(R.id.tv_recipe_days).text = days[position]
        // The last allowed start day depends on dayCount, so the list is rebuilt before the end
        // check below.
        buildDayList()
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.add(Calendar.DAY_OF_YEAR, dayCount - 1)
        // If the plan would run past maxDate, the start day falls back to today. For example, a
        // start on the 15th with 7 days ends on the 21st, past a maxDate of the 20th.
        if (DateUtils.toDateNum(calendar.time) > DateUtils.toDateNum(maxDate)) {
            currentDate = Calendar.getInstance().time
            requireView().findViewById<TextView>(R.id.tv_start_time).text = DateUtils.formatDate(currentDate)
        }
    }

    private fun showRepeatDialog(hasPlan: Boolean, resultListener: () -> Unit) {
        // When no existing plan overlaps, the result runs immediately without a prompt.
        if (!hasPlan) {
            resultListener()
        } else {
            // The result is passed as the dialog's callback, so dismissing and notifying the
            // listener happen only through that dialog.
            DialogHelper.showSecondContentSureDialog(childFragmentManager, "选中日期".plus(getString(R.string.recipe_plan_detail_05)), getString(R.string.recipe_plan_detail_06),
                    null, getString(R.string.recipe_plan_detail_07), null, {
                resultListener()
            }, false)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Design size in dp used by AutoSize. Because isBaseOnWidth returns true, it is taken as the
     * design width.
     */
    override fun getSizeInDp(): Float {
        return 390F;
    }

    override fun isBaseOnWidth(): Boolean {
        return true;
    }
}
