package com.calmedor.weightrecord.util

import androidx.annotation.DrawableRes

/**
 * The "restricted AI" mode some app-store builds ran in: the AI entry points are hidden or
 * replaced, "AI" leaves the texts and the pictures take their _hw variants. The switches below
 * answer whether that mode is on (isEnabled, isAiEnabled, isAiBlocked …). This build runs with
 * the AI features as they are: the mode is off.
 */
object AiTextUtil {

    private const val RESTRICTED = false

    /** The restricted mode is on (the AI analysis entries are hidden). */
    @JvmStatic
    fun isEnabled(): Boolean = RESTRICTED

    /** The restricted mode is on (the AI search page shows the plain search). */
    @JvmStatic
    fun isAiEnabled(): Boolean = RESTRICTED

    /** AI questions are dropped from the search results. */
    @JvmStatic
    fun isAiBlocked(): Boolean = RESTRICTED

    /** The search shows the AI answer only. */
    @JvmStatic
    fun isAiOnly(): Boolean = RESTRICTED

    /** A suggested question is asked to the AI search (else it only fills the search box). */
    @JvmStatic
    fun isAiSearchEnabled(): Boolean = !RESTRICTED

    /** The home search guide is not shown. */
    @JvmStatic
    fun isGuideDisabled(): Boolean = RESTRICTED

    /** The VIP center hides its function introduction. */
    @JvmStatic
    fun shouldHideVipFunction(): Boolean = RESTRICTED

    /** The text as shown: without "AI" in the restricted mode. */
    @JvmStatic
    @JvmOverloads
    fun formatText(text: String, trim: Boolean = false): String {
        if (!RESTRICTED) return text
        val plain = text.replace("AI", "")
        return if (trim) plain.trim() else plain
    }

    /** The text as shown (formatText's rule). */
    @JvmStatic
    fun highlightText(text: String): CharSequence = formatText(text)

    /** normal, or its _hw variant in the restricted mode. */
    @JvmStatic
    @DrawableRes
    fun chooseDrawable(@DrawableRes normal: Int, @DrawableRes restricted: Int): Int =
        if (RESTRICTED) restricted else normal

    @JvmStatic
    @DrawableRes
    fun pickDrawable(@DrawableRes normal: Int, @DrawableRes restricted: Int): Int = chooseDrawable(normal, restricted)
}
