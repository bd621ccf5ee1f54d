package com.calmedor.weightrecord.ui.sign.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.bytedance.applog.tracker.Tracker
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.fragment.CategoryFoodListFragment
import com.calmedor.weightrecord.ui.fragment.SearchFoodResultFragment
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.view.VerticalCommonNavigator
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.FragmentContainerHelper

class NewFoodSignActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(),
    View.OnClickListener {

    /**
     * 是否是修改
     */
    private var didChanged = false
    private lateinit var foodList: ArrayList<SignCard.UserSignCardFood>
    private var rootTopMargin = 0
    private var expandPending = false
    private var autoSelect = false
    private var cardType: Int? = null

    private var pendingCardType: Int? = null

    private var weight = 0f

    internal val indicatorHelper = FragmentContainerHelper()

    internal lateinit var signCard: SignCard

    private var fragments = ArrayList<Fragment>()
    private lateinit var searchFoodFragment: SearchFoodResultFragment
    private lateinit var customFoodFragment: SearchFoodResultFragment
    private var defaultTab = 2

    private var canSave: Boolean = false
    private lateinit var dietPlan: String
    private lateinit var additionDialog: BaseCircleDialog

    private fun showAdditionDialog() {

        val signCardManager = SignCardManager.getInstance()
        val map = HashMap<Int, Int>()
        val list = signCardManager.getSignCardsOnDay(signCard.eventTime)
        // A null or empty list leaves the map empty, so every option in the dialog shows as free.
        if (list != null && list.isNotEmpty()) {
            for (sign in list) {
                // The map keeps one card id per card type. If two cards on the same day share a
                // type, the one later in the list wins.
                map[sign.cardType] = sign.id
            }
        }
        resetAdditionState()
        val activity = this
        val dialog = CircleDialog.Builder()
            .setOnDismissListener { onAdditionDialogDismiss(activity, it) }
            .setBodyView(R.layout.addition_dialog) { holder ->
                bindAdditionDialog(map, activity, holder)
            }
            .configDialog { params -> configAdditionDialog(params) }
            .show(supportFragmentManager)
        // additionDialog is assigned only here. The option handlers call dismiss on it, so they
        // must not run before the dialog has been shown.
        additionDialog = dialog
    }

    private fun initData() {
        val serializableExtra = intent.getSerializableExtra("signCard")
        // A missing extra falls back to a new SignCard. An extra of any other Serializable type
        // throws ClassCastException.
        signCard = (serializableExtra ?: SignCard()) as SignCard
        cardType = signCard.cardType
        didChanged = intent.getBooleanExtra("didChanged", false)
        // canSave is driven by the "needReset" extra.
        canSave = intent.getBooleanExtra("needReset", false)
        expandPending = intent.getBooleanExtra("lookForData", false)
        autoSelect = intent.getBooleanExtra("autoSelect", false)
        // A weight of 0 means nothing was recorded for that time. It falls back to the account's
        // initial weight, and then to 0 if that is null.
        weight = SignCardManager.getInstance(MainApplication.mContext).getWeightAt(signCard.eventTime)
        if (weight == 0f) {
            weight = UserAccountManager.getInstance().initialWeight ?: 0f
        }
        if (autoSelect) {
            showGuideTip()
        }
    }

    /**
     * This runs on every dismissal, including after an option is picked, so the title arrow is
     * always rotated back.
     */
    private fun onAdditionDialogDismiss(activity: NewFoodSignActivity, di: DialogInterface) {
        activity.rotateTitleArrow()
    }

    /**
     * Fragment order is fixed: index 0 is search, then one per category in list order, and the
     * custom list is last. dietPlan must already be set, or reading it throws.
     */
    private fun initFragments(categories: List<FoodCategory>) {
        val bundle = Bundle().apply {
            putString("dietPlan", dietPlan)
            putInt("cardType", signCard.cardType)
        }
        searchFoodFragment = SearchFoodResultFragment.newInstance(bundle)
        fragments.add(searchFoodFragment)

        // initFragmentPager runs while fragments holds only the search fragment. The category and
        // custom fragments are appended after it.
        initFragmentPager()

        categories.forEach { category ->
            val fragmentBundle = Bundle().apply {
                putString("categoryName", category.name)
                // A category with a null id throws here and stops the remaining fragments from
                // being built.
                putInt("categoryId", category.id!!)
                putString("dietPlan", dietPlan)
                putInt("cardType", signCard.cardType)
            }
            val fragment =
                CategoryFoodListFragment.newInstance(fragmentBundle)
            fragments.add(fragment)
        }

        val fragmentBundle = Bundle()
        fragmentBundle.putString("dietPlan", dietPlan)
        fragmentBundle.putInt("cardType", signCard.cardType)
        fragmentBundle.putBoolean("custom", true)

        customFoodFragment = SearchFoodResultFragment.newInstance(fragmentBundle)
        fragments.add(customFoodFragment)

        // Index 0 is always the search fragment.
        showFragment(0)
    }

    // 已被当天其他打卡记录占用的类型显示为灰色
    private fun bindAdditionDialog(
        map: HashMap<Int, Int>,
        activity: NewFoodSignActivity,
        holder: com.mylhyl.circledialog.BodyViewHolder
    ) {
        // Each option is blue when no card on this day uses its type, or when this card itself
        // does. It is grey only when a different card holds that type. The click handlers receive
        // the same flag and map, so they enforce the same rule.
        val hasAddBreakFast = map.containsKey(1005)
        holder.findViewById<TextView>(R.id.tv_add_breakfast)
            .apply {
                setTextColor(
                    if (hasAddBreakFast) {
                        if (map[1005] == activity.signCard.id)
                            ContextCompat.getColor(activity, R.color.color_5D9FFA)
                        else ContextCompat.getColor(activity, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(activity, R.color.color_5D9FFA)
                    }
                )
                // hasAddBreakFast and the map are captured when the dialog is built. Changes to
                // the day's cards while it is open are not seen.
                setOnClickListener { v -> onBreakfastAdditionClick(hasAddBreakFast, map, activity, v) }
            }

        val hasAddLunch = map.containsKey(1006)
        holder.findViewById<TextView>(R.id.tv_add_lunch)
            .apply {
                setTextColor(
                    if (hasAddLunch) {
                        if (map[1006] == activity.signCard.id)
                            ContextCompat.getColor(activity, R.color.color_5D9FFA)
                        else ContextCompat.getColor(activity, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(activity, R.color.color_5D9FFA)
                    }
                )
                setOnClickListener { v -> onLunchAdditionClick(hasAddLunch, map, activity, v) }
            }

        val hasAddDinner = map.containsKey(1007)
        holder.findViewById<TextView>(R.id.tv_add_dinner)
            .apply {
                setTextColor(
                    if (hasAddDinner) {
                        if (map[1007] == activity.signCard.id)
                            ContextCompat.getColor(activity, R.color.color_5D9FFA)
                        else ContextCompat.getColor(activity, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(activity, R.color.color_5D9FFA)
                    }
                )
                setOnClickListener { v -> onDinnerAdditionClick(hasAddDinner, map, activity, v) }
            }

        val hasBreakFast = map.containsKey(1001)
        holder.findViewById<TextView>(R.id.tv_breakfast)
            .apply {
                setTextColor(
                    if (hasBreakFast) {
                        if (map[1001] == activity.signCard.id)
                            ContextCompat.getColor(activity, R.color.color_5D9FFA)
                        else ContextCompat.getColor(activity, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(activity, R.color.color_5D9FFA)
                    }
                )
                setOnClickListener { v -> onBreakfastClick(hasBreakFast, map, activity, v) }
            }

        val hasLunch =
            map.containsKey(1002)
        holder.findViewById<TextView>(R.id.tv_lunch)
            .apply {
                setTextColor(
                    if (hasLunch) {
                        if (map[1002] == activity.signCard.id)
                            ContextCompat.getColor(activity, R.color.color_5D9FFA)
                        else ContextCompat.getColor(activity, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(activity, R.color.color_5D9FFA)
                    }
                )
                setOnClickListener { v -> onLunchClick(hasLunch, map, activity, v) }
            }

        val hasDinner =
            map.containsKey(1003)
        holder.findViewById<TextView>(R.id.tv_dinner)
            .apply {
                setTextColor(
                    if (hasDinner) {
                        if (map[1003] == activity.signCard.id)
                            ContextCompat.getColor(activity, R.color.color_5D9FFA)
                        else ContextCompat.getColor(activity, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(activity, R.color.color_5D9FFA)
                    }
                )
                setOnClickListener { v -> onDinnerClick(hasDinner, map, activity, v) }
            }

        holder.findViewById<View>(R.id.rl_cancel)
            .setOnClickListener { v -> onCancelClick(activity, v) }
    }

    private fun initCategoryTabs(categories: List<FoodCategory>) {
        val formid = themeFormId.skinColor
        val navigator = VerticalCommonNavigator(this)
        navigator.adapter = FoodTabAdapter(categories, formid, this)

        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = navigator
        indicatorHelper.attachMagicIndicator(findViewById<MagicIndicator>(R.id.magic_indicator))
    }

    private fun onBreakfastAdditionClick(
        hasAddBreakFast: Boolean,
        map: HashMap<Int, Int>,
        activity: NewFoodSignActivity,
        v: View
    ) {
        Tracker.onClick(v)
        // 该类型已被其他打卡记录占用时不可切换
        if (hasAddBreakFast) {
            // A type that is already taken can still be picked when the card holding it is the one
            // being edited. This makes re-selecting the current type a no-op rather than an error.
            if (map[1005] != activity.signCard.id) {
                activity.showToast("该类型已有记录，不能更换")
                return
            }
        }
        // Only signCard changes here. The cardType field keeps the value read in initData.
        activity.signCard.cardType = 1005
        activity.signCard.cardName = "上午加餐"
        val tvTitle = activity.findViewById<AppCompatTextView>(R.id.id_title_tv)
        tvTitle.text = "${activity.signCard.cardName}打卡"
        activity.additionDialog.dismiss()
    }

}
