/*
 * Defines the share categories and, for each, the template options shown as tabs. getTemplates
 * turns a category into ShareTabTemplate objects by copying fields from the nested template enums.
 * findByType and findByPosition map stored codes or tab indexes back to a category.
 */
package com.calmedor.weightrecord.common.bean.enmu

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ShareTabTemplate

/**
 * Category codes are multiples of 1000, and the template codes under them reuse the leading digit:
 * 1001/1002 for DIARY and 2001 for WEEKLY.
 */
enum class ShareType(val type: Int, val position: Int, val title: String) {
    DIARY(1000, 0, "日记"),   // 日记分享
    WEEKLY(2000, 1, "周记"),   // 周记分享
    RECOMMEND(3000, 2, "推荐");

    companion object {

        /**
         * Copies only type, title, img and imgOn into each ShareTabTemplate; a template's position
         * and template string are not carried over. DIARY yields two entries (classic, then card)
         * and WEEKLY yields one.
         */
        fun getTemplates(shareType: ShareType): List<ShareTabTemplate> {
            val templates = ArrayList<ShareTabTemplate>()

            when (shareType) {
                DIARY -> {
                    // 日记分享（经典、卡片）
                    val classic = ShareTabTemplate()
                    classic.templateType = DiaryTemplate.CLASSIC.type
                    classic.templateName = DiaryTemplate.CLASSIC.title
                    classic.templateRes = DiaryTemplate.CLASSIC.img
                    classic.templateResOn = DiaryTemplate.CLASSIC.imgOn
                    templates.add(classic)

                    val card = ShareTabTemplate()
                    card.templateType = DiaryTemplate.CARD.type
                    card.templateName = DiaryTemplate.CARD.title
                    card.templateRes = DiaryTemplate.CARD.img
                    card.templateResOn = DiaryTemplate.CARD.imgOn
                    templates.add(card)
                }

                WEEKLY -> {
                    // 周记分享（体重）
                    val weekWeight= ShareTabTemplate()
                    weekWeight.templateType = WeeklyTemplate.WEIGHT.type
                    weekWeight.templateName = WeeklyTemplate.WEIGHT.title
                    weekWeight.templateRes = WeeklyTemplate.WEIGHT.img
                    weekWeight.templateResOn = WeeklyTemplate.WEIGHT.imgOn
                    templates.add(weekWeight)
                }

                else -> {
                }
            }

            // RECOMMEND falls through the empty else branch, so it gets an empty list rather than
            // null.
            return templates
        }

        /**
         * An unknown code falls back to DIARY instead of failing: findByType(3000) gives
         * RECOMMEND, but findByType(999) gives DIARY.
         */
        fun findByType(type: Int): ShareType {
            return entries.find { it.type == type } ?: DIARY
        }

        /**
         * Positions 0 to 2 match the declaration order, and any other index, such as 5, falls back
         * to DIARY.
         */
        fun findByPosition(pos: Int): ShareType {
            return entries.find { it.position == pos } ?: DIARY
        }

    }

    enum class DiaryTemplate(val type: Int, val position: Int, val title: String, val template: String, val img: Int, val imgOn: Int) {
        CLASSIC(1001, 0, "经典", "diary_classic", R.drawable.ic_share_dairy_classic, R.drawable.ic_share_dairy_classic_on),
        CARD(1002, 1, "卡片", "diary_card", R.drawable.ic_share_dairy_card, R.drawable.ic_share_dairy_card_on);
    }

    enum class WeeklyTemplate(val type: Int, val position: Int, val title: String, val template: String, val img: Int, val imgOn: Int) {
        WEIGHT(2001, 0, "周体重", "weekly_weight", R.drawable.ic_share_weekly, R.drawable.ic_share_weekly_on);
    }
}
