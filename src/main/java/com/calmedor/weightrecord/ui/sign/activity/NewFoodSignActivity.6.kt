package com.calmedor.weightrecord.ui.sign.activity

import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SelectedFoodAdapter
import com.calmedor.weightrecord.ui.sign.SignDetailManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.ImageDraweeView
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.LogUtil
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class NewFoodSignActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {
    private var heightPixels: Int = 0
    private var pendingCardType: Int? = null

    lateinit var signCard: SignCard
    private var fragments= arrayListOf<Fragment>()
    private var accessType: Int = 0
    lateinit var adapter: SelectedFoodAdapter
    private var selectedFood2: SignCard.UserSignCardFood? = null
    private var contentText: String? = null



    /**
     * Totals start as null, and each food adds only its non-null fields. A total stays null, not
     * 0, when no food has that field, and null or empty foods leave all four null. For example,
     * carbohydrate values 10.5, null and 4 give 14.5. Calory is summed as Int.
     */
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

    /**
     * position must be a valid index into fragments. The last tab gives tv_custom a white
     * background, and every other tab gives it F5F5F5.
     */
    fun showFragment(position: Int) {
        if (position == fragments.size - 1) {
            findViewById<TextView>(R.id.tv_custom).setBackgroundColor(Color.WHITE)
        } else {
            findViewById<TextView>(R.id.tv_custom).setBackgroundColor(ResourceUtil.getColor3(R.color.color_F5F5F5))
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
        // Fragments are tagged with their position as a string, so one position always maps to one
        // tag.
        if (!fragment.isAdded && supportFragmentManager.findFragmentByTag(position.toString()) == null) {
            ft.add(R.id.fragment_container, fragment, position.toString())
        } else {
            ft.show(fragment)
        }
        ft.commit()
    }

    private var peekHeight: Int = 0 // 底部弹出区域的高度，peek Height
    private var firstOffset: Int = 0 //水平线距离屏幕顶部距离
    private var rootTopMargin: Int = 0 //距离顶部边距

    private var photoPaths = ArrayList<String>()

    private var communityFlag = 2
    private var defaultTab = 2
    private var syncOption = 3
    private var isOpen = false

    private var baseVisibleHeight = 0
    private var lastIndex = 0
    private var editIndex = 0 //距离顶部距离
    private var initialWindowBottom: Int = 0
    private var foodCountLimit = 0

    private var isSignedToday: Boolean = false

    private var hasPhotos = false

    private var communityLocked = false

    private fun initLayoutMetrics() {

        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            heightPixels = resources.displayMetrics.heightPixels
            LogUtil.log("heightPixels: $heightPixels")

            peekHeight = ViewUtil.dpToPxValue(58f)
            LogUtil.log("peekHeight: $peekHeight")

            // Posted so rcl_parent is measured after layout. Before that pass its height and
            // screen location are not final.
            findViewById<RoundConstraintLayout>(R.id.rcl_parent).post {
                measureRootLayout(this)
            }
    }

    private fun updatePhotoVisibility() {
        // 有照片时显示图片区域
        if (photoPaths.isNotEmpty()) {
            findViewById<CoordinatorLayout>(R.id.cl_layout).visibility = View.VISIBLE
            showPhotoGrid()
        } else {
            findViewById<CoordinatorLayout>(R.id.cl_layout).visibility = View.GONE
        }
    }

    private fun measureRootLayout(wnd: NewFoodSignActivity?) {
        // 首先需要拿到rootView布局里面的两个参数
        val layoutParams1 = findViewById<RoundConstraintLayout>(R.id.rcl_parent).layoutParams as RelativeLayout.LayoutParams
        val parentLocation = IntArray(2)
        this.findViewById<RoundConstraintLayout>(R.id.rcl_parent).getLocationOnScreen(parentLocation)
        val y = parentLocation[1]
        // This is the bottom edge of rcl_parent on screen. For example, a top at y 300 with height
        // 600 gives 900.
        firstOffset = y + this.findViewById<RoundConstraintLayout>(R.id.rcl_parent).height //顶部线距离顶部屏幕距离
        rootTopMargin = layoutParams1.topMargin
    }

    /**
     * Runs on every layout pass of the window. The first pass records a baseline, and later passes
     * compare against it to decide whether the soft keyboard opened or closed.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        //此处有可能是drawer height, 需要和正常键盘高度区分开来，此处没有区分，有需要可以自行修改
        val visibleHeight = r.height()
        // This is the baseline pass. If the window bottom differs from initialWindowBottom, that
        // difference is kept in foodCountLimit and left out of the usable height. For example,
        // with initialWindowBottom 2340, r.bottom 2214 and r.top 80, foodCountLimit is 126 and
        // baseVisibleHeight is 2340 - 126 - 80 = 2134.
        if (baseVisibleHeight == 0) {
            this.editIndex = r.top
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
            // A mutable box, so the posted runnable reads the height set in the branch above when
            // it runs.
            val softHeight = Ref.IntRef()
            // Space below the visible frame. For example, 2340 - (80 + 1400) = 860 px.
            val gap = initialWindowBottom - (editIndex + visibleHeight)
            val keyBoardHeightLimit = 200
            // Only a gap above 200 px counts as a keyboard, so small frame changes do not move the
            // bottom bar.
            if (gap > keyBoardHeightLimit) {
                // With a recorded bottom offset, that offset comes off the gap. For example, 860 -
                // 126 = 734 px keyboard height.
                if (isSignedToday){
                    softHeight.element = gap - foodCountLimit
                } else
                if (ImmersionBar.hasNavigationBar(this) && !hasPhotos) softHeight.element = gap - ImmersionBar.getNavigationBarHeight(this) else
                    softHeight.element = baseVisibleHeight - visibleHeight

                // The margin is applied only when the height really changed since the last pass
                // and et_text has focus. Repeated passes with the same height do nothing.
                if (lastIndex != visibleHeight && findViewById<EditText>(R.id.et_text).hasFocus()) {
                    findViewById<RoundLinearLayout>(R.id.rl_bottom).post { applyBottomMargin(this, softHeight) }
                }
            } else {
                // Treats the keyboard as hidden only when the height changed by more than 150 px.
                // Focus is cleared first, then the margin is reset after the next layout.
                if (findViewById<EditText>(R.id.et_text).hasFocus() && lastIndex != visibleHeight && abs(lastIndex - visibleHeight) > 150) { // 阈值
                    findViewById<EditText>(R.id.et_text).clearFocus()
                    findViewById<RoundLinearLayout>(R.id.rl_bottom).post { resetBottomMargin(this)}
                    onKeyboardHidden()
                }
            }
            // Updated on every pass after the first, so each comparison is against the previous
            // frame height.
            lastIndex = visibleHeight
        }
    }

    private fun submitSign2() {
        showLoadDialog(true)
        val images: MutableList<String> = ArrayList()
        val visible = Ref.IntRef()
        // The chosen accessType is sent only when the community option is locked or communityFlag
        // is 1. Otherwise visibility is 0.
        visible.element = if (communityLocked) accessType else if (communityFlag == 1) accessType else 0
        if (photoPaths.isNotEmpty()) {
            val uploadImages: MutableList<String> = ArrayList()
            for (path in photoPaths) {
                // http paths are kept as existing URLs, res paths are dropped, and any other path
                // is treated as a local file to upload.
                if (path.startsWith("res") || path.startsWith("http")) {
                    if (path.startsWith("http")) {
                        images.add(path)
                    }
                } else {
                    uploadImages.add(path)
                }
            }

            // When files need uploading, the rest of the submission happens in
            // ImageUploadCallback. doSignCard is not called here.
            if (uploadImages.size > 0) {
                OssManager.getInstance().uploadImages(uploadImages, ImageUploadCallback(images, this, visible))
            } else {
                if (!StringUtils.isEmptyJsonObject(signCard.postBase)) {
                    val bbsPost = JSON.parseObject(signCard.postBase, BBsPost::class.java)
                    // An empty image list is stored as null rather than an empty array.
                    if (images.size == 0) {
                        bbsPost.images = null
                    } else {
                        bbsPost.images = images
                    }
                    bbsPost.syncBBS = communityFlag
                    bbsPost.syncGroup = defaultTab
                    bbsPost.visible = visible.element
                    // Post text is replaced only when the field is non-empty, so an existing post
                    // keeps its text otherwise.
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
            // Without photos, any existing post loses its images, and a post is always written
            // even with no images or text.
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

    private var editSign = false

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
        findViewById<AppCompatTextView>(R.id.id_title_tv).text=signCard.cardName+"打卡"
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<ImageDraweeView>(R.id.id_right_iv).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_finish_to_post).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_title).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.id_title_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_record_txt).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_finish_text).setOnClickListener(this)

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
                // The counter shows the current length against 500, for example "37/500".
                findViewById<TextView>(R.id.tv_content_num).text= "${editable.toString().length}/500"
                contentText = editable?.toString()

                onContentChanged()

            }
        })
        adapter.setOnItemChildClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onFoodDeleteClick(this, quickAdapter, view, position) }
        adapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int -> onFoodItemClick(this, quickAdapter, view, position) }

    }

    private fun onFoodDeleteClick(activity: NewFoodSignActivity, adapter: BaseQuickAdapter<*, *>, view: View, i2: Int) {
        when (view.id) {
            R.id.iv_del -> {
                // Only the first food whose foodId matches the tapped row is removed.
                val finalFoods: MutableList<SignCard.UserSignCardFood> = JSON.parseArray(activity.signCard.foods, SignCard.UserSignCardFood::class.java)
                setDidChanged(true)
                val iterator = finalFoods.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().getFoodId() == (activity.adapter.data[i2] as SignCard.UserSignCardFood).foodId) {
                        iterator.remove()
                        break
                    }
                }

                // The detail manager is updated by foodName, while the list itself is matched by
                // foodId.
                SignDetailManager.instanceLazy.removeFood((activity.adapter.data[i2] as SignCard.UserSignCardFood).foodName)
                // An empty list is stored as null so later parsing sees no foods at all.
                activity.signCard.foods = if (finalFoods.size == 0) null else JSON.toJSONString(finalFoods)
                updateNutritionSummary(false)
            }
        }
    }

    private fun applyBottomMargin(activity: NewFoodSignActivity, softHeight: Ref.IntRef) {
        val params = activity.findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams as RelativeLayout.LayoutParams
        // Keyboard height plus a 10 dp gap. For example, a 734 px keyboard gives 734 px + 10 dp.
        params.bottomMargin = softHeight.element + ViewUtil.dpToPx(10f)
        activity.findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams = params
    }

    private fun onFoodItemClick(activity: NewFoodSignActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps repeated on the same view within the guard window are ignored.
        if (TouchTriggerGuard.isRepeatTrigger300(view.id)) {
            return
        }
        val food2 = adapter.data[position] as SignCard.UserSignCardFood
        // Items with foodType 1 and no calory value do not open a detail lookup.
        if (food2.foodType == 1 && food2.calory == null) {
            return
        }
        // Stored before the detail request starts.
        activity.selectedFood2 = food2
        activity.viewModel.searchFoodDetail(
            UserAccountManager.getInstance().userId,
            food2.foodType,
            2,
            food2.foodId
        )
    }

}
