/*
 * Opens with no page of its own and acts on a "route" string extra. A redeem route with a valid
 * shareId asks EatingViewModel to exchange a shared recipe. A result shows the exchange dialog,
 * and a missing result or tip text shows a confirm dialog instead. The exchange dialog goes on the
 * top activity when it is usable, or else on this one. A sticky ShareSourceEvent sets `source`,
 * which only picks the analytics event name. Every path ends by finishing this activity.
 */
package com.calmedor.weightrecord.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.EatingRecipePubBriefBean
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.databinding.ActivityAppAdvertSplashBinding
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.eating.share.EatingShareValidator
import com.calmedor.weightrecord.ui.eating.share.ShareEatingExchangeDialogFragment
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 非正常页面路由页
 */
class AppNonPageRouteActivity :
    KBaseViewBindingActivity<EatingViewModel, ActivityAppAdvertSplashBinding>() {

    companion object {

        /**
         * Starts the route page with no extras, so initData finishes it at once unless a "route"
         * extra is added elsewhere.
         */
        fun start(
            context: Context
        ) {
            val intent = Intent(context, AppNonPageRouteActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * Set only from the sticky ShareSourceEvent; 1 and 2 pick their own analytics events, and null
     * or any other value falls to the third.
     */
    private var source: Int? = null

    private fun initViewModel() {
        // A null result shows the default tip; apply returns its receiver, so the elvis branch
        // runs only when the data is null.
        viewModel.exchangeRecipeData().observe(this) {
            it?.apply { showExchangeDialog(it) } ?: showTipDialog()
        }

        viewModel.exchangeTipData().observe(this) {
            showTipDialog(it)
        }
    }

    private fun showExchangeDialog(
        data: EatingRecipePubBriefBean
    ) {
        // Any exception while finding a manager, logging or showing the dialog falls back to the
        // default tip dialog on this activity.
        try {
            var outerFragmentManager: FragmentManager? = null  // 外部界面的 FragmentManager
            (UiManager.getInstance().getTopActivity() as? FragmentActivity)?.let {
                // A top activity that is finishing or destroyed, or is not a FragmentActivity,
                // leaves the manager null, so the dialog goes on this activity.
                if (!it.isFinishing && !it.isDestroyed) {
                    outerFragmentManager = it.supportFragmentManager
                }
            }

            val fragmentManager = outerFragmentManager ?: supportFragmentManager
            when (source) {
                1 -> AnalyticsHelper.onEvent("ShareEatingExchangeDialogFragment_\u81ea\u52a8\u8bc6\u522b\u526a\u8d34\u677f")
                2 -> AnalyticsHelper.onEvent("ShareEatingExchangeDialogFragment_deeplink\u8df3\u8f6c")
                else -> AnalyticsHelper.onEvent("ShareEatingExchangeDialogFragment_\u624b\u52a8\u8f93\u5165\u5151\u6362")
            }

            // When the dialog sits on this activity, its dismiss listener is what finishes the
            // page.
            ShareEatingExchangeDialogFragment.show(fragmentManager, data)
                .setDismissListener { finish() }

            // 只有在外部界面也被处理时才 finish
            if (fragmentManager != supportFragmentManager) {
                finish()
            }
        } catch (e: Exception) {
            showTipDialog()
        }
    }

    private fun showTipDialog(
        tip: String? = null
    ) {
        val data = CommonConfirmBean()
        // Null tip means the default string resource is the title.
        data.title = tip ?: getString(R.string.eating_share_14)

        // Closed by either button or by back, the tip takes this empty page with it.
        DialogFragmentHelper.showCommonConfirm(
            fragmentManager = supportFragmentManager, commonConfirmBean = data, dismissCallback = {
            finish()
        })
    }

    private fun initData() {
        // A missing or empty route finishes at once without showing any dialog.
        val route = intent.getStringExtra("route");
        if (route.isNullOrEmpty()) {
            finish()
            return
        }

        val uri = Uri.parse(route)
        // Only the host is matched, so a route with host redeem and a shareId query parameter is
        // handled; every other host finishes the page.
        when (uri.host) {
            "redeem" -> {
                val shareId = uri.getQueryParameter("shareId")
                // An empty or invalid shareId shows the default tip and never reaches the view
                // model.
                if (shareId.isNullOrEmpty() || !EatingShareValidator.isValidShareId(shareId)) {
                    showTipDialog()
                    return
                }

                // The request is sent for the current user's id, and its outcome comes back
                // through the observers set in initViewModel.
                viewModel.exchangeRecipe(UserAccountManager.getInstance().getUserId(), shareId)
            }
            else -> finish()
        }
    }

    override fun finish() {
        super.finish()
        // Applies the fade-out exit animation on every path that finishes this page.
        overridePendingTransition(0, R.anim.anim_out_from_alpha_250)
    }

    override fun isImmersionBar() = true

    override fun isStatusBarDarkFont(): Boolean = false

    override fun onInit(savedInstanceState: Bundle?) {
        // Observers must exist before initData fires the request, or its result would arrive with
        // nothing to show it.
        initViewModel()
        initData()
    }

    override fun inflateBinding(): ActivityAppAdvertSplashBinding =
        ActivityAppAdvertSplashBinding.inflate(layoutInflater)

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(false, false, R.color.white)

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val route = intent.getStringExtra("route")
        }
    }

    /**
     * Being sticky, this still gets a source posted before the page subscribed; it is ignored once
     * the page is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onShareSourceEvent(event: CommonEvents.RecipeEvent.ShareSourceEvent) {
        if (isFinishing) {
            return
        }
        source = event.source
        // Removing the sticky event stops a later page from reading the same source.
        EventBus.getDefault().removeStickyEvent(event)
    }

}
