/*
 * Builds a startup report when subscribed, holding the device model, device number, platform, skin
 * id, notification state and user id. It then sends the report with HttpService.appStartup and
 * emits the server response. The report is assembled inside Observable.create on the subscriber's
 * thread, and only the network request is moved to the io scheduler.
 */
package com.calmedor.weightrecord.model;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.DeviceInfo;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.HttpService;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.util.NotificationPermissionUtil;
import com.calmedor.weightrecord.util.DeviceInfoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>描述：上传日志</p>
 */
public class LogModel extends BaseModel{
    public LogModel() {
    }

    public Observable<HttpResponse> uploadStartupLog() {
        return Observable.create(new ObservableOnSubscribe<DeviceInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DeviceInfo> e) throws Exception {
                int userId = UserInfoCache.getInstance().getCurrentUID();
                DeviceInfo log = new DeviceInfo();
                log.setModel(DeviceInfoUtils.getDeviceModel());
                // 游客(id为1)不上传用户id
                log.setUserId(userId == 1 ? null : userId);
                log.setPlatform(1);

                // A skin id of 99999999 is reported unchanged, and any other id is reported one
                // higher, so 4 goes out as 5.
                if (SkinResourceManager.getInstance(MainApplication.mContext).getSkinFormId().getSkinId() == 99999999){
                    log.setSkinId(99999999);
                }else {
                    log.setSkinId(SkinResourceManager.getInstance(MainApplication.mContext).getSkinFormId().getSkinId() + 1);
                }
                log.setDeviceNo(DeviceInfoUtils.getAndroidId(MainApplication.mContext));

                boolean isnotificationEnabled = NotificationPermissionUtil.areNotificationsEnabled(MainApplication.mContext);

                // Notification state is coded 1 when enabled and 2 when disabled.
                log.setNotificationSwitch(isnotificationEnabled ? 1 : 2);
                e.onNext(log);
            }
        }).flatMap(new Function<DeviceInfo, ObservableSource<HttpResponse>>() {
            @Override
            public ObservableSource<HttpResponse> apply(DeviceInfo log) throws Exception {
                // Each argument is read back from the report built above, so the userId argument
                // is null for the guest id 1.
                return getRetrofitService(HttpService.class).appStartup("4.2.6",log.getDeviceNo(),log.getModel(),log.getNotificationSwitch(),log.getPlatform(),log.getSkinId(),log.getUserId())
                        .subscribeOn(Schedulers.io());
            }
        });
    }

}
