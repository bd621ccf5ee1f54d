/*
 * An RxJava Function that casts its input to a List and passes it, with the values captured at
 * construction, to DanmuRepository.addDanmuFlow.
 */
package com.calmedor.weightrecord.repository

import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/**
 * The Ref fields are Kotlin's mutable holders, so addDanmuFlow can update values shared with the
 * code that built this function.
 */
class ListApplyFunction(val firstRef: Ref.ObjectRef<*>, val secondRef: Ref.ObjectRef<*>, val helper: DanmuRepository, val longRef: Ref.LongRef, val longValue: Long?, val firstIntRef: Ref.IntRef, val text: String, val secondIntRef: Ref.IntRef, val thirdRef: Ref.ObjectRef<*>) : Function<Any, Any> {
    override fun apply(list: Any): Any {
        // An input that is not a List throws ClassCastException here.
        return DanmuRepository.addDanmuFlow(firstRef, secondRef, helper, longRef, longValue, firstIntRef, text, secondIntRef, thirdRef, list as List<*>)
    }
}
