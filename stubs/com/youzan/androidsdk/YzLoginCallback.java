package com.youzan.androidsdk;

// Stands in for the Youzan shop SDK's sign-in callback.

public interface YzLoginCallback {

    void onSuccess(YouzanToken token);

    void onFail(String message);
}
