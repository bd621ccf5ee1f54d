/*
 * Maps any Throwable from a network call to a ResponseThrowable with an ERROR code, passing the
 * original throwable along.
 */
package com.calmedor.weightrecord.common.http

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import retrofit2.HttpException

object ExceptionHandle {


    fun  handleException(e:Throwable):ResponseThrowable{
        return when(e){
            is HttpException->{
                ResponseThrowable(ERROR.HTTP_ERROR, e)
            }
            is ConnectException->{
                ResponseThrowable(ERROR.NETWORD_ERROR, e)
            }
            is SSLException->{
                ResponseThrowable(ERROR.SSL_ERROR, e)
            }
            is SocketTimeoutException->{
                ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            }
            is UnknownHostException->{
                // An unknown host gets the same TIMEOUT_ERROR code as a socket timeout, so the two
                // cannot be told apart by code.
                ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            }
            else->{
                // Any other error with a non-empty message gets code 1000 and that message, so
                // IllegalStateException("bad") becomes code 1000 with "bad". Otherwise the code is
                // ERROR.UNKNOWN.
                if (e.message != null && e.message!!.isNotEmpty()) {
                    ResponseThrowable(1000, e.message!!, e)
                } else {
                    ResponseThrowable(ERROR.UNKNOWN, e)
                }
            }
        }
    }

}
