/*
 * Shows a vertical list of exercise categories next to a container of child fragments for the
 * exercise check-in screen. onInit reads the weight argument, starts observing the category
 * LiveData and asks the view model for the list. Each time categories arrive, the screen builds
 * one CategoryExerciseFragment per category plus a trailing custom SearchExerciseResultFragment,
 * then rebuilds the navigator. Navigator clicks and tv_custom clicks both go through
 * selectedIndex, indicatorHelper and showFragmentAt. After a posted delay, the two scroll views
 * are handed to whichever sync callbacks are registered at that moment.
 */
package com.calmedor.weightrecord.ui.sign.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignExerciseViewModel
import com.calmedor.weightrecord.ui.fragment.CategoryExerciseFragment
import com.calmedor.weightrecord.ui.fragment.SearchExerciseResultFragment
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.view.VerticalCommonNavigator
import com.calmedor.weightrecord.ui.view.VerticalLineIndicator
import com.calmedor.weightrecord.ui.view.VerticalPagerTitleViewNew as VerticalPagerTitleView
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.fenvatia.library.util.ResultCallback
import kotlin.Triple
import kotlinx.android.synthetic.main.fragment_sign_exercise.*
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * @Description: 打卡 运动
 */
class SignExerciseTwoFragment : KBaseFragment<SignExerciseViewModel, ViewDataBinding>(){

    /**
     * Set from the arguments in onInit and forwarded into every child bundle with !!, so
     * initFragments depends on onInit having run first.
     */
    private var weight: Float? = null
    /**
     * Category fragments in list order, with the custom fragment always last. A child's position
     * here matches its navigator index and is also its fragment tag.
     */
    private var fragments = ArrayList<Fragment>()
    private lateinit var customExerciseFragment: SearchExerciseResultFragment

    private val indicatorHelper = FragmentContainerHelper()
    /**
     * -1 means no tab has been clicked since the last rebuild. Because showFragmentAt(0) leaves it
     * at -1, a later click on tab 0 still runs.
     */
    private var selectedIndex: Int = -1

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId() = R.layout.fragment_sign_exercise

    override fun onInit(savedInstanceState: Bundle?) {
        // getFloat returns 0f when the key is missing, so weight is non-null from here on.
        weight = requireArguments().getFloat("weight")
        initCustomTabClick()
        observeCategories()

        // The callbacks run on a later main-thread pass, so a listener set after onInit but before
        // that pass still receives the views.
        ns_view.post {
            bindScrollViews()
        }
        // The result arrives through categoryListLiveData and is handled by observeCategories.
        viewModel.getCategoryList(UserManager.getInstance().getUserId(), 1)
    }

    private var scrollSyncListener: ResultCallback<CustomNestedScrollView>? = null
    private var customScrollSyncListener: ResultCallback<CustomNestedScrollView>? = null

    fun setScrollSyncListener(syncListener: ResultCallback<CustomNestedScrollView>) {
        scrollSyncListener = syncListener
    }

    fun setCustomScrollSyncListener(syncListener: ResultCallback<CustomNestedScrollView>) {
        customScrollSyncListener = syncListener
    }

    /**
     * Each listener gets its own scroll view, and a listener that is not set is skipped.
     */
    private fun bindScrollViews() {
        scrollSyncListener?.done(ns_view)
        customScrollSyncListener?.done(cns_view)
    }

    companion object Factory {
        fun newInstance(weight: Float) = SignExerciseTwoFragment().apply {
            arguments = Bundle().apply {
                putFloat("weight", weight)
            }
        }
    }

    /**
     * The last index is the custom fragment, so tv_custom turns white only when it is shown. For
     * example, 3 categories give 4 fragments and index 3 whitens it. Every other child that is
     * already added gets hidden in the same transaction.
     */
    private fun showFragmentAt(index: Int) {
        if (index == fragments.size - 1) {
            tv_custom.setBackgroundColor(Color.WHITE)
        } else {
            tv_custom.setBackgroundColor(ColorUtil2.getColor(R.color.color_F5F5F5))
        }
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        for (i in fragments.indices) {
            if (i != index) {
                val f = fragments[i]
                if (f.isAdded) transaction.hide(f)
            }
        }
        val target = fragments[index]
        // After a rebuild the new instances are not added yet, so they take the add branch and get
        // their index string as tag.
        if (target.isAdded && fm.findFragmentByTag(index.toString()) != null) {
            transaction.show(target)
        } else {
            transaction.add(R.id.fragment_container, target, index.toString())
            transaction.addToBackStack(null)
        }
        // Allows the commit even after state is saved, at the risk of losing this change on
        // restore.
        transaction.commitAllowingStateLoss()
    }

