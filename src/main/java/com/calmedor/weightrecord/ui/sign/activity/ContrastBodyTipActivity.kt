/*
 * Shows one of two guide texts, chosen by the isContrast boolean extra that toActivity puts on the
 * intent. With true it shows the contrast_tip string and the first title; otherwise it shows
 * body_girth_tip and the second title. The back icon is tinted with the theme's skin colour and
 * closes the screen.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.util.StatusBarUtils

class ContrastBodyTipActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(),
    View.OnClickListener {

    companion object {
        @JvmStatic
        fun toActivity(context: Context, isContrast: Boolean) {
            val intent = Intent(context, ContrastBodyTipActivity::class.java)
            // The key must match the one read in onInit; if the extra is missing, the flag falls
            // back to false, which selects the body-girth guide.
            intent.putExtra("isContrast", isContrast)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_contrast_body_tip
    }

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        findViewById<AppCompatImageView>(R.id.id_left).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.id_left).setColorFilter(getThemeFormId().skinColor)

        val isContrast = intent.getBooleanExtra("isContrast", false)


        // Content and title are chosen by the same flag, so the two always match each other.
        findViewById<TextView>(R.id.tv_content).text = getString(if (isContrast) R.string.contrast_tip else R.string.body_girth_tip)
        findViewById<TextView>(R.id.tv_title).text = if (isContrast) "形体照使用指南" else "体围记录指南"
    }


    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            // id_left is the only id handled; any other click is only reported to the tracker.
            R.id.id_left -> finish()
        }
    }
}
