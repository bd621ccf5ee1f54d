/*
 * Shows the visibility-range screen and chooses its title from the bbsType Intent extra. start
 * writes the extra and onInit reads it under the same key. The value 1, or a missing extra (the
 * default is 1), gives the first title, and any other value gives the second. The back area only
 * finishes the activity.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.util.StatusBarUtils

class BBsRangeSetActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>() {

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
       // The key "bbsType" must match the one written in start.
       val bbsType = intent.getIntExtra("bbsType",1)
        // Only the title depends on bbsType; the layout is the same for both values.
        findViewById<AppCompatTextView>(R.id.id_title_tv).text = if(bbsType == 1) "动态可见范围" else "瘦身日记可见范围"
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener { v -> onBackClick(v) }
    }

    override fun onBackClick(view: View?) {
        finish()
    }

    override fun layoutId(): Int {
       return R.layout.activity_bbs_manager
    }

    override fun isLightStatusBar(): Triple<Boolean,Boolean,Int> {
        return Triple(false,true, R.color.white)
    }

    companion object {
        //1 动态可见范围，其他为瘦身日记可见范围
        fun start(context: Context, bbsType: Int) {
            val intent = Intent(context, BBsRangeSetActivity::class.java)
            intent.putExtra("bbsType", bbsType)
            context.startActivity(intent)
        }
    }
}
