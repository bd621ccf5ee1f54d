/*
 * Shows MyLikedFragment under the title 我赞过的, and it is opened via start. onCreate runs the status
 * bar setup, the layout, the back button and the fragment placement in that order. The last two
 * steps need the layout to be set already. The fragment lives in likedFragment, which
 * onSaveInstanceState stores under like_fragment and initData reads back on recreation, so the
 * same instance is put into set_fragment_container again.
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
import com.calmedor.weightrecord.ui.danmu.fragment.MyLikedFragment

class MyLikeActivity : YmBasicActivity(), View.OnClickListener {

    companion object {
        /** 启动「我赞过的」页面 */
        fun start(context: Context) {
            val intent = Intent(context, MyLikeActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var likedFragment: MyLikedFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        setContentView(R.layout.activity_new_comment)
        initView()
        initData(savedInstanceState)
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.id_title_tv).text = "我赞过的"
    }

    private fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState !=null) {
            likedFragment = supportFragmentManager.getFragment(savedInstanceState, "like_fragment") as MyLikedFragment
        } else {
            // On first launch only, a fresh fragment comes from createInstance, unlike the
            // newInstance factories used by the other two screens.
            likedFragment = MyLikedFragment.createInstance()
        }
        likedFragment?. let {
            supportFragmentManager.beginTransaction().replace(R.id.set_fragment_container, it).commit()
        }
    }


    override fun onClick(v: View?) {
        Tracker.onClick(v)
        when (v!!.id) {
            com.huantansheng.easyphotos.R.id.id_left_iv -> {
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (likedFragment !=null) {
            // Stored only when a fragment exists; initData reads it back with the same
            // like_fragment key.
            supportFragmentManager.putFragment(outState,"like_fragment", likedFragment!!)
        }
    }
}
