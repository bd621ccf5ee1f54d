/*
 * Declares what a server result exposes: a code, a message, typed data and a success flag.
 */
package com.calmedor.weightrecord.common.http

/**
 * 结果模型
 */
interface ApiResult<T> {
    /**
     * 错误码
     */
    val code: Int

    /**
     * 错误消息
     */
    val message: String

    /**
     * 具体的数据
     */
    val data: T

    val isSuccess:Boolean
}
