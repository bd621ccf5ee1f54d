/*
 * Serializable record of the share screen's latest choices, with one group of fields per tab, each
 * preset to a default until reassigned.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.common.bean.enmu.ShareMark
import java.io.Serializable

/**
 * Mark fields are sets of ShareMark type ints, so each mark counts once; the classic diary starts
 * with the note mark alone.
 */
class ShareCacheBean : Serializable {
    //减肥日记最近使用记录
    //textModel全文模式无水印文字模式
    var textModel = 0
    //模板
    var diaryTemplatePosition = 1
    //经典主题
    var diaryClassicThemePosition = 0
    //卡片主题
    var diaryCardThemePosition = 1

    //经典模式标记
    var diaryClassicMarkTypes = setOf<Int>(ShareMark.NOTE.type)

    //卡片标记
    var diaryCardMarkTypes = setOf<Int>(ShareMark.AVATAR.type,ShareMark.WEIGHT.type,ShareMark.NOTE.type)

    //周报体重最近使用记录

    var weeklyWeightThemePosition = 0
    //周报体重标记
    var weeklyWeightMarkTypes = setOf<Int>(ShareMark.AVATAR.type)

    //精选推荐标记
    var recommendMarkTypes = setOf<Int>(ShareMark.AVATAR.type,ShareMark.NOTE_ID.type)


    /**
     * Top tab indexes: diary 0, weekly 1, recommend 2.
     */
    companion object {
        //减肥日记
        const val SHARE_TOP_TAB_POSITION_DIARY = 0
        //周报体重
        const val SHARE_TOP_TAB_POSITION_WEEKLY = 1
        //精选推荐
        const val SHARE_TOP_TAB_POSITION_RECOMMEND = 2
    }
}
