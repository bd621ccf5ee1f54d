/*
 * Picks one of two onboarding animation layouts for the current user, inflates it into the given
 * container and forwards that holder's onFinish to callback. The choice is made once in init, so
 * exactly one of the two holder fields is ever non-null. Since the forwarding lambda reads
 * callback only when it fires, callback can be assigned after construction.
 */
package com.calmedor.weightrecord.ui.userguide.holder.first

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.login.UserAccountManager

class OnboardFirstAnimHolder(private val container: FrameLayout) {
    private val context: Context = container.context
    private var animAHolder: OnboardFirstAnimAHolder? = null
    private var animBHolder: OnboardFirstAnimBHolder? = null

    var callback: (() -> Unit)? = null

    init {
        val key = UserAccountManager.getInstance().getCurrentUser()
        // A null current user falls into the else branch and gets layout A, as does a user for
        // whom isOnboardAnimAB() is false.
        if (key?.isOnboardAnimAB() == true) {
            showAnimB()
        } else {
            showAnimA()
        }
    }

    private fun showAnimA() {
        val inflater = LayoutInflater.from(context)
        // The view is inflated with no parent, so it has no layout params yet; addView then gives
        // it FrameLayout's default params.
        val animHolderView = inflater.inflate(R.layout.item_onboard_first_anim_a, null)
        animAHolder = OnboardFirstAnimAHolder(animHolderView)
        container.addView(animAHolder?.view)
        // callback is looked up when onFinish runs, not when it is assigned here, so a callback
        // set later is still reached.
        animAHolder?.onFinish = {
            callback?.invoke()
        }
    }

    private fun showAnimB() {
        val inflater = LayoutInflater.from(context)
        val animHolderView = inflater.inflate(R.layout.item_onboard_first_anim_b, null)
        animBHolder = OnboardFirstAnimBHolder(animHolderView)
        container.addView(animBHolder?.view)
        animBHolder?.onFinish = {
            callback?.invoke()
        }
    }

    /**
     * Calls showAnim on whichever holder init created; the other one is null and skipped.
     */
    fun stopAnimations() {
        animAHolder?.showAnim()
        animBHolder?.showAnim()
    }

}
