/*
 * Shows a dialog for recording a status for one habit on one date and in one scene, such as a meal
 * or an exercise time. The habit bean and date arrive as fragment arguments, and initData picks
 * the scene names and status texts from the habit type. The existing records are parsed from the
 * bean's JSON value, and matched by scene code to decide the highlighted status and the bottom
 * button's text and enabled state. Choosing a scene, or moving the status selector, re-runs that
 * matching, and confirming hands the scene code and status to onConfirmListener.
 */
package com.calmedor.weightrecord.ui.habit

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.habit.component.HabitTools
import com.calmedor.weightrecord.ui.tag.DefaultTag
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.ShareAnalytics
import kotlinx.android.synthetic.main.dialog_habit_sign.*
import java.util.ArrayList
import java.util.Date

class HabitSignDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {

    private val tag = HabitSignDialogFragment::class.java.simpleName

    /**
     * Holds the existing records as a JSON array in its value. initData always assigns it, falling
     * back to an empty bean.
     */
    private var userHabit: UserHabitBean? = null
    // 6：饮食，7：运动
    private var habitType: Int = 6
    private lateinit var date: Date

    /**
     * Index into statusViews, statusTexts and statusTips, which have five views, so 2 is the
     * middle entry.
     */
    private var selectedStatus: Int = 2
    private lateinit var statusViews: Array<TextView>
    private lateinit var statusTexts: Array<String>
    private lateinit var statusTips: Array<String>

    // 场景相关
    private var sceneCode: Int = 2002
    /**
     * Holds the exercise names until initData swaps in meal names for habit type 6.
     */
    private var sceneNames: MutableList<String> = DefaultTag.exerciseNames.toMutableList()
    /**
     * Says whether the scene shown before the last pick in the scene dialog already had a record.
     * refreshStatus uses it to reset the status.
     */
    private var hasExistingSign: Boolean = false

    /**
     * Called with the scene code and status index after the bottom button closes the dialog.
     */
    var onConfirmListener: ((scene: Int, status: Int) -> Unit)? = null

    // -------------------- 场景对话框 --------------------
    private fun showSceneDialog() {
        // Turns the current scene code back into a list position, so the list opens on the scene
        // now shown.
        val currentIndex = if (habitType == 6)
            HabitTools.eatCodeToIndex(sceneCode)
        else HabitTools.sceneCodeToIndex(sceneCode)
        val dataList = buildSceneList()

        val dialog = CommonListSelectDialog()
        dialog.show(childFragmentManager, "CommonListSelectDialog")
        val bundle = Bundle()
        bundle.putInt("select_position", currentIndex)
        bundle.putStringArrayList("select_data", dataList)
        bundle.putString("select_title", getString(R.string.habit_new_05))
        // show() only schedules the fragment transaction, so this bundle is in place before the
        // list dialog reads it.
        dialog.arguments = bundle
        dialog.setSelectListener { pos ->
            // 是否已经签到
            hasExistingSign = findSignBean(sceneCode) != null
            updateScene(pos)
        }
    }

    /**
     * 构建场景对话框列表：已打卡的场景加后缀“（已打卡）”
     */
    private fun buildSceneList(): ArrayList<String> {
        // Parses the value again on each call. A null or empty result gives the plain names with
        // no suffix.
        val mood = JSON.parseArray(userHabit?.value, UserHabitWaterBean::class.java)
        if (mood.isNullOrEmpty()) return ArrayList(sceneNames)
        val list = ArrayList<String>()
        for (i in sceneNames.indices) {
            val code = if (habitType == 6)
                HabitTools.eatIndexToCode(i)
            else HabitTools.sceneIndexToCode(i)
            var find: UserHabitWaterBean? = null
            for (item in mood) {
                // Matches on getRealScene for the habit type, not on a stored field. Entries with
                // no real scene never match.
                val real = item.getRealScene(userHabit!!.type)
                if (real != null && real == code) {
                    find = item
                    break
                }
            }
            // Example: if the code for index 1 is found among the records, entry 1 becomes its
            // name plus the suffix. The rest keep their plain names.
            val title = sceneNames[i] + if (find != null) "（已打卡）" else ""
            list.add(title)
        }
        return list
    }

