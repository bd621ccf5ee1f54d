package com.calmedor.weightrecord.ui.sign.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.params.DialogParams
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppConstants
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.BBsViewModel
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SignPhotoAdapter
import com.calmedor.weightrecord.ui.fragment.SearchFoodResultFragment
import com.calmedor.weightrecord.ui.sign.GlideImageEngine
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.SpaceItemDecoration
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import kotlin.jvm.internal.Ref
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class NewFoodSignActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {

    private val bbsViewModel by lazy { BBsViewModel() }
    val indicatorHelper = FragmentContainerHelper()
    private var fragments = ArrayList<Fragment>()
    private var pendingCardType: Int? = null
    private var didChanged = false
    private var expandPending = false
    lateinit var signCard: SignCard
    private lateinit var foodList: ArrayList<SignCard.UserSignCardFood>
    private var content: String = ""
    private var weight = 0f
    private var defaultVisible = 3
    private var circlePrivacy = 3
    private var defaultTab = 2
    private var initialStep = 0
    private var baseValue: Int? = null
    private var stepValue: Int? = null
    private var isPhotoAdded = false
    private var selectPhotos = ArrayList<String>()
    private lateinit var behavior: BottomSheetBehavior<View>
    private var accessType = 0
    private var currentIndex = 0
    private lateinit var searchFoodFragment: SearchFoodResultFragment
    private lateinit var mDialog: BaseCircleDialog

    private fun loadUserTargetPlans() {
        val targetListJson = UserAccountManager.getInstance().settings.userTargetList
        if (!StringUtils.isEmptyJsonArray(targetListJson)) {
            val plans = JSON.parseArray<UserTargetPlanBean>(targetListJson, UserTargetPlanBean::class.java)
            if (!plans.isNullOrEmpty()) {
                // eventTime is in seconds, so it is multiplied by 1000 to get the milliseconds
                // Date expects. For example, 1700000000 becomes 1700000000000.
                val signDate = DateUtil.dateToDateNum(Date(signCard.eventTime * 1000L))
                // Takes the first plan whose range covers the sign date. A plan with no target
                // date has no upper bound, so it covers every date from its start onward. Every
                // plan must carry a start date, or the `!!` throws.
                val matchingPlan = plans.firstOrNull { plan ->
                    (plan.startDateNum!! <= signDate) && (plan.targetWeightDateNum?.let { it >= signDate } ?: true)
                }
                if (matchingPlan != null) {
                    defaultVisible = matchingPlan.visible
                    accessType = matchingPlan.visible
                } else {
                    // When no plan covers the date, the last plan's visibility is used only if
                    // that plan is fictitious. Otherwise the visibility falls back to 2.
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
        // This is read even when there are no plans, so the post visibility is always refreshed.
        circlePrivacy = UserAccountManager.getInstance().postVisibility
    }

    private fun pickPhotos() {
        com.huantansheng.easyphotos.EasyPhotos
            .createAlbum(this, false, GlideImageEngine())
            .setCount(if (selectPhotos.size == 0) 9 else 9 - selectPhotos.size)
            .setPuzzleMenu(false)
            .setMinFileSize(100 * 1024L)
            .start(object : com.huantansheng.easyphotos.callback.SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    if (selectPhotos == null) return
                    // Drop the trailing placeholder entry before appending new photos
                    if (selectPhotos.size > 0) {
                        val picture = selectPhotos[selectPhotos.size - 1]
                        if (picture.startsWith("res")) {
                            selectPhotos.removeAt(selectPhotos.size - 1)
                        }
                    }
                    val files = ArrayList<String>()
                    photos.forEach { it?.let { files.add(it.path) } }
                    val dir = File(AppConstants.SD_IMAGE_DIR)
                    // The compressed files are written into SD_IMAGE_DIR, so the directory must
                    // exist before compression starts.
                    if (!dir.exists()) dir.mkdirs()
                    io.reactivex.Flowable.just(files)
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .map { input ->
                            top.zibin.luban.Luban.with(applicationContext)
                                .setTargetDir(AppConstants.SD_IMAGE_DIR)
                                .load(files)
                                .get()
                        }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError { it.printStackTrace() }
                        .onErrorResumeNext(io.reactivex.Flowable.empty())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { list ->
                            for (file in list) selectPhotos.add(file.absolutePath)
                            // The paths are added first, so every refresh below sees the new
                            // photos.
                            updatePhotoVisibility()
                            setDidChanged(true)
                            expandPending = true
                            refreshSaveState()
                            updatePhotoLayout(true)
                            refreshContent()
                        }
                }
            })
    }

    private fun setupSearchInput() {
        // Default icon
        findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
        findViewById<EditText>(R.id.editText).hint =
            ResourceUtil.getString(R.string.search_and_add)

        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The active icon stays while there is text or while the field has focus. It
                // returns to the default icon only when both are absent.
                if (s.toString().isNotEmpty() || isFocus()) {
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
                } else {
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                }
                showDel(s.toString().isNotEmpty())
                // Every edit, including clearing the field, is passed to the search fragment.
                searchFoodFragment.onSearchTextChanged(s.toString())
            }
        })

        findViewById<EditText>(R.id.editText).setOnFocusChangeListener { v, hasFocus ->
            Tracker.onFocusChange(v, hasFocus)
            if (hasFocus) {
                ViewUtil.showSoftInput2(findViewById<EditText>(R.id.editText))
                findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
            } else {
                // Losing focus keeps the active icon if text remains, which matches the rule in
                // afterTextChanged.
                if (!hasInputText()) {
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                }
                hindInput()
            }
        }

        // Touch to expand if collapsed
        findViewById<EditText>(R.id.editText).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Touching the field always switches to the first tab, so typed text goes to the
                // search results page.
                if (currentIndex != 0) {
                    currentIndex = 0
                    indicatorHelper.handlePageSelected(currentIndex, false)
                    showFragment(currentIndex)
                }
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    setOpen(true)
                    // The "more" row is shown only when the card already has foods.
                    findViewById<RelativeLayout>(R.id.rll_more).visibility = if (signCard.foods.isNullOrEmpty()) View.GONE else View.VISIBLE
                    findViewById<TextView>(R.id.tv_select_num).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_collapsed).visibility = View.GONE
                }
            }
            // Returning false leaves the touch unconsumed, so the EditText still gains focus and
            // places the cursor.
            false
        }

        // Custom tab
        findViewById<TextView>(R.id.tv_custom).setOnClickListener {
            Tracker.onClick(it)
            // The custom tab is always the last fragment. Reselecting it does nothing.
            if (currentIndex != fragments.size - 1) {
                currentIndex = fragments.size - 1
                indicatorHelper.handlePageSelected(currentIndex, false)
                // Focus is dropped before the fragment is switched, so the soft input closes when
                // leaving search.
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

    private fun setDialogParams(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
        // The side insets are converted from 15dp, while the 50 is applied as a raw value.
        params.mPadding = intArrayOf(ViewUtil.dpToPxValue(15f), 0, ViewUtil.dpToPxValue(15f), 50)
        params.animStyle = R.style.input_weight_dialog_anim
    }

    private fun selectBreakfast(hasBreakFast: Ref.BooleanRef, map: Ref.ObjectRef<HashMap<Int, Int>>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        // map holds the card id already recorded for each type. A taken type can be chosen only
        // when it belongs to this same card. A missing id also blocks the change.
        if (hasBreakFast.element) {
            val id = map.element[1001]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        // On refusal, the type, name and title all stay unchanged and the dialog stays open.
        that.signCard.cardType = 1001
        that.signCard.cardName = "早餐"
        // The title is rebuilt from cardName, so cardName must be set first.
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.mDialog.dismiss()
    }

    private fun selectLunch(hasLunch: Ref.BooleanRef, map: Ref.ObjectRef<HashMap<Int, Int>>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        // This follows the same rule as breakfast, keyed on 1002.
        if (hasLunch.element) {
            val id = map.element[1002]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        that.signCard.cardType = 1002
        that.signCard.cardName = "午餐"
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.mDialog.dismiss()
    }

    private fun selectDinner(hasDinner: Ref.BooleanRef, map: Ref.ObjectRef<HashMap<Int, Int>>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        // This follows the same rule as breakfast, keyed on 1003.
        if (hasDinner.element) {
            val id = map.element[1003]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        that.signCard.cardType = 1003
        that.signCard.cardName = "晚餐"
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.mDialog.dismiss()
    }

    private fun selectEveningSnack(hasAddDinner: Ref.BooleanRef, map: Ref.ObjectRef<HashMap<Int, Int>>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        // This follows the same rule as breakfast, keyed on 1007.
        if (hasAddDinner.element) {
            val id = map.element[1007]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        that.signCard.cardType = 1007
        that.signCard.cardName = "晚上加餐"
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.mDialog.dismiss()
    }

    private fun selectAfternoonSnack(hasAddLunch: Ref.BooleanRef, map: Ref.ObjectRef<HashMap<Int, Int>>, that: NewFoodSignActivity, view: View) {
        Tracker.onClick(view)
        // This follows the same rule as breakfast, keyed on 1006.
        if (hasAddLunch.element) {
            val id = map.element[1006]
            if (id == null || id != that.signCard.id) {
                that.showToast("该类型已有记录，不能更换")
                return
            }
        }
        that.signCard.cardType = 1006
        that.signCard.cardName = "下午加餐"
        that.findViewById<AppCompatTextView>(R.id.id_title_tv).text = "${that.signCard.cardName}打卡"
        that.mDialog.dismiss()
    }

    private fun dismissAdditionDialog(activity: NewFoodSignActivity, v: View) {
        Tracker.onClick(v)
        activity.mDialog.dismiss()
    }

    private fun setupPhotoRecycler() {
        val rvPhoto: OverScrollHorizontalRecyclerView = this.findViewById(R.id.rv_photo)
        rvPhoto.setOnItemClickListener { view, i2 ->
            ignoreLayoutChange(view, i2)
        }
        rvPhoto.setOverScrollCallback(OverScrollScaleEffect())
        rvPhoto.addItemDecoration(SpaceItemDecoration(ViewUtil.dpToPx(6f), ViewUtil.dpToPx(20f)))
        rvPhoto.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvPhoto.itemAnimator = DefaultItemAnimator()
        // The adapter is built from selectPhotos, the same list that pickPhotos edits.
        this.setPicAdapter(SignPhotoAdapter(selectPhotos))
        rvPhoto.adapter = getPicAdapter()
    }
}
