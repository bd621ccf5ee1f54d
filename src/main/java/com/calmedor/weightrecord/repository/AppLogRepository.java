/*
 * Builds a snapshot of the device and the current user and uploads it as an app log. uploadAppLog
 * wraps the snapshot in Observable.create, so the account, skin, device id and notification state
 * are read only when a caller subscribes. The single DeviceInfo is then flatMapped into the
 * ApiService upload call, which is subscribed on the io scheduler.
 */
package com.calmedor.weightrecord.repository;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.DeviceInfo;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DeviceInfoUtils;
import com.calmedor.weightrecord.util.NotificationPermissionUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AppLogRepository extends BaseRepository {
    public Observable<HttpResponse> uploadAppLog() {
        return Observable.create(new ObservableOnSubscribe<DeviceInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DeviceInfo> emitter) throws Exception {
                int userId = UserAccountManager.getInstance().getUserId();
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setModel(DeviceInfoUtils.getDeviceModel());
                // A user id of 1 is sent as null. Every other id is sent as it is.
                deviceInfo.setUserId(userId == 1?null:userId);
                deviceInfo.setPlatform(1);
                // A skin id of 99999999 is sent unchanged. Every other skin id is sent plus one,
                // so a current skin id of 0 is uploaded as 1.
                if(SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinId() == 99999999){
                    deviceInfo.setSkinId(99999999);
                }else {
                    deviceInfo.setSkinId(SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinId()+1);
                }
                deviceInfo.setDeviceNo(DeviceInfoUtils.getAndroidId(MainApplication.mContext));
                // Notification state is encoded as 1 when notifications are enabled and 2
                // otherwise.
                int switchStatus = NotificationPermissionUtil.areNotificationsEnabled(MainApplication.mContext)?1:2;
                deviceInfo.setNotificationSwitch(switchStatus);
                emitter.onNext(deviceInfo);
            }
        }).flatMap(new Function<DeviceInfo, ObservableSource<HttpResponse>>() {
            @Override
            public ObservableSource<HttpResponse> apply(DeviceInfo appLog) throws Exception {
                // The version string and the seven DeviceInfo values are passed by position, so
                // their order must match the parameter order of ApiService.uploadAppLog.
                return getApi(ApiService.class).uploadAppLog("5.1.3", appLog.getDeviceNo(), appLog.getModel(),
                        appLog.getNotificationSwitch(), appLog.getPlatform(), appLog.getSkinId(), appLog.getUserId()).subscribeOn(Schedulers.io());
            }
        });
    }
}
