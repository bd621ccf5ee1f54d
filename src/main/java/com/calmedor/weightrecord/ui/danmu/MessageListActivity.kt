/*
 * Sets up a screen with a dark status-bar font and keeps messageCount in step with the logged-in
 * account. It refreshes the value at creation and again each time a CancelEvent arrives on
 * EventBus. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.login.UserAccountManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageListActivity : YmBasicActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MessageListActivity::class.java)
            // NEW_TASK lets callers start this screen from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    /**
     * Stays null until a refresh finds a logged-in user; a later refresh while logged out leaves
     * the old value in place.
     */
    private var messageCount: Int? = null


    private fun refreshMessageCount() {
        if (UserAccountManager.getInstance().isLogin) {
            messageCount = UserAccountManager.getInstance().userId
        }
    }
    private fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        refreshMessageCount()

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDanmuDataChangeEvent(event: EventModels.CancelEvent) {
        refreshMessageCount()
    }

    fun onViewClicked(view: View) {
        when (view.id) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
