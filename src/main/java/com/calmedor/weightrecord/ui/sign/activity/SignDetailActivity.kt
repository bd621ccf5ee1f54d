/*
 * Opens a screen whose content comes entirely from activity_sign_detail. The class only gives
 * KBaseActivity its layout and bar settings, and onInit does no setup.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel

class SignDetailActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>() {
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white);

    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.activity_sign_detail
    }

    override fun onInit(savedInstanceState: Bundle?) {

    }

    companion object {
        @JvmStatic
        fun toActivity( context: Context, eventTime: Long) {
            val starter = Intent(context, SignDetailActivity::class.java)
            starter.putExtra("eventTime", eventTime)
            context.startActivity(starter)
        }
    }

}