    private fun initFragments(categories: List<FoodCategory>) {
        // Each LiveData emission replaces the children. The old ones are removed first so their
        // tags and containers are not reused by the new list.
        if (fragments.isNotEmpty()) {
            val removal = childFragmentManager.beginTransaction()
            fragments.forEach { if (it.isAdded) removal.remove(it) }
            removal.commitAllowingStateLoss()
            fragments.clear()
        }
        selectedIndex = -1
        categories.indices.forEach { index ->
            val bundle = Bundle().apply {
                putString("categoryName", categories[index].name)
                // Throws if a category has a null id.
                putInt("categoryId", categories[index].id!!)
                putFloat("weight", weight!!)
            }
            fragments.add(CategoryExerciseFragment.newInstance(bundle))
        }
        val customBundle = Bundle().apply {
            putFloat("weight", weight!!)
            putBoolean("custom", true)
        }
        customExerciseFragment = SearchExerciseResultFragment.newInstance(customBundle)
        fragments.add(customExerciseFragment)
        // With an empty category list, only the custom fragment exists, so index 0 equals size-1
        // and the custom view is shown with tv_custom white.
        showFragmentAt(0)
    }

    /**
     * The adapter reports one slot more than the categories, so navigator indices line up with the
     * fragments list.
     */
    private fun setupIndicator(categories: List<FoodCategory>) {
        val color = SkinManager.getInstance(requireContext()).getCurrentSkin().getSkinColor()
        val commonNavigator = VerticalCommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            // one extra slot for the hidden custom tab
            override fun getCount(): Int = categories.size + 1

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = VerticalLineIndicator(context)
                indicator.mode = 1
                indicator.setColors(0)
                indicator.xOffset = 10f
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = VerticalPagerTitleView(context)
                // This is the custom slot. It stays invisible and gets no listener, so it can only
                // be selected through tv_custom or selectCustomTab.
                if (index == categories.size) {
                    titleView.visibility = View.GONE
                } else {
                    titleView.text = categories[index].name
                    // Converts 12dp to pixels before passing it as the text size.
                    titleView.setTextSize(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(MainApplication.mContext, 12.0).toFloat())
                    titleView.setTextColor(Color.parseColor("#333333"))
                    titleView.bgColor = Color.parseColor("#ffffff")
                    titleView.clipColor = color
                    titleView.setOnClickListener(View.OnClickListener {
                        // Clicking the tab that is already selected does nothing.
                        if (selectedIndex != index) {
                            selectedIndex = index
                            // Moves the indicator to the tab without animation, since false
                            // disables smooth scrolling.
                            indicatorHelper.handlePageSelected(index, false)
                            showFragmentAt(index)
                        }
                    })
                }
                return titleView
            }
        }
        magic_indicator.navigator = commonNavigator
        // The helper is attached again on every rebuild so handlePageSelected drives the current
        // navigator.
        indicatorHelper.attachMagicIndicator(magic_indicator)
    }

    private fun initCustomTabClick() {
        tv_custom.setOnClickListener {
            selectCustomTab()
        }
    }

    /**
     * Before categories arrive, fragments is empty, so size-1 is -1 and equals the initial
     * selectedIndex. The call is then a no-op.
     */
    fun selectCustomTab() {
        if (selectedIndex != fragments.size - 1) {
            selectedIndex = fragments.size - 1
            indicatorHelper.handlePageSelected(selectedIndex, false)
            showFragmentAt(selectedIndex)
        }
    }

    private fun observeCategories() {
        // Tied to the view lifecycle, so emissions stop once the view is destroyed.
        viewModel.categoryListLiveData.observe(viewLifecycleOwner, { categories ->
            //获取到Lib分类列表后，初始化Fragments和Indicator
            initFragments(categories)
            setupIndicator(categories)
        })
    }

}
