package com.umeng.message.api;

// Stands in for Umeng push's registration callback: a device token, or an error code and message.

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
