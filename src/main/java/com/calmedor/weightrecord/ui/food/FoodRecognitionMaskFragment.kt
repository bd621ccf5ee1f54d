/*
 * Shows the recognition results as cards laid over a captured food photo. The photo is loaded,
 * fitted to a 9:16 band, and each recognised food gets a card placed near its area in the
 * displayed image. showData rebuilds every card, clamps each one inside a visible rect, and may
 * rearrange them with CardRepulsion. It then plays a circular snapshot animation from each food
 * area to its card, followed by a scale-in. Each holder keeps its own sign-food record and asks
 * the view model for food detail, which arrives through the LiveData observer. EventBus events can
 * swap a card's food or extend its custom units, and isBusy blocks card clicks until moveCards or
 * spreadCards clears it.
 */
package com.calmedor.weightrecord.ui.food

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.common.bean.RecognitionDietCard
import com.calmedor.weightrecord.common.bean.RecognitionFood
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.ImageUtils
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.dialog.AddFoodDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.food.component.CardRepulsion
import com.calmedor.weightrecord.ui.food.widget.RecognitionLoadingView
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.StringUtils

import java.util.Date

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Through CustomAdapt the fragment sets its own AutoSize design size: getSizeInDp returns 390 and
 * isBaseOnWidth returns true, so layouts scale as if the screen were 390dp wide.
 */
class FoodRecognitionMaskFragment : KBaseFragment<SignFoodViewModel, ViewDataBinding>(), CustomAdapt {
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    companion object {
        fun newInstance() = FoodRecognitionMaskFragment()
    }

    /**
     * Used only as the Log tag, so log filtering depends on this value.
     */
    private val tag = "RecognitionMaskFragment"
    /**
     * Screen size is read once, when the fragment is constructed. displayImage uses it to size the
     * 9:16 band, and showData uses it to bound the card area.
     */
    private val screenWidth = ViewUtil.getScreenWidth()
    private val screenHeight = ViewUtil.getScreenHeight()

    /**
     * Also serves as the fallback card width in calcCardPoints, and as the half side of the
     * fallback square in parseRect.
     */
    private val defaultCardWidth = ViewUtil.dpToPx(100f)// 默认宽度
    /**
     * Fallback height used by calcCardPoints when a holder has no card view.
     */
    private val defaultCardHeight = ViewUtil.dpToPx(60f)  // 默认高度


    /**
     * Set by showData. toDisplayedRect reads its inputPicSize to learn the coordinate space that
     * food positions are expressed in.
     */
    private var recognitionCard: RecognitionDietCard? = null
    /**
     * Supplied through updateSelection. Its strategyType is forwarded to the edit dialog as
     * dietPlanType.
     */
    private var selectedDietPlan: DietPlanBean? = null
    /**
     * Supplied through updateSelection. It becomes the edit dialog's eventTime and the date of
     * foods built in useCustomFood.
     */
    private var selectedDate: Date = Date()

    // 卡片数据持有者列表
    private val holders = mutableListOf<FoodRecognitionCardViewHolder>()

