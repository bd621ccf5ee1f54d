package com.calmedor.weightrecord.ui.sign.activity

import android.content.DialogInterface
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietPlanDetailActivity
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.EmptyShadowView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout
import com.calmedor.weightrecord.util.CalorieCalculator
import com.fenvatia.library.util.NumberUtils
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class NewFoodSignActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {

    private lateinit var signCard: SignCard

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private var weight: Float = 0F

    private var heightPixels: Int = 0

    // 设置拉出来的高度
    private var peekHeight: Int = 0

    private var firstOffset = 0

    private var rootTopMargin = 0

    private var defaultTab = 2

    private var dietPlan = "均衡饮食"

    private lateinit var handler: Handler

    private lateinit var additionDialog: BaseCircleDialog

    private var isPhotoAdded = false

    private var isOpen = false

    private val bbsViewModel by lazy {
        BBsViewModel()
    }

    private fun showDietPlanDialog() {

        // Kept in a field so the click listeners built inside the body can dismiss the dialog
        // shown here.
        additionDialog = CircleDialog.Builder()
            .setBodyView(R.layout.normal_dialog) { holder ->
                holder.dialogView.findViewById<TextView>(R.id.tv_content).text =
                        if (dietPlan == "均衡饮食") "均衡饮食计划详情" else "生酮饮食计划详情"

                holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_revser).apply {
                    setOnClickListener {
                        DietPlanDetailActivity.to(this@NewFoodSignActivity, dietPlan, "hidden")
                        additionDialog.dismiss()
                    }
                }

                holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle).apply {
                    setOnClickListener {
                        additionDialog.dismiss()
                    }
                }
            }
            .configDialog {
                it.gravity = Gravity.BOTTOM
                // Side padding is 15 dp, but the bottom 50 is in raw pixels.
                it.mPadding = intArrayOf(ViewUtil.dp2px(15f), 0, ViewUtil.dp2px(15f), 50)
            }
            .show(supportFragmentManager)
    }

    private fun buildSignFood(
            selectNum: Float,
            foodDetail: FoodDetail,
            recentUnit: FoodDetail.RecentUnit?,
            estimateUnit: AppOnlineConfigResponse.EstimateUnit?
    ): SignCard.UserSignCardFood {
        val userSignCardFood = SignCard.UserSignCardFood()

        // Local weight shadows the activity's body weight field, so the estimate branch reads that
        // field as this.weight. It stays null when neither unit is given, which clears every
        // nutrient below and stores weight as 0.
        var weight: Float? = null
        when {
            recentUnit != null -> {
                // Grams scale with the selected count. Selecting 2 of a unit that holds 50 g per
                // count of 1 gives 2 / 1 * 50 = 100 g. A null count counts as 1.
                weight = if (recentUnit.quantity == null) {
                    null
                } else {
                    (selectNum / (recentUnit.count ?: 1.0F)) * recentUnit.quantity!!
                }
                userSignCardFood.unit = recentUnit.unitText
                userSignCardFood.unitType = SignCard.UserSignCardFood.ACTUARY
            }
            // Reached only when recentUnit is null, so recentUnit wins if both are given.
            estimateUnit != null -> {
                val user = UserAccountManager.getInstance().userBaseModel
                // Portion grams come from the user's sex, a BMI built from the current body weight
                // and height, and the unit's rate. The result is then multiplied by the number of
                // fists.
                weight = CalorieCalculator.getIdealWeightRounded(
                        user.sex.toInt(),
                        HealthCalculator.calcBmi(this.weight, user.height.toInt()),
                        estimateUnit.rate.toFloat()
                ) * selectNum

                userSignCardFood.unitCategory = estimateUnit.unitCategory
                userSignCardFood.unit = "拳"
                userSignCardFood.unitType = SignCard.UserSignCardFood.ESTIMATE
            }
        }

        userSignCardFood.count = selectNum
        if (weight == null) {
            userSignCardFood.carbohydrate = null
            userSignCardFood.protein = null
            userSignCardFood.fat = null

            userSignCardFood.calory = null
        } else {
            // Food values are per 100 g. Carbohydrate of 20 at 150 g gives 20 * 150 / 100 = 30.0,
            // rounded to one decimal. A null value stays null rather than becoming zero.
            val carbohydrate = foodDetail.carbohydrate
            userSignCardFood.carbohydrate = if (carbohydrate != null) {
                NumberUtils.roundFloat(carbohydrate.toFloat() * weight / 100.0F, 1)
            } else {
                null
            }

            val protein = foodDetail.protein
            userSignCardFood.protein = if (protein != null) {
                NumberUtils.roundFloat(protein.toFloat() * weight / 100.0F, 1)

            } else {
                null
            }

            val fat = foodDetail.fat
            userSignCardFood.fat = if (fat != null) {
                NumberUtils.roundFloat(fat.toFloat() * weight / 100.0F, 1)
            } else {
                null
            }

            val calory = foodDetail.calory
            // Calories round to a whole number, so 52 per 100 g at 150 g gives 78.
            userSignCardFood.calory =
                    if (calory != null) {
                        (calory * (weight / 100.0F)).roundToInt()
                    } else {
                        null
                    }

        }

        // Without a foodId, the card keeps the foodId it was created with.
        if (foodDetail.foodId != null) {
            userSignCardFood.foodId = foodDetail.foodId!!
        }
        userSignCardFood.foodName = foodDetail.name
        userSignCardFood.weight = weight ?: 0F
        // A missing foodType defaults to 1.
        userSignCardFood.foodType = foodDetail.foodType?.toInt() ?: 1

        return userSignCardFood
    }

    private fun setupBottomSheet() {

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.cl_content))

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            var collapseHeight = ViewUtil.dpToPx(62f)

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded. The related-posts row
                // fades out and slides down by up to 62 dp, while the search bar fades in and
                // rises from 62 dp to 0.
                val distance = slideOffset * rootTopMargin
                findViewById<LinearLayout>(R.id.ll_relate_post).alpha = 1 - slideOffset
                findViewById<LinearLayout>(R.id.ll_relate_post).translationY = slideOffset * collapseHeight

                findViewById<RoundRelativeLayout>(R.id.rl_search).alpha = slideOffset
                findViewById<EmptyShadowView>(R.id.search_shadow).alpha = slideOffset
                findViewById<RoundRelativeLayout>(R.id.rl_search).translationY = (1 - slideOffset) * collapseHeight

                // Formatted debug text; the results are not used.
                String.format(
                        "slideOffset -->>> %s bottomSheet.getHeight() -->>> %s heightPixels -->>> %s",
                        slideOffset, bottomSheet.height, heightPixels
                )
                String.format("distance -->>> %s", distance)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val params = bottomSheet.layoutParams as ViewGroup.LayoutParams
                val height = bottomSheet.height
                // Caps the sheet 66 dp short of the space below firstOffset whenever it grows
                // taller than that space.
                if (height > heightPixels - firstOffset) {
                    params.height = heightPixels - firstOffset - ViewUtil.dpToPx(66f)
                    bottomSheet.layoutParams = params
                }

                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        setOpen(true)
                        findViewById<RelativeLayout>(R.id.rll_more).visibility =
                                if (signCard.getFoods().isNullOrEmpty() && !isPhotoAdded)
                                    View.GONE
                                else View.VISIBLE
                        findViewById<TextView>(R.id.tv_select_num).visibility =
                                if (isPhotoAdded) View.GONE else View.VISIBLE
                        findViewById<ImageView>(R.id.iv_pic_tip).visibility =
                                if (!isPhotoAdded) View.GONE else View.VISIBLE
                        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.GONE
                        dismissTipPopup()
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        setOpen(false)
                        findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_pic_tip).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.VISIBLE

                        hindInput()

                    }

                }
            }

        })
        // Posted so it runs from the handler's queue after this method returns, not during setup.
        handler.post {
            bottomSheetBehavior.setHideable(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.peekHeight = peekHeight
        }
    }

    private fun startAddFoodAnimation(it: Ref.ObjectRef<Animation>) {
        findViewById<RoundLinearLayout>(R.id.rl_add_food)?.startAnimation(it.element)
    }

    private fun onDialogConfirm(
            activity: NewFoodSignActivity,
            dialog: DialogInterface,
            which: Int
    ) {
        // Dismissed before submitting, so the dialog is closed whatever submitSign does.
        dialog.dismiss()

        activity.submitSign()

    }

    private fun collapsedTable() {
        cancelFocus()
        // Setting the same state again is skipped. The views below are updated directly because
        // the callback won't apply the collapsed changes when the sheet is already collapsed.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_pic_tip).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.VISIBLE
        isOpen = false
        hindInput()

    }

}
