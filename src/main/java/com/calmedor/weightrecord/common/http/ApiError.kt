/*
 * Holds an error code and message, two spare integers and any object, all defaulted.
 */
package com.calmedor.weightrecord.common.http

class ApiError @JvmOverloads constructor(var code: Int = 0, var msg: String = "", var arg1: Int = 0,
                          var arg2: Int = 0,
                          var obj: Any? = null)