    /**
     * Starts true, so card buttons ignore taps until the delayed callback in spreadCards or
     * moveCards sets it to false after their animations.
     */
    private var isBusy = true
    /**
     * Together with isBaseOnWidth this fixes the width-based design size that AutoSize scales this
     * fragment to.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * 食物详情卡片数据持有者
     * 每个卡片对应一个持有者，存储卡片的各种状态和数据
     */
    inner class FoodRecognitionCardViewHolder {
        // 卡片视图相关
        var cardView: View? = null // 卡片根视图
        private var viewDot: ImageView? = null // 红绿灯图标
        private var foodNameView: TextView? = null
        private var calorieView: TextView? = null
        private var updateLayout: View? = null
        private var updateIcon: ImageView? = null
        private var editLayout: View? = null
        private var editIcon: ImageView? = null

        // 状态相关
        var isRestored = false // 卡片是否已被移除（可恢复）
        /**
         * Set when the edit button is tapped before foodDetail has arrived. onFoodDetailLoaded
         * clears it and opens the dialog at that point.
         */
        private var pendingEdit = false // 是否有待处理的编辑操作

        // 位置相关
        var centerX = 0f // 卡片中心X坐标
        var centerY = 0f // 卡片中心Y坐标
        /**
         * The food's area in iv_food_image_real view coordinates, set by calcCardPoints. showData
         * skips the snapshot and scale-in for holders where it stays null, so those cards remain
         * at alpha 0.
         */
        var rect: RectF? = null // 食物在图片中的显示区域

        // 食物数据相关
        var recognitionFood: RecognitionFood? = null // 识别返回的食物数据
        var foodDetail: FoodDetail? = null // 食物详情信息
        /**
         * The record that getUnsavedFoods hands out. bindFood, useCustomFood and both dialog
         * callbacks replace it with a new object rather than editing it.
         */
        var signFood: SignCard.UserSignCardFood? = null // 签到记录中的食物数据

        // 上下文
        private lateinit var context: Context

        /**
         * 绑定卡片视图组件
         * @param view 卡片根视图
         */
        fun bindViews(view: View) {
            // Must run before bindFood: updateRestoreState and updateCalorieText write to these
            // views and read the lateinit context.
            context = view.context
            cardView = view
            viewDot = view.findViewById(R.id.view_dot)
            foodNameView = view.findViewById(R.id.tv_name)
            calorieView = view.findViewById(R.id.tv_calorie)
            updateLayout = view.findViewById(R.id.ll_food_update)
            updateIcon = view.findViewById(R.id.iv_food_update)
            editLayout = view.findViewById(R.id.ll_food_edit)
            editIcon = view.findViewById(R.id.iv_food_edit)
            setClickListeners()
        }

        /**
         * 绑定识别的食物数据
         * @param data 识别返回的食物信息
         */
        fun bindFood(data: RecognitionFood) {
            // Converts the recognition result into a sign-card food. Missing numbers default to 0,
            // foodType defaults to 1, and weight prefers eatableWeight, then standardWeight; for
            // example, a null eatableWeight with standardWeight 150 gives 150.
            recognitionFood = data
            signFood = SignCard.UserSignCardFood().apply {
                // 基础信息
                data.foodId?.let { foodId = it.toInt() }
                foodName = data.name
                foodType = data.foodType ?: 1

                // 营养信息
                calory = data.nutrition?.calorie?.toInt()
                carbohydrate = data.nutrition?.carbohydrate ?: 0f
                protein = data.nutrition?.protein ?: 0f
                fat = data.nutrition?.fat ?: 0f

                // 单位信息
                unit = data.unit
                count = data.quantity ?: 0f
                weight = data.eatableWeight ?: data.standardWeight ?: 0f
                img = data.img
            }
            // Requests the food detail right away so the edit dialog normally has it. Passing null
            // renders name and calorie text without changing isRestored or firing
            // cardChangedListener.
            submitFood()
            updateRestoreState(null)
        }

        /**
         * 设置点击监听器
         */
        private fun setClickListeners() {
            // On a card that is not removed, opens food search with the current food name;
            // onFoodEvent later matches the result back to a card by that name. On a removed card,
            // asks for confirmation to restore it instead.
            updateLayout?.setOnClickListener {
                if (isBusy) return@setOnClickListener

                if (!isRestored) {
                    FoodSearchActivity.into(
                        context,
                        signFood?.foodName
                    )
                } else {
                    showRestoreTipDialogFragment()
                }
            }

            // Removed cards cannot be edited; they must be restored first through the update
            // button.
            editLayout?.setOnClickListener {
                if (isBusy) return@setOnClickListener
                if (!isRestored) {
                    showEditFoodDialog()
                }
            }
        }

        /**
         * 显示恢复确认对话框
         */
        private fun showRestoreTipDialogFragment() {
            // Confirming calls updateRestoreState(false), which un-strikes the card and notifies
            // cardChangedListener.
            val bean = CommonConfirmBean().apply {
                title = getString(R.string.sign_food_recognition_16)
            }
            DialogFragmentHelper.showCommonConfirm(
                childFragmentManager, bean,
                { updateRestoreState(false) }
            )
        }

        /**
         * 更新移除状态
         * @param state true表示已移除，false表示未移除，null表示不改变状态
         */
        private fun updateRestoreState(state: Boolean?) {
            // Only a non-null state changes isRestored and fires cardChangedListener; null just
            // redraws the current state.
            state?.let {
                isRestored = it
                cardChangedListener?.invoke()
            }
            // Setting paint flags to STRIKE_THRU_TEXT_FLAG alone replaces every other flag, which
            // is why anti-aliasing is switched back on right after.
            if (isRestored) {
                foodNameView?.alpha = 0.6f
                foodNameView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                foodNameView?.paint?.isAntiAlias = true
                editIcon?.visibility = View.INVISIBLE
                updateIcon?.setImageResource(R.drawable.ic_food_recognition_food_restore)
            } else {
                foodNameView?.alpha = 1.0f
                // Assigning 0 clears every paint flag, including the strike-through set for
                // removed cards.
                foodNameView?.paint?.flags = 0
                editIcon?.visibility = View.VISIBLE
                updateIcon?.setImageResource(R.drawable.ic_food_recognition_food_update)
            }
            foodNameView?.text = signFood?.foodName.toString()
            updateCalorieText()
        }

        /**
         * 更新卡片文本信息
         */
        @SuppressLint("SetTextI18n")
        private fun updateCalorieText() {
            // Removed cards show a fixed string. Otherwise the count goes through
            // StringUtils.trimZeroDecimal, the unit defaults to 克, and the calorie defaults to 0;
            // a unit of 碗 with calory 300 renders as the count followed by 碗/300千卡.
            calorieView?.text = if (isRestored) {
                context.getString(R.string.sign_food_recognition_09)
            } else {
                "${StringUtils.trimZeroDecimal(signFood?.count.toString())}${signFood?.unit ?: "克"}/${signFood?.calory ?: 0}千卡"
            }
            calorieView?.alpha = if (isRestored) 0.6f else 1f
        }

        /**
         * 更新红绿灯图标
         */
        private fun updateLightIcon() {
            // The light level comes from ketogenicLight under a low-carb plan and from healthLight
            // otherwise. A null foodDetail passes a null level to lightIconRes.
            val isLowCarb = DietPlanHelper.getInstance().isLowCarb()
            val lightLevel = if (isLowCarb) foodDetail?.ketogenicLight else foodDetail?.healthLight

            viewDot?.setImageResource(CardTypeUtils.lightIconRes(lightLevel))
        }

        /**
         * 显示编辑食物弹窗
         */
        private fun showEditFoodDialog() {
            // Without detail the dialog cannot be built. The tap is remembered in pendingEdit and
            // the detail is requested again; onFoodDetailLoaded then reopens this method.
            if (foodDetail == null) {
                pendingEdit = true
                ToastUtil.showToast("食物数据数据获取中", requireContext())
                submitFood()
                return
            }
            // Milliseconds are converted to whole seconds and truncated, so 12,345 ms becomes 12.
            // The listeners below multiply by 1000L, so rebuilt foods carry the date at second
            // precision, and the Long product cannot overflow Int.
            val eventTime = (selectedDate.time / 1000).toInt()
            AddFoodDialogFragment().let { f ->
                f.arguments = Bundle().apply {
                    // foodDetail and signFood are passed to the dialog as fastjson strings, not as
                    // objects.
                    putString("foodDetail", JSON.toJSONString(foodDetail))
                    putString("dietPlanType", selectedDietPlan?.strategyType)
                    putBoolean("isEdit", true)
                    putFloat("weight", UserAccountManager.getInstance().latestWeight)
                    putInt("eventTime", eventTime)
                    putString("signFood", JSON.toJSONString(signFood))
                }
                f.show(childFragmentManager, "AddFoodDialogFragment")
                // Deleting the food in the dialog marks the card removed and notifies listeners.
                f.setOnDeleteListener { updateRestoreState(true) }
                // Picking the same count, unit text and unit category the card already has is a
                // no-op. Any difference rebuilds signFood through RecipePlanHelper and refreshes
                // the calorie text.
                f.setOnUnitCompleteListener(object : AddFoodDialogFragment.UnitCompleteListener {
                    override fun onUnitPicked(foodDetail: FoodDetail, count: Float, recentUnit: FoodDetail.RecentUnit, addFoodDialogFragment: AddFoodDialogFragment?) {
                        val unit = recentUnit.toUnitDetail()
                        // Comparisons are exact Float equality on count, so 1.0 against 1.0
                        // matches but any rounding difference counts as a change.
                        if (count == signFood?.count && unit.unitText == signFood?.unit && unit.unitCategory == signFood?.unitCategory) {
                            return
                        }
                        signFood = RecipePlanHelper.createSignFood(
                            count,
                            foodDetail,
                            unit,
                            Date(eventTime * 1000L)
                        )
                        refreshCard()
                    }

                    override fun onEstimatePicked(foodDetail: FoodDetail, count: Float, unit: AppOnlineConfigResponse.EstimateUnit, addFoodDialogFragment: AddFoodDialogFragment?) {
                        // Estimate picks count as unchanged only when the card's unit is already
                        // the literal 拳 and the count and category match.
                        if (count == signFood?.count && signFood?.unit == "拳" && unit.unitCategory == signFood?.unitCategory) {
                            return
                        }
                        signFood = RecipePlanHelper.createEstimateSignFood(
                            count,
                            foodDetail,
                            null,
                            Date(eventTime * 1000L),
                            unit
                        )
                        refreshCard()
                    }

                })
            }
        }

        /**
         * 刷新卡片
         * 更新卡片显示和状态
         */
        private fun refreshCard() {
            // Only the calorie line is redrawn; the name and the light icon keep their previous
            // values.
            updateCalorieText()
            cardChangedListener?.invoke()
        }

        /**
         * 请求食物详情
         */
        private fun submitFood() {
            // The result is not returned here. It arrives through viewModel.getFoodDetailLive, and
            // observeFoodDetail routes it to the first holder whose name or id matches.
            signFood?.let { viewModel.searchFoodDetail(UserAccountManager.getInstance().userId, it.foodType, 2, it.foodId) }
        }

        /**
         * 设置卡片中心点
         * @param x X坐标
         * @param y Y坐标
         */
        fun setCenter(x: Float = 0f, y: Float = 0f) {
            // Stores the card centre in fl_card_container coordinates. spreadCards scales
            // positions from this point, and showData animates snapshots toward it.
            centerX = x
            centerY = y
        }

        /**
         * 使用自定义食物
         * @param food 自定义的食物详情
         */
        fun useCustomFood(food: FoodDetail) {
            // Called from onFoodEvent when search returns a different food. The detail is known
            // here, so the food is built at once with a count of 100 in a one-quantity unit of the
            // food's own unit text.
            foodDetail = food
            val foodUnitDetail = FoodUnitDetail().apply {
                quantity = 1
                unitText = food.unit
                count = 1f
            }

            // 创建UserSignCardFood实例并设置默认值
            signFood = RecipePlanHelper.createSignFood(
                100f,
                food, foodUnitDetail, selectedDate
            )
            // Redraws with the current removed state, then refreshes the light icon and notifies
            // cardChangedListener once.
            updateRestoreState(null)
            updateLightIcon()
            cardChangedListener?.invoke()
            // The delay is 300 ms; foodDetail is already set by then, so showEditFoodDialog opens
            // the dialog directly instead of queuing a pending edit.
            foodNameView?.postDelayed({
                showEditFoodDialog()
            }, 300)
        }

        /**
         * 当食物详情加载完成时调用
         * @param foodDetail 加载完成的食物详情
         */
        fun onFoodDetailLoaded(foodDetail: FoodDetail) {
            // Storing the detail first matters: showEditFoodDialog checks foodDetail for null and
            // would otherwise queue another request.
            this.foodDetail = foodDetail

            // 更新UI
            updateLightIcon()

            // 处理待编辑状态
            if (pendingEdit) {
                // Cleared before the dialog opens, so each pending tap produces one dialog.
                pendingEdit = false
                showEditFoodDialog()
            }
        }
    }

