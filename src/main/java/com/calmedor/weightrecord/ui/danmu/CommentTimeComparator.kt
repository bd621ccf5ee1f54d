/*
 * Orders CommentSaveBean items by ascending time; each argument is cast, so any other type throws
 * ClassCastException.
 */
package com.calmedor.weightrecord.ui.danmu

import com.calmedor.weightrecord.mvvm.logic.model.CommentSaveBean

class CommentTimeComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CommentSaveBean).time, (o2 as CommentSaveBean).time)
    }

}
