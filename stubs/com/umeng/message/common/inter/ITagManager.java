package com.umeng.message.common.inter;

// Stands in for Umeng push's tag manager interface; only its result type is used.

public interface ITagManager {

    class Result {
    }
}
