package com.calmedor.weightrecord.ui.sign.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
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
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mylhyl.circledialog.BaseCircleDialog
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SelectedFoodAdapter
import com.calmedor.weightrecord.ui.adapter.SignPhotoAdapter
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.fragment.SearchFoodResultFragment
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.ShadowLayout2
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.LogUtils
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.util.Date

class NewFoodSignActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {

    var isOpen = false
        private set
    private var communityFlag: Int = 2  // 2 不同步
    private var defaultTab: Int = 2
    private var defaultVisible: Int = 3
    var accessType = 0
    private var foodMode: Int? = null
    private var endIndex: Int? = null


    private var cardType: Int? = null
    private var weight = 0f
    private var initialStep = 0
    private var fatGoal = 0
    private var carbGoal = 0
    private var fatPercent: Int? = null
    private var carbPercent: Int? = null
    private var baseValue: Int? = null
    private var pendingCardType: Int? = null
    private var stepValue: Int? = null
    private var calorieTarget: Int? = null


    private var searchFoodFragment: SearchFoodResultFragment? = null
    private var customFoodFragment: SearchFoodResultFragment? = null

    private var communityLocked = false
    private var isPhotoAdded = false
    private var dietPlan = ""

    private lateinit var behavior: BottomSheetBehavior<View>
    private var canEdit = false
    private var canSave = false
    private var editSign = false
    lateinit var signCard: SignCard

    private var expandPending = false

    private var photoPaths: ArrayList<String> = ArrayList()
    lateinit var picAdapter: SignPhotoAdapter

    private var contentText: String? = null
    private var foodList: ArrayList<SignCard.UserSignCardFood> = ArrayList()
    lateinit var adapter: SelectedFoodAdapter

    private var enterPost = false
    private var hasContent = false

    private var circlePrivacy = 3
    private var foodDialog: InputGuidePopup? = null
    private var additionDialog: BaseCircleDialog? = null
    private var communityTipDialog: InputGuidePopup? = null


    /**
     * sex, height and year read initialStep, fatGoal and carbGoal, and caloryGap reads
     * calorieTarget.
     */
    val guidePopupWindow get() = foodDialog

    val caloryGap get() = calorieTarget

    val sex get() = initialStep

    val height get() = fatGoal

    val year get() = carbGoal

    fun getWeight(): Float = weight

    val targetVisible get() = defaultVisible

    val syncBBs get() = communityFlag

    val syncGroup get() = defaultTab

    val settingVisible get() = circlePrivacy

    val list get() = foodList

    var didChanged = false
        private set

    fun isEditSign(): Boolean = editSign

    private fun resetBottomMargin() {
        // The cast requires rl_bottom's parent to be a RelativeLayout; any other parent throws.
        // Setting layoutParams again applies the new 140dp margin.
        val params = findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = ViewUtil.dpToPx(140f)
        findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams = params
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 3002 with RESULT_OK is handled. The intent must be present; accessType
        // defaults to 1 when the extra is absent.
        if (resultCode == Activity.RESULT_OK && requestCode == 3002) {
            didChanged = true
            communityLocked = true
            updateFinishButton()
            accessType = data!!.getIntExtra("accessType", 1)
            updatePrivacyView()

        }
    }

