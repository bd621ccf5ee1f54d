/*
 * First step of account removal. The agree button forwards to UnRegisterFinalTipActivity with the
 * same isCancelPrivacy flag only after the user has ticked the confirmation check. Without the
 * tick, it shows a toast and shakes the confirmation row. Tapping the check flips serviceAgreed
 * and swaps its icon to match.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.drawable.getDrawable
import com.calmedor.weightrecord.util.StatusBarUtils
import com.fenvatia.library.util.ToastUtil

class UnRegisterFirstTipActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {

        fun start(context: Context, isCancelPrivacy: Boolean) {
            val intent = Intent(context, UnRegisterFirstTipActivity::class.java)
            intent.putExtra("isCancelPrivacy", isCancelPrivacy)
            context.startActivity(intent)
        }
    }

    /**
     * Starts unticked each time the activity is created. It is not saved, so recreating the
     * activity clears the tick.
     */
    private var serviceAgreed = false

    private var isCancelPrivacy = false


    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)

        findViewById<ImageView>(R.id.iv_login_service_check).setOnClickListener(this)
        findViewById<Button>(R.id.bt_agree).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.id_left).setOnClickListener(this)

        // Read only to pass on; this screen's behaviour does not depend on it.
        isCancelPrivacy = intent.getBooleanExtra("isCancelPrivacy", false)
    }

    override fun layoutId(): Int {
        return R.layout.activity_unregist_first_tip
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, true, R.color.white)
    }

    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            R.id.bt_agree -> {
                if (serviceAgreed) {
                    // This activity is not finished, so backing out of the final screen returns
                    // here with the tick still set.
                    UnRegisterFinalTipActivity.start(this, isCancelPrivacy)
                } else {
                    ToastUtil.showToast("请同意注销账号", MainApplication.mContext)
                    val layout = findViewById<LinearLayout>(R.id.ll_service)
                    playShakeAnimation(layout)
                }
            }
            R.id.id_left -> {
                finish()
            }

            R.id.iv_login_service_check -> {
                serviceAgreed = !serviceAgreed
                // The icon always mirrors serviceAgreed, which only this branch changes.
                findViewById<ImageView>(R.id.iv_login_service_check).setImageDrawable(if (serviceAgreed) androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_privacy_agree) else androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_privacy_unagree))
            }

        }
    }

    /**
     * Springs translationX toward 0 from a push of 1000 px/s. With a damping ratio of 0.12 the
     * view overshoots and swings back and forth several times before settling at its original
     * position, which reads as a shake.
     */
    private fun playShakeAnimation(view: View) {
        val springAnimation = SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 0f)
        springAnimation.getSpring().setDampingRatio(0.12f)
        springAnimation.setStartVelocity(1000f)
        springAnimation.start()
    }
}