    /**
     * 添加卡片（带动画效果）
     * @param data 要添加的食物数据
     * @param top 卡片中心可放置的最小顶部距离
     * @param animate 传给出现动画的标记
     */
    @SuppressLint("SetTextI18n")
    private fun addCardAtPosition(
        data: RecognitionFood,
        top: Int,
        animate: Boolean
    ) {
        // Builds a single card and positions it itself after layout. showData instead uses addCard
        // and calcCardPoints.
        val cardView = layoutInflater.inflate(
            R.layout.item_food_recognition_result,
            requireView().findViewById(R.id.fl_card_container),
            false
        )
        // Alpha 0 and scale 0.5 are the starting values of playScaleInAnimation, so the card stays
        // hidden until that animation runs.
        cardView.alpha = 0f //先设置透明度为0,标志卡片已经添点
        cardView.scaleX = 0.5f
        cardView.scaleY = 0.5f
        val holder = FoodRecognitionCardViewHolder().apply {
            bindViews(cardView)
            bindFood(data)
        }
        requireView().findViewById<FrameLayout>(R.id.fl_card_container).addView(cardView)
        holders.add(holder)
        // Deferred with post so the container and the new card have been laid out and report real
        // widths and heights.
        cardView.post {
            val containerWidth = requireView().findViewById<FrameLayout>(R.id.fl_card_container).width
            val containerHeight = requireView().findViewById<FrameLayout>(R.id.fl_card_container).height
            val cardWidth = cardView.measuredWidth
            val cardHeight = cardView.measuredHeight

            Log.d(tag, "addCardAtPosition cardWidth: $cardWidth")  // 卡片宽度
            Log.d(tag, "addCardAtPosition cardHeight: $cardHeight")  // 卡片高度
            val iv = requireView().findViewById<ImageView>(R.id.iv_food_image_real)
            // Turns the food's position from recognition-image coordinates into displayed-image
            // coordinates; the result is null when there is no drawable or the rect falls outside
            // the input picture.
            val rect = toDisplayedRect(
                iv ,
                data.position
            )

            // With no rect the card is never positioned or animated, so it stays at alpha 0 and
            // scale 0.5.
            if(rect == null)
                return@post

            Log.d(tag, "toDisplayedRect 图中坐标: $rect")

            // The margin applies only horizontally. Vertically the lower bound is the top argument
            // and the card may reach the container bottom.
            val margin = ViewUtil.dpToPx(8f) // 屏幕边缘留出的安全边距

            // 计算矩形中心点位置
            var rectCenterX = rect.left + rect.width()/2
            var rectCenterY = rect.top + rect.height()/2
            Log.d(tag, "addCardAtPosition rectCenterX: $rectCenterX rectCenterY: $rectCenterY")
            // 计算卡片中心点的可移动范围
            val cardHalfWidth = cardWidth / 2f
            val cardHalfHeight = cardHeight / 2f

            // 初步计算卡片中心位置（矩形中心点）
            var centerX = rectCenterX
            var centerY = rectCenterY

            // 边界检查 - 根据矩形中心点位置调整容器中卡片中心位置
            centerX = when {
                // Clamps the centre so the whole card stays inside the container minus the margin.
                // With a 24 px margin and a 200 px card, a food centred at x=50 yields a card
                // centre of 124.
                centerX < margin + cardHalfWidth -> margin + cardHalfWidth
                centerX > containerWidth - margin - cardHalfWidth -> containerWidth - margin - cardHalfWidth
                else -> centerX
            }

            centerY = when {
                // Example: with top 100 and a 60 px card, a food centred at y=80 gives a card
                // centre of 130.
                centerY < top + cardHalfHeight -> top + cardHalfHeight
                centerY > containerHeight - cardHalfHeight -> containerHeight - cardHalfHeight
                else -> centerY
            }

            // 设置卡片中心点
            holder.setCenter(centerX, centerY)
            // Translation places the card's top-left corner, hence the half-size subtraction from
            // the centre.
            cardView.translationX = centerX - cardHalfWidth
            cardView.translationY = centerY - cardHalfHeight

            Log.d(tag, "addCardAtPosition centerX: $centerX centerY: $centerY")
            // The snapshot flies from the food area to the card first; the card only scales in
            // once that animation ends.
            showRectAnim(containerWidth, rect, centerX, centerY) {
                playScaleInAnimation(cardView, animate)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addCard(
        food: RecognitionFood
    ) {
        // Adds an invisible, unpositioned card and its holder. showData positions it afterwards
        // through calcCardPoints.
        val cardView = layoutInflater.inflate(
            R.layout.item_food_recognition_result,
            requireView().findViewById(R.id.fl_card_container),
            false
        )
        cardView.alpha = 0f //先设置透明度为0,标志卡片已经添点
        cardView.scaleX = 0.5f
        cardView.scaleY = 0.5f
        val holder = FoodRecognitionCardViewHolder().apply {
            bindViews(cardView)
            bindFood(food)
        }
        requireView().findViewById<FrameLayout>(R.id.fl_card_container).addView(cardView)
        // Holder order follows effectiveFoods order, and showData relies on these indices for
        // cardPointMap and for the last-card flag.
        holders.add(holder)
    }

    /**
     * 播放卡片放大动画
     */
    private fun playScaleInAnimation(
        cardView: View,
        animate: Boolean
    ) {
        // 出现动画
        val scaleAnimationX = ObjectAnimator.ofFloat(
            cardView, "scaleX",
            0.5f, 1.1f, 1f
        ).apply {
            // Scale goes 0.5 to 1.1 and back to 1 over 300 ms, giving a small overshoot, while
            // alpha reaches 1 after 200 ms.
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }

        val scaleAnimationY = ObjectAnimator.ofFloat(
            cardView, "scaleY",
            0.5f, 1.1f, 1f
        ).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }

        val alphaAnimation = ObjectAnimator.ofFloat(cardView, "alpha", 0f, 1f).apply {
            duration = 200
        }

        // The listener is added after start(); the set runs over later frames, so it still
        // receives the end. The animate flag and the fragment are handed to
        // AnimationEndActionListener.
        AnimatorSet().apply {
            playTogether(scaleAnimationX, scaleAnimationY, alphaAnimation)
            start()
            addListener(AnimationEndActionListener(animate,this@FoodRecognitionMaskFragment))
        }
    }

    // 卡片缩放动画（使用弹簧动画）
    private fun animateCardScale(
        cardView: ImageView,
        scaleX: Float,
        scaleY: Float,
        action: (() -> Unit)? = null
    ){
        // 创建X轴方向的弹簧动画
        val springX = SpringAnimation(cardView, DynamicAnimation.SCALE_X).apply {
            // A damping ratio of 0.3 leaves the spring under-damped, so the view bounces around
            // the target scale before settling.
            spring = SpringForce(scaleX).apply {
                dampingRatio = 0.3f
                stiffness = 1000f
            }
            setStartVelocity(1f) // 设置初始速度
        }

        // 创建Y轴方向的弹簧动画
        val springY = SpringAnimation(cardView, DynamicAnimation.SCALE_Y).apply {
            spring = SpringForce(scaleY).apply {
                dampingRatio = 0.3f
                stiffness = 1000f
            }
            setStartVelocity(1f)
        }

        // 同时启动X和Y轴的动画
        springX.start()
        // The callback hangs on the X spring only; the Y spring may still be settling when action
        // runs.
        springY.start()

        // X轴动画结束时执行回调
        springX.addEndListener { _, _, _, _ ->
            action?.invoke()
        }
    }

    /**
     * 获取图片的实际显示区域
     */
    private fun getDisplayedImageRect(imageView: ImageView): RectF? {
        // Without a drawable there is no image area, and toDisplayedRect returns null in turn.
        val drawable = imageView.drawable ?: return null

        // Maps the drawable's intrinsic bounds through the view's image matrix. Some scale types
        // then override or re-centre the mapped rect.
        val imageMatrix = imageView.imageMatrix

        // 原始图片尺寸
        val originalWidth = drawable.intrinsicWidth.toFloat()
        val originalHeight = drawable.intrinsicHeight.toFloat()

        // ImageView尺寸
        val viewWidth = imageView.width.toFloat()
        val viewHeight = imageView.height.toFloat()

        // 获取Matrix的值
        val values = FloatArray(9)
        // Only MSCALE_X is used below, for both axes, which assumes uniform scaling under
        // CENTER_CROP and CENTER_INSIDE.
        imageMatrix.getValues(values)

        // 获取缩放比例
        val scaleX = values[Matrix.MSCALE_X]

        // scaleX is the drawable-to-view factor reported by the image matrix.
        Log.d(tag, "getDisplayedImageRect scale: $scaleX")

        // 计算图片在ImageView中的实际位置
        val displayedRect = RectF(0f, 0f, originalWidth, originalHeight)

        // 应用Matrix变换
        imageMatrix.mapRect(displayedRect)

        // 根据ScaleType调整位置
        when (imageView.scaleType) {
            // FIT_XY: 会拉伸或压缩图片以填充ImageView
            ImageView.ScaleType.FIT_XY -> {
                // 在X和Y方向上独立缩放，不保持宽高比
                displayedRect.set(0f, 0f, viewWidth, viewHeight)
            }

            // CENTER: 图片居中显示，不进行缩放
            ImageView.ScaleType.CENTER -> {
                // 图片位于ImageView中心点
                displayedRect.offset(
                    (viewWidth - displayedRect.width()) / 2,
                    (viewHeight - displayedRect.height()) / 2
                )
            }

            // CENTER_CROP: 按Matrix的缩放比例计算尺寸并居中
            ImageView.ScaleType.CENTER_CROP -> {
                // Example: a 1000×2000 drawable with scaleX 0.5 in a 500×800 view gives a 500×1000
                // rect, offset by (800−1000)/2 = −100, so the top edge lies above the view.
                val scaledWidth = originalWidth * scaleX
                val scaledHeight = originalHeight * scaleX

                // 设置显示矩形为缩放后的尺寸
                displayedRect.set(0f, 0f, scaledWidth, scaledHeight)
                // 居中显示
                displayedRect.offset(
                    (viewWidth - displayedRect.width()) / 2,
                    (viewHeight - displayedRect.height()) / 2
                )
            }

            // CENTER_INSIDE: 按Matrix的缩放比例计算尺寸并居中
            ImageView.ScaleType.CENTER_INSIDE -> {
                // Same computation as CENTER_CROP: the drawable scaled by MSCALE_X and centred in
                // the view.
                val scaledWidth = originalWidth * scaleX
                val scaledHeight = originalHeight * scaleX

                // 设置显示矩形为缩放后的尺寸
                displayedRect.set(0f, 0f, scaledWidth, scaledHeight)
                // 居中显示
                displayedRect.offset(
                    (viewWidth - displayedRect.width()) / 2,
                    (viewHeight - displayedRect.height()) / 2
                )
            }

            else -> {
                // 对于其他ScaleType，使用默认的Matrix变换结果
            }
        }

        // FIT_XY returns the full view bounds; other scale types not listed keep the plain matrix
        // mapping.
        return displayedRect
    }

    /**
     * 将输入图片坐标系中的区域转换为图片在ImageView中的显示区域
     */
    private fun toDisplayedRect(
        iv: ImageView,
        inputPic_pos : Any?
    ): RectF? {
        // Positions pass through three spaces: the recognition input picture, the drawable's
        // intrinsic pixels, and the displayed image inside the view.
        val drawable = iv.drawable ?: return null

        val drawableWidth: Float = drawable.intrinsicWidth.toFloat()
        val drawableHeight: Float = drawable.intrinsicHeight.toFloat()
        Log.d(tag, "toDisplayedRect drawable: $drawableWidth $drawableHeight")

        // When inputPicSize is missing or does not have exactly two entries, positions are taken
        // to be in drawable pixels already, and the first scale step is 1.
        var inputPicWidth = drawableWidth
        var inputPicHeight = drawableHeight

        recognitionCard?.inputPicSize?.let { size->
            if (size.size == 2) {
                inputPicWidth = size[0].toFloat()
                inputPicHeight = size[1].toFloat()
            }
        }

        // 解析坐标点位置
        val rectInInputPic = parseRect(inputPicWidth.toInt(), inputPicHeight.toInt(), inputPic_pos)
        Log.d(tag, "toDisplayedRect 原始坐标: $rectInInputPic")

        // 检查坐标是否在输入图片坐标系内
        if (rectInInputPic.left < 0 ||rectInInputPic.top < 0 || rectInInputPic.right > inputPicWidth || rectInInputPic.bottom > inputPicHeight) {
            // Any edge outside the input picture discards the food, and the caller then skips that
            // card's placement.
            return null
        }
        // 计算缩放比例（输入图片到可视图片的转换比例）
        val scaleToDrawableX = drawableWidth / inputPicWidth
        // Example: input 2000×4000 with a 1000×2000 drawable gives 0.5 on both axes, so
        // (400,800,1200,1600) becomes (200,400,600,800).
        val scaleToDrawableY = drawableHeight / inputPicHeight
        // 输入图片坐标到图片坐标的缩放
        val rectInPic = RectF(
            rectInInputPic.left * scaleToDrawableX,
            rectInInputPic.top * scaleToDrawableY,
            rectInInputPic.right * scaleToDrawableX,
            rectInInputPic.bottom * scaleToDrawableY
        )
        Log.d(tag, "toDisplayedRect 真实原始坐标: $rectInPic")
        // Continuing the example, an image rect of (0,0,500,1000) gives scales of 0.5, and the
        // food maps to (100,200,300,400) in view coordinates.
        val imageRect = getDisplayedImageRect(iv) ?: return null
        Log.d(tag, "toDisplayedRect 图片在ImageView中的区域: $imageRect")
        // Scales are derived from the displayed rect's size, so a cropped or letterboxed image
        // offsets every food by imageRect.left and imageRect.top.
        val scaleX = imageRect.width() / drawableWidth
        val scaleY = imageRect.height() / drawableHeight
        Log.d(tag, "toDisplayedRect scaleX: $scaleX scaleY: $scaleY")
        val realLeft = imageRect.left + rectInPic.left * scaleX
        val realTop = imageRect.top + rectInPic.top * scaleY
        val realRight = imageRect.left + rectInPic.right * scaleX
        val realBottom = imageRect.top + rectInPic.bottom * scaleY
        // The result is clamped to the view and to the image's right and bottom edges, so parts
        // cut off by cropping are trimmed away.
        val adjustedRect = RectF(
            Math.max(0f, realLeft),
            Math.max(0f, realTop),
            Math.min(iv.width.toFloat(), Math.min(imageRect.right, realRight)),
            Math.min(iv.height.toFloat(), Math.min(imageRect.bottom, realBottom))
        )
        return adjustedRect
    }

    /**
     * Draws the source through a clamped BitmapShader, so only the centred disc shows the image
     * and the rest stays transparent. The output keeps the source size.
     */
    private fun createCircularBitmap(fHeight: Int, bitmap: Bitmap): Bitmap? {
        try {
            // 创建一个与原图相同大小的结果位图
            val resultBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)

            // 创建画笔
            val paint = Paint().apply {
                isAntiAlias = true
                shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }

            // 绘制圆形
            val centerX = bitmap.width / 2f
            val centerY = bitmap.height / 2f
            // The radius is half the smallest of width, height and fHeight/1.25. Example: a
            // 300×200 bitmap with fHeight 1080 (giving 864) has a radius of 100.
            var radius = Math.min(bitmap.width, Math.min(bitmap.height ,(fHeight/1.25f).toInt())) / 2f
            canvas.drawCircle(centerX, centerY, radius, paint)

            // 绘制描边
            val strokeWidth = ViewUtil.dpToPx(3f)
            val strokeColor = ContextCompat.getColor(requireContext(), R.color.color_60_FFFFFF)
            val strokePaint = Paint().apply {
                color = strokeColor
                style = Paint.Style.STROKE
                this.strokeWidth = strokeWidth.toFloat()
                isAntiAlias = true
            }
            // Insetting the radius by half the stroke width keeps the whole 3dp ring inside the
            // disc.
            canvas.drawCircle(centerX, centerY, radius - strokeWidth/2, strokePaint)

            return resultBitmap
        } catch (e: Exception) {
            // Any failure yields null, and showRectAnim then skips straight to its action without
            // a snapshot.
            return null
        }
    }

    /**
     * Fills the ellipse inscribed in the bitmap's full bounds with the source image; corners
     * outside it stay transparent.
     */
    private fun createOvalBitmap(bitmap: Bitmap): Bitmap? {
        try {
            // 创建一个与原图相同大小的结果位图
            val resultBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            // 创建画笔
            val paint = Paint().apply {
                isAntiAlias = true
                shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            val ovalRect = RectF(
                0f, 0f,
                bitmap.width.toFloat(), bitmap.height.toFloat()
            )
            canvas.drawOval(ovalRect, paint)
            return resultBitmap
        } catch (e: Exception) {
            return null
        }
    }

    private fun captureView(
        iv :ImageView,
        rect: RectF,
    ) : Bitmap? {
        try {
            // Draws the whole ImageView into a bitmap of its own size and then crops the requested
            // rect out of it.
            val viewWidth = iv.width
            val viewHeight = iv.height
            val screenBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenBitmap)
            // 绘制整个视图内容
            iv.draw(canvas)
            // left and top are rounded but width and height are truncated. For example, left 10.6
            // becomes 11 and width 99.9 becomes 99.
            val left = rect.left.roundToInt()
            val top = rect.top.roundToInt()
            val width = rect.width().toInt()
            val height = rect.height().toInt()
            // A zero-sized or out-of-bounds crop makes Bitmap.createBitmap throw, and the catch
            // below turns that into null.
            return Bitmap.createBitmap(screenBitmap, left, top, width, height)
        }catch (e: Exception) {
            return null
        }
    }
    /**
     * Animates a circular snapshot of the food area toward the card centre, then calls action. The
     * action also runs when no snapshot can be made, so the card still appears.
     */
    private fun showRectAnim(
        parentWidth: Int,
        rect: RectF,
        centerX: Float,
        centerY: Float,
        action: (() -> Unit)? = null) {

        // 截取食物区域后在后台裁成圆形
        viewLifecycleOwner.lifecycleScope.launch {
            // Capture happens on the main thread because it draws the view; only the circle
            // cropping is moved to the IO dispatcher.
            val iv = requireView().findViewById<ImageView>(R.id.iv_food_image_real)
            val originalBitmap = captureView(iv, rect)
            // parentWidth is passed as fHeight, so the circle's radius is also capped at
            // parentWidth/1.25/2.
            val croppedBitmap = withContext(Dispatchers.IO) { originalBitmap?.let { createCircularBitmap(parentWidth, it) } }

            withContext(Dispatchers.Main) {
                // Without a snapshot the card animation is started directly.
                if (croppedBitmap == null) {
                    action?.invoke()
                    return@withContext
                }
                // 圆形截图在食物位置弹出后移向卡片中心
                val container = requireView().findViewById<FrameLayout>(R.id.fl_card_container)
                // The snapshot is added to fl_card_container using rect, which is in
                // iv_food_image_real coordinates. displayImage gives both views the same
                // translationY, so the two frames line up.
                val snapView = ImageView(requireContext())
                snapView.setImageBitmap(croppedBitmap)
                // The snapshot view matches the food rect's size and starts exactly over the food
                // area.
                container.addView(snapView, FrameLayout.LayoutParams(rect.width().toInt(), rect.height().toInt()))
                snapView.translationX = rect.left
                snapView.translationY = rect.top
                // It springs to 1.1 first, then slides so its centre meets the card centre while
                // fading out. It is removed before action runs, so no snapshot views pile up.
                animateCardScale(snapView, 1.1f, 1.1f) {
                    snapView.animate()
                        .translationX(centerX - rect.width() / 2)
                        .translationY(centerY - rect.height() / 2)
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction {
                            container.removeView(snapView)
                            action?.invoke()
                        }
                        .start()
                }
            }
        }
    }

    /**
     * Shows the marker layer, then loads the photo as a bitmap. Without onReady the bitmap goes
     * straight to displayImage; with onReady it is placed in iv_food_image and any cropping is
     * left to the caller.
     */
    fun loadImage(path: String, onReady: (()->Unit)? = null){
        requireView().findViewById<FrameLayout>(R.id.fl_marker).show()
        Glide.with(this).asBitmap().load(path).into(object: CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                Log.d(tag, "原始图片尺寸: ${resource.width} ${resource.height}")
                // onLoadCleared below does nothing, so the views keep the bitmap even after Glide
                // clears the target.
                if(onReady == null)
                    displayImage(resource)
                else {
                    requireView().findViewById<ImageView>(R.id.iv_food_image).setImageBitmap(resource)
                    onReady()
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
    /**
     * Fits the photo into a 9:16 band that is vertically centred. iv_food_image_real and the card
     * container are shifted by the same offset so that card coordinates match the image.
     */
    fun displayImage(bitmap: Bitmap? = null): String? {
        try {
            val w = screenWidth.toFloat()
            // Example: a 1080×2340 screen gives h = 1920, which fits, so yOffset is 210 and the
            // band spans 210 to 2130. On a 1080×1800 screen h exceeds the height, so imageH is
            // 1800 and yOffset is 0.
            val h = w / 9f * 16f
            val imageH: Float = if (h > screenHeight) screenHeight.toFloat() else h
            val yOffset = (screenHeight - imageH) / 2
            val yOffset2 = yOffset + imageH
            val realIV = requireView().findViewById<ImageView>(R.id.iv_food_image_real)
            val layoutParams = realIV.layoutParams
            layoutParams.height = imageH.toInt()
            realIV.layoutParams = layoutParams
            realIV.translationY = yOffset
            // showData later reads this translation as moveUp, and showComplete compares the
            // image's translation against topPadding.
            requireView().findViewById<FrameLayout>(R.id.fl_card_container).translationY = yOffset
            var path: String? = null
            if(bitmap == null) {
                // With no bitmap, the band is cut out of the full-screen iv_food_image, saved as a
                // JPEG to a new file, and shown in iv_food_image_real.
                val imgRect = RectF(0f, yOffset, screenWidth.toFloat(), yOffset2)
                val iv = requireView().findViewById<ImageView>(R.id.iv_food_image)
                val cropedBitmap = captureView(iv, imgRect)
                path = FileUtils.createNewImageFile().path
                ImageUtils.saveBitmapAsJpeg(cropedBitmap, path)
                if(path != null)
                    realIV.setImageBitmap(cropedBitmap)
            }else
                realIV.setImageBitmap(bitmap)
            // A path is returned only in the crop-and-save case; passing a bitmap returns null.
            return path
        } catch (e: Exception) {
            // Any exception is printed and the method returns null, leaving the views in whatever
            // state they reached.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads a position list as [left, top, right, bottom] in input-picture pixels. All four
     * corners are clamped to at least 0, and right and bottom are capped at the picture size.
     */
    private fun parseRect(width: Int, height: Int, rectInInputPic: Any?): Rect {
        val coords = if (rectInInputPic is List<*>) {
            // filterIsInstance keeps only Int entries, so a list holding non-Int numbers, or any
            // count other than exactly four Ints, falls back to the default square.
            val filtered = rectInInputPic.filterIsInstance<Int>()
            if (filtered.size == 4) filtered else null
        } else null

        // Example: [10, 20, 5000, 300] with a width of 4000 gives Rect(10, 20, 4000, 300).
        return if (coords != null) {
            Rect(
                maxOf(0, coords[0]),
                maxOf(0, coords[1]),
                minOf(maxOf(0, coords[2]), width),
                minOf(maxOf(0, coords[3]), height)
            )
        } else {
            // 默认使用以图片中心为中心、默认卡片宽度为半边长的方框
            val centerX = width / 2
            // A fallback square can extend past the picture on small inputs, and toDisplayedRect's
            // bounds check then rejects it.
            val centerY = height / 2
            Rect(
                centerX - defaultCardWidth,
                centerY - defaultCardWidth,
                centerX + defaultCardWidth,
                centerY + defaultCardWidth
            )
        }
    }
    /**
     * Scales every card's stored centre about the container centre by scale and lifts it by
     * offsetY. isBusy is cleared once the 300 ms animations should have finished.
     */
    private fun spreadCards(scale: Float, maxOffsetY: Float, moveUp: Int) {
        val anchorView = requireView().findViewById<FrameLayout>(R.id.fl_card_container)
        // 容器中心点
        val containerCenterX = anchorView.width / 2f
        // Example: with the centre at (500,800), a card at (700,900) and scale 0.8, the target is
        // (660,880).
        val containerCenterY = anchorView.height / 2f
        holders.forEach { holder ->
            val startX = holder.centerX
            val startY = holder.centerY
            val cardHeight = holder.cardView?.height ?: 0
            // The lift is the smaller of maxOffsetY and the room above the card: startY minus the
            // card height minus moveUp.
            val offsetY = Math.min(maxOffsetY, startY - cardHeight - moveUp)
            // 以容器中心为基准按比例缩放后的位置
            val targetX = (startX - containerCenterX) * scale + containerCenterX
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }
            // Translations start from the stored centre, not from the card's current translation,
            // so any earlier movement is overwritten from the first frame.
            val targetY = (startY - containerCenterY) * scale + containerCenterY
            animator.addUpdateListener { anim ->
                val animProgress = anim.animatedValue as Float
                holder.cardView?.let { card ->
                    // 计算当前帧的位置
                    card.translationX = startX - card.width / 2 + (targetX - startX) * animProgress
                    // At progress 1 the card's centre sits at targetY − offsetY.
                    card.translationY = startY - card.height / 2 + (targetY - startY - offsetY) * animProgress
                }
            }
            // 启动动画
            animator.start()
        }
        // 设置整体动画完成后的回调
        requireView().findViewById<FrameLayout>(R.id.fl_marker).postDelayed({
            // Unlocks the card buttons after the same 300 ms the card animations take.
            isBusy = false
        }, 300)
    }
    /**
     * Shifts each card up by endY over 200 ms, starting from its current translationY, and then
     * unlocks the card buttons.
     */
    private fun moveCards(startY: Float, moveUp: Int){
        holders.forEach { holder ->
            holder.cardView?.let { card ->
                var top = holder.centerY
                val initialY = card.translationY
                // offset is how far moveUp lies below startY, and is 0 when startY is larger.
                val offset = Math.max(0f, moveUp - startY)
                // Example: with startY 210 and moveUp 150, a card at translationY 100 moves up by
                // 100 to 0, while a card at 400 moves up by 150 to 250.
                val endY = if (startY > moveUp) {
                    val height = initialY - moveUp
                    if (height <= offset){
                        initialY
                    }else {
                        moveUp.toFloat()
                    }
                } else {
                    val height = initialY - startY
                    if (height <= offset){
                        initialY - (moveUp - startY)
                    }else {
                        startY
                    }
                }
                val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200
                    interpolator = DecelerateInterpolator()
                }

                // translationY goes from initialY to initialY − endY linearly in progress. The
                // stored centreY is not changed.
                animator.addUpdateListener { animator ->
                    val currY = initialY - endY * (animator.animatedValue as Float)
                    card.translationY = currY
                }

                // 启动动画
                animator.start()
            }
        }
        requireView().findViewById<FrameLayout>(R.id.fl_marker).postDelayed({
            // The delay matches the 200 ms animation duration.
            isBusy = false
        }, 200)
    }

    /**
     * Clearing both drawables makes later toDisplayedRect calls return null until a new image is
     * shown.
     */
    fun clearImages(){
        val flMarker = requireView().findViewById<FrameLayout>(R.id.fl_marker)
        flMarker.hide()
        requireView().findViewById<ImageView>(R.id.iv_food_image).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.iv_food_image_real).setImageResource(0)
    }

    /**
     * Returns the fragment's own live list, which showData clears and refills.
     */
    fun getCardViewHolders(): List<FoodRecognitionCardViewHolder> {
        return holders
    }

    /**
     * Fires when a card is removed or restored, when its food is replaced by useCustomFood, and
     * when the edit dialog changes its amount.
     */
    var cardChangedListener: (() -> Unit)? = null
    /** Runs when a card's scale-in animation ends (AnimationEndActionListener). */
    var completeListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null
    /**
     * Call before cards are edited; both values are read when the edit dialog opens and when
     * useCustomFood builds a food.
     */
    fun updateSelection(selectedDate: Date, selectedDietPlan: DietPlanBean) {
        this.selectedDate = selectedDate
        this.selectedDietPlan = selectedDietPlan
    }
    /**
     * Replaces all cards with one per effective food, lays them out inside showRect and animates
     * them in. The action runs immediately only when there is no food.
     */
    fun showData(card: RecognitionDietCard?, topPadding: Int, action: (() -> Unit)? = null){
        recognitionCard = card
        val cardContainer = requireView().findViewById<FrameLayout>(R.id.fl_card_container)
        // Old views and holders are dropped together, which keeps holder indices equal to child
        // order.
        cardContainer.removeAllViews()
        holders.clear()
        val marginDp = ViewUtil.dpToPx(8f)
        // moveUp is the container's current shift from displayImage. Subtracting it converts
        // topPadding from screen space to container space, floored at 0.
        val moveUp = cardContainer.translationY.toInt()
        val top = Math.max(0, topPadding - moveUp)
        // The bottom keeps 200dp free at the foot of the screen. Example: with 3-unit density and
        // a 2340 px screen, the bottom is 1740.
        val bottom = screenHeight - ViewUtil.dpToPx(200f)
        val showRect = Rect(marginDp, top, screenWidth - marginDp, bottom)
        Log.d(tag, "showData showRect: $showRect")
        card?.let { c->
            c.effectiveFoods?.forEachIndexed { _, f ->
                addCard(f)
            }
        }
        // With no cards there is nothing to animate, so the callback fires right away. Otherwise
        // it is not called by the code below.
        if(holders.isEmpty()) {
            action?.invoke()
            return
        }
        // The 100 ms wait lets the new cards be laid out before calcCardPoints reads
        // measuredWidth. A card still unmeasured reports 0, not the default size.
        lifecycleScope.launch(Dispatchers.IO){
            delay(100)
            val cardRectPoints = mutableListOf<Point>() // 食物区域中心点
            // Keys are holder indices for foods with a usable rect. mutableMapOf keeps insertion
            // order, which matches cardRectPoints.
            val cardPointMap = mutableMapOf<Int, Point>() // 卡片索引与卡片中心点
            withContext(Dispatchers.Main){
                // Holder and view access is confined to the main thread; only the repulsion math
                // below runs on IO.
                holders.forEachIndexed { i , holder ->
                   val dots = calcCardPoints(holder, showRect)
                   if(dots != null) {
                       cardRectPoints.add(dots.first)
                       cardPointMap[i] = dots.second
                   }
               }
            }
            val cardPoints = cardPointMap.values.toList()
            Log.d(tag, "showData cardPoints: $cardPoints")  // 卡片位置信息
            // Repulsion works on the card centres inside showRect. When startRepulsion returns
            // false the clamped positions from calcCardPoints are kept.
            val cr = CardRepulsion(showRect)
            var isStartRepulsion = cr.startRepulsion(cardPoints)
            Log.d(tag, "showData isStartRepulsion: $isStartRepulsion")
            // cardRects is indexed like cardRectPoints, so the i-th map key receives the i-th
            // rect; missing entries leave that card where it was.
            if (isStartRepulsion) {
                var cardRects = cr.computeRects(cardRectPoints)
                Log.d(tag, "showData cardRects: $cardRects")
                withContext(Dispatchers.Main){
                    // 按计算出的区域重新摆放卡片
                    cardPointMap.keys.forEachIndexed { i, index ->
                        val newCardRect = cardRects.getOrNull(i) ?: return@forEachIndexed
                        val holder = holders[index]
                        holder.setCenter(newCardRect.centerX(), newCardRect.centerY())
                        holder.cardView?.let { cardView ->
                            cardView.translationX = newCardRect.left
                            cardView.translationY = newCardRect.top
                        }
                    }
                }
            }
            // All snapshot animations start together. Only the holder at the last index passes
            // true to playScaleInAnimation.
            withContext(Dispatchers.Main){
                // 依次播放食物区域动画，结束后显示卡片
                holders.forEachIndexed { i, holder ->
                    val cardView = holder.cardView ?: return@forEachIndexed
                    val rect = holder.rect ?: return@forEachIndexed
                    // screenWidth is passed as parentWidth, which limits the snapshot circle's
                    // diameter to screenWidth/1.25.
                    showRectAnim(screenWidth, rect, holder.centerX, holder.centerY) {
                        playScaleInAnimation(cardView, i == holders.size - 1)
                    }
                }
            }
        }
    }
    /**
     * Clamps a card's centre inside showRect without any extra margin. It stores the centre and
     * the food rect on the holder and returns the food centre and the card centre as integer
     * Points.
     */
    private fun calcCardPoints(holder: FoodRecognitionCardViewHolder, showRect: Rect) : Pair<Point, Point> ?{
        val foodName = holder.recognitionFood?.name
        Log.d(tag, "addCardAtPosition foodName: $foodName")
        // The default sizes apply only when the holder has no card view; a view with no
        // measurement yet yields 0.
        val cardWidth = holder.cardView?.measuredWidth?: defaultCardWidth
        val cardHeight = holder.cardView?.measuredHeight?: defaultCardHeight
        Log.d(tag, "addCardAtPosition cardWidth: $cardWidth")  // 卡片宽度
        Log.d(tag, "addCardAtPosition cardHeight: $cardHeight")  // 卡片高度
        val iv = requireView().findViewById<ImageView>(R.id.iv_food_image_real)
        val rect = toDisplayedRect(
            iv ,
            holder.recognitionFood?.position
        )
        // Foods whose rect cannot be mapped are left out of repulsion and out of the animations.
        if(rect == null)
            return null
        Log.d(tag, "toDisplayedRect 图中坐标: $rect")
        val containerLeft = showRect.left
        val containerTop = showRect.top
        val containerRight = showRect.right
        val containerBottom = showRect.bottom

        // 计算矩形中心点位置
        val rectCenterX = rect.left + rect.width()/2
        val rectCenterY = rect.top + rect.height()/2
        Log.d(tag, "addCardAtPosition rectCenterX: $rectCenterX rectCenterY: $rectCenterY")

        // 计算卡片中心点的可移动范围
        val cardHalfWidth = cardWidth / 2f
        val cardHalfHeight = cardHeight / 2f

        // 初步计算卡片中心位置（矩形中心点）
        var centerX = rectCenterX
        var centerY = rectCenterY

        // 边界检查 - 根据矩形中心点位置调整容器中卡片中心位置
        centerX = when {
            // Example: showRect.left 24 with a 200 px card pulls a food centred at x=50 to 124.
            centerX < containerLeft + cardHalfWidth -> containerLeft + cardHalfWidth
            centerX > containerRight - cardHalfWidth -> containerRight - cardHalfWidth
            else -> centerX
        }

        centerY = when {
            // Example: a bottom of 1740 with a 60 px card limits the centre to 1710.
            centerY < containerTop + cardHalfHeight -> containerTop + cardHalfHeight
            centerY > containerBottom - cardHalfHeight -> containerBottom - cardHalfHeight
            else -> centerY
        }

        // 设置卡片中心点
        holder.setCenter(centerX, centerY)
        holder.cardView?.translationX = centerX - cardHalfWidth
        holder.cardView?.translationY = centerY - cardHalfHeight

        Log.d(tag, "addCardAtPosition centerX: $centerX centerY: $centerY")
        // showData reads this rect to start the snapshot animation from the food area.
        holder.rect = rect
        // Both points are truncated to Int, so 123.9 becomes 123.
        return Pair(Point(rectCenterX.toInt(),rectCenterY.toInt()), Point(centerX.toInt(),centerY.toInt()))
    }
    fun hideLoading(){
        requireView().findViewById<RecognitionLoadingView>(R.id.camera_recognition_loading).hide()
    }
    /**
     * 将识别图片移到顶部，并同步移动卡片
     *
     * @param topPadding 标题栏高度
     * @param animate 未使用
     */
    fun showComplete(topPadding: Int, animate: Boolean = false) {
        // Slides the image to the top over 200 ms. The card container follows to topPadding only
        // when the image started lower than that, then moveCards shifts the cards.
        val realIV = requireView().findViewById<ImageView>(R.id.iv_food_image_real)
        val topTranslationY = realIV.translationY
        realIV.animate().translationY(0f).setDuration(200).setInterpolator(DecelerateInterpolator()).start()
        Log.d(tag, "showComplete: topTranslationY=$topTranslationY titleHeight=$topPadding")
        // Example: an image at 210 with topPadding 150 moves the container to 150; an image
        // already at 100 leaves the container where it is.
        if(topTranslationY > topPadding) {
            requireView().findViewById<FrameLayout>(R.id.fl_card_container).animate().translationY(topPadding.toFloat()).setDuration(200).setInterpolator(DecelerateInterpolator()).start()
        }
        // Receives the image's translation from before the animation, since the animation resets
        // it to 0.
        moveCards(topTranslationY, topPadding)


    }

    override fun layoutId(): Int {
        return R.layout.fragment_food_recognition_mask
    }

    fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // KBaseFragment registers no subscriber itself: the @Subscribe handlers need this.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        observeFoodDetail()
    }

    private fun observeFoodDetail(){
        // Detail results are matched to the first holder with the same name or the same id. With
        // duplicate foods only the first one gets the detail, and any others keep requesting it.
        viewModel.getFoodDetailLive().observe(viewLifecycleOwner, Observer { foodDetail ->
            foodDetail?.let { detail ->
                // 查找匹配的食物卡片视图持有者
                val matchedCard = holders.find { card ->
                    card.signFood?.foodName == detail.name || card.signFood?.foodId == detail.foodId
                }
                // No matching card means the detail is dropped.
                matchedCard?.onFoodDetailLoaded(detail)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in onInit, so events stop reaching this fragment once its view
        // is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodEvent(event: AppEvents.FoodEvents.FoodSelected) {
        // Search results are matched by food name, the text the update button searched with. Only
        // the first card with that name is updated.
        holders.find { holder -> holder.signFood?.foodName ==  event.foodName }?.let { f ->
            if(event.foodDetail?.foodId != f.foodDetail?.foodId)
                // The food is replaced only when the returned id differs from the card's current
                // detail id.
                f.useCustomFood(event.foodDetail)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomFoodEvent(customFoodEvent: AppEvents.CustomFoodEvent) {
        // Type 2 appends one new unit to the matching card's detail; type 4 replaces the detail's
        // whole custom-unit list. Other types are ignored, as are cards whose detail has not
        // loaded.
        if(customFoodEvent.type == 2) {
            val unit = customFoodEvent.unit
            val card = holders.find { it.signFood?.foodId == unit.foodId }
            card?.foodDetail?.let {
                if(it.customUnit == null){
                    it.customUnit = ArrayList()
                }
                // The list is created when absent, so the first custom unit starts a new list.
                card.foodDetail?.customUnit?.add(unit.toRecentUnit())
            }
        }else if(customFoodEvent.type == 4){
            val unit = customFoodEvent.tempFood
            val card = holders.find { it.signFood?.foodId == unit.foodId }
            card?.foodDetail?.let {
                // The list is rebuilt from the event's units, so units removed elsewhere disappear
                // here as well.
                card.foodDetail?.customUnit = unit.customUnit.mapTo(ArrayList()) { it.toRecentUnit() }
            }
        }
    }


    /**
     * Field-by-field copy of a UnitDto into a RecentUnit, so the edit dialog sees custom units in
     * the same form as recent units.
     */
    private fun UnitDto.toRecentUnit(): FoodDetail.RecentUnit = FoodDetail.RecentUnit().also {
        it.foodId = foodId
        it.unitId = unitId
        it.quantity = quantity
        it.unitText = unitText
        it.unitCategory = unitCategory
        it.count = count
        it.type = type
        it.foodType = foodType
    }

    /**
     * Collects, in card order, the food of each card that is not marked removed; cards without a
     * sign food are skipped.
     */
    fun getUnsavedFoods(): List<SignCard.UserSignCardFood> {
        val unsavedFoods = mutableListOf<SignCard.UserSignCardFood>()
        holders.forEach { holder ->
            if (!holder.isRestored) {
                holder.signFood?.let { food ->
                    unsavedFoods.add(food)
                }
            }
        }
        return unsavedFoods
    }

}