    /**
     * Returns the first record whose real scene equals the given code, or null when there is no
     * habit, no records or no match.
     */
    private fun findSignBean(scene: Int): UserHabitWaterBean? {
        val habit = userHabit ?: return null
        val mood = JSON.parseArray(habit.value, UserHabitWaterBean::class.java)
        if (mood.isNullOrEmpty()) return null
        for (item in mood) {
            val real = item.getRealScene(habit.type)
            if (real != null && real == scene) return item
        }
        return null
    }

    @SuppressLint("SetTextI18n")
    private fun updateScene(position: Int?) {
        if (habitType == 6) {
            // DateUtils.formatDate takes epoch seconds as an Int, so milliseconds are divided by
            // 1000.
            val dateStr = DateUtils.formatDate((date.time / 1000).toInt())
            // A null position comes from setupViews and opens on the scene named by DefaultTag for
            // the current meal time.
            val pos = position ?: sceneNames.indexOf(DefaultTag.currentMealTime)
            sceneCode = HabitTools.eatIndexToCode(pos)
            tv_time_scene.text = dateStr + " · " + sceneNames[pos]
        } else {
            val dateStr = DateUtils.formatDate((date.time / 1000).toInt())
            val pos = position ?: sceneNames.indexOf(DefaultTag.currentExerciseTime)
            sceneCode = HabitTools.sceneIndexToCode(pos)
            tv_time_scene.text = dateStr + " · " + sceneNames[pos]
        }
        refreshStatus()
    }

    // -------------------- 状态相关 --------------------
    private fun refreshStatus() {
        // A recorded status wins over the user's current choice. Otherwise the choice is kept,
        // unless the previous scene had a record.
        val item = findSignBean(sceneCode)
        if (item != null) {
            // Moves the selector and the highlighted text together, so they show the stored
            // status.
            hs_view.setIndex(item.status!!)
            selectStatus(item.status!!, keepHabitProperty = false)
        } else {
            // 切换前的场景已打卡时恢复默认状态，否则维持当前状态
            if (hasExistingSign) {
                selectedStatus = 2
            }
            hs_view.setIndex(selectedStatus)
            // 未打卡时保持初始文案
            selectStatus(selectedStatus, keepHabitProperty = true)
        }
        updateBottomButton()
    }

