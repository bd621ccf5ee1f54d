package com.calmedor.weightrecord.ui.advert

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import org.greenrobot.eventbus.EventBus

/**
 * The interstitial's close bar for an activity without a fragment manager: the same bar as
 * AppAdvertCloseDialogFragment, on a plain dialog at the top of the screen.
 */
class AdCloseDialog(activity: Activity?) : Dialog(activity!!, R.style.dialog_toast) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_app_advert_close)
        window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = window.attributes
            // Touches and keys outside the bar reach the advert behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            layoutParams.dimAmount = 0.0f
            layoutParams.gravity = Gravity.TOP
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = layoutParams
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            EventBus.getDefault().post(AppEvents.AdEvents.AdCloseEvent())
        }
    }
}
