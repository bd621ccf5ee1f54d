/*
 * Shows the VIP privilege screen as swipeable tabs, one detail page per privilege. The tab titles
 * and pages are built together from a string array resource, so tab i and page i both use array
 * index i. Callers start the screen through the companion helpers, which may pass an "index" extra
 * naming the tab to open. If the activity receives a new intent, it switches tabs only when that
 * intent carries an index.
 */
package com.calmedor.weightrecord.ui.persional.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import kotlin.jvm.JvmStatic
import me.jessyan.autosize.internal.CustomAdapt

class VipPrivilegeActivity : KBaseActivity<PersonVipViewModel, ViewDataBinding>(), CustomAdapt {

    /**
     * Filled in setupTabs in the same order as the titles; the tab layout receives a copy of this
     * list.
     */
    private val fragments: MutableList<VipPrivilegeDetailFragment> = ArrayList()

    override fun layoutId() = R.layout.activity_vip_privilege

    override fun isLightStatusBar() = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Pads the top container by the status bar height so its content sits below the status
        // bar.
        findViewById<RoundLinearLayout>(R.id.rll_top).setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        setupTabs()
    }

    private fun setupTabs() {
        val vipPrivilegeArray = resources.getStringArray(R.array.vip_privilege)
        val titles = ArrayList<String>()
        // One tab per privilege entry, leaving out the last one
        (0 until vipPrivilegeArray.size - 1).forEach {
            // Only the entry equal to that literal gets a different tab title; its page still uses
            // the same array index.
            val title =
                if (vipPrivilegeArray[it] == "体重数据") "体重导出" else vipPrivilegeArray[it]
            titles.add(title)
            fragments.add(VipPrivilegeDetailFragment.newInstance(it))
        }
        findViewById<SlidingTabLayout>(R.id.tab_view)
            .setViewPager(findViewById<ViewPager>(R.id.vp_view), titles.toTypedArray(), this, ArrayList(fragments))
        // Defaults to 0 when the screen is opened without an index, so the first tab is shown.
        var currentItem = intent.getIntExtra("index", 0)
        findViewById<SlidingTabLayout>(R.id.tab_view).setCurrentTab(currentItem)
        findViewById<SlidingTabLayout>(R.id.tab_view).onPageSelected(currentItem)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra yields -1, so the current tab is kept rather than reset to the first one
        // as in onInit.
        val currentItem = intent?.getIntExtra("index", -1) ?: -1
        if (currentItem > -1) {
            findViewById<SlidingTabLayout>(R.id.tab_view).setCurrentTab(currentItem)
            findViewById<SlidingTabLayout>(R.id.tab_view).onPageSelected(currentItem)
        }
    }

    /**
     * With AutoSize scaling based on width, a 390 dp wide design fills the full screen width.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 390f
    }

    companion object {
        /**
         * Tab positions that callers pass as the "index" extra; each must match a page index
         * created in setupTabs.
         */
        const val VIP_FUNC_RECOGNITION_INDEX = 0
        const val VIP_FUNC_EMOJI_INDEX = 1
        const val VIP_FUNC_TREND_INDEX = 2
        const val VIP_FUNC_EATING_INDEX = 3
        const val VIP_FUNC_AI_INDEX = 4
        const val VIP_FUNC_FASTING_INDEX = 5
        const val VIP_FUNC_DIET_PLAN_INDEX = 6
        const val VIP_FUNC_RECIPE_PLAN_INDEX = 7
        const val VIP_FUNC_SIGN_INDEX = 8
        const val VIP_FUNC_RECIPE_COPY_INDEX = 9
        const val VIP_FUNC_PRIVATE_GROUP_INDEX = 10
        const val VIP_FUNC_AD_FREE_INDEX = 11
        const val VIP_FUNC_WEIGHT_INDEX = 13

        @JvmStatic
        fun into(context: Context) {
            context.startActivity(Intent(context, VipPrivilegeActivity::class.java))
        }

        @JvmStatic
        fun into(context: Context, index: Int) {
            val intent = Intent(context, VipPrivilegeActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }

        @JvmStatic
        fun intoCopyPlan(context: Context) {
            val intent = Intent(context, VipPrivilegeActivity::class.java)
            // Opens the screen on tab 7.
            intent.putExtra("index", VIP_FUNC_RECIPE_PLAN_INDEX)
            context.startActivity(intent)
        }
    }
}
