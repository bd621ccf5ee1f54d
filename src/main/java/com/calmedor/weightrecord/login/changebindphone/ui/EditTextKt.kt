/*
 * Adds an EditText extension that turns a TextWatcher into one callback, which gets the text as a
 * String after each edit.
 */
package com.calmedor.weightrecord.login.changebindphone.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 描述 ：对edittext扩展
 */
inline fun EditText.addAfterTextChanged(crossinline afterTextChanged:(String)->Unit){
    // crossinline lets the inlined lambda be called from inside the anonymous TextWatcher; the
    // before and during change hooks stay empty.
    this.addTextChangedListener(object :TextWatcher{
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged(editable.toString())
        }

    })
}
