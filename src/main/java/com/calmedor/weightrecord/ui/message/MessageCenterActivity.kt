package com.calmedor.weightrecord.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel

/**
 * Hosts a single MessageCenterFragment in R.id.fl_fragment; the activity itself only handles the
 * back button.
 */
class MessageCenterActivity : KBaseActivity<MessageViewModel,ViewDataBinding>(),View.OnClickListener {
    companion object {
        fun start(context: Context){
            context.startActivity(Intent(context,MessageCenterActivity::class.java))
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment) == null) initFragment()
    }

    private fun initFragment() {
        val fragment = MessageCenterFragment.create()
        // commitAllowingStateLoss does not throw if state was already saved, but the added
        // fragment can then be missing after a restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_fragment, fragment)
            .commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_message_center
    }
}
