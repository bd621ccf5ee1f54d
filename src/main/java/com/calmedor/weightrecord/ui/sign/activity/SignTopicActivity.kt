/*
 * Shows the topic screen from activity_sign_topic_layout. onInit sets up the status and navigation
 * bars with ImmersionBar, then routes the back icon and the right icon to onClick. The back icon
 * finishes the screen and the right icon opens SignTopicSearchActivity. The base class receives
 * the layout and the bar settings through its overrides.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.ui.view.ImageDraweeView

class SignTopicActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener{
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white);
    }

    override fun onClick(v: View?) {
        // Both icons were registered in onInit; the search screen opens on top, so this screen
        // stays underneath it.
        when (v!!.id) {
            R.id.id_left_iv ->{
               finish()
            }
            R.id.id_right_iv->{
               SignTopicSearchActivity.toActivity(this)
            }
        }
    }


    override fun onInit(savedInstanceState: Bundle?) {
        // Sets a dark status-bar font and dark navigation-bar icons before the click listeners are
        // attached.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(2131296554).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()

        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<ImageDraweeView>(R.id.id_right_iv).setOnClickListener(this)
        initView()
    }

    private fun initView() {

    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.activity_sign_topic_layout
    }

    companion object {
        @JvmStatic
        fun toActivity( context: Context){
            // Starts the screen with no extras.
            val starter = Intent(context, SignTopicActivity::class.java)
            context.startActivity(starter)
        }
    }

}
