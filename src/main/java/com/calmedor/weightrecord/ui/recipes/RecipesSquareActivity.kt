/*
 * Screen that hosts a recommended-recipes list in a tabbed pager and titles itself after the day's
 * diet plan. `onInit` reads the optional `eventTime` extra (seconds) and builds a one-tab pager,
 * tinting the tab strip with the skin theme colour. It then starts observing the view model's diet
 * plan and requests the plan for the event's date, or for today. The extra must be read before
 * `setupViewPager`, because the fragment is created with that value.
 */
package com.calmedor.weightrecord.ui.recipes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.adapter.CommonViewPagerAdapter
import com.calmedor.weightrecord.ui.recipes.fragment.RecipesSquareFragment
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtil
import kotlinx.android.synthetic.main.activity_recipes_square.*
import java.util.Date

class RecipesSquareActivity : KBaseActivity<DietPlanViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Seconds since the epoch, as the `* 1000` conversion shows; 0 means no time was supplied.
     */
    private var eventTime = 0L
    /**
     * Read once, when the activity object is constructed.
     */
    private val themeColor = SkinThemeManager.get().getThemeColor("BASIC_THEME_COLOR")
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    companion object {
        @JvmStatic
        fun into(context: Context, eventTime: Long? = null) {
            val intent = Intent(context, RecipesSquareActivity::class.java)
            eventTime?.let {
                intent.putExtra("eventTime", it)
            }
            context.startActivity(intent)
        }
    }

    private fun setupViewPager() {
        // Creates the single page, recipe type 1, which receives the already-read `eventTime`.
        fragments.add(RecipesSquareFragment.newInstance(1, eventTime))
        titles.add("推荐食谱")

        vp_view.adapter = CommonViewPagerAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        vp_view.offscreenPageLimit = 3
        // The titles array is in the same order as `fragments`, so tab i labels page i.
        stl_view.setViewPager(vp_view, titles.toTypedArray())


        stl_view.setTextSelectColor(themeColor)
        stl_view.setIndicatorColor(themeColor)
        stl_view.currentTab = 0
        // Selects the first tab explicitly, since the page-change listener fires only on later
        // changes.
        stl_view.onPageSelected(0)


        // Forwards pager scroll and selection to the tab strip so the indicator follows swipes.
        vp_view.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                stl_view.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                stl_view.onPageSelected(position)
            }
        })
    }

    private fun observeViewModel() {
        viewModel.dietPlan.observe(this) {
            this.updateTitle(it)
        }
    }

    private fun updateTitle(bean: DietPlanBean?) {
        // Falls back to the literal plan name when either the bean or its `planName` is null.
        title_view.setTitleText(getString(R.string.recipes_square_title, bean?.planName ?: "均衡饮食"))
    }


    override fun layoutId(): Int = R.layout.activity_recipes_square

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(
            first = true,
            second = false,
            third = R.color.white
        )
    }


    /**
     * Only the back icon is handled; any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> this.finish()
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        // A missing extra yields 0, which selects today's date below.
        this.eventTime = intent.getLongExtra("eventTime", 0L)

        initExtras()
        setupViewPager()
        observeViewModel()

        // For example, an `eventTime` of 1700000000 becomes Date(1700000000000 ms); 0 or less uses
        // the current time.
        val eventDate = if (eventTime > 0L) {
            Date((eventTime * 1000))
        } else {
            Date()
        }
        // The result arrives through `dietPlan`, whose observer is registered just above, before
        // this request.
        viewModel.getTodayDietPlan(DateUtil.toDateNum(eventDate))
    }

    private fun initExtras() {

    }

}
