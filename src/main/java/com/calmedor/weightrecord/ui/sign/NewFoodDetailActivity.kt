/*
 * Shows one food's details as a list of typed rows, plus a bottom menu to edit or delete a custom
 * food. onCreate reads name, foodId, eventTime and foodType from the intent, builds the list in
 * initView, then asks QueryPlanViewModel for the diet plan of the eventTime day. Each plan
 * emission passes the plan name to the adapter and calls loadData, which fetches the food from
 * SignCardRepository and refills the shared data list. loadDisposable holds the pending request;
 * it is disposed before every reload and in onDestroy. A FoodUnitEvent on EventBus triggers a
 * reload, and a successful delete from CustomFoodDataViewModel posts an event and closes the
 * screen.
 */
package com.calmedor.weightrecord.ui.sign

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.BaseMVPActivity
import com.calmedor.weightrecord.basemvp.IBasePresenter as BasePresenter
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.NewFoodDetail
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.food.viewModel.CustomFoodDataViewModel
import com.calmedor.weightrecord.mvvm.sign.viewmodel.QueryPlanViewModel
import com.calmedor.weightrecord.repository.SignCardRepository
import com.calmedor.weightrecord.ui.adapter.NewFoodDetailAdapter
import com.calmedor.weightrecord.ui.sign.activity.CustomFoodDataActivity
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StatusBarUtils
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_new_food_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新版食物详情
 */
class NewFoodDetailActivity : BaseMVPActivity<BasePresenter>() {


    /**
     * Taken from the "name" extra and used for the title, the fetch and the delete call; the
     * dialog actions unwrap it with !!.
     */
    var name: String? = null
    /**
     * Assigned in initView, which onCreate runs before initViewModels, whose observer calls
     * adapter.updatePlanName.
     */
    lateinit var adapter: NewFoodDetailAdapter

    /**
     * Replaced on every showUnitDialog call, so the listeners dismiss the dialog currently shown.
     */
    private lateinit var mDialog: BaseCircleDialog

    private var planViewModel: QueryPlanViewModel? = null

    /**
     * Null when the intent carried no id or 0; loadData then overwrites it with result.foodId,
     * which lets the edit action go ahead.
     */
    var foodId: Int? = null

    private var planName: String = "均衡饮食"
    private var foodRepository = SignCardRepository()
    private var loadDisposable: Disposable? = null

    /**
     * The adapter is built around this same list; loadData clears and refills it before
     * setNewData.
     */
    var data: MutableList<NewFoodDetail> = ArrayList()

    private val customFoodViewModelLazy by viewModels<CustomFoodDataViewModel>()
    private val customFoodViewModel get() = customFoodViewModelLazy




    override fun getLayoutId(): Int {
        return R.layout.activity_new_food_detail
    }


    override fun createPresenter(): BasePresenter? {
        return null
    }


    private fun loadData() {
        // Disposing first stops a slower earlier request from adding its rows after the list has
        // been cleared for this one.
        loadDisposable?.dispose()
        data.clear()
        loadDisposable = foodRepository.fetchNewFoodDetail(foodType, name, foodId, UserAccountManager.getInstance().userId).subscribe({ result ->

            val resultItem = result.copyDefault(0)
            data.add(resultItem)

            // Row type 1 is added once if either unit list is non-empty: recentUnit empty but
            // customUnit non-empty adds it, recentUnit non-empty adds it, both null or empty skips
            // it.
            if (result.recentUnit.isNullOrEmpty()){
                if (!result.customUnit.isNullOrEmpty()){
                    val customItem = result.copyDefault(1)
                    data.add(customItem)
                }
            }else{
                val customItem = result.copyDefault(1)
                data.add(customItem)
            }

            // Row type 3 is always added; no type 2 row is built here.
            val nutritionItem = result.copyDefault(3)
            data.add(nutritionItem)

            val giItem = result.copyDefault(4)

            val gi = if (result.gi.isNullOrEmpty()) 0.0 else result.gi!!.toDouble()
            val gl = if (result.gl.isNullOrEmpty()) 0.0 else result.gl!!.toDouble()

            // Row type 4 is added only if either value is non-zero: gi empty and gl "12.5" gives
            // gl 12.5, so the row is shown; both empty leaves it out.
            if (gi != 0.0 || gl != 0.0){
                data.add(giItem)
            }

            foodId = result.foodId

            adapter.setNewData(data)

        }, { errorHandler ->

        })
    }

