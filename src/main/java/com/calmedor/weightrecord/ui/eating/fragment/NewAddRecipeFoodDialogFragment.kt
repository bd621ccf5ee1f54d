/*
 * Shows a full-screen dialog where the user picks a food to add to, or replace in, a diet plan
 * meal. A search fragment is embedded in it, and choosing a result asks SignFoodViewModel for the
 * food detail. That detail, or one carried by an EventBus event, opens AddFoodDialogFragment so
 * the user can enter an amount. On confirm, FoodSelectCallback builds a SignCard food, hands a
 * FoodLibBean to onFoodSelected and closes both dialogs. Whether selectedFood is set decides if
 * the texts say add or replace.
 */
package com.calmedor.weightrecord.ui.eating.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.DietPlanTransferData
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.databinding.DialogFragmentRecipeFoodAddBinding
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.base.BaseViewBindingDialogFragment
import com.calmedor.weightrecord.ui.dialog.AddFoodDialogFragment
import com.calmedor.weightrecord.ui.recipes.component.DietPlanMealMapper
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.sign.fragment.SignRecordFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewAddRecipeFoodDialogFragment :
    BaseViewBindingDialogFragment<DialogFragmentRecipeFoodAddBinding>(),
    View.OnClickListener {

    /**
     * Set by the host through setOnFoodSelected; while it is null, a confirmed food is dropped
     * without error.
     */
    private var onFoodSelected: ((FoodLibBean) -> Unit)? = null
    private val signFoodViewModel by lazy { SignFoodViewModel() }

    /**
     * Assigned at the start of onFragmentInit, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dietPlanTransferData: DietPlanTransferData
    /**
     * Non-null means replace mode, which switches the title, the search hint and the confirm
     * button text.
     */
    private var selectedFood: FoodLibBean? = null

    companion object Factory {
        /**
         * The data goes in under the key "data", which onFragmentInit reads back.
         */
        fun newInstance(dietPlanTransferData: DietPlanTransferData) =
            NewAddRecipeFoodDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", dietPlanTransferData)
                }
            }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentRecipeFoodAddBinding {
        return DialogFragmentRecipeFoodAddBinding.inflate(inflater, container, false)
    }

    override fun getDialogHeight(): Int {
        val heightPixels = resources.displayMetrics.heightPixels
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun isWindowFullscreen(): Boolean {
        return true
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun shouldShowTitle(): Boolean {
        return false
    }

    override fun onFragmentInit(savedInstanceState: Bundle?) {
        super.onFragmentInit(savedInstanceState)
        // Falls back to a default DietPlanTransferData when the argument is missing or of another
        // type, so the lateinit field always gets a value.
        dietPlanTransferData =
            arguments?.getSerializable("data") as? DietPlanTransferData ?: DietPlanTransferData()
        selectedFood = dietPlanTransferData.selectedFood
        setupClickListeners()
        observeFoodDetail()
        setupSearchFragment()
        setConfirmButtonText()
    }

    @SuppressLint("SetTextI18n")
    private fun setConfirmButtonText() {
        binding.titleText.text = getString(
            if (selectedFood != null) R.string.str_food_replace else R.string.str_food_add
        )
    }

    /**
     * 初始化内嵌的搜索 Fragment
     */
    private fun setupSearchFragment() {
        val newData = dietPlanTransferData.clone()
        val fragment = SignRecordFragment.newInstance(newData)
        // The search result goes through transformBean twice before the detail request; the answer
        // comes back through the LiveData observed in observeFoodDetail.
        fragment.setCallback { foodBean ->
            getSignFoodViewModel().requestFoodDetail(UserAccountManager.getInstance().getUserId(), foodBean.transformBean().transformBean())
        }
        childFragmentManager.beginTransaction()
            .add(R.id.fl_container, fragment)
            .commitAllowingStateLoss()
        // 延迟设置搜索提示文字
        binding.titleText.post {
            // Fragment commits run asynchronously, so the hint is set in a later main-thread
            // message instead of right after commit.
            fragment.setSearchHint(
                getString(
                    if (selectedFood != null) R.string.str_search_food_replace else R.string.str_search_food_add
                )
            )
        }
    }

    /**
     * 监听食物详情
     */
    private fun observeFoodDetail() {
        signFoodViewModel.getFoodDetailLiveData().observe(this) {
            // Uses the first used unit as the preselected unit, or null when the list is null or
            // empty.
            showAddFoodDialog(it, if (it.usedUnit.isNullOrEmpty()) null else it.usedUnit!!.get(0))
        }
    }

    /**
     * 显示输入量
     */
    private fun showAddFoodDialog(foodDetail: FoodDetail, selectedUnit: FoodUnitDetail?) {
        val plan = dietPlanTransferData.dietPlanBean
        // plan may be null, in which case getWeight gets a null calorie type.
        val weight = DietPlanHelper.getInstance().getWeight(plan?.caloryType)
        val dialog = AddFoodDialogFragment()
        val bundle = Bundle().apply {
            putString("foodDetail", JSON.toJSONString(foodDetail))
            putString("dietPlanType", plan?.strategyType)
            putInt("cardType", dietPlanTransferData.cardType)
            putBoolean("isEdit", false)
            putFloat("weight", weight)
            // eventDate must be non-null or this throws; milliseconds become whole seconds, e.g.
            // 1700000000500 ms gives 1700000000.
            putInt("eventTime", (dietPlanTransferData.eventDate!!.time / 1000).toInt())
            putString("selectUnit", JSON.toJSONString(selectedUnit))
            putString(
                "btnText",
                getString(if (selectedFood != null) R.string.str_replace else R.string.str_add)
            )
        }
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "AddFoodDialogFragment")
        // Set on the same call right after show, so it is in place before the user can confirm
        // anything.
        dialog.setCallback(FoodSelectCallback(weight, this, foodDetail))
    }

    override fun onClick(v: View?) {
        // Only the dismiss icon is registered with this listener, and a null view throws here.
        if (v!!.id == R.id.iv_dismiss) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 点击事件
     */
    private fun setupClickListeners() {
        binding.dismissIcon.setOnClickListener(this)
    }

    private fun getSignFoodViewModel(): SignFoodViewModel {
        return signFoodViewModel
    }

    /**
     * Both count and calCount take the entered count, and the built card food goes along with the
     * bean; nothing happens if no callback is set.
     */
    private fun passFoodToCallback(foodDetail: FoodDetail, food: SignCard.UserSignCardFood) {
        val bean = foodDetail.transformBean()
        bean.count = food.count
        bean.calCount = food.count
        bean.signCardFood = food
        onFoodSelected?.invoke(bean)
    }

    /**
     * 自定义食物事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomFoodEvent(customFoodEvent: CommonEvents.CustomFoodEvent) {
        // Skips events that come while the fragment is not attached, because showAddFoodDialog
        // needs resources and childFragmentManager.
        if (!isAdded) return
        // Only a confirmed type-3 event that carries a food detail opens the quantity dialog.
        if (customFoodEvent.type == 3) {
            customFoodEvent.foodDetail?.let {
                if (customFoodEvent.confirmed) {
                    showAddFoodDialog(it, customFoodEvent.foodUnit)
                }
            }
        }
    }

    /**
     * 食物详情事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodDetailEvent(event: CommonEvents.FoodEvents.FoodDetailEvent) {
        if (!isAdded) return
        val foodDetail = event.foodDetail
        showAddFoodDialog(foodDetail, event.foodUnit)
    }

    /**
     * 食物选中回调
     */
    fun getOnFoodSelected(): ((FoodLibBean) -> Unit)? {
        return onFoodSelected
    }

    fun setOnFoodSelected(callback: ((FoodLibBean) -> Unit)?) {
        onFoodSelected = callback
    }

    /**
     * Keeps the weight and detail from the moment the dialog was built. Both confirm paths build
     * the food the same way and differ only in whether the unit is a FoodUnitDetail or an
     * EstimateUnit. They then pass the kept detail, not originFoodDetail, to the host.
     */
    private class FoodSelectCallback(
        private val weight: Float,
        private val outer: NewAddRecipeFoodDialogFragment,
        private val detail: FoodDetail
    ) : AddFoodDialogFragment.Callback {

        override fun onFoodUnitConfirmed(
            originFoodDetail: FoodDetail,
            count: Float,
            foodUnit: FoodUnitDetail,
            dialog: AddFoodDialogFragment?
        ) {
            val food = DietPlanMealMapper.buildSignCardFood(count, originFoodDetail, foodUnit, weight)
            outer.passFoodToCallback(detail, food)
            // Closes the quantity dialog first and then this dialog, so the flow ends with a
            // single confirm.
            dialog?.dismissAllowingStateLoss()
            outer.dismissAllowingStateLoss()
        }

        override fun onRecentUnitConfirmed(
            originFoodDetail: FoodDetail,
            count: Float,
            foodUnit: AppOnlineConfigResponse.EstimateUnit,
            dialog: AddFoodDialogFragment?
        ) {
            val food = DietPlanMealMapper.buildSignCardFood(count, originFoodDetail, null, weight, foodUnit)
            outer.passFoodToCallback(detail, food)
            dialog?.dismissAllowingStateLoss()
            outer.dismissAllowingStateLoss()
        }
    }
}
