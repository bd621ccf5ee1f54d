/*
 * Adds an EditText extension that registers a new TextWatcher and passes the text to a lambda
 * after every change; the before and during callbacks do nothing.
 */
@file:JvmName("SendCodeActivityKt")

package com.calmedor.weightrecord.ui.me

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Each call registers another watcher, so calling it twice on one EditText runs both lambdas on
 * every change.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Kotlin's toString on a null Editable yields the four-letter string "null" rather
            // than throwing.
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    })
}
