/*
 * Shows a MyCommentFragment under the title 我的评论, and it is launched through start with no extras.
 * The activity sets a dark-font status bar, inflates activity_new_comment, hooks the back icon and
 * then puts the fragment into set_fragment_container. It keeps the fragment in commentFragment so
 * that onSaveInstanceState can store it under comment_fragment. initData can then recover that
 * instance after recreation instead of building a new one.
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
import com.calmedor.weightrecord.ui.danmu.fragment.MyCommentFragment

class MyCommentedActivity : YmBasicActivity(), View.OnClickListener {

    companion object {
        /** 启动「我的评论」页面 */
        fun start(context: Context) {
            val intent = Intent(context, MyCommentedActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var commentFragment: MyCommentFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        // Inflated before initView and initData, because both find their views and the fragment
        // container in this layout.
        setContentView(R.layout.activity_new_comment)
        initView()
        initData(savedInstanceState)
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.id_title_tv).text = "我的评论"
    }

    private fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The key comment_fragment pairs with the putFragment call in onSaveInstanceState;
            // changing only one of them loses the restored instance.
            commentFragment =  supportFragmentManager.getFragment(savedInstanceState, "comment_fragment") as MyCommentFragment
        } else {
            commentFragment = MyCommentFragment.newInstance()
        }
        commentFragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.set_fragment_container, it).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (commentFragment != null) {
            supportFragmentManager.putFragment(outState,"comment_fragment", commentFragment!!)
        }
    }

    override fun onClick(v: View?) {
        // Logs the click with Tracker before the id check.
        Tracker.onClick(v)
        when (v!!.id) {
            com.huantansheng.easyphotos.R.id.id_left_iv -> {
                finish()
            }
        }
    }
}
