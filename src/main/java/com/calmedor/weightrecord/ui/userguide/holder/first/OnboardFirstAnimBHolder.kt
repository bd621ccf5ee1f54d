/*
 * Same chain as the A variant, but with three views: view 1 is revealed, held for 1 s and
 * dismissed, then views 2 and 3 are revealed.
 */
package com.calmedor.weightrecord.ui.userguide.holder.first

import android.view.View

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.widget.CommonOnboardViewNew1

class OnboardFirstAnimBHolder(view: View) {
    var view = view
    private val onboardView1 = view.findViewById<CommonOnboardViewNew1>(R.id.onboard_view1)
    private val onboardView2 = view.findViewById<CommonOnboardViewNew1>(R.id.onboard_view2)
    private val onboardView3 = view.findViewById<CommonOnboardViewNew1>(R.id.onboard_view3)
    private val layout = view.findViewById<View>(R.id.ll_onboard_view)
    var onFinish: (() -> Unit)? = null

    private fun showOnboardView1() {
        onboardView1.playRevealAnimation {
            onboardView1.postDelayed({
                // For example, a 500 px layout and a 300 px view 2 give a shift of 100 px.
                val translationY = (layout.height - onboardView2.height) / 2f
                onboardView1.playDismissAnimation(translationY) {
                    onboardView2.playRevealAnimation {
                        onboardView3.playRevealAnimation()
                        // This is invoked right after view 3's reveal is started, with no
                        // completion callback.
                        onFinish?.invoke()
                    }
                }
            }, 1000L)
        }
    }

    fun showAnim() {
        onboardView1.postDelayed({ showOnboardView1() }, 300L)
    }
}
