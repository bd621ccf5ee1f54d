/*
 * Keeps user settings in step between the server and the local SettingDao store. Fetched settings
 * arrive as a JSON string, which is parsed into a SettingBean and adjusted: the unit is converted
 * to local form, the remind flag is set and the skin is applied through SkinManager. The contrast
 * setting is written to SP, then the setting is saved locally and, when logged in, uploaded.
 * Requests run on the io scheduler and deliver on the main thread. saveSetting, used by
 * saveAndUpload and syncSetting's non-merge branch, also starts the one-shot first-plan-date flow.
 */
package com.calmedor.weightrecord.ui.me;

import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.common.bean.UniSetting;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.model.ApiRequestBuilder;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.mvvm.logic.model.PostPreference;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一管理用户设置的同步逻辑
 */
public class SettingSyncManager {

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built instance.
   */
  public static volatile SettingSyncManager instance;

  private SettingSyncManager() {
  }

  /**
   * The fast path returns without locking; the check inside the lock stops two threads that both
   * saw null from creating two instances.
   */
  public static SettingSyncManager getInstance() {
    if (instance != null) return instance;
    if (instance == null) {
      synchronized (SettingSyncManager.class) {
        if (instance == null) {
          instance = new SettingSyncManager();
        }
      }
    }
    return instance;
  }

  // ==================== 设置获取 ====================

  /**
   * 从服务器获取设置，返回 Observable 包装的结果（适用于需要链式调用的场景）
   */
  public Observable<Boolean> fetchSetting(int userId) {
    // The flatMap runs after observeOn, so parsing, the local save and the upload call start on
    // the main thread; it emits false on empty data, otherwise the saveAndUpload result.
    return new ApiRequestBuilder() {}.create(ApiService.class)
      .getSetting(userId, 10)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(response -> parseSettingResponse(response));
  }

