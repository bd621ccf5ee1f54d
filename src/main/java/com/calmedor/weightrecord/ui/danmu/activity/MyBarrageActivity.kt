/*
 * Hosts a single MyPostedFragment screen titled 我的碎碎念 under a dark-font status bar, and it is
 * opened through start. onCreate sets up the status bar, inflates the layout, wires the back icon
 * and then places the fragment in set_fragment_container. onSaveInstanceState writes the fragment
 * reference to the saved state, and initData reads it back under the same key. A recreated
 * activity therefore reuses the saved instance instead of building a new one.
 */
package com.calmedor.weightrecord.ui.danmu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.ui.danmu.fragment.MyPostedFragment

class MyBarrageActivity : YmBasicActivity(), View.OnClickListener {

    companion object {
        /** 启动「我的碎碎念」页面 */
        fun start(context: Context) {
            val intent = Intent(context, MyBarrageActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var postedFragment: MyPostedFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        // Must run before initView and initData, since both look up views and the fragment
        // container inside this layout.
        setContentView(R.layout.activity_new_comment)
        initView()
        initData(savedInstanceState)
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.id_title_tv).text = "我的碎碎念"
    }

    private fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // On recreation, fetch the instance stored by onSaveInstanceState; this key has to
            // stay identical to the one used there.
            postedFragment = supportFragmentManager.getFragment(savedInstanceState, "set_fragment") as MyPostedFragment
        } else {
            postedFragment = MyPostedFragment.newInstance()
        }
        postedFragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.set_fragment_container, it).commit()
        }
    }


    override fun onClick(v: View?) {
        // Reports the click to Tracker before the id is checked.
        Tracker.onClick(v)
        when (v!!.id) {
            com.huantansheng.easyphotos.R.id.id_left_iv -> {
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (postedFragment != null) {
            supportFragmentManager.putFragment(outState, "set_fragment", postedFragment!!)
        }
    }
}
