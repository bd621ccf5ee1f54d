package com.calmedor.weightrecord.ui.sign.activity

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.db.GuidePreferences
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.dialog.YesNoDialog
import com.calmedor.weightrecord.ui.fragment.SearchFoodResultFragment
import com.calmedor.weightrecord.ui.view.ColorProgressBar
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.MmkvStore
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class NewFoodSignActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {

    private var carbPercent: Int? = null
    private var fatPercent: Int? = null
    private var pendingCardType: Int? = null
    private var calorieTarget: Int? = null
    private var baseVisibleHeight = 0
    private var expandPending = false
    private var mMoreWidth = 0
    private var canSave = false
    private var selectedFood2: SignCard.UserSignCardFood? = null
    private var cardType: Int? = null
    private var communityLocked = false
    private lateinit var signCard: SignCard
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var isPhotoAdded = false
    private var accessType = 0
    private var goalWeight = 0
    private lateinit var customFoodFragment: SearchFoodResultFragment
    private var weight = 0.0f
    private var communityTipDialog: InputGuidePopup? = null
    private var contentText: String? = null
    private var foodMode: Int? = null
    private var endIndex: Int? = null

    private val bbsViewModel by lazy {
        BBsViewModel()
    }

    internal val indicatorHelper = net.lucode.hackware.magicindicator.FragmentContainerHelper()

    private var communityFlag = 2
    private var defaultTab = 2
    private var defaultVisible = 3
    private var initialStep = 0
    private var foodGoal = 0
    private var baseValue: Int? = null
    private var pageForward = false
    private var foodList: ArrayList<SignCard.UserSignCardFood> = ArrayList()
    private var dietPlan: String = ""
    private var hasContent = false
    private var photoPaths: ArrayList<String> = ArrayList()
    private var isOpen = false

    /**
     * Rebuilds the food list and the nutrient summary against today's targets. needExpand lets a
     * pending list refresh run; expandPending is cleared when it does, so the refresh runs once.
     */
    private fun updateNutritionSummary(needExpand: Boolean) {
        updateFinishButton()
        val isBalanced = dietPlan == "均衡饮食"
        // 4 is used for the "均衡饮食" plan and 5 for any other plan. The same choice is passed to
        // getCardAmount below.
        val activityLevel = if (isBalanced) 4 else 5

        // foodMode 2 takes the target from endIndex (0 when null); any other mode derives it from
        // weight, goals and baseValue, which must be non-null here or the !! throws.
        val targetCalorie = if (foodMode != 2) {
            CalorieCalculator.getCardAmount(
                signCard.cardType,
                goalWeight,
                initialStep,
                foodGoal,
                weight,
                baseValue!!,
                if (dietPlan == "均衡饮食") 4 else 5,
                calorieTarget
            )
        } else {
            CalorieCalculator.getCardAmountByCalorie(signCard.cardType, endIndex ?: 0)
        }

        // The percent fields hold whole numbers, so 55 becomes 0.55. A null percent is passed on
        // as null.
        val carbGoalGram = CalorieCalculator.getNutrientCardAmountByCalorie(
            1, signCard.cardType, activityLevel, targetCalorie,
            carbPercent?.let { it / 100f })
        val proteinGoalGram = CalorieCalculator.getNutrientCardAmountByCalorie(
            2, signCard.cardType, activityLevel, targetCalorie,
            pendingCardType?.let { it / 100f })
        val fatGoalGram = CalorieCalculator.getNutrientCardAmountByCalorie(
            3, signCard.cardType, activityLevel, targetCalorie,
            fatPercent?.let { it / 100f })

        // A null or empty foods string both count as no recorded food.
        val hasNoRecordedFood = signCard.foods?.isEmpty() ?: true

        if (hasNoRecordedFood) {
            // isPhotoAdded is true only when computeHasContent() returns false. It decides whether
            // the tip icon and rll_more are shown.
            isPhotoAdded = !computeHasContent()
            foodList.clear()
            adapter.setNewData(foodList)
            // An empty string is normalised to null, so later checks see one form for "no food".
            signCard.foods = null
            findViewById<TextView>(R.id.tv_select_num).text = "0"
            findViewById<TextView>(R.id.tv_calorie_title).text = "推荐摄入"
            findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_pic_tip).visibility = if (isPhotoAdded && isOpen) View.VISIBLE else View.GONE

            if (isPhotoAdded) {
                if (isTextMode()) {
                    findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_text_tip)
                } else {
                    findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_pic_tip)
                }
            }
            findViewById<RelativeLayout>(R.id.rll_more).visibility = if (isPhotoAdded) View.VISIBLE else View.INVISIBLE

            // Posting to rl_bottom defers the refresh until after the current layout pass.
            if (expandPending && needExpand && isPhotoAdded) {
                expandPending = false
                findViewById<RoundLinearLayout>(R.id.rl_bottom).post {
                    this@NewFoodSignActivity.refreshFoodList()
                }
            }
        } else {
            foodList.clear()
            // A non-empty foods string can still parse to null or an empty list. That case is
            // handled the same as having no food.
            val foods = JSON.parseArray(signCard.foods, SignCard.UserSignCardFood::class.java)
            if (foods == null || foods.size == 0) {
                isPhotoAdded = !computeHasContent()
                adapter.setNewData(foodList)
                signCard.foods = null
                findViewById<TextView>(R.id.tv_select_num).text = "0"
                findViewById<TextView>(R.id.tv_calorie_title).text = "推荐摄入"
                findViewById<ImageView>(R.id.iv_pic_tip).visibility = if (isPhotoAdded && isOpen) View.VISIBLE else View.GONE
                if (isPhotoAdded) {
                    if (isTextMode()) {
                        findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_text_tip)
                    } else {
                        findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_pic_tip)
                    }
                }
                findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rll_more).visibility = if (isPhotoAdded) View.VISIBLE else View.INVISIBLE
            } else {
                // With foods present the tip is always hidden and the title shows eaten versus
                // recommended.
                isPhotoAdded = false
                findViewById<ImageView>(R.id.iv_pic_tip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_calorie_title).text = "已经摄入 / 推荐摄入"
                // When collapsed, the collapse icon is shown instead of the count. When expanded,
                // the count is shown.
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
                findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_select_num).text = foods.size.toString() + ""
                val parsedFoods = JSON.parseArray(signCard.foods, SignCard.UserSignCardFood::class.java)
                foodList.addAll(parsedFoods)
                adapter.setNewData(foodList)

                if (expandPending && needExpand) {
                    expandPending = false
                    findViewById<RoundLinearLayout>(R.id.rl_bottom).post {
                        this@NewFoodSignActivity.refreshFoodList()
                    }
                }
            }
        }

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
            // A food with no calory adds 0 and makes the estimate label visible. Its other
            // nutrients are still summed.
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
        // With no foods, only the target is shown, in grey. Otherwise it reads as eaten/target,
        // e.g. "850/1600".
        findViewById<TextView>(R.id.tv_get_calorie).text =
            if (foodList.size == 0) (targetCalorie.toString() + "\t") else totalCalorie.roundToInt().toString() + "/" + targetCalorie.toString() + "\t"
        findViewById<TextView>(R.id.tv_get_calorie).setTextColor(
            ResourceUtil.getColor3(
                if (foodList.size == 0) com.calmedor.weightrecord.R.color.color_999999 else com.calmedor.weightrecord.R.color.color_333333
            )
        )
        // Bars take rounded totals, so 12.6 g counts as 13 against the goal in grams.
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

    private fun showCommunityTip() {
        communityTipDialog!!.show(findViewById<CheckBox>(R.id.cb_community))
        MmkvStore.putBoolean("SIGN_CHECK_TIP", true)
    }

    /**
     * Restores text, images, sync flag and visibility from postBase. An empty JSON object resets
     * the content state instead.
     */
    private fun loadPostData() {
        if (!StringUtils.isEmptyJsonObject(signCard.postBase)) {
            val bBsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
            if (!bBsPost.images.isNullOrEmpty()) {
                photoPaths = (bBsPost.images as ArrayList<String>)
            }

            if (!bBsPost.text.isNullOrEmpty()) {
                contentText = bBsPost.text
                contentText?.let {
                    val spannableStringBuilder = SpannableStringBuilder(it)
                    findViewById<EditText>(R.id.et_text).setText(spannableStringBuilder)
                    // The cursor is capped at 500, the same limit shown by the counter.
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
                    clearContentState()
                }
            } else {
                findViewById<TextView>(R.id.tv_content_num).text = "0/500"
            }

            // A missing syncBBS defaults to 2. The checkbox is checked only for 1.
            communityFlag = bBsPost.syncBBS ?: 2
            // visible values of null or 0 both fall back to defaultVisible (3 unless changed).
            accessType = if (bBsPost.visible != null) {
                if (bBsPost.visible == 0) defaultVisible else bBsPost.visible!!
            } else {
                defaultVisible
            }
            // Set once a stored post has been restored.
            communityLocked = true
            updatePrivacyView()
            findViewById<CheckBox>(R.id.cb_community).isChecked = (communityFlag == 1)
            hasContent = computeHasContent()
        } else {
            findViewById<TextView>(R.id.tv_content_num).text = "0/500"
            clearContentState()
            updatePrivacyView()
            hasContent = true
        }
        updatePhotoVisibility()
    }

    private fun showGuideTip() {
        if (!GuidePreferences.isSignAddFoodShown()) {
            // Posting to the title view waits until it is attached, so the popup has a window to
            // anchor to.
            findViewById<AppCompatTextView>(R.id.id_title_tv).post {
                showGuidePopup()
            }
        }
    }

    private fun deletePost() {
        // On completion this hides the loading dialog, broadcasts BbsDeleteEvent with the result's
        // first value, and closes the screen.
        bbsViewModel.deletePostLive.observe(this) {
            hideLoadDialog()
            EventBus.getDefault().post(EventModels.BbsDeleteEvent(it.first, true))
            finish()
        }
        // No request is sent when postBase lacks a post or an id.
        val bBsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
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

    private fun showGuidePopup() {
        // The popup is created on first use and reused after that.
        if (guidePopupWindow == null) {
            guidePopupWindow = InputGuidePopup(this, 1027)
        }
        guidePopupWindow!!.show(findViewById<AppCompatTextView>(R.id.id_title_tv))
    }

    private fun confirmClearData() {
        // Showing a dialog on a finishing activity can throw a window token error, so it is
        // skipped then.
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
                    // deletePost closes the activity itself once the delete completes. The loading
                    // dialog covers the wait.
                    deletePost()
                    dialogInterface.dismiss()
                }.create()
            yesNoDialog.show()
        }
    }

    private fun dismissTipPopup() {
        if (communityTipDialog != null && communityTipDialog!!.isShowing()) {
            if (communityTipDialog != null) {
                communityTipDialog!!.dismiss()
            }
        }
    }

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
                    // Leaves without saving the added data.
                    finish()
                }
                .setPositiveButton("保存") { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                    // Saves through completeAction instead of finishing directly.
                    completeAction()
                }
                .create()
            yesNoDialog.show()
        }
    }

    private fun rotateTitleArrow() {
        if (findViewById<AppCompatImageView>(R.id.iv_title) == null) {
            return
        }
        // Turns the title arrow from 180 back to 0 degrees over 300 ms.
        val animator = ObjectAnimator.ofFloat(
            findViewById<AppCompatImageView>(R.id.iv_title),
            "rotation",
            180f,
            0f
        )
        animator.duration = 300
        animator.start()
    }

    private fun hideAddFoodButton() {
        // Slides the button right by its own width. fillAfter keeps it there once the 600 ms
        // animation ends.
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
                // View animations do not move touch bounds, so the view is made invisible to stop
                // taps at its old place.
                findViewById<RoundLinearLayout>(R.id.rl_add_food).visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Starts 1.5 s later. The safe call skips this when the view is absent.
        findViewById<LinearLayout>(R.id.rl_add_food)?.postDelayed({
            findViewById<RoundLinearLayout>(R.id.rl_add_food).startAnimation(animation)
        }, 1500)
    }
}
