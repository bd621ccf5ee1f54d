/*
 * Holds two string-to-string theme tables, one per color scheme, plus a companion of fixed lookup
 * data. The companion's three background arrays are parallel: one index picks a display name, a
 * tile drawable and its selected-state drawable, numbered 2 through 15 in resource names. The
 * remaining constants are fixed key strings grouped by screen. Their values, not their Kotlin
 * names, are what any lookup must match, and several values differ in case or wording from the
 * names. The names array reads string resources when the companion first loads, so the application
 * context must exist by then.
 */
package com.calmedor.weightrecord.ui.skin

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R

import java.io.Serializable
import java.util.HashMap

/**
 * Implements Serializable so instances can go through Java serialization; only the two instance
 * maps are written, because companion members are static and never part of an instance's
 * serialized state.
 */
class SkinThemeBean : Serializable {
    /**
     * Typed as java.util.HashMap rather than Map, which keeps the field's type serializable; it is
     * null until assigned, so readers must handle a missing blue table.
     */
    var blueTheme: HashMap<String, String>? = null
    /**
     * Same contract as blueTheme, for the red scheme; each map is nullable on its own, so one can
     * be set while the other stays null.
     */
    var redTheme: HashMap<String, String>? = null

    companion object {

        const val BASIC_THEME_COLOR = "BASIC_THEME_COLOR"
        const val BASIC_THEME_COLOR_SECOND = "BASIC_THEME_COLOR_SECOND"

        /**
         * Resolved once, during companion initialization, through MainApplication.mContext. That
         * context must be ready before the first access to any non-const companion member, since
         * const values are inlined and do not trigger the load. The names keep the language active
         * at load time even if the locale later changes.
         */
        private val bgNames = arrayOf(
            MainApplication.mContext.resources.getString(R.string.skin_bg_name2),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name3),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name4),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name5),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name6),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name7),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name8),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name9),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name10),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name11),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name12),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name13),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name14),
            MainApplication.mContext.resources.getString(R.string.skin_bg_name15)
        )

        /**
         * Returns the backing array itself, not a copy, so a write by one caller changes the names
         * that every later caller sees.
         */
        fun getBgNames(): Array<String> {
            return bgNames
        }

        /**
         * Parallel to bgNames: index 0 pairs ic_theme_bg2 with skin_bg_name2, and index 13 pairs
         * ic_theme_bg15 with skin_bg_name15. All three arrays hold 14 entries and must keep that
         * length and order together.
         */
        private val bgDrawables = intArrayOf(
            R.drawable.ic_theme_bg2,
            R.drawable.ic_theme_bg3,
            R.drawable.ic_theme_bg4,
            R.drawable.ic_theme_bg5,
            R.drawable.ic_theme_bg6,
            R.drawable.ic_theme_bg7,
            R.drawable.ic_theme_bg8,
            R.drawable.ic_theme_bg9,
            R.drawable.ic_theme_bg10,
            R.drawable.ic_theme_bg11,
            R.drawable.ic_theme_bg12,
            R.drawable.ic_theme_bg13,
            R.drawable.ic_theme_bg14,
            R.drawable.ic_theme_bg15
        )

        /**
         * Same shared-reference rule as getBgNames: callers receive the live array.
         */
        fun getBgDrawables(): IntArray {
            return bgDrawables
        }

        /**
         * Selected-state counterparts at the same indexes; for example, index 5 pairs ic_theme_bg7
         * with ic_theme_bg_select7.
         */
        private val bgSelectDrawables = intArrayOf(
            R.drawable.ic_theme_bg_select2,
            R.drawable.ic_theme_bg_select3,
            R.drawable.ic_theme_bg_select4,
            R.drawable.ic_theme_bg_select5,
            R.drawable.ic_theme_bg_select6,
            R.drawable.ic_theme_bg_select7,
            R.drawable.ic_theme_bg_select8,
            R.drawable.ic_theme_bg_select9,
            R.drawable.ic_theme_bg_select10,
            R.drawable.ic_theme_bg_select11,
            R.drawable.ic_theme_bg_select12,
            R.drawable.ic_theme_bg_select13,
            R.drawable.ic_theme_bg_select14,
            R.drawable.ic_theme_bg_select15
        )

        fun getBgSelectDrawables(): IntArray {
            return bgSelectDrawables
        }

        /**
         * Each of these button key values matches its constant name exactly, in upper case.
         */
        const val COMMON_BUTTON_START_COLOR = "COMMON_BUTTON_START_COLOR"
        const val COMMON_BUTTON_END_COLOR = "COMMON_BUTTON_END_COLOR"
        const val COMMON_BUTTON_SECOND_COLOR = "COMMON_BUTTON_SECOND_COLOR"
        const val COMMON_BUTTON_CANCEL_COLOR = "COMMON_BUTTON_CANCEL_COLOR"
        const val COMMENT_BUTTON = "COMMENT_BUTTON"
        /**
         * Unlike the upper-case keys above, these two values are lower camel case with a common_
         * prefix, so any code matching the raw text must use this exact spelling.
         */
        const val COMMON_TOP_GRADIENT_START_COLOR = "common_topGradientStartColor"
        const val COMMON_TOP_GRADIENT_END_COLOR = "common_topGradientEndColor"

        const val SLIM_TOP_GRADIENT_START_COLOR = "SLIM_TOP_GRADIENT_START_COLOR"
        const val SLIM_TOP_GRADIENT_END_COLOR = "SLIM_TOP_GRADIENT_END_COLOR"
        const val SLIM_TYPE_COLOR = "SLIM_TYPE_COLOR"

        const val SIGN_PRIVACY_CHECK_RES = "SIGN_PRIVACY_CHECK_RES"
        /**
         * The values behind the DAY_SIGN constants use the SignCardRecordActivity prefix, so the
         * text itself never contains DAY_SIGN.
         */
        const val DAY_SIGN_TOP_GRADIENT_START_COLOR = "SignCardRecordActivity_topGradientStartColor"
        const val DAY_SIGN_TOP_GRADIENT_END_COLOR = "SignCardRecordActivity_topGradientEndColor"
        const val DAY_SIGN_FORECAST_BG = "SignCardRecordActivity_forecastBg"
        const val DAY_SIGN_CIRCLE_GRADIENT_START_COLOR = "SignCardRecordActivity_circleGradientStartColor"
        const val DAY_SIGN_CIRCLE_GRADIENT_END_COLOR = "SignCardRecordActivity_circleGradientEndColor"

        //TITLE
        const val SKIN_THEME_TITLE_COLOR = "SkinThemeActivity_titleColor"
        const val SIGN_RECORD_CARD = "SIGN_RECORD_CARD"
        const val PERSONAL_TOP_BG = "PERSONAL_TOP_BG"
        const val PERSONAL_OTHER_CARD = "PERSONAL_OTHER_CARD"
        const val WEEK_REPORT_BG = "WEEK_REPORT_BG"

        //HOME
        const val HomeFragment_OUT_CIRCLE_STARTCOLOR = "HomeFragment_outCircleStartColor"
        const val HomeFragment_OUT_CIRCLE_ENDCOLOR = "HomeFragment_outCircleEndColor"
        const val HomeFragment_INNER_CIRCLE_RES = "HomeFragment_innerCircleRes"
        const val HomeFragment_HALF_PROGRESS_STARTCOLOR = "HomeFragment_halfProgressStartColor"
        const val HomeFragment_HALF_PROGRESS_ENDCOLOR = "HomeFragment_halfProgressEndColor"
        const val HomeFragment_WEIGHT_TEXTCOLOR = "HomeFragment_weightTextColor"
        const val HomeFragment_WEIGHT_LABELCOLOR = "HomeFragment_weightLabelColor"
        const val HomeFragment_WEIGHT_EMOJI_EMPTY = "HomeFragment_weightEmojiEmpty"
        const val HomeFragment_WEIGHT_EMOJI_EASY = "HomeFragment_weightEmojiEasy"
        const val HomeFragment_WEIGHT_EMOJI_SAD = "HomeFragment_weightEmojiSad"
        const val HomeFragment_WEIGHT_EMOJI_SMILE = "HomeFragment_weightEmojiSmile"
        const val HomeFragment_WEIGHT_STATUSCOLOR = "HomeFragment_weightStatusColor"
        const val HomeFragment_WEIGHTCHART_LONG_STARTCOLOR = "HomeFragment_weightChartLongStartColor"
        const val HomeFragment_WEIGHTCHART_LONG_ENDCOLOR = "HomeFragment_weightChartLongEndColor"
        const val HomeFragment_WEIGHTCHART_SHORT_STARTCOLOR = "HomeFragment_weightChartShortStartColor"
        const val HomeFragment_WEIGHTCHART_SHORT_ENDCOLOR = "HomeFragment_weightChartShortEndColor"
        /**
         * The values for this EMPTY pair contain weightChartRectEmpty, a word the constant names
         * leave out.
         */
        const val HomeFragment_WEIGHTCHART_EMPTY_STARTCOLOR = "HomeFragment_weightChartRectEmptyStartColor"
        const val HomeFragment_WEIGHTCHART_EMPTY_ENDCOLOR = "HomeFragment_weightChartRectEmptyEndColor"
        const val HomeFragment_WEIGHTCHART_TEXTCOLOR = "HomeFragment_weightChartTextColor"
        const val HomeFragment_WEIGHTCHART_DRAWABLE = "HomeFragment_weightChartDrawable"
        /**
         * This value keeps the upper-case TARGET_COLOR suffix, unlike the camel-case HomeFragment_
         * values around it.
         */
        const val HomeFragment_TARGET_COLOR = "HomeFragment_TARGET_COLOR"
        const val HomeFragment_SIGNFOOD_BG = "HomeFragment_signFoodBg"
        const val HomeFragment_SIGNEXERCISE_BG = "HomeFragment_signExerciseBg"
        const val HomeFragment_SIGN_CIRCLE_STARTCOLOR = "HomeFragment_signCircleStartColor"
        const val HomeFragment_SIGN_CIRCLE_ENDCOLOR = "HomeFragment_signCircleEndColor"
        const val HomeFragment_CALENDAR_DRAWABLE = "HomeFragment_weightCalendarDrawable"
        const val HomeFragment_SIGN_BG = "HomeFragment_signCardBg"
        const val HomeFragment_LIKED_PIC = "HomeFragment_likedPic"
        const val HomeFragment_TOPCOLOR = "HomeFragment_topColor"


        //PostContentActivity
        const val PostContentActivity_SAVE_START_COLOR = "PostContentActivity_saveGradientStartColor"
        const val PostContentActivity_SAVE_END_COLOR = "PostContentActivity_saveGradientEndColor"
        /**
         * The text after this value's prefix stays upper case, unlike the two camel-case
         * save-gradient keys above it.
         */
        const val PostContentActivity_BG = "PostContentActivity_BG"

        //BBS
        const val BBS_CONTENT_LIKED_PIC = "BBS_CONTENT_likedPic"

        //NewMainActivity
        const val NewMainActivity_TAB_SELECT_RECORD = "NewMainActivity_tabSelectRecord"
        const val NewMainActivity_TAB_SELECT_MARKET = "NewMainActivity_tabSelectMarket"
        const val NewMainActivity_TAB_SELECT_COMMUNITY = "NewMainActivity_tabSelectCommunity"
        const val NewMainActivity_TAB_SELECT_PERSONAL = "NewMainActivity_tabSelectPersonal"
        const val NewMainActivity_TAB_SELECT_COLOR = "NewMainActivity_tabSelectColor"
        const val NewMainActivity_TAB_SELECT_CENTER = "NewMainActivity_tabSelectCenter"

        //SignCardRelativeActivity
        const val SignCardRelativeActivity_CHECK_RES = "SignCardRelativeActivity_checkRes"
        /**
         * The value is Common_checkRes, capitalized unlike the common_topGradient values, so the
         * two common prefixes are not interchangeable.
         */
        const val COMMON_CHECK_RES = "Common_checkRes"


        //ShareDialog
        const val SHARE_DIALOG_TAB_COLOR = "ShareDialog_tabSelectColor"

        const val PURPLE_TEXT_COLOR = "Purple_textColor"

    }


}
