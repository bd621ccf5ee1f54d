/*
 * Lets callers react to edits of an EditText by passing the finished text, as a String, to a
 * single callback after each change.
 */
package com.calmedor.weightrecord.login.loginbyphone.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.doAfterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable is passed on as the string "null".
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    })
}
