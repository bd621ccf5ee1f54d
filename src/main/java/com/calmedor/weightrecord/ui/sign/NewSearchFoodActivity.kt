/*
 * Shows a SearchFragment inside this activity's container, with a white status bar and no
 * presenter. On a fresh start it creates the fragment; after the system recreates the activity it
 * gets the same fragment back from the saved state, where onSaveInstanceState stored a reference
 * to it under the same key.
 */
package com.calmedor.weightrecord.ui.sign

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle


import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.BaseMVPActivity
import com.calmedor.weightrecord.basemvp.IBasePresenter as BasePresenter
import com.calmedor.weightrecord.ui.main.SearchFragment
import com.calmedor.weightrecord.util.StatusBarUtils

class NewSearchFoodActivity : BaseMVPActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun toActivity(context: Context) {
            context.startActivity(Intent(context, NewSearchFoodActivity::class.java))
        }
    }

    private var searchFragment: SearchFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        // savedInstanceState is non-null only when the activity is being recreated, so the
        // fragment is looked up under the key written in onSaveInstanceState instead of being
        // created anew.
        searchFragment = if (savedInstanceState != null) { // “内存重启”时调用
            supportFragmentManager.getFragment(savedInstanceState, "search_fragment") as SearchFragment
        } else { // 正常启动时调用
            SearchFragment.newInstance(null)
        }

        if (searchFragment != null) {
            // Replacing on each onCreate puts the new or restored fragment into the container.
            supportFragmentManager.beginTransaction().replace(R.id.search_fragment_container, searchFragment!!).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (searchFragment != null)
            // The key must match the one read in onCreate, or the fragment is not found after
            // recreation.
            supportFragmentManager.putFragment(outState, "search_fragment", searchFragment!!);
    }

    /**
     * Returning null means this screen works without a presenter.
     */
    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_search_food
    }

}
