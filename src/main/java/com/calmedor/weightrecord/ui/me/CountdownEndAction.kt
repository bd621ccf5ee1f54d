/*
 * Restores the phone-code button when a countdown flow finishes: it is enabled again, its text
 * turns white and the request-code label returns.
 */
package com.calmedor.weightrecord.ui.me

import android.graphics.Color
import android.widget.TextView
import com.calmedor.weightrecord.R
import kotlinx.coroutines.flow.FlowCollector

internal class CountdownEndAction(private val activity: SendCodeActivity) : suspend (FlowCollector<String>, Throwable?) -> Unit {
    /**
     * The cause is ignored, whether null on normal completion or a failure, so an error also
     * re-enables the button.
     */
    override suspend fun invoke(collector: FlowCollector<String>, cause: Throwable?) {
        activity.findViewById<TextView>(R.id.tv_login_phone_code)?.isEnabled = true
        activity.findViewById<TextView>(R.id.tv_login_phone_code)?.setTextColor(Color.WHITE)
        activity.findViewById<TextView>(R.id.tv_login_phone_code)?.text = "获取验证码"
    }
}
