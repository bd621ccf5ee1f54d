/*
 * Shows the diet-plan recommendation for one check-in date inside a single child
 * RecipesRecommendFragment. onInit registers with EventBus, turns the eventTime argument (seconds)
 * into a date index, and reads the card type. Loading is lazy: refreshData runs once the fragment
 * is both resumed and visible to the user. Card-type and diet-status events either refresh right
 * away or clear dataLoaded so the next visible resume reloads. Each dietPlan emission replaces the
 * child fragment, and the child's recipe selections are forwarded to recipesCallback.
 */
package com.calmedor.weightrecord.ui.sign.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.fragment.RecipesRecommendFragment
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.VipUtils
import com.fenvatia.library.util.ResultCallback
import java.util.Date
import kotlin.Triple
import kotlinx.android.synthetic.main.fragment_sign_recipes_all.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 打卡 饮食推荐
 */
class SignRecipesAllFragment : KBaseFragment<DietPlanViewModel, ViewDataBinding>() {

    private var dietPlan: DietPlanBean? = null

    /**
     * Unix time in seconds, not milliseconds.
     */
    private var eventTime: Int? = null
    private var dateIndex: Int = 0
    private var cardType: Int? = null

    private var recipesFragment: RecipesRecommendFragment? = null

    var recipesCallback: ((List<FoodLibBean>) -> Unit)? = null

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId() = R.layout.fragment_sign_recipes_all

    override fun onInit(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Defaults to the current time in seconds, truncated to Int.
        eventTime = requireArguments().getInt("eventTime", (Date().time / 1000L).toInt());
        // Int times Long gives a Long, so the conversion to milliseconds does not overflow Int.
        val date = Date(eventTime!! * 1000L)
        dateIndex = DateUtils.getDateIndex(date)

        // Defaults to 0 when the argument is absent.
        cardType = requireArguments().getInt("cardType")
        setupViews()
        observeDietPlan()

        ns_view.post {
            bindScrollView()
        }
    }

    private var scrollSyncListener: ResultCallback<CustomNestedScrollView>? = null

    fun setScrollSyncListener(syncListener: ResultCallback<CustomNestedScrollView>) {
        scrollSyncListener = syncListener
    }

    private fun bindScrollView() {
        scrollSyncListener?.done(ns_view)
    }

    companion object Factory {
        fun newInstance(eventTime: Int, cardType: Int) = SignRecipesAllFragment().apply {
            arguments = Bundle().apply {
                putInt("eventTime", eventTime)
                putInt("cardType", cardType)
            }
        }
    }

    /**
     * dataLoaded makes the lazy load run once per stale period. resumed is set in onResume and
     * never cleared here.
     */
    private var dataLoaded = false
    private var userVisible = false
    private var resumed = false

    /**
     * Covers the case where the visibility hint arrives before resume.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (userVisible && !dataLoaded) {
            dataLoaded = true
            refreshData()
        }
    }

    /**
     * Covers the case where the fragment is already resumed when it becomes visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (resumed && isVisibleToUser && !dataLoaded) {
            dataLoaded = true
            refreshData()
        }
    }

    /**
     * Removes the previous child before adding the new one. The plan and card type go into the
     * bundle only when non-null.
     */
    private fun loadRecipesFragment() {
        removeRecipesFragment()
        val bundle = Bundle()
        dietPlan?.let { bundle.putSerializable("dietPlanBean", it) }
        cardType?.let { bundle.putInt("cardType", it) }
        recipesFragment = RecipesRecommendFragment.newInstance(bundle)
        // Selections with null foods are dropped.
        recipesFragment?.onRecipeSelected = { addRecipePlanBean ->
            addRecipePlanBean.foods?.let { recipesCallback?.invoke(it) }
        }

        childFragmentManager.beginTransaction().add(
            R.id.fragment_container, recipesFragment!!
        ).commitAllowingStateLoss()
        // The spinner is hidden on a fixed 500 ms timer after the commit, not when the child
        // finishes loading.
        loading.postDelayed({
            hideLoading()
        }, 500)
    }

    /**
     * Returns null until the first plan has created the child.
     */
    fun getRecipesKeyword(): String? {
        return recipesFragment?.strategyUuid
    }

    private fun removeRecipesFragment() {
        recipesFragment?.let {
            if (it.isAdded) {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.remove(it).commitAllowingStateLoss()
            }
        }
    }

    private fun hideLoading() {
        if (isDetached) return
        // A safe call, since the synthetic view reference can be null once the view is gone.
        loading?.apply {
            ViewUtils.hide(this)
        }
    }

    /**
     * The result comes back through the dietPlan LiveData, which reloads the child.
     */
    private fun refreshData() {
        ViewUtils.show(loading)
        ns_view.scrollTo(0, 0)
        viewModel.getTodayDietPlan(dateIndex)
    }

    @SuppressLint("SetTextI18n")
    private fun observeDietPlan() {
        viewModel.dietPlan.observe(viewLifecycleOwner, {
            // A null plan becomes a default plan, so the child always receives one.
            dietPlan = it ?: DietPlanHelper.getInstance().createDefaultPlan()
            loadRecipesFragment()
        })
    }

    private fun setupViews() {
        fl_recipes_status.setOnClickListener(View.OnClickListener {
            VipAdvertActivity.into(requireContext(), 13, 4)

        })

        // Banner visibility is decided once, at setup time.
        if (VipUtils.isVip()){
            ViewUtils.hide(fl_recipes_status)
        } else {
            ViewUtils.show(fl_recipes_status)
        }

        app_vip_view.applyOpenState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeCardTypeEvent(changeCardTypeEvent: AppEvents.RecipePlanEvents.ChangeCardTypeEvent) {
        if (isDetached) return
        cardType = changeCardTypeEvent.cardType
        // If the fragment is hidden, clearing dataLoaded defers the reload to the next resume or
        // visibility change.
        if (userVisibleHint) {
            refreshData()
        } else {
            dataLoaded = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDietStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        // Only statuses 2 and 3 trigger a reload, and any other status is ignored.
        if (dietStatusEvent.status == 2 || dietStatusEvent.status ==
            3
        ) {
            if (userVisibleHint) {
                refreshData()
            } else {
                dataLoaded = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollToTopEvent(event: AppEvents.RecipePlanEvents.ClearRecipesEvent) {
        if (isDetached) return
        // This event only resets the scroll position and does not touch the data.
        ns_view.scrollTo(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onInit.
        EventBus.getDefault().unregister(this)
    }
}
