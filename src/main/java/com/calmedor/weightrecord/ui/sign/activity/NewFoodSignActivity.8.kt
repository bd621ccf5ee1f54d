package com.calmedor.weightrecord.ui.sign.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SelectedFoodAdapter
import com.calmedor.weightrecord.ui.adapter.SignPhotoAdapter
import com.calmedor.weightrecord.ui.dialog.AddFoodDialogFragment
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ToastUtil
import java.util.Calendar
import java.util.Date
import kotlin.ranges.coerceAtMost
import kotlinx.android.synthetic.main.activity_new_food_sign.*
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewFoodSignActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {
    companion object {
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
            val signCard = SignCard()
            signCard.eventTime = eventTime
            signCard.satiety = "刚好合适"
            var signType = signType
            var autoSelect = false
            // Converting to Long before multiplying by 1000 keeps the milliseconds value from
            // overflowing Int, since a seconds timestamp times 1000 is far past Int range.
            val eventDate = Date(eventTime.toLong() * 1000)
            // Back-fill for another day: the event time moves to the chosen meal's slot on that
            // date, not to the current clock time.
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
                // Same day: the event time is always now, whatever meal type is chosen, and 1004
                // is resolved from the current hour as above.
                if (signType == 1004) {
                    val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                    signType = SignCardFormatter.mealTypeForHour(hour)
                    autoSelect = true
                }
                // Milliseconds divided by 1000 to give whole Unix seconds, the unit eventTime uses
                // everywhere here.
                signCard.eventTime = (Date().time / 1000).toInt()
            }
            // The name and type are set after the 1004 resolution, so they always name a concrete
            // meal, never 1004.
            signCard.cardName = SignCardFormatter.getRecordTypeName(signType)
            signCard.cardType = signType
            val intent = Intent(context, NewFoodSignActivity::class.java)
            intent.putExtra(SIGN_CARD, signCard)
            // A fresh entry from this path starts unchanged (DID_CHANGED false) and asks for a
            // reset (NEED_RESET true).
            intent.putExtra(FROM_HOME_ADD, true)
            intent.putExtra(DID_CHANGED, false)
            intent.putExtra(NEED_RESET, true)
            intent.putExtra(LOOK_FOR_DATA, lookForData)
            intent.putExtra(AUTO_SELECT, autoSelect)

            context.startActivity(intent)
            // With anim true, context must be an Activity, or this cast throws ClassCastException.
            if (anim) {
                (context as Activity).overridePendingTransition(R.anim.acrivity_in_from_up, android.R.anim.fade_out)
            }
        }
    }

    private val indicatorHelper = FragmentContainerHelper()

    var isOpen = false

    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    var list: ArrayList<SignCard.UserSignCardFood>

    var syncBBs = 2
    var syncGroup = 2
    var targetVisible = 3
    var settingVisible = 3
    var accessType = 0
    private var communityLocked = false
    // 为 true 时，没有内容不允许勾选同步至社区
    private var checkCommunityContent = false

    private var dietPlan: String
    var didChanged = false
    var editSign = false
    private var calorieTarget: Int? = null
    var caloryGap: Int? = null
    var weight = 0f
    var sex = 0
    var year = 0
    var height = 0
    var guidePopupWindow: InputGuidePopup? = null
    private var selectedFood: FoodDetail? = null

    lateinit var signCard: SignCard
    private var signFood: SignCard.UserSignCardFood? = null
    //饮食日记ADAPTER
    lateinit var adapter: SelectedFoodAdapter

    private var photoPaths: ArrayList<String>

    lateinit var picAdapter: SignPhotoAdapter
    private lateinit var handler: Handler
    override fun layoutId(): Int {
        return R.layout.activity_new_food_sign
    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    override fun onInit(savedInstanceState: Bundle?) {
        handler = Handler()
        initLayoutMetrics()
        setupBottomSheet()
        initData()
        refreshTheme()
        setupUnitPicker()

        // The adapter is built after initData so that it starts on the list initData prepared.
        adapter = SelectedFoodAdapter(list)
        rv_selected_food.layoutManager = LinearLayoutManager(this)
        rv_selected_food.itemAnimator = DefaultItemAnimator()
        rv_selected_food.adapter = adapter
        val emptyView = layoutInflater.inflate(R.layout.select_empty_layout, null)
        (emptyView.findViewById<View>(R.id.tv_record) as TextView).text = "还没有添加食物哦~"
        (emptyView.findViewById<View>(R.id.iv_select) as ImageView).setImageResource(R.drawable.ic_select_food_empty)
        adapter.emptyView = emptyView
        initFoodListListener()
        initViews()

        observeData()

        // Observers are attached in observeData before this request, so its result has a listener
        // waiting.
        viewModel.checkSign(signCard.eventTime, signCard.cardType)
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeletePhotoEvent(event: EventModels.PositionEvent) {
        val pos = event.position
        // An index at or past the end is ignored, so a stale event cannot remove the wrong photo
        // or throw.
        if (photoPaths != null && pos < photoPaths.size) {
            photoPaths!!.removeAt(pos)
            updatePhotoVisibility()
            didChanged = true
            refreshPhotoTrigger()
            updateNutritionSummary(false)
        }
    }

    fun showEditFoodDialog(selectFoodDetail: FoodDetail, selectUnit: FoodDetail.RecentUnit?) {
        val foodDetailFragment = AddFoodDialogFragment()
        val arg = Bundle()
        arg.putString("foodDetail", JSON.toJSONString(selectFoodDetail))
        arg.putString("dietPlan", dietPlan)
        arg.putInt("cardType", signCard.cardType)
        // This overload always opens in add mode, and both picks below append a new food rather
        // than replace one.
        arg.putBoolean("isEdit", false)
        arg.putFloat("weight", weight)
        arg.putInt("eventTime", signCard.eventTime)
        arg.putString("selectUnit", JSON.toJSONString(selectUnit))
        // The tapped food is kept in selectedFood while the dialog is open.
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

    fun showEditFoodDialog(selectFoodDetail: FoodDetail, isEdit: Boolean) {
        // Edit mode opens the dialog on the current signFood, and a pick replaces that entry in
        // place.
        if (isEdit) {
            val foodDetailFragment = AddFoodDialogFragment()
            val arg = Bundle()
            arg.putString("foodDetail", JSON.toJSONString(selectFoodDetail))
            arg.putString("dietPlan", dietPlan)
            arg.putInt("cardType", signCard.cardType)
            arg.putBoolean("isEdit", isEdit)
            arg.putFloat("weight", weight)
            arg.putInt("eventTime", signCard.eventTime)
            arg.putString("signFood", JSON.toJSONString(signFood))
            foodDetailFragment.arguments = arg
            foodDetailFragment.show(supportFragmentManager, "SearchFoodFragment")
            foodDetailFragment.setOnUnitCompleteListener(object : AddFoodDialogFragment.UnitCompleteListener {
                override fun onUnitPicked(foodDetail: FoodDetail, count: Float, recentUnit: FoodDetail.RecentUnit, dialogFragment: AddFoodDialogFragment?) {
                    didChanged = true
                    val signFood = buildSignFood(count, foodDetail, recentUnit, null)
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

    fun showPhotoGrid() {
        picAdapter.setNewData(photoPaths)
    }

    fun showDel(flag: Boolean) {
        ib_del.visibility = View.VISIBLE.takeIf { flag } ?: View.GONE
    }

    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            // In edit mode, an emptied sign that has a postBase needs confirmation to clear it.
            // Otherwise only unsaved changes prompt.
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
                // A new sign with no content is dropped without a prompt even if something was
                // touched.
                if (didChanged && !isSignEmpty()) {
                    confirmExitWithoutSave()
                    return
                }
                finish()
            }
            R.id.iv_addition_add, R.id.tv_input_sign -> {
                showAdditionDialog()
            }
            R.id.ib_del -> deleteSign()
            2131297684, R.id.ll_upload_photo -> {
                // The same buttons toggle the panel: a second tap closes it.
                if (isOpen) {
                    closePanel()
                    return
                }
                // The keyboard is hidden first so it and the photo panel are not both on screen.
                if (et_text.hasFocus()) {
                    ViewUtil.hideSoftInput(et_text)
                }
                openPanel()
            }
            R.id.tv_category_sign -> {
                // An edit with no changes is not saved again.
                if (editSign && !didChanged) return
                saveSign(false)
            }
            R.id.ll_text_sign -> saveSign(true)
            R.id.ll_close -> {
                ViewUtil.hideSoftInput(et_text)
                didChanged = true
                updateFinishButton()
            }
            R.id.ll_descrite_sign -> {
                ViewUtil.showSoftInput2(et_text)
                rv_selected_food.visibility = View.GONE
                tv_record_txt.visibility = View.GONE
                sl_save.setTopShow(false)
                ll_edit_text.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(et_text!!.text)) {
                    et_text.setSelection(500.coerceAtMost(et_text!!.text.length))
                }
            }
            R.id.rl_community_privacy -> {
                // The checkbox state is passed as 1 for checked and 2 for unchecked.
                SignCardAccessActivity.launch(
                    this,
                    accessType,
                    if (cb_community.isChecked) 1 else 2,
                    true,
                    DateUtil.dateToDateNum(Date(signCard!!.eventTime * 1000L))
                )
            }
            R.id.cb_community -> {
                // The click has already flipped the checkbox, so a refused toggle is flipped back
                // to keep its prior state.
                if (hasContent() && checkCommunityContent) {
                    ToastUtil.showToast("请添加数据或图片后再勾选同步至社区", MainApplication.mContext)
                    cb_community!!.isChecked = !cb_community!!.isChecked
                    return
                }
                dismissTipPopup()
                // While communityLocked, the access type stays as it is. Otherwise checked uses
                // settingVisible and unchecked uses targetVisible.
                if (!communityLocked) {
                    accessType = if (cb_community.isChecked) settingVisible else targetVisible
                    updatePrivacyView()
                }
                // Any accepted toggle counts as a change and refreshes the finish button.
                didChanged = true
                updateFinishButton()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed from the decor view's observer so it is not called after this
        // activity is destroyed.
        if (window != null && window.decorView != null && window.decorView.viewTreeObserver != null) {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }
}
