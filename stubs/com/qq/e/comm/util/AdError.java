package com.qq.e.comm.util;

// Stands in for Tencent GDT's ad error.

public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
