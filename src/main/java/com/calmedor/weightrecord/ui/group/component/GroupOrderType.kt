package com.calmedor.weightrecord.ui.group.component

import com.calmedor.weightrecord.common.bean.GroupSortBean

/**
 * A group's ranking order (the server's orderType): 1 weight lost, 2 share of weight lost, 3
 * check-in score; and the orders an export can be sorted by (3 there is days checked in).
 */
object GroupOrderType {

    @JvmStatic
    fun getSortList(): ArrayList<GroupSortBean> = arrayListOf(
        GroupSortBean(1, "按减重数值排名"),
        GroupSortBean(2, "按减重比例排名"),
        GroupSortBean(3, "按打卡积分排名")
    )

    @JvmStatic
    fun getSortBeans(): ArrayList<GroupSortBean> = getSortList()

    /**
     * The list position of an orderType; an unknown one is the first.
     */
    @JvmStatic
    fun getSortIndex(orderType: Int): Int {
        val index = getSortList().indexOfFirst { it.type == orderType }
        return if (index < 0) 0 else index
    }

    @JvmStatic
    fun toSortIndex(orderType: Int): Int = getSortIndex(orderType)

    @JvmStatic
    fun getSortPosition(orderType: Int): Int = getSortIndex(orderType)

    @JvmStatic
    fun getExportTypes(): MutableList<GroupSortBean> = mutableListOf(
        GroupSortBean(1, "按减重数值"),
        GroupSortBean(2, "按减重比例"),
        GroupSortBean(3, "按打卡天数")
    )
}
