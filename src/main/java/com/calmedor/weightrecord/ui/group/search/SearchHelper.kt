/*
 * Wires the search layout's EditText and clear button. A text watcher shows the clear button only
 * while the box holds text. The keyboard's search key, or Enter, hides the keyboard and fires the
 * listener. The caller reads the trimmed text through getKeyword(). The listener is a single slot
 * set by setOnSearchListener, and searches fired before it is set are dropped.
 */
package com.calmedor.weightrecord.ui.group.search

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.calmedor.weightrecord.R

/**
 * The member search box (layout_common_search): the keyword typed, a clear button, and a search
 * on the keyboard's search key. With searchOnClear, clearing the box searches again (all
 * members).
 */
class SearchHelper(private val activity: Activity, searchView: View, private val searchOnClear: Boolean) {

    private val editText: EditText = searchView.findViewById(R.id.et_search)
    private val clearButton: View = searchView.findViewById(R.id.ib_del)
    private var onSearchListener: (() -> Unit)? = null

    init {
        // The IME action makes the keyboard show a search key. setSingleLine keeps Enter from
        // inserting a newline, so Enter reaches the editor-action listener.
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.setSingleLine()
        // The box starts empty, so the clear button starts hidden until the watcher sees text.
        clearButton.visibility = View.GONE
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                hideKeyboard()
                onSearchListener?.invoke()
                true
            } else {
                false
            }
        }
        clearButton.setOnClickListener {
            // Clearing the text triggers afterTextChanged, which hides the clear button.
            editText.setText("")
            if (searchOnClear) {
                onSearchListener?.invoke()
            }
        }
    }

    /**
     * Surrounding spaces are dropped, so "  ab " gives "ab", and a box holding only spaces gives
     * "".
     */
    fun getKeyword(): String = editText.text.toString().trim()

    fun setOnSearchListener(listener: () -> Unit) {
        onSearchListener = listener
    }

    private fun hideKeyboard() {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is dismissed through the edit box's window token.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
