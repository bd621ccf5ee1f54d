package com.calmedor.weightrecord.ui.sign.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mylhyl.circledialog.BaseCircleDialog
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.component.TapThrottle
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SelectedFoodAdapter
import com.calmedor.weightrecord.ui.adapter.SignPhotoAdapter
import com.calmedor.weightrecord.ui.dialog.AddFoodDialogFragment
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.fragment.SearchFoodResultFragment
import com.calmedor.weightrecord.ui.sign.SignDetailManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.MmkvStore
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ToastUtil
import java.util.Date
import net.lucode.hackware.magicindicator.FragmentContainerHelper

class NewFoodSignActivity :
    KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {
    private lateinit var signCard: SignCard

    lateinit var adapter: SelectedFoodAdapter

    lateinit var picAdapter: SignPhotoAdapter

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var searchFoodFragment: SearchFoodResultFragment
    private lateinit var customFoodFragment: SearchFoodResultFragment
    private var selectedFood: FoodDetail? = null
    private var weight = 0f
    private var currentIndex = 0
    private var foodCountLimit = 0
    private var isOpen = true
    private var foodList: ArrayList<SignCard.UserSignCardFood> = ArrayList()

    private var heightPixels = ViewUtil.getScreenHeight()

    private lateinit var additionDialog: BaseCircleDialog

    private var calorieTarget: Int? = null

    private var isPhotoAdded = false
    private var lastIndex = 0
    private var foodDialog: InputGuidePopup? = null
    private var communityTipDialog: InputGuidePopup? = null

    private var editIndex = -1
    private var firstOffset = 0

    private var selectedFood2: SignCard.UserSignCardFood? = null

    private var cardType: Int? = null

    private var foodMode: Int? = null

    private var baseValue: Int? = 1
    private var stepValue: Int? = 1

    private var hasPhotos = false
    private var didChanged = false
    private var defaultVisible = 2
    private var communityFlag = 2
    private var defaultTab = 3
    private var circlePrivacy = 3

    private var autoSelect = false
    private var enterPost = false
    private var contentText: String? = null

    private var photoPaths: ArrayList<String> = ArrayList()

    // 社区可见性范围
    private var accessType = 0
    private var expandPending = false
    private var editSign = false
    private var hasContent = false
    private var foodDialogShow = true

    private var initialStep = 0
    private var pendingCardType: Int? = null
    private var communityLocked = false
    private var baseVisibleHeight = 0
    private var canEdit = true
    private var canSave = true
    private var keyboardHeight = 0
    private var rootHeight = 0
    private var lastVisibleHeight = 0
    private var visibleHeight = 0
    private var dietPlanName = "均衡饮食"
    private val bbsViewModel: BBsViewModel by lazy { BBsViewModel() }

    val indicatorHelper: FragmentContainerHelper = FragmentContainerHelper()

    private var fragments: ArrayList<Fragment> = ArrayList()

    private var carbPercent: Int? = null

    private var fatPercent: Int? = null

    private var proteinPercent: Int? = null

    private var fatGoal: Int = 0

    private val globalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { handleGlobalLayout(this) }

    init {
        initialStep = 1
        fatGoal = 160
    }

    private fun updatePrivacyView() {
        val resId: Drawable?
        val label: String?
        when (accessType) {
            1 -> {
                resId = ContextCompat.getDrawable(this, R.drawable.ic_privacy_public)
                label = "公开"
            }

            2 -> {
                resId = ContextCompat.getDrawable(this, R.drawable.ic_privacy_safe)
                label = "私密"
            }

            3 -> {
                resId = ContextCompat.getDrawable(this, R.drawable.ic_privacy_fans)
                label = "粉丝可见"
            }

            4 -> {
                resId = ContextCompat.getDrawable(this, R.drawable.ic_privacy_circle)
                label = "好友可见"
            }

            else -> {
                resId = null
                label = null
            }
        }
        findViewById<TextView>(R.id.tv_privacy).setCompoundDrawablesWithIntrinsicBounds(
            resId,
            null,
            null,
            null
        )
        findViewById<TextView>(R.id.tv_privacy).setText(label)
    }

    private fun addFoodToSign(addFood: SignCard.UserSignCardFood, dialogFragment: AddFoodDialogFragment?) {
        // A leftover search query is cleared before the food is added.
        if (findViewById<EditText>(R.id.editText).text != null && findViewById<EditText>(R.id.editText)
                .text.length != 0
        ) {
            clearText()
        }
        if (signCard.foods.isNullOrEmpty()) {
            val list: MutableList<SignCard.UserSignCardFood> = ArrayList<SignCard.UserSignCardFood>()
            list.add(addFood)
            // foods is kept as a JSON string, so every change parses it, edits the list and writes
            // it back whole.
            signCard.foods = JSON.toJSONString(list)
            syncFoodDetail()
        } else {
            val list: MutableList<SignCard.UserSignCardFood?>? = JSON.parseArray(
                signCard.foods,
                SignCard.UserSignCardFood::class.java
            )
            // Duplicates are found by food name, not id; on a match the dialog stays open,
            // selectedFood is cleared and nothing is saved.
            var j = 0
            while (j < list!!.size) {
                if (list[j]!!.foodName == addFood.foodName) {
                    ToastUtil.showToast("不能添加相同食物名", MainApplication.mContext)
                    selectedFood = null
                    return
                }
                j++
            }
            // The food detail is stored only once the duplicate check has passed, so a rejected
            // food leaves no detail behind.
            syncFoodDetail()
            list.add(addFood)
            signCard.foods = JSON.toJSONString(list)
        }
        dialogFragment?.dismiss()
        findViewById<TextView>(R.id.tv_food_name).setText(addFood.foodName)
        findViewById<TextView>(R.id.tv_food_weight).setText(
            if (addFood.unit == "克") (StringUtils.trimZeroDecimal(addFood.weight.toString()) + "克")
            else (StringUtils.trimZeroDecimal(addFood.count.toString()) + addFood.unit)
        )
        // Posted so that the positions are read after the current UI work, not in the middle of
        // it.
        findViewById<RoundLinearLayout>(R.id.rl_add_food).post { startAddFoodAnimation(this) }
        updateNutritionSummary(false)
    }

    private lateinit var handler: Handler

    private fun updateFinishButton() {
        // The button looks disabled for a new empty sign or for an edit with no changes; saveSign
        // applies the same rules.
        if (isSignEmpty() && !editSign) {
            findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setSolidColor(
                ResourceUtil.getColor3(
                    R.color.color_F5F5F5
                )
            )
            findViewById<TextView>(R.id.sure_tv).setTextColor(ResourceUtil.getColor3(R.color.color_C7C7C7))
        } else if (editSign && !didChanged) {
            findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setSolidColor(
                ResourceUtil.getColor3(
                    R.color.color_F5F5F5
                )
            )
            findViewById<TextView>(R.id.sure_tv).setTextColor(ResourceUtil.getColor3(R.color.color_C7C7C7))
        } else {
            findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setGradient(
                SkinThemeManager.getLazyInstance()
                    .getColor("COMMON_BUTTON_START_COLOR"),
                SkinThemeManager.getLazyInstance().getColor("COMMON_BUTTON_END_COLOR"),
                6
            )
            // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
            findViewById<TextView>(R.id.sure_tv).setTextColor(-0x1)
        }
    }

    /**
     * @param isEnterPost 是否进入动态  true 进入，false不进
     */
    private fun saveSign(isEnterPost: Boolean) {
        // Taps that come too fast in a row are dropped, so repeated taps cannot submit the sign
        // twice.
        if (!TapThrottle.isTapAllowed()) return

        if (isSignEmpty() && !editSign) {
            ToastUtil.showToast("请添加记录后再保存。", MainApplication.mContext)
            return
        }
        // An edited sign that has been emptied and already has postBase needs a confirmation to
        // clear it instead of a normal save.
        if (isSignEmpty()) {
            if (StringUtils.isNotNullOrEmpty(signCard.postBase) && editSign) {
                confirmClearData()
                return
            }
        }
        this.enterPost = isEnterPost
        submitSign()
    }

    private fun syncFoodDetail() {
        // Does nothing when no food detail is selected.
        if (selectedFood == null) {
            return
        }
        SignDetailManager.getInstance().saveFoodDetail(selectedFood!!)
    }

    private fun replaceFood(addFood: SignCard.UserSignCardFood) {
        val list: MutableList<SignCard.UserSignCardFood?>? = JSON.parseArray(
            signCard.foods,
            SignCard.UserSignCardFood::class.java
        )
        // When no foods are stored yet there is nothing to replace, and the summary is left as it
        // is.
        if (list == null || list.size == 0) {
            return
        }
        var j = 0
        while (j < list.size) {
            // Only the first entry with the same foodId is replaced. With no match the list is
            // written back unchanged, but the summary is still refreshed.
            if (list[j]!!.foodId == addFood.foodId) {
                list[j] = addFood
                break
            }
            j++
        }
        signCard.foods = JSON.toJSONString(list)
        updateNutritionSummary(false)
    }

    private fun submitSign() {
        // Checked means 1 and unchecked means 2.
        communityFlag = if (findViewById<CheckBox>(R.id.cb_community).isChecked) 1 else 2
        signCard.userId = UserAccountManager.getInstance().getUserId()
        // eventTime is in seconds. A record whose day is not today is saved as a late entry
        // (afterthought = 1).
        if (DateUtil.isSameDay(Date(signCard.eventTime * 1000L), Date())) {
            signCard.afterthought = 0
        } else {
            // 补签
            signCard.afterthought = 1
        }
        // createTime is set only on the first save, in seconds, so later edits keep the original
        // value.
        if (signCard.createTime == 0) {
            signCard.createTime = (System.currentTimeMillis() / 1000).toInt()
        }
        // Editing is turned off before the async check so the sign cannot change while it is being
        // submitted.
        canEdit = false
        recalcNutrition()
        viewModel.checkSign(signCard.eventTime, signCard.cardType)
    }

    private fun showCommunityTip() {
        // The tip shows only while the stored SIGN_CHECK_TIP flag is unset and the community box
        // is unchecked. The popup is created once and reused.
        if (!MmkvStore.getBoolean("SIGN_CHECK_TIP") && !findViewById<CheckBox>(R.id.cb_community).isChecked) {
            if (communityTipDialog == null) {
                communityTipDialog = InputGuidePopup(
                    MainApplication.mContext,
                    1030
                )
            }
            communityTipDialog!!.autoDismiss = false
            findViewById<CheckBox>(R.id.cb_community).postDelayed({ showCommunityTipPopup(this) }, 500L)
        }
    }

    companion object {
        private fun startAddFoodAnimation(a: NewFoodSignActivity) {
            val location = IntArray(2)
            a.findViewById<RoundLinearLayout>(R.id.rl_add_food).getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]

            // The end point is 10dp right of the add-food row's left edge, at its top.
            val endX = x + ViewUtil.dpToPx(10f)
            val endY = y

            a.findViewById<RoundLinearLayout>(R.id.red_node).setVisibility(View.VISIBLE)

            // 获取起点红点位置 (屏幕像素坐标)
            val startLocation = IntArray(2)
            a.findViewById<RoundLinearLayout>(R.id.red_node)
                .getLocationOnScreen(startLocation)
            // The path is in screen pixels, but the dot moves by translation, so each frame
            // subtracts this start point to get an offset from the dot's laid-out position.
            val startX = startLocation[0].toFloat()
            val startY = startLocation[1].toFloat()

            // 构建贝塞尔曲线 Path
            // 控制点策略：X轴与起点对齐 (startX)，Y轴在起点和终点中间 (形成抛物线)
            val path = Path()
            // 起点
            path.moveTo(startX, startY)
            // 贝塞尔曲线参数
            val controlX = startX // 关键：X轴保持和起点一样
            val controlY = (startY + endY) / 2f // Y轴居中，形成弧度
            // 画到终点
            path.quadTo(controlX, controlY, endX.toFloat(), endY.toFloat())
            // 使用 PathMeasure 分段测量
            val pathMeasure = PathMeasure(path, false)

            // The animated value is a distance along the path, not a time fraction; with a linear
            // interpolator the dot moves at constant speed over 600 ms.
            val animator = ValueAnimator.ofFloat(0f, pathMeasure.length)
            animator.setDuration(600)
            animator.setInterpolator(LinearInterpolator())

            val currentPosition = FloatArray(2)

            animator.addUpdateListener { animation ->
                val value = animation!!.getAnimatedValue() as Float
                pathMeasure.getPosTan(value, currentPosition, null)

                val positionStr = "x:" + currentPosition[0] + ";y:" + currentPosition[1]
                a.findViewById<RoundLinearLayout>(R.id.red_node)
                    .setTranslationX(currentPosition[0] - startX)
                a.findViewById<RoundLinearLayout>(R.id.red_node)
                    .setTranslationY(currentPosition[1] - startY)
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    a.findViewById<RoundLinearLayout>(R.id.red_node).setVisibility(View.INVISIBLE)
                    // Translation is reset because getLocationOnScreen includes it; a leftover
                    // offset would shift the start point of the next run.
                    a.findViewById<RoundLinearLayout>(R.id.red_node).setTranslationX(0f)
                    a.findViewById<RoundLinearLayout>(R.id.red_node).setTranslationY(0f)

                    a.hideAddFoodButton()
                }
            })

            animator.start()
            a.onAddFoodAnimationStart()
        }
    }
}
