package com.calmedor.weightrecord.util.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that reports only the changed text, with where the last change started.
 */
class TextWatcherAdapter(private val listener: TextChangeListener) : TextWatcher {

    fun interface TextChangeListener {
        fun afterTextChanged(start: Int, s: Editable)
    }

    private var start = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this.start = start
    }

    override fun afterTextChanged(s: Editable) {
        listener.afterTextChanged(start, s)
    }
}
