/*
 * Hosts a BodyExcelFragment in fragment_container and adds a back button and a landscape button.
 * The landscape button passes the fragment's current list to BodyChartActivity. The fragment
 * instance is stored in the saved-state bundle under body_excel_fragment and fetched from there
 * when the activity is recreated. In that case the existing fragment is put back into the
 * container instead of a new one.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.ui.fragment.BodyExcelFragment
import com.calmedor.weightrecord.util.StatusBarUtils

import kotlin.jvm.JvmStatic

/**
 * describe ：身体围度
 *
 */
class BodyGirthActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener {

    private var excelFragment: BodyExcelFragment? = null


    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        excelFragment = if (savedInstanceState != null) {
            // On recreation this reuses the fragment stored by onSaveInstanceState under the same
            // key.
            supportFragmentManager.getFragment(savedInstanceState, "body_excel_fragment") as BodyExcelFragment
        } else BodyExcelFragment()
        excelFragment?.let {
            // Because replace is used instead of add, the container holds only this fragment.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commit()
        }
        findViewById<LinearLayout>(R.id.ll_to_landscape).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.id_left).setOnClickListener(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_body_girth
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * putFragment stores a reference to the fragment in the bundle, which onInit reads back on
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        excelFragment?.let {
            supportFragmentManager.putFragment(outState, "body_excel_fragment", it)
        }
    }

    /**点击事件
     * onClick*/
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.id_left -> finish()
            // If there is no fragment or no list, null is passed on; BodyChartActivity then shows
            // an empty table.
            R.id.ll_to_landscape -> BodyChartActivity.toActivity(this, excelFragment?.getBodyGirthList())
        }
    }

    companion object {
        /**
         * 在Activity中使用 BodyGirthActivity.Companion.toActivity(this);
         * 在Fragment中使用 BodyGirthActivity.Companion.toActivity(getContext());
         */
        @JvmStatic
        fun toActivity(context: Context) {
            // This screen needs no intent extras; its data comes from the fragment.
            val intent = Intent(context, BodyGirthActivity::class.java)
            context.startActivity(intent)
        }
    }
}
