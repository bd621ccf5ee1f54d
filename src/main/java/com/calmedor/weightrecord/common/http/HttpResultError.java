package com.calmedor.weightrecord.common.http;

/**
 * A response whose result code is not 0: the server's code and message.
 */
public class HttpResultError extends RuntimeException {

    private final String msg;
    private final int code;

    public HttpResultError(String msg, int code) {
        super(msg);
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
