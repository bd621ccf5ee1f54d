/*
 * Hosts a CommunitySearchFragment on a screen with a white status bar and no presenter. onCreate
 * either restores the fragment saved under a fixed key or creates a new one, then places it in the
 * search container. onSaveInstanceState stores that same fragment under the same key, so it
 * survives recreation.
 */
package com.calmedor.weightrecord.ui.sign

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.BaseMVPActivity
import com.calmedor.weightrecord.basemvp.IBasePresenter as BasePresenter
import com.calmedor.weightrecord.ui.main.CommunitySearchFragment
import com.calmedor.weightrecord.util.StatusBarUtils
import kotlin.jvm.JvmStatic

class CommunitySearchActivity:BaseMVPActivity<BasePresenter>() {
    override val lifecycle: Lifecycle
        get() = super.lifecycle

    private var searchFragment: CommunitySearchFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this,Color.WHITE,  true)
        // After recreation, the saved fragment is reused so its state carries over instead of
        // starting a new search.
        searchFragment = if (savedInstanceState!=null){
            supportFragmentManager.getFragment(savedInstanceState,"community_search_fragment")
                    as CommunitySearchFragment
        }else{
            CommunitySearchFragment.newInstance(null)
        }
        searchFragment?.run {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.search_fragment_container,this)
                    .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        searchFragment?.run {
            // The key must match the one read in onCreate.
            supportFragmentManager.putFragment(outState,"community_search_fragment",this)
        }
    }


    override fun createPresenter(): BasePresenter? {
        // Returning null means this screen runs without a presenter.
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_search
    }


    companion object {

        @JvmStatic
        fun toActivity(context: Context){
            val starter = Intent(context,CommunitySearchActivity::class.java)
            context.startActivity(starter)
        }
    }

}
