/*
 * Callback that hands a single string result back to whoever registered it.
 */
package com.calmedor.weightrecord.ui.callback

interface TextCallback {
    fun onResult(str: String)
}
