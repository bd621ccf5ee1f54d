/*
 * Hosts one AnalysisFragment in the fl_view container of activity_weight_analysis. The three
 * intoCalendar overloads start it with an optional "defaultIndex" int and, in the third, a
 * "defaultEventTime" int, and onInit reads those extras to build the fragment. When the activity
 * is recreated with saved state and the fragment manager has already restored an AnalysisFragment
 * in fl_view, that instance is kept.
 */
package com.calmedor.weightrecord.ui.sign.calender

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel

class AnalysisNewActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>() {
    private var fragment: AnalysisFragment? = null
    override fun layoutId(): Int {
        return R.layout.activity_weight_analysis
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Adds the fragment to fl_view only if it is not yet attached, so calling this again just
     * shows it. commitAllowingStateLoss lets the commit run even after state has been saved.
     */
    private fun showFragment(fragment: Fragment) {
        val fragmentManger = supportFragmentManager
        val transaction = fragmentManger.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(R.id.fl_view, fragment)
        }
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Returning early avoids adding a second AnalysisFragment on top of the one the fragment
        // manager re-created from saved state.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_view) as? AnalysisFragment
        if (savedInstanceState != null && restored != null) {
            fragment = restored
            return
        }
        // The event time is forwarded only when defaultIndex is also present. Without defaultIndex
        // the no-argument newInstance is used, even if defaultEventTime was sent.
        fragment = if (intent.extras != null && intent.extras!!.containsKey("defaultIndex")) {
            val containsEventTime = intent.extras != null && intent.extras!!.containsKey("defaultEventTime")
            AnalysisFragment.newInstance(
                intent.extras!!.getInt("defaultIndex"),
                if (containsEventTime) intent.extras!!.getInt("defaultEventTime") else null
            )
        } else {
            AnalysisFragment.newInstance()
        }
        showFragment(fragment!!)
    }

    companion object {
        /**
         * Starts the screen with no extras, so onInit falls back to
         * AnalysisFragment.newInstance().
         */
        @JvmStatic
        fun intoCalendar(context: Context) {
            context.startActivity(Intent(context, AnalysisNewActivity::class.java))
        }

        @JvmStatic
        fun intoCalendar(context: Context, index: Int) {
            val intent = Intent(context, AnalysisNewActivity::class.java)
            intent.putExtra("defaultIndex", index)
            context.startActivity(intent)
        }

        /**
         * eventTime is sent under the "defaultEventTime" key.
         */
        @JvmStatic
        fun intoCalendar(context: Context, index: Int, eventTime: Int) {
            val intent = Intent(context, AnalysisNewActivity::class.java)
            intent.putExtra("defaultIndex", index)
            intent.putExtra("defaultEventTime", eventTime)
            context.startActivity(intent)
        }
    }
}
