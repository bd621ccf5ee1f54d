package com.calmedor.weightrecord.ui.main.home

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.util.SpUtils

/**
 * The order and visibility of the home cards, as the home sort screen edits them: the draggable
 * cards (weight, diet, habits, recipes, goods) in the user's order, and the fixed ones below
 * (fasting, whose visibility is the fasting setting, and community posts).
 */
object HomeSortManager {

    private const val KEY_SORT_LIST = "KEY_HOME_SORT_LIST"
    private const val KEY_SHOW_BBS = "KEY_HOME_SORT_SHOW_BBS"

    private fun defaultSortList() = mutableListOf(
        HomeSortBean(119, "体重"),
        HomeSortBean(115, "饮食"),
        HomeSortBean(113, "习惯"),
        HomeSortBean(121, "食谱"),
        HomeSortBean(116, "好物")
    )

    @JvmStatic
    fun getSortList(): MutableList<HomeSortBean> {
        val json = SpUtils.getString(KEY_SORT_LIST)
        if (json.isNullOrEmpty()) {
            return defaultSortList()
        }
        return try {
            JSON.parseArray(json, HomeSortBean::class.java) ?: defaultSortList()
        } catch (e: Exception) {
            defaultSortList()
        }
    }

    @JvmStatic
    fun saveSortList(list: List<HomeSortBean>) {
        SpUtils.putString(KEY_SORT_LIST, JSON.toJSONString(list))
    }

    @JvmStatic
    fun getHiddenList(): MutableList<HomeSortBean> {
        val bbs = HomeSortBean(117, "动态")
        bbs.isShow = SpUtils.getBoolean(KEY_SHOW_BBS, true)
        return mutableListOf(HomeSortBean(120, "断食"), bbs)
    }

    /**
     * Whether the community posts card shows on home.
     */
    @JvmStatic
    fun saveToggleShow(show: Boolean) {
        SpUtils.putBoolean(KEY_SHOW_BBS, show)
    }
}
