/*
 * Shows recipe groups as tabs over a ViewPager, one EatingRecipeCourtFragment per group. onInit
 * reads the intent extras and then requests the groups, and each emission from recipeCourts
 * rebuilds the pager and selects the tab whose groupId matches the extra. onNewIntent reads the
 * extras again: it fetches again if nothing has loaded yet, and otherwise only moves to the
 * matching tab. A page-change listener forwards pager scrolls and selections to the tab strip
 * stl_view so the two stay in step.
 */
package com.calmedor.weightrecord.ui.eating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.EatingRecipeCourtBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.adapter.CommonViewPagerAdapter
import com.calmedor.weightrecord.ui.eating.fragment.EatingRecipeCourtFragment
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import kotlinx.android.synthetic.main.activity_eating_recipe_court.*

/**
 * 功能模块：健康食谱大类（顶部游标导航）
 */
class EatingRecipeCourtActivity : KBaseActivity<EatingViewModel, ViewDataBinding>(), View.OnClickListener {
    // Read once when the activity is built and used for the selected tab text and the indicator.
    private val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val pageTitles = ArrayList<String>()
    // Group to select first; 0 when the intent has no groupId extra.
    private var groupId: Int = 0
    // Last emitted group list; onNewIntent checks it to choose between fetching again and only
    // switching tabs.
    private var courtList: List<EatingRecipeCourtBean>? = null
    private var eventTime: Long = 0

    override fun isLightStatusBar() = Triple(true, false, R.color.white)

    private fun bindTipsClick() {
        findViewById<ImageView>(R.id.iv_tips).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recipe_me).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_tips -> {
            }
            R.id.tv_recipe_me -> EatingRecipeMineActivity.into(this)
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        bindTipsClick()
        observeCourts()
        // Extras are read before the request, so groupId is set by the time setupPager handles the
        // result.
        readIntentExtras(intent)
        viewModel.getEatingRecipeCourt(UserAccountManager.getInstance().userId)
    }

    private fun observeCourts() {
        viewModel.recipeCourts.observe(this) { list ->
            courtList = list
            // Every emission replaces the cached list and rebuilds every page.
            setupPager(list)
        }
    }

    private fun readIntentExtras(intent: Intent) {
        eventTime = intent.getLongExtra("eventTime", 0)
        groupId = intent.getIntExtra("groupId", 0)
    }

    private fun setupPager(list: List<EatingRecipeCourtBean>) {
        // Stays 0 (first tab) when no group matches. Example: group ids [3, 5, 7] with groupId 5
        // gives defaultSelect 1.
        var defaultSelect = 0
        // Cleared so that a second emission does not add to the pages of the first.
        fragments.clear()
        pageTitles.clear()
        list.forEach {
            if (groupId == it.groupId) {
                defaultSelect = list.indexOf(it)
            }
            fragments.add(EatingRecipeCourtFragment.newInstance(it))
            // A null group name becomes an empty title, so titles and fragments always have the
            // same count.
            pageTitles.add(it.groupName ?: "")
        }

        // Removes the listeners of an earlier setup so a rebuild does not stack duplicate
        // forwarding listeners.
        vp_view.clearOnPageChangeListeners()
        vp_view.adapter = CommonViewPagerAdapter(
            supportFragmentManager,
            fragments,
            pageTitles
        )
        // The pager keeps up to three pages on each side of the current one alive.
        vp_view.offscreenPageLimit = 3
        stl_view.setViewPager(vp_view, pageTitles.toTypedArray())
        stl_view.setTextSelectColor(themeColor)
        stl_view.setIndicatorColor(themeColor)

        // Selects the default tab on the strip before the forwarding listener below is attached.
        stl_view.setCurrentTab(defaultSelect)
        stl_view.onPageSelected(defaultSelect)
        vp_view.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
                stl_view.onPageScrolled(i, v, i1)
            }

            override fun onPageSelected(i: Int) {
                stl_view.onPageSelected(i)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
    }

    override fun layoutId(): Int = R.layout.activity_eating_recipe_court

    companion object {
        /**
         * 启动健康菜谱大类页面
         * @param context 上下文
         * @param eventTime 事件时间
         * @param groupId 默认选中的组 ID
         */
        @JvmStatic
        fun into(
            context: Context,
            eventTime: Long? = null,
            groupId: Int? = null
        ) {
            val intent =
                Intent(context, EatingRecipeCourtActivity::class.java)
            // Extras are added only when given; otherwise readIntentExtras falls back to 0.
            eventTime?.let {
                intent.putExtra("eventTime", it)
            }
            groupId?.let {
                intent.putExtra("groupId", it)
            }
            context.startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            readIntentExtras(it)
            // With no groups loaded yet, it fetches again, and setupPager applies the new groupId
            // when the result arrives.
            if (courtList == null || courtList!!.isEmpty()) {
                viewModel.getEatingRecipeCourt(UserAccountManager.getInstance().userId)
            } else {
                // Uses the same matching rule as setupPager, on the cached list, without
                // rebuilding pages.
                var defaultSelect = 0
                courtList?.forEach {
                    if (groupId == it.groupId) {
                        defaultSelect = courtList!!.indexOf(it)
                    }
                }
                stl_view.setCurrentTab(defaultSelect)
                stl_view.onPageSelected(defaultSelect)
            }
        }
    }
}
