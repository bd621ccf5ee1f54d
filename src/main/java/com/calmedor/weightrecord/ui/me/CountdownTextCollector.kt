/*
 * Writes each emitted countdown value into the phone-code button's retry label; emitting "42"
 * shows 重新获取(42).
 */
package com.calmedor.weightrecord.ui.me

import android.widget.TextView
import com.calmedor.weightrecord.R
import kotlinx.coroutines.flow.FlowCollector

internal class CountdownTextCollector(private val activity: SendCodeActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.findViewById<TextView>(R.id.tv_login_phone_code)?.text = "重新获取($value)"
    }
}
