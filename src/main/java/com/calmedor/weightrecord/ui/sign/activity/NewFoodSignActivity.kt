/*
 * Records one meal card. The user searches or browses foods and adds each with a quantity,
 * attaches text and photos, and saves, optionally syncing the card to the community as a post.
 * onInit wires the views and calls checkSign; its observer loads post data and requests the day's
 * diet plan, and the plan's observer computes nutrient goals and requests the categories that
 * build the fragments and tabs. Foods live as a JSON string in signCard.foods, which every add,
 * replace and delete parses and rewrites before updateNutritionSummary redraws. A save clears
 * canEdit and reruns checkSign, so the same observer then deletes an emptied card or calls
 * submitSign2.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.ApiConfig as AppConstants
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.TapThrottle
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.GuidePreferences
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietPlanDetailActivity
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SelectedFoodAdapter
import com.calmedor.weightrecord.ui.adapter.SignPhotoAdapter
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.AddFoodDialogFragment
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.dialog.YesNoDialog
import com.calmedor.weightrecord.ui.food.FoodRecognitionActivity
import com.calmedor.weightrecord.ui.fragment.CategoryFoodListFragment
import com.calmedor.weightrecord.ui.fragment.SearchFoodResultFragment
import com.calmedor.weightrecord.ui.sign.GlideEngine as GlideImageEngine
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.SignDetailManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.ColorProgressBar
import com.calmedor.weightrecord.ui.view.MainShadowLayout as EmptyShadowView
import com.calmedor.weightrecord.ui.view.ImageDraweeView
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout
import com.calmedor.weightrecord.ui.view.MainShadowLayout as ShadowLayout2
import com.calmedor.weightrecord.ui.view.VerticalCommonNavigator
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.SpaceItemDecoration
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SpUtils as MmkvStore
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenvatia.library.util.NumberUtils
import com.fenvatia.library.util.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ly.garsadex.utils.LogUtils
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.DialogParams
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtMost
import kotlinx.android.synthetic.main.activity_new_food_sign.*

class NewFoodSignActivity :
    KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {
    // The card on screen. initData sets it from the intent, and the checkSign observer may replace
    // it with the stored card. Every edit mutates it in place, and the save path sends it as it
    // stands.
    lateinit var signCard: SignCard

    // Shows foodList. It is created in onInit before initViews, because initViews attaches the
    // item and child click listeners to it.
    lateinit var adapter: SelectedFoodAdapter

    // Built on photoPaths itself, so adding or removing a path only needs showPhotoGrid to refresh
    // the grid.
    lateinit var picAdapter: SignPhotoAdapter

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var searchFoodFragment: SearchFoodResultFragment
    private lateinit var customFoodFragment: SearchFoodResultFragment
    // FoodDetail of the food open in the add dialog. syncFoodDetail hands it to SignDetailManager
    // once the food is accepted. A rejected duplicate name clears it.
    private var selectedFood: FoodDetail? = null
    // Body weight at the card's time, used for the calorie goal, for estimate units and as the
    // dialog's weight argument. initData falls back to the user's initial weight when none is
    // recorded, and a plan with caloryType 3 replaces it with the first target plan's
    // targetWeight.
    private var weight = 0f
    // Index into fragments of the list on show: 0 is the search results and the last index is the
    // custom list.
    var currentIndex = 0
    // Set on the first layout pass to the screen height minus the visible frame's bottom. Later
    // passes subtract it from the keyboard gap while isSignedToday is true.
    private var foodCountLimit = 0
    // Mirrors whether the bottom panel counts as expanded. The panel toggle in onClick reads this
    // flag instead of the behavior state, so every state change must keep it in step.
    private var isOpen = true
    // Backing list of adapter. updateNutritionSummary clears it and refills it from
    // signCard.foods, so the JSON string is the source of truth and this list is only a view of
    // it.
    private var foodList: ArrayList<SignCard.UserSignCardFood> = ArrayList()

    // Screen height taken when the activity is constructed. The layout listener compares the
    // visible frame against it to find how much the keyboard covers.
    private var initialWindowBottom = ViewUtil.getScreenHeight()

    // Holds the bottom dialog shown last, either the meal type picker or the diet plan dialog. The
    // click handlers dismiss it through this field, so it must be assigned before any of them can
    // run.
    private lateinit var additionDialog: BaseCircleDialog

    // Calorie gap from the diet plan, passed to getCardAmount. It is overwritten with 1 when the
    // plan's caloryType is 3.
    private var calorieTarget: Int? = null

    // True when the card has text or photos but no foods. It decides whether the panel header
    // shows the tip icon or the food count.
    private var isPhotoAdded = false
    // Visible frame height from the previous layout pass. A change of more than 150 px with no
    // keyboard gap counts as the keyboard closing.
    private var lastIndex = 0
    private var foodDialog: InputGuidePopup? = null
    private var communityTipDialog: InputGuidePopup? = null

    // Top of the visible frame from the first layout pass. Later keyboard sums use it as the
    // window's top offset.
    private var editIndex = -1
    // Screen y of the bottom edge of rcl_parent, set in measureRootLayout. The bottom sheet is
    // kept from growing past the screen height minus this value.
    private var firstOffset = 0

    // Card food whose full detail was last requested by a tap. The edit dialog receives it as
    // signFood.
    private var selectedFood2: SignCard.UserSignCardFood? = null

    // Card type from the intent. It is written back before an emptied card is deleted, because the
    // type picker may have changed signCard.cardType in the meantime.
    private var cardType: Int? = null

    // The plan's caloryType. Value 2 makes the goal come from the plan's custom calorie value.
    // Value 3 sets calorieTarget to 1 and uses the target weight.
    private var foodMode: Int? = null

    // The plan's activity model, passed to getCardAmount. It is 1 when no plan exists.
    private var baseValue: Int? = 1
    private var stepValue: Int? = 1

    // Set on the first layout pass when the frame reaches the screen bottom but the device reports
    // a navigation bar. While it is true, the keyboard height is taken from the drop in visible
    // height instead of the gap minus the bar height.
    private var hasPhotos = false
    // Set by every user edit. It decides whether the save button is active and whether leaving
    // asks to save.
    private var didChanged = false
    // Visibility applied when the community box is not checked. loadUserTargetPlans takes it from
    // the matching target plan, and it is 2 otherwise.
    private var defaultVisible = 2
    // 1 while cb_community is checked and 2 otherwise. It is stored as the post's syncBBS.
    internal var communityFlag = 2
    // Stored as the post's syncGroup on every submit.
    internal var defaultTab = 3
    // The user's post visibility. It becomes accessType when the community box is checked and no
    // earlier choice has locked the value.
    private var circlePrivacy = 3

    // Intent flag set when toActivity picked the meal type from the clock. It triggers the
    // add-food guide.
    private var autoSelect = false
    // Whether the save came from the finish-to-post button. It is forwarded in SignCardPostEvent
    // once the save succeeds.
    private var enterPost = false
    // Text typed in et_text. Text, foods and photos are the three things that make the card
    // non-empty.
    private var contentText: String? = null

    // Photo entries of three kinds: http paths are kept as they are on submit, paths starting with
    // res are dropped, and every other path is a local file that gets uploaded.
    private var photoPaths: ArrayList<String> = ArrayList()

    // 社区可见性范围
    private var accessType = 0
    // Values 1 to 4 each get an icon and label in updatePrivacyView. The value is sent as the
    // post's visible field when the post is synced or the choice is locked.
    private var expandPending = false
    // Asks the next updateNutritionSummary(true) to expand the panel. It is cleared once it has
    // done so, so the expansion happens once.
    private var recognised: AppEvents.RecipePlanEvents.FoodList? = null
    // Foods and picture taken from the sticky event when lookForData is set. Its foods are applied
    // again after a stored card replaces signCard, so they win over the stored list.
    internal var editSign = false
    // True when an existing card is being edited. The checkSign observer sets it from the stored
    // card or the card's id.
    private var hasContent = false
    // Gates the community checkbox rules. Only while it is true do empty text and photos uncheck
    // the box or refuse a check.
    private var foodDialogShow = true

    // Profile values for the calorie goal. They stay at the init defaults until the diet plan
    // observer sets them.
    var sex = 0
    var year = 0
    // Holds the plan's proteinRatio, and updateNutritionSummary uses it as the protein share.
    private var pendingCardType: Int? = null
    // Set once a saved post or the access screen fixes accessType. After that, checking or
    // unchecking the community box no longer changes the visibility.
    private var communityLocked = false
    // Visible frame height without a keyboard, measured on the first layout pass. Zero means the
    // pass has not happened yet.
    private var baseVisibleHeight = 0
    // True until the first save. It tells the checkSign observer whether it is loading the screen
    // or completing a save.
    private var canEdit = true
    // From the needReset extra. When it is true, a stored card replaces the intent's card while
    // editing.
    private var canSave = true
    private var keyboardHeight = 0
    private var rootHeight = 0
    private var lastVisibleHeight = 0
    private var visibleHeight = 0
    // Plan name. The balanced plan name selects activity level 4 in the goal sums, and any other
    // name selects 5.
    private var dietPlan = "均衡饮食"
    private val bbsViewModel: BBsViewModel by lazy { BBsViewModel() }

    // Moves the tab indicator when code changes the index, as the search box and custom tab do.
    val indicatorHelper: FragmentContainerHelper = FragmentContainerHelper()

    // Ordered with the search fragment first, then one fragment per category, then the custom
    // fragment last.
    private var fragments: ArrayList<Fragment> = ArrayList()

    // Plan ratios are stored as whole percents and divided by 100 before use, so 30 becomes 0.3f.
    // A null ratio is passed on as null.
    private var carbPercent: Int? = null

    private var fatPercent: Int? = null

    private var proteinPercent: Int? = null

    var height = 0


    // Defaults until the diet plan observer reads the user's profile. year stays 0 until then.
    init {
        sex = 1
        height = 160
    }

    // Draws the icon and label for accessType on tv_privacy. Any value other than 1 to 4 sets both
    // to null, which leaves the view blank.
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

    // Adds a built food to the card's JSON list unless a food with the same name is already there.
    // It then closes the dialog, shows the name and amount on the add banner and redraws the
    // totals. A duplicate leaves the dialog open and clears selectedFood, so nothing reaches
    // SignDetailManager.
    private fun addFoodToSign(addFood: SignCard.UserSignCardFood, dialogFragment: AddFoodDialogFragment?) {
        // Emptying the search box also resets the search fragment, because its text watcher
        // forwards the empty text.
        if (findViewById<EditText>(R.id.editText).text != null && findViewById<EditText>(R.id.editText)
                .text.length != 0
        ) {
            clearText()
        }
        // A null or empty foods string starts a new one-item list.
        if (signCard.foods.isNullOrEmpty()) {
            val list: MutableList<SignCard.UserSignCardFood> = ArrayList<SignCard.UserSignCardFood>()
            list.add(addFood)
            signCard.foods = JSON.toJSONString(list)
            syncFoodDetail()
        } else {
            val list: MutableList<SignCard.UserSignCardFood?>? = JSON.parseArray(
                signCard.foods,
                SignCard.UserSignCardFood::class.java
            )
            var j = 0
            while (j < list!!.size) {
                // Names are compared exactly, so only an identical name string is refused.
                if (list[j]!!.foodName == addFood.foodName) {
                    ToastUtil.showToast("不能添加相同食物名", MainApplication.mContext)
                    selectedFood = null
                    return
                }
                j++
            }
            // SignDetailManager is told only after the duplicate check has passed.
            syncFoodDetail()
            list.add(addFood)
            signCard.foods = JSON.toJSONString(list)
        }
        dialogFragment?.dismiss()
        findViewById<TextView>(R.id.tv_food_name).setText(addFood.foodName)
        // Gram units show the weight followed by 克. Any other unit shows the count followed by
        // that unit's text.
        findViewById<TextView>(R.id.tv_food_weight).setText(
            if (addFood.unit == "克") (StringUtils.trimZeroDecimal(addFood.weight.toString()) + "克")
            else (StringUtils.trimZeroDecimal(addFood.count.toString()) + addFood.unit)
        )
        // Posted so the banner's screen position is read after layout. The flight animation starts
        // from that position.
        findViewById<RoundLinearLayout>(R.id.rl_add_food).post { startAddFoodAnimation(this) }
        updateNutritionSummary(false)
    }

    // Created in onInit before setupBottomSheet, which posts the initial sheet state through it.
    private lateinit var handler: Handler

    // Greys the save button for a new empty card and for an edited card with no changes, and
    // paints the theme gradient otherwise. onClick applies the same edited-and-unchanged rule to
    // ignore taps on this button.
    private fun updateFinishButton() {
        if (isSignEmpty() && !editSign) {
            findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setSolidColor(
                ResourceUtil.getColor(
                    R.color.color_F5F5F5
                )
            )
            findViewById<TextView>(R.id.sure_tv).setTextColor(ResourceUtil.getColor(R.color.color_C7C7C7))
        } else if (editSign && !didChanged) {
            findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setSolidColor(
                ResourceUtil.getColor(
                    R.color.color_F5F5F5
                )
            )
            findViewById<TextView>(R.id.sure_tv).setTextColor(ResourceUtil.getColor(R.color.color_C7C7C7))
        } else {
            findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setGradient(
                SkinThemeManager.getLazyInstance()
                    .getColor("COMMON_BUTTON_START_COLOR"),
                SkinThemeManager.getLazyInstance().getColor("COMMON_BUTTON_END_COLOR"),
                6
            )
            findViewById<TextView>(R.id.sure_tv).setTextColor(Color.WHITE)
        }
    }

    /**
     * @param isEnterPost 是否进入动态  true 进入，false不进
     */
    private fun saveSign(isEnterPost: Boolean) {
        // Rapid repeat taps are dropped before anything changes.
        if (!TapThrottle.isTapAllowed()) return

        if (isSignEmpty() && !editSign) {
            ToastUtil.showToast("请添加记录后再保存。", MainApplication.mContext)
            return
        }
        // An edited card that became empty and has a post goes to the clear confirmation. One
        // without a post carries on, and the checkSign observer later deletes it as an emptied
        // card.
        if (isSignEmpty()) {
            if (StringUtils.isNotNullOrEmpty(signCard.postBase) && editSign) {
                confirmClearData()
                return
            }
        }
        // Stored so the save result event can carry it after the asynchronous round trip.
        this.enterPost = isEnterPost
        submitSign()
    }

    // Registers the last picked FoodDetail with SignDetailManager. It does nothing when no detail
    // is held.
    private fun syncFoodDetail() {
        if (selectedFood == null) {
            return
        }
        SignDetailManager.getInstance().addFood(selectedFood!!)
    }

    // Swaps the first food with the same foodId for the edited one and redraws. If no id matches,
    // the list is written back unchanged. A null or empty list returns before anything is written.
    private fun replaceFood(addFood: SignCard.UserSignCardFood) {
        val list: MutableList<SignCard.UserSignCardFood?>? = JSON.parseArray(
            signCard.foods,
            SignCard.UserSignCardFood::class.java
        )
        if (list == null || list.size == 0) {
            return
        }
        var j = 0
        while (j < list.size) {
            if (list[j]!!.foodId == addFood.foodId) {
                list[j] = addFood
                break
            }
            j++
        }
        signCard.foods = JSON.toJSONString(list)
        updateNutritionSummary(false)
    }

    // Fills in the fields the server needs and clears canEdit, so the checkSign result is handled
    // as a save rather than a load. The actual upload and submit happen in submitSign2 or
    // delSignCard, which the observer calls.
    private fun submitSign() {
        communityFlag = if (findViewById<CheckBox>(R.id.cb_community).isChecked) 1 else 2
        signCard.userId = UserAccountManager.getInstance().getUserId()
        // eventTime is in seconds, which is why it is multiplied by 1000 before comparing with
        // today. A card for another day is marked with afterthought 1.
        if (DateUtil.isSameDay(Date(signCard.eventTime * 1000L), Date())) {
            signCard.afterthought = 0
        } else {
            // 补签
            signCard.afterthought = 1
        }
        // createTime is set only on the first save, in seconds, and is kept on later edits.
        if (signCard.createTime == 0) {
            signCard.createTime = (System.currentTimeMillis() / 1000).toInt()
        }
        canEdit = false
        // The card's nutrient totals are rebuilt from the foods before the card can be sent.
        recalcNutrition()
        viewModel.checkSign(signCard.eventTime, signCard.cardType)
    }

    // Shows the sync tip only while SIGN_CHECK_TIP is unset and the box is unchecked. The popup is
    // built once and reused.
    private fun showCommunityTip() {
        if (!MmkvStore.getBoolean("SIGN_CHECK_TIP") && !findViewById<CheckBox>(R.id.cb_community).isChecked) {
            if (communityTipDialog == null) {
                communityTipDialog = InputGuidePopup(
                    MainApplication.mContext,
                    1030
                )
            }
            communityTipDialog!!.setTouchOutsideDismiss(false)
            // Shown after 500 ms and anchored to the checkbox. The flag is stored only when the
            // popup is actually shown.
            findViewById<CheckBox>(R.id.cb_community).postDelayed({ showCommunityTipPopup() }, 500L)
        }
    }

    private var mMoreWidth = 0
    // The plan's customCalory, which becomes the goal when foodMode is 2. 0 is used when it is
    // absent.
    private var endIndex: Int? = null
    private var pageForward = false

    // Recomputes the goals, rebuilds foodList from signCard.foods, sets the panel header for three
    // cases and writes the totals and progress bars. The cases are no foods string, a string that
    // parses to no foods, and foods present. needExpand together with expandPending expands the
    // panel once, after photos or recognised foods arrive.
    private fun updateNutritionSummary(needExpand: Boolean) {
        updateFinishButton()
        val isBalanced = dietPlan == "均衡饮食"
        val activityLevel = if (isBalanced) 4 else 5

        // With foodMode 2 the goal comes only from the card type and the custom calorie value. Any
        // other mode derives it from age, sex, height, body weight, activity model, plan level and
        // calorie gap.
        val targetCalorie = if (foodMode != 2) {
            CalorieCalculator.getCardAmount(
                signCard.cardType,
                year,
                sex,
                height,
                weight,
                baseValue!!,
                if (dietPlan == "均衡饮食") 4 else 5,
                calorieTarget
            )
        } else {
            CalorieCalculator.getCardAmountByCalorie(signCard.cardType, endIndex ?: 0)
        }

        // Each goal is given in grams of one nutrient, from the same calorie goal and the plan's
        // share of that nutrient.
        val carbGoalGram = CalorieCalculator.getNutrientCardAmountByCalorie(
            1, signCard.cardType, activityLevel, targetCalorie,
            carbPercent?.let { it / 100f })
        val proteinGoalGram = CalorieCalculator.getNutrientCardAmountByCalorie(
            2, signCard.cardType, activityLevel, targetCalorie,
            pendingCardType?.let { it / 100f })
        val fatGoalGram = CalorieCalculator.getNutrientCardAmountByCalorie(
            3, signCard.cardType, activityLevel, targetCalorie,
            fatPercent?.let { it / 100f })

        // A null string and an empty string both count as no foods.
        val hasNoRecordedFood = signCard.foods?.isEmpty() ?: true

        if (hasNoRecordedFood) {
            // isPhotoAdded is true only when isEmptyTextAndPhotos() returns false. It decides whether
            // the tip icon and rll_more are shown.
            isPhotoAdded = !isEmptyTextAndPhotos()
            foodList.clear()
            adapter.setNewData(foodList)
            // Normalises an empty string to null, so later checks only need isNullOrEmpty.
            signCard.foods = null
            findViewById<TextView>(R.id.tv_select_num).text = "0"
            findViewById<TextView>(R.id.tv_calorie_title).text = "推荐摄入"
            findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_pic_tip).visibility = if (isPhotoAdded && isOpen) View.VISIBLE else View.GONE

            if (isPhotoAdded) {
                if (isPhotoEmpty()) {
                    findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_text_tip)
                } else {
                    findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_pic_tip)
                }
            }
            findViewById<RelativeLayout>(R.id.rll_more).visibility = if (isPhotoAdded) View.VISIBLE else View.INVISIBLE

            // Expansion is posted, so it runs after the current layout pass rather than in the
            // middle of it.
            if (expandPending && needExpand && isPhotoAdded) {
                expandPending = false
                findViewById<RoundLinearLayout>(R.id.rl_bottom).post {
                    this@NewFoodSignActivity.updateMoreLayout()
                }
            }
        } else {
            foodList.clear()
            // A list such as [] parses to no items and is treated like having no foods.
            val foods = JSON.parseArray(signCard.foods, SignCard.UserSignCardFood::class.java)
            if (foods == null || foods.size == 0) {
                isPhotoAdded = !isEmptyTextAndPhotos()
                adapter.setNewData(foodList)
                signCard.foods = null
                findViewById<TextView>(R.id.tv_select_num).text = "0"
                findViewById<TextView>(R.id.tv_calorie_title).text = "推荐摄入"
                findViewById<ImageView>(R.id.iv_pic_tip).visibility = if (isPhotoAdded && isOpen) View.VISIBLE else View.GONE
                if (isPhotoAdded) {
                    if (isPhotoEmpty()) {
                        findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_text_tip)
                    } else {
                        findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_pic_tip)
                    }
                }
                findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rll_more).visibility = if (isPhotoAdded) View.VISIBLE else View.INVISIBLE
            } else {
                isPhotoAdded = false
                findViewById<ImageView>(R.id.iv_pic_tip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_calorie_title).text = "已经摄入 / 推荐摄入"
                // A collapsed panel shows the collapsed icon instead of the count.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_collapsed).visibility = View.VISIBLE
                } else {
                    val foodsEmpty = signCard.foods?.isEmpty() ?: true
                    findViewById<RelativeLayout>(R.id.rll_more).visibility = if (!foodsEmpty) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_select_num).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_collapsed).visibility = View.GONE
                }
                // Whatever the state branch chose, rll_more ends up visible whenever foods are
                // present.
                findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_select_num).text = foods.size.toString() + ""
                val parsedFoods = JSON.parseArray(signCard.foods, SignCard.UserSignCardFood::class.java)
                foodList.addAll(parsedFoods)
                adapter.setNewData(foodList)

                if (expandPending && needExpand) {
                    expandPending = false
                    findViewById<RoundLinearLayout>(R.id.rl_bottom).post {
                        this@NewFoodSignActivity.updateMoreLayout()
                    }
                }
            }
        }

        // Totals skip null nutrients, and a single food with a null calory shows tv_estimate.
        // Example: carbohydrate 30.4 and 20.3 sum to 50.7 and are shown as 51 against the goal, as
        // in 51/200克.
        var totalCarb = 0f
        var totalProtein = 0f
        var totalFat = 0f
        var totalCalorie = 0f
        var hasNullCalorie = false
        for (food in foodList) {
            totalCarb += food.carbohydrate?.toFloat() ?: 0f
            totalProtein += food.protein?.toFloat() ?: 0f
            totalFat += food.fat?.toFloat() ?: 0f
            totalCalorie += food.calory?.toFloat() ?: 0f
            if (food.calory == null && !hasNullCalorie) {
                hasNullCalorie = true
            }
        }

        findViewById<TextView>(R.id.tv_estimate).visibility = if (hasNullCalorie) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(R.id.tv_carbohydrate).text =
            totalCarb.roundToInt().toString() + "/" + carbGoalGram + "克"
        findViewById<TextView>(R.id.tv_protein).text =
            totalProtein.roundToInt().toString() + "/" + proteinGoalGram + "克"
        findViewById<TextView>(R.id.tv_fat).text =
            totalFat.roundToInt().toString() + "/" + fatGoalGram + "克"
        // With no foods only the goal is shown, in grey and followed by a tab. Otherwise the text
        // reads eaten/goal in dark text.
        findViewById<TextView>(R.id.tv_get_calorie).text =
            if (foodList.size == 0) (targetCalorie.toString() + "\t") else totalCalorie.roundToInt().toString() + "/" + targetCalorie.toString() + "\t"
        findViewById<TextView>(R.id.tv_get_calorie).setTextColor(
            ResourceUtil.getColor(
                if (foodList.size == 0) com.calmedor.weightrecord.R.color.color_999999 else com.calmedor.weightrecord.R.color.color_333333
            )
        )
        findViewById<ColorProgressBar>(R.id.cpb_carbohydrate).setProgressRange(
            totalCarb.roundToInt(), carbGoalGram
        )
        findViewById<ColorProgressBar>(R.id.cpb_protein).setProgressRange(
            totalProtein.roundToInt(), proteinGoalGram
        )
        findViewById<ColorProgressBar>(R.id.cpb_fat).setProgressRange(
            totalFat.roundToInt(), fatGoalGram
        )
    }

    // The flag is written here, when the tip is actually shown, so a tip that was never shown will
    // still appear later.
    private fun showCommunityTipPopup() {
        communityTipDialog!!.show(findViewById<CheckBox>(R.id.cb_community))
        MmkvStore.putBoolean("SIGN_CHECK_TIP", true)
    }

    // Restores text, photos, sync flag and visibility from the card's saved post JSON. Without a
    // post the counter starts at 0/500 and hasContent turns on the checkbox rules. Either way the
    // photo area is refreshed at the end.
    private fun loadPostData() {
        if (!StringUtils.isEmptyJsonObject(signCard.postBase)) {
            val bBsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
            if (!bBsPost.images.isNullOrEmpty()) {
                // The post's list replaces photoPaths. picAdapter still holds the old list until
                // updatePhotoVisibility hands it the new one through showPhotoGrid.
                photoPaths = (bBsPost.images as ArrayList<String>)
            }

            if (!bBsPost.text.isNullOrEmpty()) {
                contentText = bBsPost.text
                contentText?.let {
                    val spannableStringBuilder = SpannableStringBuilder(it)
                    findViewById<EditText>(R.id.et_text).setText(spannableStringBuilder)
                    // The cursor goes to the end of the text, capped at 500, the counter's
                    // maximum.
                    findViewById<EditText>(R.id.et_text).setSelection(
                        500.coerceAtMost(it.length)
                    )
                    findViewById<TextView>(R.id.tv_content_num).text =
                        "${findViewById<EditText>(R.id.et_text).text!!.length}/500"
                    findViewById<TextView>(R.id.tv_record_txt).text = spannableStringBuilder
                    findViewById<TextView>(R.id.tv_record_txt).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_333333
                        )
                    )
                }
                if (contentText == null) {
                    updateCommunityCheckbox()
                }
            } else {
                findViewById<TextView>(R.id.tv_content_num).text = "0/500"
            }

            // A missing sync flag counts as not synced, which is 2.
            communityFlag = bBsPost.syncBBS ?: 2
            // A visible of null or 0 falls back to defaultVisible.
            accessType = if (bBsPost.visible != null) {
                if (bBsPost.visible == 0) defaultVisible else bBsPost.visible!!
            } else {
                defaultVisible
            }
            // A saved post fixes accessType, so toggling the box no longer changes it.
            communityLocked = true
            updatePrivacyView()
            findViewById<CheckBox>(R.id.cb_community).isChecked = (communityFlag == 1)
            // hasContent ends up true here only when the saved post has neither text nor photos.
            hasContent = isEmptyTextAndPhotos()
        } else {
            findViewById<TextView>(R.id.tv_content_num).text = "0/500"
            updateCommunityCheckbox()
            updatePrivacyView()
            hasContent = true
        }
        updatePhotoVisibility()
    }

    // Shows the add-food guide only while GuidePreferences reports it unseen. It is posted to the
    // title view, so it runs after that view's pending layout.
    private fun showGuideTip() {
        if (!GuidePreferences.isSignAddFoodShown()) {
            findViewById<AppCompatTextView>(R.id.id_title_tv).post {
                showGuidePopup()
            }
        }
    }

    // Removes the linked post through bbsViewModel, passing the card id and type along. Its
    // observer hides the loader, broadcasts BbsDeleteEvent and closes the screen. A post without
    // an id instead leads to delSignCard, whose result arrives through getDeleteResultLive.
    private fun deletePost() {
        bbsViewModel.deletePostLive.observe(this) {
            hideLoadDialog()
            EventBus.getDefault().post(EventModels.BbsDeleteEvent(it.first, true))
            finish()
        }
        // When postBase lacks a post or an id, the sign card is deleted directly.
        val bBsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
        if (bBsPost?.id == null) {
            hideLoadDialog()
            viewModel.delSignCard(signCard)
            return
        }
        bBsPost?.let {
            bBsPost.id?.let { id ->
                bbsViewModel.delPost(
                    1,
                    id,
                    UserAccountManager.getInstance().userId,
                    signCard.id,
                    signCard.cardType
                )
            }
        }
    }

    // The guide popup is created on first use and reused after that.
    private fun showGuidePopup() {
        if (foodDialog == null) {
            foodDialog = InputGuidePopup(this, 1027)
        }
        foodDialog!!.show(findViewById<AppCompatTextView>(R.id.id_title_tv))
    }

    // Asks before clearing. Confirming shows the loading dialog, which is hidden again by
    // deletePost's observer or by its direct delete branch. Nothing is shown while the activity is
    // finishing.
    private fun confirmClearData() {
        if (!isFinishing) {
            val yesNoDialog = YesNoDialog.Builder(
                this,
                "清空数据后，将删除当前数据及关联动态，是否继续？"
            )
                .setTitleVisible(false)
                .setNegativeButton("取消") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton("确认") { dialogInterface: DialogInterface, _: Int ->
                    showLoadDialog(true)
                    deletePost()
                    dialogInterface.dismiss()
                }.create()
            yesNoDialog.show()
        }
    }

    // Hides the sync tip only if it was created and is showing.
    private fun dismissTipPopup() {
        if (communityTipDialog != null && communityTipDialog!!.isShowing()) {
            if (communityTipDialog != null) {
                communityTipDialog!!.dismiss()
            }
        }
    }

    // Offered when leaving with changes. Choosing save calls submitSign directly, so saveSign's
    // throttle and empty checks are skipped and enterPost keeps its previous value.
    private fun confirmExitWithoutSave() {
        if (!isFinishing) {
            val yesNoDialog = YesNoDialog.Builder(
                this,
                "返回前是否保存已添加的数据？"
            )
                .setTitle("温馨提示")
                .setTitleVisible(true)
                .setNegativeButton(
                    "不保存"
                ) { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    finish()
                }
                .setPositiveButton("保存") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    // Saves through submitSign instead of finishing directly.
                    submitSign()
                }
                .create()
            yesNoDialog.show()
        }
    }

    // Turns the title arrow back from 180° to 0° over 300 ms, undoing animateTitleArrow.
    private fun rotateTitleArrow() {
        if (findViewById<AppCompatImageView>(R.id.iv_title) == null) {
            return
        }
        val animator = ObjectAnimator.ofFloat(
            findViewById<AppCompatImageView>(R.id.iv_title),
            "rotation",
            180f,
            0f
        )
        animator.duration = 300
        animator.start()
    }

    // After 1.5 s the banner slides right by its own width over 600 ms and then becomes invisible.
    // fillAfter keeps it shifted until animateAddFoodIn starts a new animation.
    private fun hideAddFoodButton() {
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 600
        animation.fillAfter = true

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<RoundLinearLayout>(R.id.rl_add_food).visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        findViewById<LinearLayout>(R.id.rl_add_food)?.postDelayed({
            findViewById<RoundLinearLayout>(R.id.rl_add_food).startAnimation(animation)
        }, 1500)
    }

    // 设置拉出来的高度
    private var peekHeight: Int = 0
    // Top margin of rcl_parent. onSlide scales it by the slide offset.
    private var rootTopMargin = 0

    // Bottom dialog that leads to the detail page for the current dietPlan. The dialog is stored
    // in additionDialog so its own buttons can close it.
    private fun showDietPlanDialog() {

        additionDialog = CircleDialog.Builder()
            .setBodyView(R.layout.normal_dialog) { holder ->
                holder.dialogView.findViewById<TextView>(R.id.tv_content).text =
                        if (dietPlan == "均衡饮食") "均衡饮食计划详情" else "生酮饮食计划详情"

                holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_revser).apply {
                    setOnClickListener {
                        DietPlanDetailActivity.start(this@NewFoodSignActivity, dietPlan, "hidden")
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
                // Side padding is 15 dp on each side, and the bottom padding is 50 in the dialog
                // library's units.
                it.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
            }
            .show(supportFragmentManager)
    }

    // Turns a picked amount into a card food. A recent unit converts the count to grams through
    // its quantity. An estimate unit scales an ideal portion from the user's sex, BMI and the
    // unit's rate. Nutrients per 100 g are then scaled by that weight, and they stay null when no
    // weight is known.
    private fun buildSignFood(
            selectNum: Float,
            foodDetail: FoodDetail,
            recentUnit: FoodDetail.RecentUnit?,
            estimateUnit: AppOnlineConfigResponse.EstimateUnit?
    ): SignCard.UserSignCardFood {
        val userSignCardFood = SignCard.UserSignCardFood()

        var weight: Float? = null
        when {
            // Example: a unit with count 2 and quantity 100, picked 3 times, gives 3 / 2 × 100 =
            // 150 g. A null count counts as 1, and a null quantity leaves the weight null.
            recentUnit != null -> {
                weight = if (recentUnit.quantity == null) {
                    null
                } else {
                    (selectNum / (recentUnit.count ?: 1.0F)) * recentUnit.quantity!!
                }
                userSignCardFood.unit = recentUnit.unitText
                userSignCardFood.unitType = SignCard.UserSignCardFood.ACTUARY
            }
            estimateUnit != null -> {
                val user = UserAccountManager.getInstance().currentUser
                // BMI uses this.weight, the body weight, not the local portion weight that shadows
                // it.
                weight = CalorieCalculator.getIdealWeightRounded(
                        user.sex.toInt(),
                        HealthCalculator.calcBmi(this.weight, user.height.toFloat()),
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
            val carbohydrate = foodDetail.carbohydrate
            // Example at 150 g: carbohydrate 20 per 100 g gives 30.0, rounded to one decimal.
            // calory 52 gives round(52 × 1.5) = 78.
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
            userSignCardFood.calory =
                    if (calory != null) {
                        (calory * (weight / 100.0F)).roundToInt()
                    } else {
                        null
                    }

        }

        if (foodDetail.foodId != null) {
            userSignCardFood.foodId = foodDetail.foodId!!
        }
        userSignCardFood.foodName = foodDetail.name
        // A null weight is saved as 0 while the nutrients stay null.
        userSignCardFood.weight = weight ?: 0F
        // A missing foodType is stored as 1.
        userSignCardFood.foodType = foodDetail.foodType?.toInt() ?: 1

        return userSignCardFood
    }

    // Makes cl_content a bottom sheet. Sliding it fades the related-post row out and the search
    // bar in. State changes update the header icons and isOpen.
    private fun setupBottomSheet() {

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.cl_content))

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            // The distance the two rows travel while the sheet slides, 62 dp.
            var collapseHeight = ViewUtil.dpToPx(62f)

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Example: slideOffset 0.25 gives ll_relate_post alpha 0.75, shifted down 0.25 ×
                // 62 dp. rl_search gets alpha 0.25, shifted down 0.75 × 62 dp.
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
                // Example: heightPixels 2340 and firstOffset 300 mean a sheet taller than 2040 px
                // is set to 2040 px minus 66 dp.
                if (height > heightPixels - firstOffset) {
                    params.height = heightPixels - firstOffset - ViewUtil.dpToPx(66f)
                    bottomSheet.layoutParams = params
                }

                when (newState) {
                    // When expanded, rll_more hides only when there are neither foods nor text or
                    // photos, and the header shows the tip icon or the count.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        isOpen = true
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
                        isOpen = false
                        findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_pic_tip).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.VISIBLE

                        // A collapsed panel also drops the keyboard of the search box.
                        hindInput()

                    }

                }
            }

        })
        // Posted so the sheet is expanded and given its 58 dp peek after the current layout. It
        // cannot be hidden.
        handler.post {
            bottomSheetBehavior.setHideable(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.peekHeight = peekHeight
        }
    }

    // Collapses the panel and sets the collapsed header right away, matching what the state
    // callback also sets.
    private fun collapsedTable() {
        cancelFocus()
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

    // Opens the meal type picker. map holds, for each card type on the card's day, the id of the
    // card using it. bindAdditionDialog uses it to grey out types held by other cards.
    private fun showAdditionDialog() {

        val signCardManager = SignCardManager.getInstance()
        val map = HashMap<Int, Int>()
        // eventTime is in seconds. If two cards share a type, the later one in the list overwrites
        // the earlier one in map.
        val list = signCardManager.getSignCardsOnDay(signCard.eventTime.toLong())
        if (list != null && list.isNotEmpty()) {
            for (sign in list) {
                map[sign.cardType] = sign.id
            }
        }
        // The arrow stays rotated while the dialog is open, and dismissing it turns the arrow
        // back.
        animateTitleArrow()
        val activity = this
        val dialog = CircleDialog.Builder()
            .setOnDismissListener { onAdditionDialogDismiss(activity, it) }
            .setBodyView(R.layout.addition_dialog) { holder ->
                bindAdditionDialog(map, activity, holder)
            }
            .configDialog { params -> setDialogParams(params) }
            .show(supportFragmentManager)
        additionDialog = dialog
    }

    // Reads the intent into fields. It must run before anything reads signCard, as
    // loadUserTargetPlans and the adapters do.
    private fun initData() {
        val serializableExtra = intent.getSerializableExtra("signCard")
        // Without an extra, a blank SignCard is used.
        signCard = (serializableExtra ?: SignCard()) as SignCard
        cardType = signCard.cardType
        didChanged = intent.getBooleanExtra("didChanged", false)
        canSave = intent.getBooleanExtra("needReset", false)
        expandPending = intent.getBooleanExtra("lookForData", false)
        // the foods and picture that FoodRecognitionActivity hands on to be edited
        recognised = if (expandPending) EventBus.getDefault().removeStickyEvent(AppEvents.RecipePlanEvents.FoodList::class.java) else null
        // The sticky event is removed as it is read, so it is applied only once. Its foods
        // overwrite the card's list, and its image path is added to the still empty photoPaths.
        recognised?.let { signCard.foods = JSON.toJSONString(it.foods); it.imagePath?.let(photoPaths::add) }
        autoSelect = intent.getBooleanExtra("autoSelect", false)
        // Weight recorded at the card's time. A value of 0 means none was recorded.
        weight = SignCardManager.getInstance(MainApplication.mContext).getWeightAt(signCard.eventTime)
        if (weight == 0f) {
            weight = UserAccountManager.getInstance().initialWeight ?: 0f
        }
        if (autoSelect) {
            showGuideTip()
        }
    }

    // Any dismissal, by a choice or by cancel, turns the title arrow back.
    private fun onAdditionDialogDismiss(activity: NewFoodSignActivity, di: DialogInterface) {
        activity.rotateTitleArrow()
    }

    // Builds fragments in the order search, categories, custom, each given the plan name and card
    // type, and then shows the search list.
    private fun initFragments(categories: List<FoodCategory>) {
        val bundle = Bundle().apply {
            putString("dietPlan", dietPlan)
            putInt("cardType", signCard.cardType)
        }
        searchFoodFragment = SearchFoodResultFragment.newInstance(bundle)
        fragments.add(searchFoodFragment)

        // setupSearchInput runs while fragments holds only the search fragment. The category and
        // custom fragments are appended after it.
        setupSearchInput()

        categories.forEach { category ->
            val fragmentBundle = Bundle().apply {
                putString("categoryName", category.name)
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

        // Index 0 is the search fragment, so the screen opens on search results.
        showFragment(0)
    }

    // 已被当天其他打卡记录占用的类型显示为灰色
    private fun bindAdditionDialog(
        map: HashMap<Int, Int>,
        activity: NewFoodSignActivity,
        holder: com.mylhyl.circledialog.BodyViewHolder
    ) {
        // Each row is blue when its type is free or held by this card, and grey when another card
        // of the day holds it. Example: map {1002 to 57} with this card's id 57 keeps the 1002 row
        // blue. Any other id greys it.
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

    // Puts a vertical navigator with the categories and the theme's form id on magic_indicator.
    // indicatorHelper is attached to it, so handlePageSelected moves its selection.
    private fun initCategoryTabs(categories: List<FoodCategory>) {
        val formid = getThemeFormId().skinColor
        val navigator = VerticalCommonNavigator(this)
        navigator.adapter = FoodTabAdapter(categories, formid, this)

        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = navigator
        indicatorHelper.attachMagicIndicator(findViewById<MagicIndicator>(R.id.magic_indicator))
    }

    // Changes the card's type and name in place and retitles the screen. A type held by another
    // card of the day is refused with a toast.
    private fun onBreakfastAdditionClick(
        hasAddBreakFast: Boolean,
        map: HashMap<Int, Int>,
        activity: NewFoodSignActivity,
        v: View
    ) {
        Tracker.onClick(v)
        // 该类型已被其他打卡记录占用时不可切换
        if (hasAddBreakFast) {
            if (map[1005] != activity.signCard.id) {
                activity.showToast("该类型已有记录，不能更换")
                return
            }
        }
        // The change only touches signCard in memory. It reaches the server with the next save.
        activity.signCard.cardType = 1005
        activity.signCard.cardName = "上午加餐"
        val tvTitle = activity.findViewById<AppCompatTextView>(R.id.id_title_tv)
        tvTitle.text = "${activity.signCard.cardName}打卡"
        activity.additionDialog.dismiss()
    }

    private var content: String = ""

    // Picks the default visibility from the user's target plans. It uses the first plan that
    // starts on or before the sign date and whose target date is absent or not earlier. Otherwise
    // it uses the last plan when its fictitious flag is 1, and 2 in all other cases. An empty list
    // keeps the defaults, and circlePrivacy is read in every case.
    private fun loadUserTargetPlans() {
        val targetListJson = UserAccountManager.getInstance().settings.userTargetList
        if (!StringUtils.isEmptyJsonArray(targetListJson)) {
            val plans = JSON.parseArray<UserTargetPlanBean>(targetListJson, UserTargetPlanBean::class.java)
            if (!plans.isNullOrEmpty()) {
                val signDate = DateUtil.dateToDateNum(Date(signCard.eventTime * 1000L))
                val matchingPlan = plans.firstOrNull { plan ->
                    (plan.startDateNum!! <= signDate) && (plan.targetWeightDateNum?.let { it >= signDate } ?: true)
                }
                if (matchingPlan != null) {
                    defaultVisible = matchingPlan.visible
                    accessType = matchingPlan.visible
                } else {
                    val last = plans.last()
                    if (last.fictitious == 1) {
                        defaultVisible = last.visible
                        accessType = last.visible
                    } else {
                        defaultVisible = 2
                        accessType = 2
                    }
                }
            }
        }
        circlePrivacy = UserAccountManager.getInstance().postVisibility
    }

    // Opens the album for up to nine entries in total. Three entries already in photoPaths leave
    // room for six, and none leaves room for nine. The minimum file size is set to 100 KB.
    private fun pickPhotos() {
        com.huantansheng.easyphotos.EasyPhotos
            .createAlbum(this, false, GlideImageEngine())
            .setCount(if (photoPaths.size == 0) 9 else 9 - photoPaths.size)
            .setPuzzleMenu(false)
            .setMinFileSize(100 * 1024L)
            .start(object : com.huantansheng.easyphotos.callback.SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    if (photoPaths == null) return
                    // Drop the trailing placeholder entry before appending new photos
                    if (photoPaths.size > 0) {
                        val picture = photoPaths[photoPaths.size - 1]
                        if (picture.startsWith("res")) {
                            photoPaths.removeAt(photoPaths.size - 1)
                        }
                    }
                    val files = ArrayList<String>()
                    photos.forEach { it?.let { files.add(it.path) } }
                    val dir = File(AppConstants.IMAGE_DIR)
                    if (!dir.exists()) dir.mkdirs()
                    // Compression runs on the io scheduler, and the results are handled on the
                    // main thread. On failure a toast is shown and the stream ends empty, so no
                    // photos are added.
                    io.reactivex.Flowable.just(files)
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .map { input ->
                            top.zibin.luban.Luban.with(applicationContext)
                                .setTargetDir(AppConstants.IMAGE_DIR)
                                .load(files)
                                .get()
                        }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError {
                            it.printStackTrace()
                            ToastUtil.showToast("图片处理失败", MainApplication.mContext)
                        }
                        .onErrorResumeNext(io.reactivex.Flowable.empty())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { list ->
                            for (file in list) photoPaths.add(file.absolutePath)
                            updatePhotoVisibility()
                            didChanged = true
                            expandPending = true
                            updateCommunityCheckbox()
                            updateNutritionSummary(true)
                            showCommunityTip()
                        }
                }
            })
    }

    // Wires the search box. Typing feeds the search fragment, focus opens or hides the keyboard,
    // and a touch returns to the search tab and expands the sheet. It also sets up the custom tab
    // and the clear button.
    private fun setupSearchInput() {
        // Default icon
        findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
        findViewById<EditText>(R.id.editText).hint =
            ResourceUtil.getString(R.string.search_and_add)

        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The active icon stays while there is text or focus.
                if (s.toString().isNotEmpty() || isFocus()) {
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
                } else {
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                }
                showDel(s.toString().isNotEmpty())
                // Every change is forwarded, including the one from clearText, so clearing the box
                // also resets the results.
                searchFoodFragment.onSearchTextChanged(s.toString())
            }
        })

        findViewById<EditText>(R.id.editText).setOnFocusChangeListener { v, hasFocus ->
            Tracker.onFocusChange(v, hasFocus)
            if (hasFocus) {
                ViewUtil.showSoftInput(findViewById<EditText>(R.id.editText))
                findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
            } else {
                if (!hasInputText()) {
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                }
                hindInput()
            }
        }

        // Touch to expand if collapsed
        findViewById<EditText>(R.id.editText).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A touch on the box always brings the search list back before the keyboard opens.
                if (currentIndex != 0) {
                    currentIndex = 0
                    indicatorHelper.handlePageSelected(currentIndex, false)
                    showFragment(currentIndex)
                }
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    isOpen = true
                    findViewById<RelativeLayout>(R.id.rll_more).visibility = if (signCard.foods.isNullOrEmpty()) View.GONE else View.VISIBLE
                    findViewById<TextView>(R.id.tv_select_num).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_collapsed).visibility = View.GONE
                }
            }
            // Returning false lets the EditText handle the touch as well, so it still takes focus.
            false
        }

        // Custom tab
        findViewById<TextView>(R.id.tv_custom).setOnClickListener {
            Tracker.onClick(it)
            // The custom list is always the last fragment. Selecting it drops search focus so the
            // keyboard closes.
            if (currentIndex != fragments.size - 1) {
                currentIndex = fragments.size - 1
                indicatorHelper.handlePageSelected(currentIndex, false)
                if (isFocus()) cancelFocus() // if focused, cancel
                showFragment(currentIndex)
            }
        }

        // Clear text
        findViewById<ImageButton>(R.id.ib_del).setOnClickListener {
            Tracker.onClick(it)
            clearText()
        }
    }

    // Places the picker at the bottom with 15 dp side padding and applies the
    // input_weight_dialog_anim animation.
    private fun setDialogParams(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
        params.mPadding = intArrayOf(ViewUtil.dpToPxValue(15f), 0, ViewUtil.dpToPxValue(15f), 50)
        params.animStyle = R.style.input_weight_dialog_anim
    }

    // Same rule as the other type handlers: a type held by another card of the day is refused,
    // otherwise the card takes type 1001 and its name.
    private fun onBreakfastClick(hasBreakFast: Boolean, map: HashMap<Int, Int>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        if (hasBreakFast) {
            val id = map[1001]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        that.signCard.cardType = 1001
        that.signCard.cardName = "早餐"
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.additionDialog.dismiss()
    }

    // Sets type 1002 unless another card of the day already holds it.
    private fun onLunchClick(hasLunch: Boolean, map: HashMap<Int, Int>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        if (hasLunch) {
            val id = map[1002]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        that.signCard.cardType = 1002
        that.signCard.cardName = "午餐"
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.additionDialog.dismiss()
    }

    // Sets type 1003 unless another card of the day already holds it.
    private fun onDinnerClick(hasDinner: Boolean, map: HashMap<Int, Int>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        if (hasDinner) {
            val id = map[1003]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        that.signCard.cardType = 1003
        that.signCard.cardName = "晚餐"
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.additionDialog.dismiss()
    }

    // Sets type 1007 unless another card of the day already holds it.
    private fun onDinnerAdditionClick(hasAddDinner: Boolean, map: HashMap<Int, Int>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        if (hasAddDinner) {
            val id = map[1007]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        that.signCard.cardType = 1007
        that.signCard.cardName = "晚上加餐"
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.additionDialog.dismiss()
    }

    // Sets type 1006 unless another card of the day already holds it.
    private fun onLunchAdditionClick(hasAddLunch: Boolean, map: HashMap<Int, Int>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        if (hasAddLunch) {
            val id = map[1006]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        that.signCard.cardType = 1006
        that.signCard.cardName = "下午加餐"
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.additionDialog.dismiss()
    }

    // Cancelling leaves the card type unchanged, and the dismiss listener turns the arrow back.
    private fun onCancelClick(activity: NewFoodSignActivity, v: View) {
        Tracker.onClick(v)
        activity.additionDialog.dismiss()
    }

    // Horizontal photo strip with 6 dp and 20 dp spacing and an over-scroll scale effect.
    private fun setupPhotoRecycler() {
        val rvPhoto: OverScrollHorizontalRecyclerView = this.findViewById(R.id.rv_photo)
        // Item taps do nothing here. Photo removal arrives as a PositionEvent in
        // onDeletePhotoEvent.
        rvPhoto.setOnItemClickListener { _, _ -> }
        rvPhoto.setOverScrollCallback(OverScrollScaleEffect())
        rvPhoto.addItemDecoration(SpaceItemDecoration(ViewUtil.dpToPx(6f), ViewUtil.dpToPx(20f)))
        rvPhoto.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvPhoto.itemAnimator = DefaultItemAnimator()
        // The adapter is built from photoPaths, the same list that pickPhotos edits.
        picAdapter = SignPhotoAdapter(photoPaths)
        rvPhoto.adapter = picAdapter
    }

    // Screen height in pixels from initLayoutMetrics. It bounds the sheet in onStateChanged.
    private var heightPixels: Int = 0

    // Sums each nutrient over the foods into the card. A nutrient stays null unless at least one
    // food has a value: carbohydrate 12.5 and null gives 12.5, while two nulls give null.
    private fun recalcNutrition() {
        signCard.carbohydrate = null
        signCard.protein = null
        signCard.fat = null
        signCard.calory = null
            if (!signCard.foods.isNullOrEmpty()) {
                val foods =
                    JSON.parseArray(signCard.foods, SignCard.UserSignCardFood::class.java)
                for (currentFood in foods) {
                    if (null != currentFood.carbohydrate) {
                        if (signCard.carbohydrate != null) {
                            signCard.carbohydrate = signCard.carbohydrate?.plus(
                                currentFood.carbohydrate!!.toFloat()
                            )
                        } else {
                            signCard.carbohydrate = currentFood.carbohydrate?.toFloat()
                        }
                    }
                    if (null != currentFood.fat) {
                        if (signCard.fat != null) {
                            signCard.fat = signCard.fat?.plus(currentFood.fat!!.toFloat())
                        } else {
                            signCard.fat = currentFood.fat?.toFloat()
                        }
                    }
                    if (null != currentFood.protein) {
                        if (signCard.protein != null) {
                            signCard.protein =
                                signCard.protein?.plus(currentFood.protein!!.toFloat())
                        } else {
                            signCard.protein = currentFood.protein?.toFloat()
                        }
                    }
                    if (null != currentFood.calory) {
                        if (signCard.calory != null) {
                            signCard.calory = signCard.calory?.plus(currentFood.calory!!)
                        } else {
                            signCard.calory = currentFood.calory?.toInt()
                        }
                    }
                }
            }
    }

    // Hides every other added fragment and adds or shows the chosen one, tagged with its index.
    // Only the last index, the custom list, gives the custom tab a white background.
    fun showFragment(position: Int) {
        if (position == fragments.size - 1) {
            findViewById<TextView>(R.id.tv_custom).setBackgroundColor(Color.WHITE)
        } else {
            findViewById<TextView>(R.id.tv_custom).setBackgroundColor(ResourceUtil.getColor(R.color.color_F5F5F5))
        }
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        val num = fragments.size
        for (i in 0 until num) {
            if (i != position) {
                val f = fragments[i]
                if (f.isAdded) {
                    ft.hide(f)
                }
            }
        }
        val fragment = fragments[position]
        // A fragment is added only when it is not attached and no fragment already carries its
        // index tag. Otherwise it is shown.
        if (!fragment.isAdded && supportFragmentManager.findFragmentByTag(position.toString()) == null) {
            ft.add(R.id.fragment_container, fragment, position.toString())
        } else {
            ft.show(fragment)
        }
        ft.commit()
    }

    private var syncOption = 3
    // Set on the first layout pass when the visible frame ends above the screen bottom. The
    // keyboard height is then the gap minus that offset.
    private var isSignedToday: Boolean = false

    // Registers the keyboard listener, reads the screen height and sets the 58 dp peek height.
    // rcl_parent is measured after its layout through post.
    private fun initLayoutMetrics() {

        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            heightPixels = resources.displayMetrics.heightPixels
            LogUtils.log("heightPixels: $heightPixels")

            peekHeight = ViewUtil.dpToPxValue(58f)
            LogUtils.log("peekHeight: $peekHeight")

            findViewById<RoundConstraintLayout>(R.id.rcl_parent).post {
                measureRootLayout(this)
            }
    }

    // The photo area is shown only while photoPaths has entries, and the grid is refreshed then.
    private fun updatePhotoVisibility() {
        // 有照片时显示图片区域
        if (photoPaths.isNotEmpty()) {
            findViewById<CoordinatorLayout>(R.id.cl_layout).visibility = View.VISIBLE
            showPhotoGrid()
        } else {
            findViewById<CoordinatorLayout>(R.id.cl_layout).visibility = View.GONE
        }
    }

    // Example: rcl_parent at screen y 200 with height 100 gives firstOffset 300, and its top
    // margin is kept for onSlide.
    private fun measureRootLayout(wnd: NewFoodSignActivity?) {
        // 首先需要拿到rootView布局里面的两个参数
        val layoutParams1 = findViewById<RoundConstraintLayout>(R.id.rcl_parent).layoutParams as RelativeLayout.LayoutParams
        val parentLocation = IntArray(2)
        this.findViewById<RoundConstraintLayout>(R.id.rcl_parent).getLocationOnScreen(parentLocation)
        val y = parentLocation[1]
        firstOffset = y + this.findViewById<RoundConstraintLayout>(R.id.rcl_parent).height //顶部线距离顶部屏幕距离
        rootTopMargin = layoutParams1.topMargin
    }

    // Works out the keyboard height from the visible frame on every layout. The first pass records
    // the keyboard-free baseline. Later passes treat a gap above 200 px as an open keyboard and
    // lift rl_bottom while et_text has focus. A change above 150 px with no such gap counts as the
    // keyboard closing.
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        //此处有可能是drawer height, 需要和正常键盘高度区分开来，此处没有区分，有需要可以自行修改
        val visibleHeight = r.height()
        if (baseVisibleHeight == 0) {
            this.editIndex = r.top
            // Example: screen height 2340 with the first frame ending at 2214 and starting at 80
            // gives foodCountLimit 126 and baseVisibleHeight 2340 − 126 − 80 = 2134.
            if (initialWindowBottom != r.bottom) {
                foodCountLimit = initialWindowBottom - r.bottom
                baseVisibleHeight = initialWindowBottom - foodCountLimit - editIndex
                this.isSignedToday = true
            } else {
                if (ImmersionBar.hasNavigationBar(this)) {
                    hasPhotos = true
                }
                baseVisibleHeight = visibleHeight
                this.isSignedToday = false
            }
        } else {
            val softHeight = Ref.IntRef()
            // Example: with those values, a visible height of 1300 gives a gap of 2340 − (80 +
            // 1300) = 960. That is above 200, so the keyboard height is 960 − 126 = 834.
            val gap = initialWindowBottom - (editIndex + visibleHeight)
            val keyBoardHeightLimit = 200
            if (gap > keyBoardHeightLimit) {
                if (isSignedToday){
                    softHeight.element = gap - foodCountLimit
                } else
                if (ImmersionBar.hasNavigationBar(this) && !hasPhotos) softHeight.element = gap - ImmersionBar.getNavigationBarHeight(this) else
                    softHeight.element = baseVisibleHeight - visibleHeight

                // The margin is only moved when the height actually changed and the text box has
                // focus.
                if (lastIndex != visibleHeight && findViewById<EditText>(R.id.et_text).hasFocus()) {
                    findViewById<RoundLinearLayout>(R.id.rl_bottom).post { applyBottomMargin(this, softHeight) }
                }
            } else {
                // A closed keyboard ends text editing: focus is dropped, the 140 dp margin comes
                // back and the editor closes.
                if (findViewById<EditText>(R.id.et_text).hasFocus() && lastIndex != visibleHeight && abs(lastIndex - visibleHeight) > 150) { // 阈值
                    findViewById<EditText>(R.id.et_text).clearFocus()
                    findViewById<RoundLinearLayout>(R.id.rl_bottom).post { resetBottomMargin()}
                    refreshEditTextState()
                }
            }
            lastIndex = visibleHeight
        }
    }

    // Builds the post from photos and text and submits the card. Uploaded http photos are kept,
    // res entries are dropped and local files go to OssManager. When files are uploaded, its
    // callback completes the submission.
    private fun submitSign2() {
        showLoadDialog(true)
        val images: MutableList<String> = ArrayList()
        val visible = Ref.IntRef()
        // Example: not locked and the box unchecked gives 0. A locked choice or a checked box
        // sends accessType.
        visible.element = if (communityLocked) accessType else if (communityFlag == 1) accessType else 0
        if (photoPaths.isNotEmpty()) {
            val uploadImages: MutableList<String> = ArrayList()
            for (path in photoPaths) {
                if (path.startsWith("res") || path.startsWith("http")) {
                    if (path.startsWith("http")) {
                        images.add(path)
                    }
                } else {
                    uploadImages.add(path)
                }
            }

            // When files need uploading, the rest of the submission happens in
            // FoodImageUploadCallback. doSignCard is not called here.
            if (uploadImages.size > 0) {
                OssManager.getInstance().uploadImages(uploadImages, FoodImageUploadCallback(images, this, visible))
            } else {
                // Without local files, an existing post is updated. A new post is created here
                // only when kept images exist.
                if (!StringUtils.isEmptyJsonObject(signCard.postBase)) {
                    val bbsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
                    // An empty image list is stored as null.
                    if (images.size == 0) {
                        bbsPost.images = null
                    } else {
                        bbsPost.images = images
                    }
                    bbsPost.syncBBS = communityFlag
                    bbsPost.syncGroup = defaultTab
                    bbsPost.visible = visible.element
                    if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_text).text)) {
                        bbsPost.text = findViewById<EditText>(R.id.et_text).text?.toString()
                    }
                    signCard.postBase = JSON.toJSONString(bbsPost)
                } else if (images.size > 0) {
                    val bbsPost = BBsPost()
                    bbsPost.images = images
                    bbsPost.syncBBS = communityFlag
                    bbsPost.syncGroup = defaultTab
                    bbsPost.visible = visible.element
                    if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_text).text)) {
                        bbsPost.text = findViewById<EditText>(R.id.et_text).text?.toString()
                    }
                    signCard.postBase = JSON.toJSONString(bbsPost)
                }
                viewModel.doSignCard(signCard, editSign)
            }
        } else {
            // Without photos a post is always written, even when it carries no text.
            if (!StringUtils.isEmptyJsonObject(signCard.postBase)) {
                val bbsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
                bbsPost.images = null
                bbsPost.syncBBS = communityFlag
                bbsPost.syncGroup = defaultTab
                bbsPost.visible = visible.element
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_text).text)) {
                    bbsPost.text = findViewById<EditText>(R.id.et_text).text?.toString()
                }
                signCard.postBase = JSON.toJSONString(bbsPost)
            } else {
                val bbsPost = BBsPost()
                bbsPost.syncBBS = communityFlag
                bbsPost.syncGroup = defaultTab
                bbsPost.visible = visible.element
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_text).text)) {
                    bbsPost.text = findViewById<EditText>(R.id.et_text).text?.toString()
                }
                signCard.postBase = JSON.toJSONString(bbsPost)
            }
            viewModel.doSignCard(signCard, editSign)
        }
    }

    /**
     * 按皮肤设置按钮颜色，注册点击、输入和列表监听
     */
    private fun initViews() {
        SkinThemeManager.instance.getColor("BASIC_THEME_COLOR")
        findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setGradient(
            SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR"),
            SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR"),
            6
        )
        findViewById<RoundLinearLayout>(R.id.rl_finish_to_post).setSolidColor(SkinThemeManager.instance.getColor("COMMON_BUTTON_SECOND_COLOR"))

        findViewById<AppCompatImageView>(R.id.id_left_iv).visibility=View.VISIBLE
        // The title is the card name followed by 打卡. The type picker rewrites it the same way.
        findViewById<AppCompatTextView>(R.id.id_title_tv).text=signCard.cardName+"打卡"
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<ImageDraweeView>(R.id.id_right_iv).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_finish_to_post).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_title).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.id_title_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_record_txt).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_finish_text).setOnClickListener(this)
        findViewById<View>(R.id.iv_camera).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(this)

        findViewById<CheckBox>(R.id.cb_community).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.rll_more).setOnClickListener(this)
        findViewById<RoundConstraintLayout>(R.id.rcl_parent).setOnClickListener(this)

        findViewById<EditText>(R.id.et_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The counter shows the current length over 500. Every change also refreshes the
                // checkbox rules.
                findViewById<TextView>(R.id.tv_content_num).text= "${editable.toString().length}/500"
                contentText = editable?.toString()

                updateCommunityCheckbox()

            }
        })
        // Child clicks delete a food. Row clicks open it for editing.
        adapter.setOnItemChildClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onFoodDeleteClick(this, quickAdapter, view, position) }
        adapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onFoodItemClick(this, quickAdapter, view, position) }

    }

    // Removes the tapped food by foodId from the card's JSON list, and from SignDetailManager by
    // name. An emptied list becomes null, so the card counts as having no foods.
    private fun onFoodDeleteClick(activity: NewFoodSignActivity, adapter: BaseQuickAdapter<*, *>, view: View, i2: Int) {
        when (view.id) {
            R.id.iv_del -> {
                val finalFoods: MutableList<SignCard.UserSignCardFood> = JSON.parseArray(activity.signCard.foods, SignCard.UserSignCardFood::class.java)
                didChanged = true
                val iterator = finalFoods.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().getFoodId() == (activity.adapter.data[i2] as SignCard.UserSignCardFood).foodId) {
                        iterator.remove()
                        break
                    }
                }

                SignDetailManager.instanceLazy.removeFood((activity.adapter.data[i2] as SignCard.UserSignCardFood).foodName)
                activity.signCard.foods = if (finalFoods.size == 0) null else JSON.toJSONString(finalFoods)
                updateNutritionSummary(false)
            }
        }
    }

    // Lifts rl_bottom above the keyboard. A softHeight of 834 gives a margin of 834 px plus 10 dp.
    private fun applyBottomMargin(activity: NewFoodSignActivity, softHeight: Ref.IntRef) {
        val params = activity.findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = softHeight.element + ViewUtil.dpToPx(10f)
        activity.findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams = params
    }

    // Requests the full detail of a tapped food. The result arrives through getFoodDetailLive and
    // opens the edit dialog. Taps within 300 ms on the same view id are ignored, and so are
    // foodType 1 entries with no calory.
    private fun onFoodItemClick(activity: NewFoodSignActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (TouchTriggerGuard.isRepeatTrigger300(view.id)) {
            return
        }
        val food2 = adapter.data[position] as SignCard.UserSignCardFood
        if (food2.foodType == 1 && food2.calory == null) {
            return
        }
        activity.selectedFood2 = food2
        activity.viewModel.searchFoodDetail(
            UserAccountManager.getInstance().userId,
            food2.foodType,
            2,
            food2.foodId
        )
    }

    // 140 dp is the margin used while the keyboard is closed.
    private fun resetBottomMargin() {
        val params = findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = ViewUtil.dpToPx(140f)
        findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams = params
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    // For request code 3002 with RESULT_OK, the returned accessType, 1 if absent, is locked in.
    // The card is marked changed.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 3002) {
            didChanged = true
            communityLocked = true
            updateFinishButton()
            accessType = data!!.getIntExtra("accessType", 1)
            updatePrivacyView()

        }
    }

    // Uses the same decisions as the back arrow in onClick, then falls back to the default back
    // handling.
    override fun onBackPressed() {
        if (editSign) {
            // 编辑状态返回
            if (isSignEmpty() && StringUtils.isNotNullOrEmpty(signCard.postBase)) {
                // 卡片为空 存在帖子 清空调用删除
                confirmClearData()
                return
            }
            if (didChanged) {
                // 是否有修改或添加内容
                confirmExitWithoutSave()
                return
            }
        } else {
            // 非编辑状态返回
            if (didChanged && !isSignEmpty()) {
                // 有修改且卡片不为空
                confirmExitWithoutSave()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * 卡片无食物、无文字、无照片时视为空
     */
    private fun isSignEmpty(): Boolean {
        // Example: foods "[]" with no text and no photos is empty. Any food, text or photo makes
        // the card non-empty.
        return !(!signCard.foods.isNullOrEmpty()
                && signCard.foods != "[]"
                || !contentText.isNullOrEmpty()
                || !isPhotoEmpty())
    }

    // Attaches every observer. The load chain runs from checkSign to the stored card, then the
    // diet plan, then the categories. A save runs from checkSign to doSignCard or delSignCard, and
    // then to the matching result that closes the screen.
    private fun observeViewModel() {
        viewModel.getMessageLive().observe(this, ToastObserver())

        // A food detail fetched by a row tap opens the dialog in edit mode.
        viewModel.getFoodDetailLive().observe(this) { food ->
            food?.let { showEditFoodDialog(it, true) }
        }

        // A successful delete broadcasts the card and closes the screen. A failure only shows a
        // toast.
        viewModel.getDeleteResultLive().observe(this) { isSuccess ->
            if (isSuccess == true) {
                EventBus.getDefault().post(EventModels.SignCardPositionEvent(signCard))
                finish()
            } else {
                ToastUtil.showToast("保存失败", MainApplication.mContext)
            }
        }


        // Serves both the load and the save, told apart by canEdit. A stored card for the same
        // time and type makes this an edit and takes over its ids.
        viewModel.getTodaySignCardLive().observe(this) { it ->
            if (it != null) {
                editSign = true
                signCard.localId = it.localId
                signCard.id = it.id
            } else {
                hasContent = true
                // With no stored card, the screen is an edit only when the card already has a
                // server id.
                editSign = signCard.id != 0
            }
            if (canEdit) {
                if (editSign && canSave) {
                    // The stored card replaces the intent's card, and recognised foods are laid
                    // over it again.
                    signCard = it!!
                    recognised?.let { signCard.foods = JSON.toJSONString(it.foods) }
                }
                loadPostData()
                // 查询饮食状态
                viewModel.getTodayDietPlan(DateUtil.dateToDateNum(Date(signCard.eventTime * 1000L)))
            } else {
                // An edit that was emptied is deleted with its original type. Anything else is
                // submitted.
                if (editSign && isSignEmpty()) {
                    signCard.cardType = cardType!!
                    viewModel.delSignCard(signCard)
                } else {
                    // 提交今日晒饭新卡片
                    submitSign2()
                }
            }
        }

        // 查询用户计划
        viewModel.getDietPlanLive().observe(this) {
            // Type 4 marks the plan label, which putPlanLabel keeps unique on the card.
            val label = WeightLabel()
            label.type = 4
            label.userid = UserAccountManager.getInstance().userId
            // Without a plan, the balanced plan and the user's own age, height and sex are used,
            // with activity model 1.
            if (it == null) {
                // 查询不到 应用默认参数 均衡饮食计划 用户数据
                label.name = "均衡饮食"
                year = UserAccountManager.getInstance().currentUser.year.toInt()
                height = UserAccountManager.getInstance().currentUser.height.toInt()
                sex = UserAccountManager.getInstance().currentUser.sex.toInt()
                baseValue = 1
            } else {
                // 计划名称
                label.name = it.planName!!
                dietPlan = it.planName!!
                // 热量差值
                calorieTarget = it.caloryGap

                // 设置数据 （年龄 性别 身高）
                year = it.year!!
                height = it.height!!
                sex = it.sex!!

                // 计划热量算法
                foodMode = it.caloryType ?: 1
                endIndex = it.customCalory

                carbPercent = it.carbohydrateRatio
                fatPercent = it.fatRatio
                pendingCardType = it.proteinRatio

                stepValue = it.ratioType ?: 1
                // caloryType 3 sets calorieTarget to 1 and uses the first target plan's
                // targetWeight as the weight.
                if (foodMode == 3) {
                    calorieTarget = 1
                    val list =
                        JSON.parseArray(UserAccountManager.getInstance().settings.userTargetList, UserTargetPlanBean::class.java)
                    if (!list.isNullOrEmpty()) {
                        weight = list[0].targetWeight ?: 0f
                    }
                }
                // 身体活动水平
                baseValue = it.activityModel ?: 1

                // The plan label is written to the card only when a plan exists.
                putPlanLabel(label)
            }
            this.adapter.dietType = label.name
            // Goals are redrawn with the plan values, which also consumes any pending panel
            // expansion.
            updateNutritionSummary(true)


            // Categories are requested for the plan name, so the food lists match the plan.
            viewModel.getCategoryList(label.name, UserAccountManager.getInstance().userId, 1)
        }


        // 查询分类列表
        viewModel.getCategoryListLive().observe(this) { foodCategoryList ->
            initFragments(foodCategoryList)
            initCategoryTabs(foodCategoryList)
        }

        viewModel.getSignCardResultLive().observe(this) {
            if (null != it) {
                // A non-null result is broadcast with the edit and post flags. The screen closes
                // either way.
                EventBus.getDefault().post(EventModels.SignCardPostEvent(editSign, enterPost, it))
            }
            hideLoadDialog()
            finish()
        }
        viewModel.getRecentFoodDetailLive().observe(this) {
            // The first used unit, if any, preselects the unit in the add dialog.
            val unit = if (!it.usedUnit.isNullOrEmpty()) {
                it.usedUnit?.get(0)
            } else null
            showEditFoodDialog(it, unit) }
    }

    /**
     * 是否没有照片
     */
    private fun isPhotoEmpty(): Boolean {
        return photoPaths.isEmpty()
    }

    /**
     * 有文字或照片但食物列表为空
     */
    private fun isFoodsEmpty(): Boolean {
        // True when text or photos exist and StringUtils reports the foods JSON as an empty array.
        return !isEmptyTextAndPhotos() && StringUtils.isEmptyJsonArray(signCard.foods)
    }

    /**
     * 文字和照片是否都为空
     */
    private fun isEmptyTextAndPhotos(): Boolean {
        return isPhotoEmpty() && contentText.isNullOrEmpty()
    }

    // Rotates the title arrow from 0° to 180° over 300 ms while the type picker is open.
    private fun animateTitleArrow() {
        val icon = findViewById<AppCompatImageView>(R.id.iv_title) ?: return
        val animator = ObjectAnimator.ofFloat(icon, "rotation", 0f, 180f)
        animator.duration = 300
        animator.start()
    }

    // Slides the banner in from its own width to its place over 600 ms. This replaces the shift
    // left by hideAddFoodButton.
    private fun animateAddFoodIn() {
        findViewById<RoundLinearLayout>(R.id.rl_add_food).visibility = View.VISIBLE
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        anim.duration = 600
        anim.fillAfter = true
        findViewById<RoundLinearLayout>(R.id.rl_add_food).startAnimation(anim)
    }

    /**
     * 展开底部面板并更新界面显示
     */
    private fun updateMoreLayout() {
        // Expands the panel and sets the header for the expanded state directly. The count gives
        // way to the tip icon while isPhotoAdded is true.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        // 控制 “更多” 区域的总显隐（仅在无食物且无图片时隐藏）
        findViewById<RelativeLayout>(R.id.rll_more).visibility = if (!signCard.foods.isNullOrEmpty() || isPhotoAdded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 控制选择 评论 图片 显示（有图片时隐藏）
        findViewById<TextView>(R.id.tv_select_num).visibility = if (isPhotoAdded) View.GONE else View.VISIBLE
        // 文非图片提示图片状态
        findViewById<ImageView>(R.id.iv_pic_tip).visibility = if (isPhotoAdded) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.GONE
        isOpen = true
    }

    // Acts only while hasContent is true. Empty text and photos grey the box, uncheck it and set
    // communityFlag to 2. Otherwise only the text colour comes back, and the checked state is left
    // to the user.
    private fun updateCommunityCheckbox() {
        if (hasContent) {
            if (isEmptyTextAndPhotos()) {
                // 文字和图片都为空 取消选中和同步圈
                findViewById<CheckBox>(R.id.cb_community).setTextColor(Color.parseColor("#FFBEBEBE"))
                findViewById<CheckBox>(R.id.cb_community).isChecked = false
                communityFlag = 2
            } else {
                // 存在文字或图片 放开选中状态选择权
                findViewById<CheckBox>(R.id.cb_community).setTextColor(Color.parseColor("#c9333333"))
            }
        }
    }

    /**
     * 用计划标签替换已有的计划WeightLabel
     */
    private fun putPlanLabel(planLabel: WeightLabel) {
        // Removes the first label of type 4 and puts the new one at the front. With no labels, the
        // card gets a one-item list.
        if (!signCard.labels.isNullOrEmpty()) {
            val list = JSON.parseArray(signCard.labels, WeightLabel::class.java)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().type == 4) {
                    iterator.remove()
                    break
                }
            }
            list.add(0, planLabel)
            signCard.labels = JSON.toJSONString(list)
        } else {
            signCard.labels = JSON.toJSONString(listOf(planLabel))
        }
    }

    // Leaves text editing mode. It copies a non-empty box into contentText, shows the text or the
    // placeholder in tv_record_txt, restores the food list and recomputes whether the header shows
    // the text or photo tip.
    private fun refreshEditTextState() {
        if (!findViewById<EditText>(R.id.et_text).text.isNullOrEmpty()) {
            contentText = findViewById<EditText>(R.id.et_text).text?.toString()
            showCommunityTip()
        }
        if (contentText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_record_txt).setTextColor(ContextCompat.getColor(this, R.color.color_999999))
            findViewById<TextView>(R.id.tv_record_txt).text = "记录心情与收获..."
        } else {
            findViewById<TextView>(R.id.tv_record_txt).setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            findViewById<TextView>(R.id.tv_record_txt).text = contentText
        }
        findViewById<EditText>(R.id.et_text).clearFocus()
        findViewById<RecyclerView>(R.id.rv_selected_food).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_record_txt).visibility = View.VISIBLE
        findViewById<ShadowLayout2>(R.id.sl_save).setTopShow(true)
        findViewById<LinearLayout>(R.id.ll_edit_text).visibility = View.GONE
        // 有文字或照片但无食物时显示提示图标
        isPhotoAdded = isFoodsEmpty()
        if (isPhotoAdded) {
            if (isPhotoEmpty()) {
                findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_text_tip)
            } else {
                findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_pic_tip)
            }
        }
    }

    //清除输入框焦点；
    fun cancelFocus() {
        LogUtils.log("clearFocus")
        findViewById<EditText>(R.id.editText).clearFocus()
    }

    //是否获取了输入焦点
    fun isFocus(): Boolean {
        LogUtils.log("isFocus")
        return findViewById<EditText>(R.id.editText).isFocused
    }

    // 获取输入焦点
    fun getFocus() {
        findViewById<EditText>(R.id.editText).requestFocus()
    }

    // 隐藏软键盘
    fun hindInput() {
        ViewUtil.hideSoftInput(findViewById<EditText>(R.id.editText))
    }

    fun hasInputText(): Boolean {
        // Whitespace alone does not count as input, so the search icon goes back to its default.
        return findViewById<EditText>(R.id.editText).text.trim().isNotEmpty()
    }

    fun clearText() {
        findViewById<EditText>(R.id.editText).setText("")
    }

    private var signFood: SignCard.UserSignCardFood? = null

    override fun layoutId(): Int {
        return R.layout.activity_new_food_sign
    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    // The order matters. handler must exist before setupBottomSheet posts to it. initData must
    // fill signCard before the plans and adapters read it. adapter must exist before initViews
    // attaches listeners. picAdapter must exist before loadPostData refreshes the photo grid.
    override fun onInit(savedInstanceState: Bundle?) {
        handler = Handler()
        initLayoutMetrics()
        setupBottomSheet()
        initData()
        refreshTheme()
        loadUserTargetPlans()

        adapter = SelectedFoodAdapter(foodList)
        rv_selected_food.layoutManager = LinearLayoutManager(this)
        rv_selected_food.itemAnimator = DefaultItemAnimator()
        rv_selected_food.adapter = adapter
        // Shown by the adapter while foodList is empty.
        val emptyView = layoutInflater.inflate(R.layout.select_empty_layout, null)
        (emptyView.findViewById<View>(R.id.tv_record) as TextView).text = "还没有添加食物哦~"
        (emptyView.findViewById<View>(R.id.iv_select) as ImageView).setImageResource(R.drawable.ic_select_food_empty)
        adapter.emptyView = emptyView
        setupPhotoRecycler()
        initViews()

        observeViewModel()

        // Observers are attached in observeViewModel before this request, so its result has a listener
        // waiting.
        viewModel.checkSign(signCard.eventTime, signCard.cardType)
    }

    // Paints the top gradient, the bottom strip, the flying dot, the count badge, the add banner,
    // the finish text and the checkbox icon from the current skin.
    fun refreshTheme() {
        val startColor = SkinThemeManager.getInstance().getColor("common_topGradientStartColor")
        val endColor = SkinThemeManager.getInstance().getColor("common_topGradientEndColor")
        val topDrawable = ResourceUtil.getDrawable(R.drawable.bg_personal_top_shape, null) as GradientDrawable
        topDrawable.setColors(intArrayOf(startColor, endColor))
        view_top_bg.background = topDrawable
        view_bottom_bg.setBackgroundColor(endColor)
        red_node.setSolidColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        val countDrawable = ResourceUtil.getDrawable(R.drawable.ic_sign_count, null)
        countDrawable.setColorFilter(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"), PorterDuff.Mode.SRC_ATOP)
        rll_more.background = countDrawable
        rl_add_food.setSolidColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        tv_finish_text.setTextColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        cb_community.setButtonDrawable(SkinThemeManager.getInstance().getResId("SIGN_PRIVACY_CHECK_RES"))
    }

    // Removes the photo at the event's position and refreshes the strip, the checkbox rules and
    // the header. A position past the end is ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeletePhotoEvent(event: EventModels.PositionEvent) {
        val pos = event.position
        if (photoPaths != null && pos < photoPaths.size) {
            photoPaths!!.removeAt(pos)
            updatePhotoVisibility()
            didChanged = true
            updateCommunityCheckbox()
            updateNutritionSummary(false)
        }
    }

    // Opens the add dialog for a new food with its last used unit. Both pick paths build a card
    // food, mark the card changed and add it, and a duplicate name is refused.
    fun showEditFoodDialog(selectFoodDetail: FoodDetail, selectUnit: FoodDetail.RecentUnit?) {
        val foodDetailFragment = AddFoodDialogFragment()
        val arg = Bundle()
        arg.putString("foodDetail", JSON.toJSONString(selectFoodDetail))
        arg.putString("dietPlan", dietPlan)
        arg.putInt("cardType", signCard.cardType)
        arg.putBoolean("isEdit", false)
        arg.putFloat("weight", weight)
        arg.putInt("eventTime", signCard.eventTime)
        arg.putString("selectUnit", JSON.toJSONString(selectUnit))
        // Kept so SignDetailManager can be told once the food is added.
        selectedFood = selectFoodDetail
        foodDetailFragment.arguments = arg
        foodDetailFragment.show(supportFragmentManager, "SearchFoodFragment")
        foodDetailFragment.setOnUnitCompleteListener(object : AddFoodDialogFragment.UnitCompleteListener {
            override fun onUnitPicked(foodDetail1: FoodDetail, count:Float, recentUnit: FoodDetail.RecentUnit, dialogFragment: AddFoodDialogFragment?) {
                didChanged = true
                val signFood = buildSignFood(count, foodDetail1, recentUnit, null)
                addFoodToSign(signFood, dialogFragment)
            }

            override fun onEstimatePicked(foodDetail1: FoodDetail, count: Float, estimateUnit: AppOnlineConfigResponse.EstimateUnit, dialogFragment: AddFoodDialogFragment?) {
                didChanged = true
                val signFood = buildSignFood(count, foodDetail1, null, estimateUnit)
                addFoodToSign(signFood, dialogFragment)
            }
        })
    }

    // With isEdit true, the dialog edits selectedFood2 and the result replaces the food by id
    // through replaceFood. With false, the recently used unit is looked up first, and its result
    // opens the other overload.
    fun showEditFoodDialog(selectFoodDetail: FoodDetail, isEdit: Boolean) {
        if (isEdit) {
            val foodDetailFragment = AddFoodDialogFragment()
            val arg = Bundle()
            arg.putString("foodDetail", JSON.toJSONString(selectFoodDetail))
            arg.putString("dietPlan", dietPlan)
            arg.putInt("cardType", signCard.cardType)
            arg.putBoolean("isEdit", isEdit)
            arg.putFloat("weight", weight)
            arg.putInt("eventTime", signCard.eventTime)
            arg.putString("signFood", JSON.toJSONString(selectedFood2))
            foodDetailFragment.arguments = arg
            foodDetailFragment.show(supportFragmentManager, "SearchFoodFragment")
            foodDetailFragment.setOnUnitCompleteListener(object : AddFoodDialogFragment.UnitCompleteListener {
                override fun onUnitPicked(foodDetail: FoodDetail, count: Float, recentUnit: FoodDetail.RecentUnit, dialogFragment: AddFoodDialogFragment?) {
                    didChanged = true
                    val signFood = buildSignFood(count, foodDetail, recentUnit, null)
                    // Inside this branch isEdit is always true, so edits go to replaceFood.
                    if (isEdit) {
                        replaceFood(signFood)
                    } else {
                        addFoodToSign(signFood, dialogFragment)
                    }
                }

                override fun onEstimatePicked(foodDetail: FoodDetail, count: Float, estimateUnit: AppOnlineConfigResponse.EstimateUnit, dialogFragment: AddFoodDialogFragment?) {
                    didChanged = true
                    val signFood = buildSignFood(count, foodDetail, null, estimateUnit)
                    if (isEdit) {
                        replaceFood(signFood)
                    } else {
                        addFoodToSign(signFood, dialogFragment)
                    }
                }
            })
        } else {
            selectedFood = selectFoodDetail
            viewModel.searchRecentUsedById(UserAccountManager.getInstance().userId, selectFoodDetail)
        }
    }

    // Hands photoPaths to the adapter. loadPostData may have replaced the list since the adapter
    // was built.
    fun showPhotoGrid() {
        picAdapter.setNewData(photoPaths)
    }

    fun showDel(flag: Boolean) {
        ib_del.visibility = View.VISIBLE.takeIf { flag } ?: View.GONE
    }

    // Handles every click registered in initViews.
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            // The back arrow follows the same rules as onBackPressed but finishes directly.
            com.huantansheng.easyphotos.R.id.id_left_iv -> if (editSign) {
                if (isSignEmpty()) {
                    // 删除
                    if (StringUtils.isNotNullOrEmpty(signCard.postBase)) {
                        confirmClearData()
                        return
                    }
                }
                if (didChanged) {
                    confirmExitWithoutSave()
                    return
                }
                finish()
            } else {
                if (didChanged && !isSignEmpty()) {
                    confirmExitWithoutSave()
                    return
                }
                finish()
            }
            R.id.iv_title, R.id.id_title_tv -> {
                showAdditionDialog()
            }
            R.id.id_right_iv -> pickPhotos()
            R.id.iv_camera -> FoodRecognitionActivity.into(this)
            // Tapping the header or rll_more collapses an open panel. Otherwise it drops the text
            // keyboard and expands the panel.
            R.id.rcl_parent, R.id.rll_more -> {
                if (isOpen) {
                    collapsedTable()
                    return
                }
                if (et_text.hasFocus()) {
                    ViewUtil.hideSoftInput(et_text)
                }
                updateMoreLayout()
            }
            R.id.rl_finish_sign -> {
                // Matches the grey state set by updateFinishButton: an unchanged edit cannot be
                // saved from here.
                if (editSign && !didChanged) return
                saveSign(false)
            }
            // This path has no unchanged-edit guard; it goes straight to saveSign's checks.
            R.id.rl_finish_to_post -> saveSign(true)
            R.id.tv_finish_text -> {
                ViewUtil.hideSoftInput(et_text)
                // Finishing the text counts as a change and reactivates the save button, while the
                // keyboard listener closes the editor.
                didChanged = true
                updateFinishButton()
            }
            R.id.tv_record_txt -> {
                // Opens text editing in place of the food list, with the cursor at the end, capped
                // at 500.
                ViewUtil.showSoftInput(et_text)
                rv_selected_food.visibility = View.GONE
                tv_record_txt.visibility = View.GONE
                sl_save.setTopShow(false)
                ll_edit_text.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(et_text!!.text)) {
                    et_text.setSelection(500.coerceAtMost(et_text!!.text.length))
                }
            }
            R.id.tv_privacy -> {
                // The access screen gets the current visibility, the sync state as 1 or 2 and the
                // card's date number.
                SignCardAccessActivity.toActivity(
                    this,
                    accessType,
                    if (cb_community.isChecked) 1 else 2,
                    true,
                    DateUtil.dateToDateNum(Date(signCard!!.eventTime * 1000L))
                )
            }
            R.id.cb_community -> {
                if (isEmptyTextAndPhotos() && hasContent) {
                    ToastUtil.showToast("请添加数据或图片后再勾选同步至社区", MainApplication.mContext)
                    // The box is set back to its previous state, so it cannot be checked without
                    // text or photos.
                    cb_community!!.isChecked = !cb_community!!.isChecked
                    return
                }
                dismissTipPopup()
                // While communityLocked, the access type stays as it is. Otherwise checked uses
                // circlePrivacy and unchecked uses defaultVisible.
                if (!communityLocked) {
                    // Checked applies circlePrivacy and unchecked applies defaultVisible.
                    accessType = if (cb_community.isChecked) circlePrivacy else defaultVisible
                    updatePrivacyView()
                }
                didChanged = true
                updateFinishButton()
            }
            else -> {
            }
        }
    }

    // Removes the keyboard listener that initLayoutMetrics added to the decor view.
    override fun onDestroy() {
        super.onDestroy()
        if (window != null && window.decorView != null && window.decorView.viewTreeObserver != null) {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    companion object {
        /**
         * Extra keys, read back by the same strings in initData.
         */
        const val SIGN_CARD = "signCard"
        private const val FROM_HOME_ADD = "fromHomeAdd"
        private const val LOOK_FOR_DATA = "lookForData"
        private const val AUTO_SELECT = "autoSelect"

        const val DID_CHANGED = "didChanged"
        const val NEED_RESET = "needReset"

        @JvmStatic
        fun toActivity(
            context: Context,
            eventTime: Int,
            signType: Int,
            lookForData: Boolean? = false
        ) {
            // Starts the screen without the entry animation.
            toActivity(context, eventTime, signType, false, lookForData)
        }

        @JvmStatic
        fun toActivity(
            context: Context,
            eventTime: Int,
            signType: Int,
            anim: Boolean,
            lookForData: Boolean? = false
        ) {
            // Builds a new card for the chosen time and type, starting with satiety 刚好合适.
            val signCard = SignCard()
            signCard.eventTime = eventTime
            signCard.satiety = "刚好合适"
            var signType = signType
            var autoSelect = false
            val eventDate = Date(eventTime.toLong() * 1000)
            // For another day, eventTime is moved to the meal type's time on that date. For today,
            // the current time in seconds is used.
            if (!DateUtil.isSameDay(eventDate, Date())) {
                // 是补签
                if (signType == 1004) {
                    val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                    signType = SignCardFormatter.mealTypeForHour(hour)
                    signCard.eventTime = DateUtil.getUnixForMealType(eventDate, signType)
                    autoSelect = true
                } else {
                    //不是选择自动的数据
                    signCard.eventTime = DateUtil.getUnixForMealType(eventDate, signType)
                }
            } else {
                if (signType == 1004) {
                    val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                    signType = SignCardFormatter.mealTypeForHour(hour)
                    autoSelect = true
                }
                signCard.eventTime = (Date().time / 1000).toInt()
            }
            signCard.cardName = SignCardFormatter.getRecordTypeName(signType)
            signCard.cardType = signType
            val intent = Intent(context, NewFoodSignActivity::class.java)
            intent.putExtra(SIGN_CARD, signCard)
            intent.putExtra(FROM_HOME_ADD, true)
            intent.putExtra(DID_CHANGED, false)
            // needReset true lets a stored card for the same time and type replace this new one.
            intent.putExtra(NEED_RESET, true)
            intent.putExtra(LOOK_FOR_DATA, lookForData)
            intent.putExtra(AUTO_SELECT, autoSelect)

            context.startActivity(intent)
            if (anim) {
                (context as Activity).overridePendingTransition(R.anim.acrivity_in_from_up, android.R.anim.fade_out)
            }
        }

        /**
         * Flies red_node along a quadratic curve from its own spot to 10 dp right of the banner's
         * top-left over 600 ms. The banner slides in at the start and slides out after the flight
         * ends.
         */
        private fun startAddFoodAnimation(a: NewFoodSignActivity) {
            val location = IntArray(2)
            a.findViewById<RoundLinearLayout>(R.id.rl_add_food).getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]

            val endX = x + ViewUtil.dpToPx(10f)
            val endY = y

            a.findViewById<RoundLinearLayout>(R.id.red_node).setVisibility(View.VISIBLE)

            // 获取起点红点位置 (屏幕像素坐标)
            val startLocation = IntArray(2)
            a.findViewById<RoundLinearLayout>(R.id.red_node)
                .getLocationOnScreen(startLocation)
            val startX = startLocation[0].toFloat()
            val startY = startLocation[1].toFloat()

            // 构建贝塞尔曲线 Path
            // 控制点策略：X轴与起点对齐 (startX)，Y轴在起点和终点中间 (形成抛物线)
            val path = Path()
            // 起点
            path.moveTo(startX, startY)
            // 贝塞尔曲线参数
            val controlX = startX // 关键：X轴保持和起点一样
            // The control point keeps the start x and takes the mid y. Example: start (100, 1800)
            // and end (900, 1700) give control (100, 1750), so the dot bends toward the end.
            val controlY = (startY + endY) / 2f // Y轴居中，形成弧度
            // 画到终点
            path.quadTo(controlX, controlY, endX.toFloat(), endY.toFloat())
            // 使用 PathMeasure 分段测量
            val pathMeasure = PathMeasure(path, false)

            val animator = ValueAnimator.ofFloat(0f, pathMeasure.length)
            animator.setDuration(600)
            animator.setInterpolator(LinearInterpolator())

            val currentPosition = FloatArray(2)

            animator.addUpdateListener { animation ->
                val value = animation!!.getAnimatedValue() as Float
                // Each frame samples the point at the animated distance along the path and moves
                // the dot by its offset from the start.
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
                    // The dot is hidden and its translation reset, so the next flight starts from
                    // its layout position.
                    a.findViewById<RoundLinearLayout>(R.id.red_node).setVisibility(View.INVISIBLE)
                    a.findViewById<RoundLinearLayout>(R.id.red_node).setTranslationX(0f)
                    a.findViewById<RoundLinearLayout>(R.id.red_node).setTranslationY(0f)

                    a.hideAddFoodButton()
                }
            })

            animator.start()
            // The banner slides in at the same time as the flight starts.
            a.animateAddFoodIn()
        }
    }
}
