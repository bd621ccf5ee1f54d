/*
 * Common shape of an API reply: a status code, an optional message, a typed payload and a success
 * check.
 */
package com.calmedor.weightrecord.common.http

/**
 * 统一的接口返回格式
 * Data类型（T）需要在各个模块自定义
 */
interface IBaseResponse<T> {

    fun code(): Int

    fun msg(): String?

    fun data(): T

    fun isSuccess(): Boolean
}
