/*
 * Shows messages in a custom centered toast. It reuses one Toast built on the application context
 * and inflates a fresh text view for each message.
 */
package com.calmedor.weightrecord.util

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R

/**
 * 自定义吐司
 */
object ToastUtils {

    /**
     * Created on the first show and reused by later calls, so each new message replaces the view
     * on this same toast.
     */
    private var currentToast: Toast? = null

    /**
     * 显示自定义吐司的本质是传入自定义的Toast
     *
     * Toast.setView()
     */
    @SuppressLint("WrongConstant")
    @JvmStatic
    fun showToast(msg: String) = show(msg, false)

    /** The same toast, shown for Toast.LENGTH_LONG when long is true. */
    @SuppressLint("WrongConstant")
    @JvmStatic
    @JvmOverloads
    fun show(msg: String, long: Boolean = false) {
        if (currentToast == null) {
            currentToast = Toast(MainApplication.mContext)
        }

        val tv_msg = View.inflate(MainApplication.mContext, R.layout.custom_toast, null) as TextView
        tv_msg.text = msg

        currentToast!!.view = tv_msg
        currentToast!!.setGravity(Gravity.CENTER, 0, 0)
        // long selects LENGTH_LONG and otherwise LENGTH_SHORT. showToast always passes false.
        currentToast!!.duration = if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        currentToast!!.show()
    }


}
