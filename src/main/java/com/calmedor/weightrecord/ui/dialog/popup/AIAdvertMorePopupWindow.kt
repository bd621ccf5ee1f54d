/*
 * Shows a bottom-anchored popup with two choices for dismissing an AI advert. Either choice
 * reports a click to analytics with the view's class and text, marks the advert dismissed in
 * AIFeatureConfig, closes the popup and then invokes dismissCallback. Views are found and click
 * listeners attached in onViewCreated, and both show and dismiss combine a fade with a scale over
 * 250 ms.
 */
package com.calmedor.weightrecord.ui.dialog.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.drawable.getColorCompat
import com.calmedor.weightrecord.ui.ai.component.AIFeatureConfig

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class AIAdvertMorePopupWindow(context: Context) : BasePopupWindow(context), View.OnClickListener {

    private var uninterestedView: TextView? = null
    private var repeatedlyView: TextView? = null

    var dismissCallback: (() -> Unit)? = null

    init {
        setContentView(R.layout.popup_ai_advert_more)
    }

    /**
     * A null view reports empty strings for class and text; the callback runs only after dismiss
     * has been requested.
     */
    private fun reportAndDismiss(view: TextView?) {
        AnalyticsTracker.reportClick(
            AIAdvertMorePopupWindow::class.java.simpleName,
            view?.javaClass?.simpleName ?: "",
            view?.text?.toString() ?: ""
        )
        AIFeatureConfig.markAdvertDismissed()
        dismiss()
        dismissCallback?.invoke()
    }

    override fun onClick(view: View) {
        // When isFastClick returns true for this view id, handling ends before any report or
        // dismissal.
        if (ClickUtils.isFastClick(view.id)) return

        when (view.id) {
            R.id.tv_advert_uninterested -> reportAndDismiss(uninterestedView)
            R.id.tv_advert_repeatedly -> reportAndDismiss(repeatedlyView)
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        // Fades from opaque to clear while shrinking from full size to 0.2 scale on both axes.
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig().from(1f).to(0f).duration(250L))
            .withScale(ScaleConfig().scaleX(1f, 0.2f).scaleY(1f, 0.2f).duration(250L))
            .toShow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig().from(0f).to(1f).duration(250L))
            .withScale(ScaleConfig().scaleX(0f, 1f).scaleY(0f, 1f).duration(250L))
            .toShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        uninterestedView = findViewById(R.id.tv_advert_uninterested)
        repeatedlyView = findViewById(R.id.tv_advert_repeatedly)
        uninterestedView?.setOnClickListener(this)
        repeatedlyView?.setOnClickListener(this)
        // Negative offsets shift the popup 98 dp left and 6 dp up from its bottom gravity
        // position, and a touch outside it dismisses it.
        setPopupGravity(Gravity.BOTTOM)
            .setOffsetX(-ViewUtil.dpToPx(98f))
            .setOffsetY(-ViewUtil.dpToPx(6f))
            .setTouchable(true)
            .setOutSideDismiss(true)
            .setBackgroundColor(context.getColorCompat(R.color.color_20_000000))
    }
}
