/*
 * Invokes the optional sureListener and does nothing when it is null.
 */
package com.calmedor.weightrecord.ui.view

internal class PostStickyForceSureListener(
    private val sureListener: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        sureListener?.invoke()
    }
}
