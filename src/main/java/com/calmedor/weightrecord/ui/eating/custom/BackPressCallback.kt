/*
 * Guards back presses on the recipe intro editor: once its step counter exceeds 1, leaving needs a
 * confirmation; otherwise the press passes straight through.
 */
package com.calmedor.weightrecord.ui.eating.custom

import androidx.activity.OnBackPressedCallback
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper

class BackPressCallback(private val activity: EatingRecipeCreateIntroActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.step > 1) {
            DialogFragmentHelper.showConfirmDialog(activity.supportFragmentManager, "编辑的内容还未保存，确定离开吗？") {
                // 关闭回调拦截
                this.isEnabled = false
                // The callback is disabled first, so re-dispatching reaches the next handler
                // instead of this one again.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            return
        }
        // 关闭回调拦截
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
