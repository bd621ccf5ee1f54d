/*
 * Registers a watcher on the EditText that passes the text to the given lambda after every change,
 * leaving the before and on-change callbacks empty.
 */
package com.calmedor.weightrecord.ui.me

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 在文字修改后调用
 * afterTextChanged 返回最新的值
 */
inline fun EditText.addAfterTextChangedListener(crossinline afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // `s` is nullable, and Kotlin's toString on a null value yields the text "null" rather
            // than throwing.
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    })
}
