/*
 * Disables the phone-code button and greys its text as a countdown flow starts; the class's type
 * fits onStart's action.
 */
package com.calmedor.weightrecord.ui.me

import android.graphics.Color
import android.widget.TextView
import com.calmedor.weightrecord.R
import kotlinx.coroutines.flow.FlowCollector

internal class CountdownStartAction(private val activity: SendCodeActivity) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(it: FlowCollector<String>) {
        // If the view is missing, each ?. step does nothing instead of throwing.
        activity.findViewById<TextView>(R.id.tv_login_phone_code)?.isEnabled = false
        activity.findViewById<TextView>(R.id.tv_login_phone_code)?.setTextColor(Color.parseColor("#C7C7C7"))
    }
}
