/*
 * A dismiss listener that does nothing when the guide popup closes.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import android.widget.PopupWindow

internal object NoOpDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}
