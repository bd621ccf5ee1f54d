package com.calmedor.weightrecord.common.http

/**
 * 请求失败的类别：code 是 ResponseThrowable 带给界面的错误码。
 */
enum class ERROR(val code: Int, val msg: String) {
    UNKNOWN(1000, "未知错误"),
    NETWORD_ERROR(1002, "网络连接失败，请检查网络"),
    HTTP_ERROR(1003, "网络错误"),
    SSL_ERROR(1005, "证书验证失败"),
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后重试")
}

/**
 * A failed request with the code and message the UI shows.
 */
class ResponseThrowable : Exception {
    var code: Int
    var errMsg: String

    constructor(error: ERROR, e: Throwable? = null) : super(error.msg, e) {
        code = error.code
        errMsg = error.msg
    }

    constructor(code: Int, errorMsg: String, e: Throwable? = null) : super(errorMsg, e) {
        this.code = code
        this.errMsg = errorMsg
    }
}
