/*
 * A modal dialog with a spinner above a white progress label on a dark translucent panel. Back and
 * outside taps cannot cancel it, so callers update it through setProgress and must dismiss it
 * themselves.
 */
package com.calmedor.weightrecord.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.calmedor.weightrecord.R

/**
 * Non-cancelable loading dialog that shows how far the data load has come, in percent.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.dialog) {
    private val progressText = TextView(context)

    init {
        // 16 dp of padding on every side, converted to pixels.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // ARGB black with alpha 0xCC, about 80% opaque. toInt is needed because the literal
            // does not fit in Int and is a Long in Kotlin.
            setBackgroundColor(0xCC000000.toInt())
        }
        content.addView(ProgressBar(context))
        progressText.setTextColor(Color.WHITE)
        progressText.text = "数据加载中"
        content.addView(progressText)
        setContentView(content)
        // With both cancel paths off, only dismiss() closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * progress is shown as given, with no clamping: 45 gives "数据加载中 45%", and 120 would show 120%.
     */
    fun setProgress(progress: Int) {
        progressText.text = "数据加载中 $progress%"
    }
}
