package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.db.ContrastPhotoBean

/**
 * 对比照时间排序
 */
internal class ContrastDateComparator : Comparator<ContrastPhotoBean> {
    /**
     * Ascending by dateNum, oldest first; compareValues places nulls before any value.
     */
    override fun compare(o1: ContrastPhotoBean, o2: ContrastPhotoBean): Int {
        return compareValues(o1.dateNum,o2.dateNum)
    }
}
