/*
 * Inflates activity_sign_topic_search with a light status bar and a white navigation bar, and
 * closes itself when the cancel text is tapped. onInit applies the bar styling before wiring the
 * click listener, and callers open the screen through toActivity.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel

class SignTopicSearchActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener {

    override fun layoutId(): Int {
        return R.layout.activity_sign_topic_search
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // navigationBarColorInt takes an ARGB int, and -1 is 0xFFFFFFFF, opaque white; titleBar
        // offsets R.id.top_bar so it sits below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.top_bar).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()
        initView()
    }

    private fun initView(){
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_cancel->{
                finish()
            }
        }
    }

    companion object {

        /**
         * JvmStatic exposes toActivity as a static method, so Java callers need not go through
         * Companion.
         */
        @JvmStatic
        fun toActivity(context: Context) {
            context.startActivity(Intent(context, SignTopicSearchActivity::class.java))
        }

    }
}
