/*
 * Describes one section of the search home list. The type, one of the companion's TYPE_ values and
 * history by default, tells which of the lists the section belongs to. The two flags hold whether
 * the section is expanded and whether its expand button is hidden.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.ui.search.component.SearchHistoryBean

import java.io.Serializable

class SearchHomeItem : Serializable {
    var type : Int = TYPE_HISTORY
    var isExpand : Boolean = false //是否展开
    var isHideExpand : Boolean = false // 是否隐藏展开全部按钮
    var historys : List<SearchHistoryBean>? = null
    var foods : List<SearchFoodExerciseBean>? = null
    var exercises : List<SearchFoodExerciseBean>? = null
    var ais :  List<SearchHotBean>? = null
    var users:  List<SearchHotBean>? = null
    var isAIRelated : Boolean = false
    var searchText: String? = null
    /**
     * These are plain ints from 1 to 5, so a new section needs a value not already used.
     */
    companion object
    {
        const val TYPE_HISTORY = 1
        const val TYPE_FOOD = 2
        const val TYPE_EXERCISE = 3
        const val TYPE_AI = 4
        const val TYPE_USER = 5
    }
}
