/*
 * Holds the shared maximum input length of 140 for dialog text fields.
 */
package com.calmedor.weightrecord.ui.dialog

object InputLimits {

    const val maxInputLength: Int = 140
}
