package com.calmedor.weightrecord.common.bean

/**
 * The order of the VIP privilege banners (types 1..14, the pictures ic_vip_privilege_0N): the
 * privilege the user came from first, then the others in their own order.
 */
object BannerSortHelper {

    private const val BANNER_COUNT = 14

    @JvmStatic
    fun getSortList(sortType: Int): List<Int> {
        val list = (1..BANNER_COUNT).toMutableList()
        if (sortType in 1..BANNER_COUNT) {
            list.remove(sortType)
            list.add(0, sortType)
        }
        return list
    }
}
