/*
 * Mutable holder for a code, a text, two ints and an object. @JvmOverloads lets Java pass any
 * leading subset of these arguments.
 */
package com.calmedor.weightrecord.common.http

class Message @JvmOverloads constructor(
    var code: Int = 0,
    var msg: String = "",
    var arg1: Int = 0,
    var arg2: Int = 0,
    var obj:Any? = null
)
