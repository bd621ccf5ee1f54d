/*
 * Inflates activity_estimate and wires its back icon, which is tinted with the theme's skin colour
 * and finishes the activity when tapped, after the click is reported to the tracker.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel

class EstimateActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun toActivity(context: Context) {
            val intent = Intent(context, EstimateActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_estimate
    }

    /**
     * Unlike the other screens in this package, onInit sets no status bar colour; the base class
     * only receives the triple from isLightStatusBar.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.id_left_iv).setColorFilter(getThemeFormId().skinColor)
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        // id_left_iv is the only id handled; any other click is only reported to the tracker.
        when (v!!.id) {
            R.id.id_left_iv -> finish()
        }
    }
}
