package com.calmedor.weightrecord.mvvm.logic.network

/**
 * Exception carrying an API error code and message.
 */
class ApiException(var code: Int, override var message: String) : RuntimeException()
