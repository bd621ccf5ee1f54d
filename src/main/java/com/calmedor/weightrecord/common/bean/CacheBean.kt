/*
 * Serializable wrapper holding a cached value, its update time and a showAble flag.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class CacheBean<T> : Serializable {
    var values: T? = null
    var updateTime: Int? = 0
    var showAble = true
}