  /**
   * 同步设置（直接回调版本，适用于非链式调用的场景）
   *
   * @param isMerge true 时合并本地与远端数据（策略：以远端为基础，保留本地关键字段）；
   *                false 时以远端数据为主保存到本地，保留本地的提醒与日详情设置
   */
  public void syncSetting(int userId, boolean isMerge) {
    // The subscription is not returned and onError does nothing, so callers see the outcome only
    // through the local store and, in the merge branch, a HomeRefreshEvent.
    new ApiRequestBuilder() {}.create(ApiService.class)
      .getSetting(userId, 10)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new DisposableObserver<HttpResponse<String>>() {
        @Override
        public void onNext(HttpResponse<String> response) {
          LogUtils.log("action111", "getSetting response = " + response.toString());
          // Each null check ends onNext quietly and leaves local settings untouched.
          if (response.getData() == null) return;
          JSONObject jsonObject = JSON.parseObject(response.getData());
          if (jsonObject == null) return;
          // Re-serializing and parsing again gives a typed SettingBean, while jsonObject stays
          // available for raw keys such as isOpenRemind.
          SettingBean setting = JSON.parseObject(jsonObject.toJSONString(), SettingBean.class);
          if (setting == null) return;

          if (isMerge) {
            // 合并策略：本地与远端数据合并，以远端为基础，保留本地的关键设置字段
            SettingBean locality = SettingDao.getSetting(1);
            // fastjson's getIntValue yields 0 for a missing key, so the remote remind flag turns
            // on only for a value of 1.
            Integer isOpenRemind = jsonObject.getIntValue("isOpenRemind");
            if (isOpenRemind != null && isOpenRemind == 1) {
              setting.setOpenRecommend(true);
            }
            // Fallback built from local target and display fields plus the remind flag just set.
            // When the remote targetType is 0 it replaces the remote setting entirely, so all
            // other remote fields are dropped.
            SettingBean settingBean = new SettingBean();
            settingBean.setTargetWeight(locality.getTargetWeight());
            settingBean.setRemindTime(locality.getRemindTime());
            settingBean.setTargetType(locality.getTargetType());
            settingBean.setWeightUnit(locality.getWeightUnit());
            settingBean.setDecimalLength(locality.getDecimalLength());
            settingBean.setUnitLocation(locality.getUnitLocation());
            settingBean.setShowHistogramEmoji(locality.getShowHistogramEmoji());
            settingBean.setOpenRecommend(setting.isOpenRecommend());

            if (setting.getTargetType() == 0) {
              setting = settingBean;
            } else {
              // Only the remote-based path converts the unit; the fallback already holds a locally
              // stored unit.
              setting.setWeightUnit(EnumWeightUnit.toLocality(setting.getWeightUnit()));
            }
            // The overrides below favour local values when set: reminder on (with its time), emoji
            // display 0, danmu 1, and any positive speed type each replace the remote value.
            if (locality.isOpenRecommend()) {
              setting.setOpenRecommend(locality.isOpenRecommend());
              setting.setRemindTime(locality.getRemindTime());
            }
            if (locality.getShowHistogramEmoji() == 0) {
              setting.setShowHistogramEmoji(locality.getShowHistogramEmoji());
            }
            if (locality.getIsOpenDanmu() == 1) {
              setting.setIsOpenDanmu(1);
            }
            if (locality.getDanmuSpeedType() > 0) {
              setting.setDanmuSpeedType(locality.getDanmuSpeedType());
            }
            // applySkin clears the skin string on the setting, so the save below stores it without
            // the raw skin JSON.
            applySkin(setting);
            saveContrastSetting(setting);
            // The refresh event fires whenever saveAndUpload emits. This includes true when logged
            // out and false for a non-zero response code, but not on a network error.
            saveAndUpload(setting).subscribe(new DisposableObserver<Boolean>() {
              @Override
              public void onNext(Boolean aBoolean) {
                EventBus.getDefault().post(new AppEvents.HomeRefreshEvent());
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onComplete() {
              }
            });
          } else {
            // 以远端数据为主保存到本地，保留本地的提醒与日详情设置
            SettingBean locality = SettingDao.getSetting(UserAccountManager.getInstance().getUserId());
            setting.setWeightUnit(EnumWeightUnit.toLocality(setting.getWeightUnit()));
            // A local reminder that is on overrides. Otherwise remote isOpenRemind 1 turns it on,
            // and a missing key (null from getInteger) sets the default flag instead.
            if (locality != null && locality.isOpenRecommend()) {
              setting.setOpenRecommend(true);
            } else {
              Integer isOpenRemind = jsonObject.getInteger("isOpenRemind");
              if (isOpenRemind != null && isOpenRemind == 1) setting.setOpenRecommend(true);
              if (isOpenRemind == null) setting.setDefaultOpenRecommend(true);
            }
            // A day detail type of 0 counts as unset, so the remote value is kept.
            if (locality != null && locality.getDayDetailType() != 0) {
              setting.setDayDetailType(locality.getDayDetailType());
            }
            applySkin(setting);
            saveContrastSetting(setting);
            // Saved locally only: no upload and no refresh event in this branch, though
            // saveSetting may still start the first-plan-date flow.
            saveSetting(setting);
          }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
      });
  }

  /**
   * 获取本地设置
   */
  public SettingBean getLocalSetting() {
    return SettingDao.getSetting(UserAccountManager.getInstance().getUserId());
  }

  // ==================== 辅助方法 ====================

  /** 解析设置响应，处理 applySkin / saveContrastSetting / saveAndUpload */
  private ObservableSource<Boolean> parseSettingResponse(HttpResponse<String> response) throws Exception {
    // Same parsing rules as the non-merge branch but with no local overrides: the remote remind
    // flag and unit are kept, then saved and uploaded.
    if (response == null || response.getData() == null) {
      return Observable.just(false);
    }
    JSONObject jsonObject = JSON.parseObject(response.getData());
    if (jsonObject == null) return Observable.just(false);
    SettingBean setting = JSON.parseObject(jsonObject.toJSONString(), SettingBean.class);
    if (setting == null) return Observable.just(false);
    Integer isOpenRemind = jsonObject.getInteger("isOpenRemind");
    if (isOpenRemind != null && isOpenRemind == 1) setting.setOpenRecommend(true);
    if (isOpenRemind == null) setting.setDefaultOpenRecommend(true);
    setting.setWeightUnit(EnumWeightUnit.toLocality(setting.getWeightUnit()));

    applySkin(setting);
    saveContrastSetting(setting);
    return saveAndUpload(setting);
  }

  /** 保存 contrastSetting 到 SP */
  private void saveContrastSetting(SettingBean setting) {
    // An empty value leaves the stored SP entry as it was rather than clearing it.
    if (StringUtils.isNotNullOrEmpty(setting.getContrastSetting())) {
      SpUtils.putString("KEY_CONTRAST_SETTING", setting.getContrastSetting());
    }
  }

  /** 应用皮肤设置 */
  private void applySkin(SettingBean setting) {
    // Without skin JSON nothing happens and the current skin is kept.
    if (!StringUtils.isNotNullOrEmpty(setting.getSkin())) return;

    JSONObject skinObject = JSON.parseObject(setting.getSkin());
    SkinBean skinBean = new SkinBean();
    int skinId = skinObject.getInteger("skinId");
    // For this id the skin is built from the JSON's colour, brightness, blur and image instead of
    // from createSkin.
    if (skinId == 99999999) {
      skinBean.setSkinId(99999999);
      String skinColor = skinObject.getString("skinColor");
      skinBean.setBrightness(skinObject.getInteger("brightness"));
      skinBean.setBlur(skinObject.getInteger("blur"));
      skinBean.setSkinImage(skinObject.getString("skinImage"));
      try {
        // Colours without '#' get an opaque alpha prefix, so "3366CC" becomes "#FF3366CC". Any
        // failure, including a null colour, falls back to the first entry of SKIN_COLORS.
        if (skinColor.contains("#")) {
          skinBean.setSkinColor(Color.parseColor(skinColor));
        } else {
          skinBean.setSkinColor(Color.parseColor("#FF" + skinColor));
        }
      } catch (Exception e) {
        skinBean.setSkinColor(SkinManager.SKIN_COLORS[0]);
      }
    } else {
      // Other ids go to createSkin as skinId - 1; for example, 3 is passed as 2.
      skinBean = SkinManager.getInstance(MainApplication.mContext).createSkin(skinId - 1);
    }

    // Cleared so the raw skin JSON is not stored with the setting saved afterwards.
    setting.setSkin(null);
    SkinBean old = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin();
    SkinManager.getInstance(MainApplication.mContext).saveCurrentSkin(skinBean);
    // The background change is signalled only when a previous skin existed and its id differs from
    // the skinId read from the JSON.
    if (old != null && old.getSkinId() != skinId) {
      WeightChangeManager.getInstance().notifyMainBackgroundChanged();
    }
  }

  /**
   * 本地无首次计划日期且已登录时，写入当天作为首次计划日期并保存到本地，不上传。
   */
  public void ensureFirstPlanDate() {
    // Writes straight to SettingDao without going through saveSetting, so neither preference
    // defaults nor the plan LiveData flow run, and nothing is uploaded.
    SettingBean setting = UserAccountManager.getInstance().getSettings();
    if (setting.getFirstPlanDateNum() == null && UserAccountManager.getInstance().isLogin()) {
      setting.setFirstPlanDateNum(DateUtil.dateToDateNum(new Date()));
      SettingDao.saveSetting(setting, UserAccountManager.getInstance().getUserId());
    }
  }

  /**
   * 本地无首次计划日期且已登录时，监听计划数据的 LiveData（只监听一次），
   * 收到 true 后写入首次计划日期并保存上传。
   */
  public void ensurePlanDateWhenReady(SettingBean setting) {
    if (setting.getFirstPlanDateNum() != null) return;
    if (!UserAccountManager.getInstance().isLogin()) return;
    // observeForever needs no lifecycle owner, so the observer removes itself on the first value;
    // a false value leaves the date unset for a later call.
    LiveData<Boolean> liveData = PlanDataManager.Companion.getInstance(MainApplication.mContext).ensureDefaultPlan();
    liveData.observeForever(new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        liveData.removeObserver(this);
        if (aBoolean) {
          setting.setFirstPlanDateNum(DateUtil.dateToDateNum(new Date()));
          // saveAndUpload calls saveSetting, which calls this method again, but the date is now
          // set so that call returns at once.
          saveAndUpload(setting).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) { }
            @Override
            public void onError(Throwable e) { }
            @Override
            public void onComplete() { }
          });
        }
      }
    });
  }

  // ==================== 设置上传 ====================

  /**
   * 上传设置到服务器
   */
  public Observable<Boolean> uploadSetting(SettingBean setting) {
    // Logged-out users get true without any request, so callers treat this as success.
    if (!UserAccountManager.getInstance().isLogin()) {
      return Observable.just(true);
    }
    return new ApiRequestBuilder() {}.create(ApiService.class)
      .updateSetting(UserAccountManager.getInstance().getUserId(),
        setting.getAppTheme(),
        setting.getTargetWeight(),
        setting.getRemindTime(),
        setting.getTargetType(),
        EnumWeightUnit.toServer(setting.getWeightUnit()),
        setting.getUnitLocation(),
        setting.getDecimalLength(),
        setting.getShowHistogramEmoji(),
        setting.isOpenRecommend() ? 1 : 0,
        setting.getDayDetailType(),
        setting.getIsOpenDanmu(),
        setting.getDanmuSpeedType(),
        setting.getIsSendDanmakuSync(),
        setting.getFirstPlanDateNum(),
        setting.getFollowDynamicPushSwitch(),
        setting.getFollowPushSwitch(),
        setting.getHabitPushSwitch(),
        setting.getLikePushSwitch(),
        setting.getGroupPushSwitch(),
        setting.getCommentPushSwitch(),
        setting.getBbsPushSwitch(),
        setting.getPushSwitch(),
        setting.getPreference(),
        setting.getFastingSetting(),
        setting.getShowHistogramEmojiBubble(),
        6)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(httpResponse -> {
        // Success means a non-null result with code 0, and only then is the unit change broadcast;
        // the local store is not touched here.
        boolean isSuccess = httpResponse != null
          && httpResponse.getResult() != null
          && httpResponse.getResult().getCode() == 0;
        if (isSuccess) {
          WeightChangeManager.getInstance().notifyUnitChanged(setting.getWeightUnit());
        }
        return Observable.just(isSuccess);
      })
      .flatMap(aBoolean -> {
        return Observable.just(aBoolean);
      });
  }

  /**
   * 保存设置到数据库并上传到服务器
   */
  public Observable<Boolean> saveAndUpload(SettingBean setting) {
    // The local save happens first, so local data is kept even when the user is logged out or the
    // upload fails.
    saveSetting(setting);
    if (!UserAccountManager.getInstance().isLogin()) {
      return Observable.just(true);
    }
    return uploadSetting(setting);
  }

  /**
   * 保存 UniSetting（写入本地设置的 uniSetting JSON 后上传）
   */
  public Observable<Boolean> saveUniSetting(UniSetting uniSetting) {
    // Stores the UniSetting as a JSON string inside the local setting, then follows the
    // save-and-upload path.
    SettingBean setting = getLocalSetting();
    setting.setUniSetting(JSON.toJSONString(uniSetting));
    return saveAndUpload(setting);
  }

  // ==================== 设置保存与更新 ====================

  /**
   * 保存设置到数据库
   */
  public void saveSetting(SettingBean setting) {
    // A missing preference gets a default PostPreference with all four values set to 1, so the
    // stored setting always carries one.
    if (StringUtils.isNullOrEmpty(setting.getPreference())) {
      PostPreference preferenceInfo = new PostPreference();
      preferenceInfo.setDiaryVisiblePrivacy(1);
      preferenceInfo.setPostVisiblePrivacy(1);
      preferenceInfo.setRelevancePrivacy(1);
      preferenceInfo.setIndividuation(1);
      setting.setPreference(JSON.toJSONString(preferenceInfo));
    }
    SettingDao.saveSetting(setting, UserAccountManager.getInstance().getUserId());
    // Runs after every save here; it returns early once a first plan date exists or the user is
    // logged out.
    ensurePlanDateWhenReady(setting);
  }

  /**
   * 更新设置（上传服务器，成功后修改本地）
   */
  @Deprecated
  public Observable<Boolean> updateSetting(float targetWeight,
                                           String remindTime,
                                           boolean isRemind,
                                           int targetType,
                                           int weightUnit,
                                           int decimalPlace,
                                           int weightPosition,
                                           int diagramDisplay) {
    // Unlike saveAndUpload, the server is called first and the local store changes only when the
    // response code is 0; logged-out users get true and nothing is saved.
    if (!UserAccountManager.getInstance().isLogin()) {
      return Observable.just(true);
    }
    SettingBean setting = getLocalSetting();
    return new ApiRequestBuilder() {}.create(ApiService.class)
      .updateSetting(UserAccountManager.getInstance().getUserId(),
        setting.getAppTheme(),
        targetWeight,
        remindTime,
        targetType,
        EnumWeightUnit.toServer(weightUnit),
        weightPosition,
        decimalPlace,
        diagramDisplay,
        isRemind ? 1 : 0,
        setting.getDayDetailType(),
        setting.getIsOpenDanmu(),
        setting.getDanmuSpeedType(),
        setting.getIsSendDanmakuSync(),
        setting.getFirstPlanDateNum(),
        setting.getFollowDynamicPushSwitch(),
        setting.getFollowPushSwitch(),
        setting.getHabitPushSwitch(),
        setting.getLikePushSwitch(),
        setting.getGroupPushSwitch(),
        setting.getCommentPushSwitch(),
        setting.getBbsPushSwitch(),
        setting.getPushSwitch(),
        setting.getPreference(),
        setting.getFastingSetting(),
        setting.getShowHistogramEmojiBubble(),
        6)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(httpResponse -> {
        Boolean isSuccess = httpResponse != null
          && httpResponse.getResult() != null
          && httpResponse.getResult().getCode() == 0;
        return Observable.just(isSuccess);
      })
      .flatMap(aBoolean -> {
        if (aBoolean) {
          // Re-reads the stored setting rather than reusing the one fetched above, and overwrites
          // only the eight passed fields.
          SettingBean newSetting = SettingDao.getSetting(UserAccountManager.getInstance().getUserId());
          newSetting.setTargetWeight(targetWeight);
          newSetting.setRemindTime(remindTime);
          newSetting.setTargetType(targetType);
          newSetting.setWeightUnit(weightUnit);
          newSetting.setOpenRecommend(isRemind);
          newSetting.setDecimalLength(decimalPlace);
          newSetting.setUnitLocation(weightPosition);
          newSetting.setShowHistogramEmoji(diagramDisplay);
          SettingDao.saveSetting(newSetting, UserAccountManager.getInstance().getUserId());
          // The broadcast carries the unit in local form, while the request sent
          // EnumWeightUnit.toServer of it.
          WeightChangeManager.getInstance().notifyUnitChanged(weightUnit);
        }
        return Observable.just(aBoolean);
      });
  }
}