    /**
     * keepHabitProperty false swaps the first-time text for the status block. Once shown, nothing
     * here hides the block again.
     */
    private fun selectStatus(status: Int, keepHabitProperty: Boolean) {
        selectedStatus = status
        // 高亮对应项
        for (i in statusViews.indices) {
            val view = statusViews[i]
            // Example: status 2 makes the third view bold and dark, and fills the status text and
            // tip from entry 2 of each array.
            if (i == status) {
                view.typeface = (Typeface.defaultFromStyle(Typeface.BOLD))
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                tv_habit_status.text = statusTexts[i]
                tv_habit_status_tips.text = statusTips[i]
            } else {
                view.typeface = (Typeface.defaultFromStyle(Typeface.NORMAL))
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_60_333333))
            }
        }
        if (!keepHabitProperty) {
            tv_habit_first.hide()
            ll_habit_status.show()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.rll_time_scene -> showSceneDialog()
        }
    }

    /**
     * For a new record the button is enabled with one text. For an existing record it is enabled
     * with another text only when the chosen status differs from the stored one, and disabled
     * otherwise.
     */
    private fun updateBottomButton() {
        val exist = findSignBean(sceneCode)
        if (exist != null) {
            if (selectedStatus != exist.status) {
                bottom_view.setBtnEnable(true)
                bottom_view.setButtonText(getString(R.string.habit_new_08))
            } else {
                bottom_view.setBtnEnable(false)
                bottom_view.setButtonText(getString(R.string.habit_new_07))
            }
        } else {
            bottom_view.setBtnEnable(true)
            bottom_view.setButtonText(getString(R.string.habit_new_04))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_habit_sign
    }

    /**
     * habitType must be set before sceneNames and setupViews, since both the names and the status
     * arrays depend on it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        userHabit = (arguments?.getSerializable("habitData") as? UserHabitBean) ?: UserHabitBean()
        habitType = userHabit!!.type
        // From API 33 the typed getSerializable overload is used. Older versions cast the result.
        // Both fall back to the current time.
        date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable("date", Date::class.java) ?: Date()
        } else {
            @Suppress("DEPRECATION")
            (requireArguments().getSerializable("date") as? Date) ?: Date()
        }

        if (habitType == 6) {
            sceneNames = DefaultTag.mealNames.toMutableList()
        }
        setupViews()
    }

    private fun setupViews() {
        bindKeyListener()
        bindStatusViews()
        // Picks the default scene. Through refreshStatus this also sets the highlighted status and
        // the bottom button.
        updateScene(null)
    }

    private fun bindStatusViews() {
        // Order matters: view i shows statusTexts[i], and hs_view's index selects the same i.
        statusViews = arrayOf(
            tv_habit_status_01,
            tv_habit_status_02,
            tv_habit_status_03,
            tv_habit_status_04,
            tv_habit_status_05
        )
        if (habitType == 7) {
            iv_habit_type.setImageResource(R.drawable.ic_habit_sport)
            tv_habit_first.text = getString(R.string.habit_new_06)
            statusTexts = requireContext().resources.getStringArray(R.array.habit_sport_status)
            statusTips = requireContext().resources.getStringArray(R.array.habit_sport_status_tips)
        } else {
            iv_habit_type.setImageResource(R.drawable.ic_habit_eat)
            tv_habit_first.text = getString(R.string.habit_new_03)
            statusTexts = requireContext().resources.getStringArray(R.array.habit_eat_status)
            statusTips = requireContext().resources.getStringArray(R.array.habit_eat_status_tips)
        }
        // Reads statusTexts by view index, so each array needs at least five entries.
        statusViews.forEachIndexed { index, view ->
            view.text = statusTexts[index]
        }
    }

    private fun bindKeyListener() {
        iv_close.setOnClickListener(this)
        rll_time_scene.setOnClickListener(this)
        bottom_view.setBottomClickListener {
            // Repeated fast taps are dropped, so the listener fires once per confirm.
            if (ClickUtils.isFastClick(it.id)) return@setBottomClickListener
            dismissAllowingStateLoss()
            // The dialog is dismissed first, then the listener receives the scene and status
            // chosen at that moment.
            onConfirmListener?.invoke(sceneCode, selectedStatus)
        }
        // Dragging the selector changes the highlighted status and re-checks the button against
        // any stored record.
        hs_view.setOnIndexChangeListener {
            selectStatus(it, keepHabitProperty = false)
            updateBottomButton()
        }
        hs_view.setOnSelectedListener {
            ShareAnalytics.hapticFeedback(requireContext())
        }
    }

    companion object {
        /**
         * 对外显示方法
         */
        fun show(
            fragmentManager: FragmentManager,
            userHabitBean: UserHabitBean,
            date: Date? = null
        ): HabitSignDialogFragment {
            // Arguments are attached before show(). When date is null it is omitted, and initData
            // then uses the current time.
            val dialog = create()
            val args = Bundle()
            args.putSerializable("habitData", userHabitBean)
            if (date != null) {
                args.putSerializable("date", date)
            }
            dialog.arguments = args
            dialog.show(fragmentManager, "HabitSignDialogFragment")
            return dialog
        }

        fun create(): HabitSignDialogFragment {
            return HabitSignDialogFragment()
        }
    }
}