    /**
     * The empty-card-with-post check comes before didChanged, so an emptied card that has a post
     * offers clearing rather than the exit prompt. A new card that is empty closes with no prompt,
     * even if changed.
     */
    override fun onBackPressed() {
        if (editSign) {
            // 编辑状态返回
            if (isCardEmpty() && StringUtils.isNotNullOrEmpty(signCard.postBase)) {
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
            if (didChanged && !isCardEmpty()) {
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
    private fun isCardEmpty(): Boolean {
        // Empty means no food, no text and no photo. Foods counts as missing when null, empty or
        // exactly "[]". contentText is checked, not the text box. Example: foods "[]", no text,
        // one photo gives false.
        return !(!signCard.foods.isNullOrEmpty()
                && signCard.foods != "[]"
                || !contentText.isNullOrEmpty()
                || !isPhotoEmpty())
    }

    private fun observeViewModel() {
        viewModel.messageLive.observe(this, ToastObserver())

        viewModel.foodDetailLive.observe(this) { food ->
            food?.let { showEditFoodDialog(it, true) }
        }

        // On success the position event is posted and the page closes. On failure it shows a toast
        // and stays open.
        viewModel.deleteResultLive.observe(this) { isSuccess ->
            if (isSuccess) {
                EventBus.getDefault().post(EventModels.SignCardPositionEvent(signCard))
                finish()
            } else {
                ToastUtil.showToast("保存失败", MainApplication.mContext)
            }
        }


        // When a card exists for today, its localId and id are copied onto signCard and the page
        // switches to editing. Otherwise hasContent is set and editing depends only on signCard.id
        // being non-zero.
        viewModel.todaySignCardLive.observe(this) { it ->
            if (it != null) {
                setEditSign(true)
                signCard.localId = it.localId
                signCard.id = it.id
            } else {
                hasContent = true
                setEditSign(signCard.id != 0)
            }
            if (canEdit) {
                if (isEditSign() && canSave) {
                    signCard = it!!
                }
                loadPostData()
                // 查询饮食状态
                viewModel.getTodayDietPlan(DateUtil.dateToDateNum(Date(signCard.eventTime * 1000L)))
            } else {
                // An edited card that has become empty is deleted, and cardType must be set by
                // then. Any other card is submitted.
                if (isEditSign() && isCardEmpty()) {
                    signCard.cardType = cardType!!
                    viewModel.delSignCard(signCard)
                } else {
                    // 提交今日晒饭新卡片
                    submitSign2()
                }
            }
        }

        // 查询用户计划
        viewModel.dietPlanLive.observe(this) {
            // Type 4 marks the plan label. putPlanLabel runs only when a plan is found, so the
            // default label is never written into signCard.labels.
            val label = WeightLabel()
            label.type = 4
            label.userid = UserAccountManager.getInstance().userId
            if (it == null) {
                // 查询不到 应用默认参数 均衡饮食计划 用户数据
                label.name = "均衡饮食"
                setYear(UserAccountManager.getInstance().currentUser.year.toInt())
                setHeight(UserAccountManager.getInstance().currentUser.height.toInt())
                setSex(UserAccountManager.getInstance().currentUser.sex.toInt())
                // With no plan, the activity level falls back to 1, the same default used when a
                // plan leaves activityModel null.
                baseValue = 1
            } else {
                // 计划名称
                label.name = it.planName!!
                dietPlan = it.planName!!
                // 热量差值
                calorieTarget = it.caloryGap

                // 设置数据 （年龄 性别 身高）
                setYear(it.year!!)
                setHeight(it.height!!)
                setSex(it.sex!!)

                // 计划热量算法
                foodMode = it.caloryType ?: 1
                endIndex = it.customCalory

                carbPercent = it.carbohydrateRatio
                fatPercent = it.fatRatio
                // pendingCardType receives the plan's protein ratio, next to the carbohydrate and
                // fat ratios.
                pendingCardType = it.proteinRatio

                stepValue = it.ratioType ?: 1
                // Only calorie type 3 reads the first entry of the user's target list. A missing
                // targetWeight passes 0.
                if (foodMode == 3) {
                    setCaloryGap(1)
                    val list =
                        JSON.parseArray(UserAccountManager.getInstance().settings.userTargetList, UserTargetPlanBean::class.java)
                    if (!list.isNullOrEmpty()) {
                        setWeight(list[0].targetWeight ?: 0f)
                    }
                }
                // 身体活动水平
                baseValue = it.activityModel ?: 1

                putPlanLabel(label)
            }
            this.adapter.dietType = label.name
            updateNutritionSummary(true)


            // The category list is requested with the label name, either the plan name or the
            // default.
            viewModel.getCategoryList(label.name, UserAccountManager.getInstance().userId, 1)
        }


        // 查询分类列表
        viewModel.categoryListLive.observe(this) { foodCategoryList ->
            initFragments(foodCategoryList)
            initCategoryTabs(foodCategoryList)
        }

        // The post event is sent only for a non-null result. The loading dialog is hidden and the
        // page closes either way.
        viewModel.signCardResultLive.observe(this) {
            if (null != it) {
                EventBus.getDefault().post(EventModels.SignCardPostEvent(isEditSign(), enterPost, it))
            }
            hideLoadDialog()
            finish()
        }
        viewModel.recentFoodDetailLive.observe(this) {
            // The first used unit is passed, or null when the list is null or empty.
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
        return !isEmptyTextAndPhotos() && StringUtils.isEmptyJsonArray(signCard.foods)
    }

    /**
     * 文字和照片是否都为空
     */
    private fun isEmptyTextAndPhotos(): Boolean {
        return isPhotoEmpty() && contentText.isNullOrEmpty()
    }

    private fun animateTitleArrow() {
        val icon = findViewById<AppCompatImageView>(R.id.iv_title) ?: return
        // Each call rotates from 0 to 180 degrees, so repeated calls do not flip the arrow back.
        val animator = ObjectAnimator.ofFloat(icon, "rotation", 0f, 180f)
        animator.duration = 300
        animator.start()
    }

    private fun animateAddFoodIn() {
        findViewById<RoundLinearLayout>(R.id.rl_add_food).visibility = View.VISIBLE
        // Slides in from one own width to the right. fillAfter keeps the view at its end position.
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
        if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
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


    private fun updateCommunityCheckbox() {
        // Nothing changes until hasContent is set, which happens only when no card exists for
        // today. Clearing both text and photos unticks the box and sets communityFlag back to 2.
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
        // Only the first type-4 label is removed, then the new one goes to the front. Example:
        // [A(type 1), P(type 4)] becomes [new, A].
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

    private fun refreshEditTextState() {
        // contentText is only overwritten when the box has text. Emptying the box leaves the
        // previous contentText in place.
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
        // These focus helpers act on editText, not on et_text used for the record text.
        LogUtils.LogUtil.log("clearFocus")
        findViewById<EditText>(R.id.editText).clearFocus()
    }

    //是否获取了输入焦点
    fun isFocus(): Boolean {
        LogUtils.LogUtil.log("isFocus")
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
        // Text made only of whitespace counts as no input.
        return findViewById<EditText>(R.id.editText).text.trim().isNotEmpty()
    }

    fun clearText() {
        findViewById<EditText>(R.id.editText).setText("")
    }
}
