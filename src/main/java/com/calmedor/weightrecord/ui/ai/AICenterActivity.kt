/*
 * Hosts the AI center screen as a single fragment in fl_container, with a fade-in entrance and no
 * exit animation. onInit styles the system bars, then reuses or creates the fragment and connects
 * its keyboard-height callback to KeyboardHelper. Touch events go to the fragment first, and back
 * presses either remove the fragment or ask it to play its closing animation.
 */
package com.calmedor.weightrecord.ui.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.ui.ai.fragment.AICenterFragment
import com.calmedor.weightrecord.common.KeyboardHelper

class AICenterActivity: KBaseActivity<AIViewModel, ViewDataBinding>(), View.OnClickListener {

    override fun layoutId(): Int {
        return R.layout.activity_ai_center
    }

    override fun onInit(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .init()
        initData()
    }

    private var fragment: AICenterFragment?=null

    private fun initData() {

        // After recreation, the fragment manager has already restored the fragment, so it is
        // reused and not added a second time.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_container) as? AICenterFragment
        fragment = restored ?: AICenterFragment.newInstance()

        // The callback is set on every onInit, because a restored fragment would otherwise have no
        // listener.
        fragment?.setKeyboardHeightCallback {
            KeyboardHelper.onKeyboardHeightChanged(this, it, true)
        }

        if (restored == null) {
            val beginTransaction = supportFragmentManager?.beginTransaction()
            beginTransaction?.add(R.id.fl_container, fragment!!)
                ?.commitAllowingStateLoss()
        }

    }



    override fun onBackPressed() {
        val fragment = this.fragment

        // The activity closes only when the fragment reports isPendingSign. In every other case,
        // back only starts the fragment's iris-close animation.
        if(fragment != null && fragment.isPendingSign()){
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.remove(fragment!!)
                .commitAllowingStateLoss()
            super.onBackPressed()
        }else{
            this.fragment?.animateIrisClose()
        }


    }


    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }


    override fun onClick(view: View?) {
         when(view?.id){
         }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A non-null result from the fragment consumes the event; null lets normal dispatch
        // continue.
        fragment?.handleTouchEvent(event)?.let{
            return it
        }
        return super.dispatchTouchEvent(event)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {

        val action = event.action
        "onTouchEvent ${action}"
        return super.onTouchEvent(event)
    }

    override fun finish() {
        super.finish()
        // Passing 0 and 0 turns off the exit transition.
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * ctx must be an Activity because of the cast that sets the entrance transition.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, AICenterActivity::class.java))
            (ctx as Activity).overridePendingTransition(R.anim.anim_in_from_alpha_350, R.anim.anim_out_from_alpha_500)
        }
    }

}
