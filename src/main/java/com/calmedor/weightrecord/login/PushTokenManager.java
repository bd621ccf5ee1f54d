/*
 * Sends the app's push device token to the server for the signed-in user, and records in shared
 * preferences, under KEY_SAVE_DEVICETOKEN, that it was sent. checkAndSaveDeviceToken returns early
 * when nobody is signed in, when MainApplication holds no token, or when a token is already saved.
 * deleteLocalToken clears the saved value so that the next check uploads again.
 */
package com.calmedor.weightrecord.login;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.HttpService;
import com.calmedor.weightrecord.model.BaseModel;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

@SuppressLint("CheckResult")
public  class PushTokenManager {
    public void  deleteLocalToken(){
        SpUtils.putString("KEY_SAVE_DEVICETOKEN","");
    }

    public void checkAndSaveDeviceToken(Context context) {

        if (!UserInfoCache.getInstance().isLogin()) {

            return;
        }
        MainApplication mainApplication = (MainApplication) context.getApplicationContext();

        if (StringUtils.isNull(mainApplication.deviceToken)) {

            return;
        }
        String devicetoken = SpUtils.getString("KEY_SAVE_DEVICETOKEN");

        // Any saved value blocks the upload, even if the application's current token differs from
        // it.
        if (StringUtils.isNotNull(devicetoken)) {
            return;
        }

        // The request runs on an io thread and the reply is handled on the main thread. Errors are
        // ignored and nothing is saved, so a later call tries again.
        new BaseModel(){
        }.getRetrofitService(HttpService.class)
                .savePushSet("4.2.6",mainApplication.deviceToken,2,UserInfoCache.getInstance().getCurrentUID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<HttpResponse>() {
                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        if (mainApplication != null){

                            // The token is saved on any emitted response, without checking its
                            // result code.
                            SpUtils.putString("KEY_SAVE_DEVICETOKEN",mainApplication.deviceToken);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
