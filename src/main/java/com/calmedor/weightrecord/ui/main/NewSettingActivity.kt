/*
 * Hosts a SetFragment on a screen with white status and navigation bars, and keeps the same
 * fragment instance when the activity is recreated. onCreate styles the bars, sets the layout,
 * then takes the fragment from the saved bundle or makes a new one. It puts that fragment into the
 * container with replace. onSaveInstanceState stores the fragment under the key that onCreate
 * reads.
 */
package com.calmedor.weightrecord.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.ui.me.SetFragment

class NewSettingActivity : YmBasicActivity() {
    private var setFragment: SetFragment? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NewSettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .init()
        setContentView(R.layout.activity_new_setting)
        // Restore the fragment saved in onSaveInstanceState, otherwise create a new one
        setFragment = savedInstanceState?.let {
            supportFragmentManager.getFragment(it, "set_fragment") as SetFragment
        } ?: SetFragment.newInstance()

        setFragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.set_fragment_container, it).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key "set_fragment" must match the one read in onCreate, or the stored fragment is
        // not found on restore.
        setFragment?.let {
            supportFragmentManager.putFragment(outState, "set_fragment", it)
        }
    }
}