    /**
     * Defaults to 1 when the extra is missing; 2 shows the divider and delete entry in the menu.
     */
    var foodType: Int? = null
    /**
     * Seconds since the epoch; initViewModels multiplies it by 1000 to build a Date.
     */
    var eventTime: Int? = null

    fun initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        id_title_layout.setTitleResAndColor(R.string.me_setting, resources.getColor(R.color.black))
        id_title_layout.setBackground(resources.getColor(R.color.white))
        id_title_layout.setBottomLineVisibility(View.VISIBLE)
        id_title_layout.setLeftIconVisibility(View.VISIBLE)
        id_title_layout.setTitle(name)

        id_title_layout.setRightIconVisibility(View.VISIBLE)
        id_title_layout.setRightIconRes(R.drawable.icon_nav_right)

        id_left_layout.setOnClickListener {
            finish()
        }

        id_right_iv.setOnClickListener {
            showUnitDialog()
        }

        adapter = NewFoodDetailAdapter(data)
        rv_food_detail.layoutManager = LinearLayoutManager(this)
        (rv_food_detail.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv_food_detail.adapter = adapter
    }

    private fun showUnitDialog() {
        mDialog = CircleDialog.Builder()
            .setBodyView(R.layout.custom_food_dialog) { c ->
                val title = c.dialogView.findViewById<TextView>(R.id.tv_content)

                // foodType 2 gets the longer title that also offers editing nutrients; any other
                // type only offers adding a custom unit.
                title.text = if (foodType == 2) "修改营养元素或添加自定义单位" else "添加自定义单位"

                val divider = c.dialogView.findViewById<View>(R.id.view_divider)
                divider.visibility =  if (foodType == 2) View.VISIBLE else View.GONE

                val tv_del = c.dialogView.findViewById<TextView>(R.id.tv_del)
                tv_del.visibility = if (foodType == 2) View.VISIBLE else View.GONE

                // The title view tv_content doubles as the edit action.
                val tv_edit = c.dialogView.findViewById<TextView>(R.id.tv_content)
                tv_edit.setOnClickListener{
                    // 修改营养元素或添加自定义单位
                    foodId?.let {
                        // Runs only when foodId is known; name and foodType are unwrapped with !!.
                        CustomFoodDataActivity.toActivity(this@NewFoodDetailActivity, foodId!!, name!!, foodType!!)
                    }
                    mDialog.dismiss()
                }

                val tv_del_listener = c.dialogView.findViewById<TextView>(R.id.tv_del)
                tv_del_listener.setOnClickListener {
                    // 删除这个自定义食物
                    mDialog.dismiss()
                    showDeleteConfirm()
                }

                // 取消
                val cancle = c.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle)
                cancle.setOnClickListener {
                    mDialog.dismiss()
                }
            }
            .configDialog {
                it.gravity = Gravity.BOTTOM
                // Sides are 15dp converted to pixels; the bottom 50 is passed as a raw value.
                it.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)

            }
            .show(supportFragmentManager)
    }

    private fun showDeleteConfirm(){
        CommonDialogs.showSecondSureDialog(
            supportFragmentManager,
            "确认删除该自定义食物吗？",
            sureListener = {
                foodId?.let {
                    // foodId only gates the call; the delete is keyed by userId, name and 1, and
                    // its outcome arrives through deleteResult.
                    customFoodViewModel.deleteCustomFood(UserAccountManager.getInstance().userId, name!!, 1)
                }
            }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        name = intent.getStringExtra("name")
        val intExtra = intent.getIntExtra("foodId", 0)
        // An id of 0 means "no id", matching toActivity, which omits the extra when foodId is
        // null.
        foodId = if(intExtra == 0) null else intExtra

        eventTime = intent.getIntExtra("eventTime", 0)
        // eventTime defaults to 0, so the eventTime!! in initViewModels does not fail.
        foodType = intent.getIntExtra("foodType", 1)

        initView()
        initViewModels()
    }

    private fun initViewModels() {
        planViewModel = ViewModelProvider(this, ViewModelFactory()).get(QueryPlanViewModel::class.java)
        // Every emission, including a later one, rebuilds the rows through loadData.
        planViewModel!!.dietPlan.observe(this, Observer {

            val weightLabel = WeightLabel().apply {
                type = 4
                userid = UserAccountManager.getInstance().userId
            }

            // A null plan falls back to the default name; a non-null plan with a null planName
            // would throw on !!.
            planName = if (it != null) it.planName!! else "均衡饮食"
            adapter.updatePlanName(planName)
            loadData()
        })

        // Only a true result posts LogoutEvent and finishes; false leaves the screen open.
        customFoodViewModel.deleteResult.observe(this, Observer {
            if (it){
                EventBus.getDefault().post(EventModels.LogoutEvent())
                finish()
            }
        })
        // Seconds become milliseconds and then a Date; e.g. eventTime 86400 gives a Date one day
        // after the epoch, which DateUtil.dateToDateNum turns into a day number.
        planViewModel!!.fetchTodayDietPlan(DateUtil.dateToDateNum(Date(eventTime!! * 1000L)))
    }

    /**
     * Delivered on the main thread, so loadData and the adapter update run there while the
     * activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomFoodEvent(customFoodEvent: EventModels.FoodUnitEvent) {
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending fetch from touching the data list or adapter after destruction.
        loadDisposable?.dispose()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Builds a fresh row that shares the receiver's nutrient and unit values but has its own type,
     * so the rows of one load differ only by type; foodId is not copied.
     */
    private fun NewFoodDetail.copyDefault(type: Int): NewFoodDetail {

        return NewFoodDetail().apply {
            this.type = type
            calory = this@copyDefault.calory
            carbohydrate = this@copyDefault.carbohydrate
            cellulose = this@copyDefault.cellulose
            fat = this@copyDefault.fat
            fiberDietary = this@copyDefault.fiberDietary
            gi = this@copyDefault.gi
            gl = this@copyDefault.gl
            healthLight = this@copyDefault.healthLight
            id = this@copyDefault.id
            lights = this@copyDefault.lights
            name = this@copyDefault.name
            protein = this@copyDefault.protein
            recentUnit = this@copyDefault.recentUnit
            recommendFist = this@copyDefault.recommendFist
            unit = this@copyDefault.unit
            ketogenicLight = this@copyDefault.ketogenicLight
            customUnit = this@copyDefault.customUnit

        }
    }


    companion object {

        /**
         * foodId is written only when non-null, so onCreate reads 0 and treats it as absent.
         */
        @JvmStatic
        fun toActivity(context: Context, foodName: String, foodId: Int?, eventTime: Int, foodType: Int?) {
            Intent(context, NewFoodDetailActivity::class.java).apply {
                foodId?.let{
                    putExtra("foodId", it)
                }
                putExtra("foodType", foodType)
                putExtra("name", foodName)
                putExtra("eventTime", eventTime)
            }.apply {
                context.startActivity(this)
            }
        }

        @JvmStatic
        fun toActivity(context: Context, foodName: String, foodId: Int?, foodType: Int?) {
            // Uses the current time in whole seconds as eventTime, truncated to Int, so the plan
            // fetched is today's.
            toActivity(context, foodName, foodId, (Date().time / 1000).toInt(), foodType)
        }
    }

}
