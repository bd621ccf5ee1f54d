/*
 * Plays a chained onboarding animation across four views. showAnim waits 300 ms, then view 1
 * animates in, stays for 1 s and animates out. Views 2 and 3 then animate in one after another,
 * and view 4 starts last.
 */
package com.calmedor.weightrecord.ui.userguide.holder.first

import android.view.View

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.widget.CommonOnboardViewNew

class OnboardFirstAnimAHolder(view: View) {
    var view = view
    private val onboardView1 = view.findViewById<CommonOnboardViewNew>(R.id.onboard_view1)
    private val onboardView2 = view.findViewById<CommonOnboardViewNew>(R.id.onboard_view2)
    private val onboardView3 = view.findViewById<CommonOnboardViewNew>(R.id.onboard_view3)
    private val onboardView4 = view.findViewById<CommonOnboardViewNew>(R.id.onboard_view4)
    private val layout = view.findViewById<View>(R.id.ll_onboard_view)
    var onFinish: (() -> Unit)? = null

    private fun showOnboardView1() {
        onboardView1.animateIn {
            onboardView1.postDelayed({
                // Half the space left around view 2. For example, a 600 px layout with a 200 px
                // view 2 gives 200.
                val translationY = (layout.height - onboardView2.height) / 2f
                onboardView1.animateOut(translationY) {
                    onboardView2.animateIn {
                        onboardView3.animateIn {
                            onboardView4.animateIn()
                            // This is called right after view 4's animation is started, not from a
                            // completion callback.
                            onFinish?.invoke()
                        }
                    }
                }
            }, 1000L)
        }
    }

    fun showAnim() {
        onboardView1.postDelayed({ showOnboardView1() }, 300L)
    }
}
