/*
 * Single-method callback that hands a String of input text to its implementer.
 */
package com.calmedor.weightrecord.ui.listeners

interface TopSearchBoxListener {
    fun onTextInput(text: String)
}
