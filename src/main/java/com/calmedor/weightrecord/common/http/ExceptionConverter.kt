/*
 * Turns any Throwable into a ResponseThrowable that pairs an error code with the original
 * exception, so callers deal with a single error type.
 */
package com.calmedor.weightrecord.common.http

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import retrofit2.HttpException

object ExceptionConverter {

    fun toResponseThrowable(e: Throwable): ResponseThrowable {
        // HTTP, connection, SSL and timeout errors each map to their own ERROR constant, and an
        // unknown host also maps to TIMEOUT_ERROR.
        return when (e) {
            is HttpException -> ResponseThrowable(ERROR.HTTP_ERROR,e)
            is ConnectException -> ResponseThrowable(ERROR.NETWORD_ERROR,e)
            is SSLException -> ResponseThrowable(ERROR.SSL_ERROR, e)
            is SocketTimeoutException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            is UnknownHostException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            else ->
                    e.message?.let {
                        // Any other exception with a non-empty message gets code 1000 and that
                        // message; an empty or null message falls back to ERROR.UNKNOWN.
                        if (it.isNotEmpty()) {
                            return ResponseThrowable(1000, it,e)
                        }else{
                            return ResponseThrowable(ERROR.UNKNOWN,e)
                        }
                    }?:run{
                        return ResponseThrowable(ERROR.UNKNOWN, e)
                    }
        }
    }

}
