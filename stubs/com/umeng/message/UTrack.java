package com.umeng.message;

// Stands in for Umeng push's alias tracker; only its callback type is used.

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
