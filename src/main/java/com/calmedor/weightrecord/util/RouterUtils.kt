package com.calmedor.weightrecord.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calmedor.weightrecord.ui.AppNonPageRouteActivity
import com.calmedor.weightrecord.ui.appwidget.view.AppWidgetMainActivity
import com.calmedor.weightrecord.ui.fasting.FastingCurrentActivity
import com.calmedor.weightrecord.ui.recipes.RecipesSquareActivity
import com.calmedor.weightrecord.ui.search.SearchAIActivity
import com.calmedor.weightrecord.ui.sign.activity.UserPhaseTargetActivity

/**
 * The app's own weightnote:// links (home function entries, deep links, shared recipe codes):
 * the host names the screen.
 */
object RouterUtils {

    const val SCHEME = "weightnote"

    /**
     * Starts the screen the link names; true when the link was one of ours and was handled.
     * Unknown hosts start nothing.
     */
    @JvmStatic
    fun open(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        if (uri.scheme != SCHEME) return false
        when (uri.host) {
            // A shared recipe's exchange code: the route page redeems it and shows the result.
            "redeem" -> {
                val intent = Intent(context, AppNonPageRouteActivity::class.java)
                intent.putExtra("route", url)
                if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            "recipesquare" -> RecipesSquareActivity.into(context)
            "fasting" -> FastingCurrentActivity.into(context)
            "aiSearch" -> SearchAIActivity.into(context)
            "progress" -> UserPhaseTargetActivity.start(context)
            "widgetguide" -> AppWidgetMainActivity.start(context)
            else -> return false
        }
        return true
    }
}
