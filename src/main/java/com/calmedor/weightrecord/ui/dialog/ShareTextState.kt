/*
 * Holds one piece of share text and whether it is selected.
 */
package com.calmedor.weightrecord.ui.dialog

class ShareTextState {
    var text: String? = null
    var selected = false
}
