/*
 * Sorts ExerciseUnit items by lastTime, newest first: a lastTime of 200 comes before 100.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.common.bean.ExerciseUnit

class ExerciseUnitComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as ExerciseUnit).lastTime, (o1 as ExerciseUnit).lastTime)
    }
}
