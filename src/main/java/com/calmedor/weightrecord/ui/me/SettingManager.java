/*
 * Loads the user's settings from the server, merges them with the copy saved on the device, and
 * saves the result locally and, when logged in, back to the server. A fetch parses the JSON,
 * converts the unit to the local form and pulls out skin and contrast data. It then calls
 * saveSetting, which always writes locally first, where reminder alarms and the first plan date
 * are also set up, before uploading. Merge rules differ: fetchSettingRx takes the server copy, the
 * sync path of fetchSetting lets several local values win, and the non-sync path writes only on
 * the device. One shared instance is obtained through getInstance.
 */
package com.calmedor.weightrecord.ui.me;

import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.mvvm.logic.model.PostPreference;
import com.calmedor.weightrecord.repository.BaseRepository;
import com.calmedor.weightrecord.tipspush.AlertScheduler;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SettingManager {

  /**
   * volatile so the double-checked lock in getInstance never hands out a partly built instance.
   */
  public static volatile SettingManager instance = null;

  private SettingManager() {
  }

  /**
   * Returns an existing instance without locking; only early calls take the class lock, and the
   * inner null check stops two threads that both passed the outer check from creating two
   * instances.
   */
  public static SettingManager getInstance() {
    if (instance != null) {
      return instance;
    }

    if (instance == null) {
      synchronized (SettingManager.class) {
        if (instance == null) {
          instance = new SettingManager();
        }
      }
    }
    return instance;
  }

  /**
   * Fetches on an io thread, then parses and saves on the main thread through
   * parseSettingResponse. Emits false when the response has no data or does not parse; otherwise
   * emits whatever saveSetting emits: true when logged out, else whether the upload returned code
   * 0.
   */
  public Observable<Boolean> fetchSettingRx(int userid) {
    return new BaseRepository() {
    }
        .getApi(ApiService.class)
        .getSetting(userid, 10)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(this::parseSettingResponse);
  }

  /**
   * Fetches and merges the server setting without reporting back to the caller; network and parse
   * errors are swallowed. With isSync the merged result is saved, uploaded and announced with a
   * ChangeEvent; without it the result is written to the device only.
   */
  public void fetchSetting(int userid, boolean isSync) {
    new BaseRepository() {
    }
        .getApi(ApiService.class)
        .getSetting(userid, 10)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<HttpResponse<String>>() {
          @Override
          public void onNext(HttpResponse<String> value) {
            LogUtils.log("action111", "getSetting response = " + value.toString());
            if (value.getData() != null) {
              JSONObject settingJson = JSON.parseObject(value.getData());
              if (settingJson == null) return;
              SettingBean settingBean = JSON
                  .parseObject(settingJson.toJSONString(), SettingBean.class);
              if (settingBean == null) return;

              if (isSync) {
                // The sync path reads the local copy stored under id 1, not under the current
                // user's id as the non-sync path does.
                SettingBean localSetting = AppPreferences.getUserSetting(1);
                // Server units are converted to the local encoding before any merge or save.
                settingBean.setWeightUnit(EnumWeightUnit.toLocality(settingBean.getWeightUnit()));

                Integer isOpenRemind =
                    settingJson.getIntValue("isOpenRemind");
                if (isOpenRemind != null && isOpenRemind == 1) {
                  settingBean.setOpenRecommend(true);
                }

                // Copy of the local target, reminder, unit and display values, carrying the
                // server's reminder flag; it replaces the server bean entirely when the server's
                // targetType is 0.
                SettingBean defaultSettingBean = new SettingBean();
                defaultSettingBean
                    .setTargetWeight(localSetting.getTargetWeight());
                defaultSettingBean.setRemindTime(localSetting.getRemindTime());
                defaultSettingBean.setTargetType(localSetting.getTargetType());
                defaultSettingBean.setWeightUnit(localSetting.getWeightUnit());
                defaultSettingBean.setDecimalLength(localSetting.getDecimalLength());
                defaultSettingBean.setUnitLocation(localSetting.getUnitLocation());
                defaultSettingBean.setShowHistogramEmoji(localSetting.getShowHistogramEmoji());
                defaultSettingBean.setOpenRecommend(settingBean.isOpenRecommend());

                if (settingBean.getTargetType() == 0) {
                  settingBean = defaultSettingBean;
                }

                // After any replacement, local choices win: a local reminder that is on keeps its
                // on state and time, and a local histogram-emoji of 0, a local danmu of 1 and any
                // positive local speed type are copied over. For example local speed 2 over server
                // 0 gives 2, while local 0 keeps the server's value.
                if (localSetting.isOpenRecommend()) {
                  settingBean.setOpenRecommend(localSetting.isOpenRecommend());
                  settingBean.setRemindTime(localSetting.getRemindTime());
                }

                if (localSetting.getShowHistogramEmoji() == 0) {
                  settingBean.setShowHistogramEmoji(localSetting.getShowHistogramEmoji());
                }

                if (localSetting.getIsOpenDanmu() == 1){
                  settingBean.setIsOpenDanmu(1);
                }

                if (localSetting.getDanmuSpeedType() > 0){
                  settingBean.setDanmuSpeedType(localSetting.getDanmuSpeedType());
                }

                // applySkin also nulls the skin field on the bean, so it runs before the save.
                applySkin(settingBean);
                saveContrastSetting(settingBean);

                // Saves locally, then uploads when logged in; the ChangeEvent is posted for any
                // emitted result, true or false, and upload errors are ignored.
                saveSetting(settingBean)
                    .subscribe(new DisposableObserver<Boolean>() {
                      @Override
                      public void onNext(Boolean aBoolean) {
                        EventBus.getDefault().post(new EventModels.ChangeEvent());
                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onComplete() {

                      }
                    });
              } else {
                SettingBean localSetting =
                    AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
                settingBean.setWeightUnit(EnumWeightUnit.toLocality(settingBean.getWeightUnit()));

                // A reminder that is on locally stays on. Otherwise the server key decides: 1
                // turns it on, an absent key marks the default as on, and any other value leaves
                // the parsed flag.
                if (localSetting != null && localSetting.isOpenRecommend()) {
                  settingBean.setOpenRecommend(true);
                } else {
                  Integer isOpenRemind = settingJson.getInteger("isOpenRemind");

                  if (isOpenRemind != null && isOpenRemind == 1) {
                    settingBean.setOpenRecommend(true);
                  }

                  if (isOpenRemind == null) {
                    settingBean.setDefaultOpenRecommend(true);
                  }
                }

                // A nonzero local day-detail type overrides the server's; 0 keeps the server's
                // value.
                if (localSetting != null && localSetting.getDayDetailType() != 0) {
                  settingBean.setDayDetailType(localSetting.getDayDetailType());
                }

                applySkin(settingBean);
                saveContrastSetting(settingBean);
                // This path writes only to the device; nothing is uploaded.
                saveSettingLocally(settingBean);
              }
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
   * Same parsing as the non-sync path of fetchSetting, but with no local merge, so the server
   * value wins for every field. Returns false for empty or unparsable data, else saveSetting's
   * result.
   */
  private Observable<Boolean> parseSettingResponse(HttpResponse response) throws Exception {
    LogUtils.log("devLog", "getSetting response = " + response.toString());
    if (response.getData() == null) {
      return Observable.just(false);
    }
    JSONObject settingJson =
        JSON.parseObject((String) response.getData());
    if (settingJson == null) {
      return Observable.just(false);
    }
    SettingBean settingBean =
        JSON.parseObject(settingJson.toJSONString(), SettingBean.class);
    if (settingBean == null) {
      return Observable.just(false);
    }

    Integer isOpenRemind =
        settingJson.getInteger("isOpenRemind");
    if (isOpenRemind != null && isOpenRemind == 1) {
      settingBean.setOpenRecommend(true);
    }
    if (isOpenRemind == null) {
      settingBean.setDefaultOpenRecommend(true);
    }

    settingBean.setWeightUnit(EnumWeightUnit.toLocality(settingBean.getWeightUnit()));

    applySkin(settingBean);
    saveContrastSetting(settingBean);
    return saveSetting(settingBean);
  }

  private void saveSettingLocally(SettingBean remoteSetting) {
    // An empty preference object is replaced by a PostPreference with all four privacy and
    // individuation flags set to 1 before the save.
    if (StringUtils.isEmptyJsonObject(remoteSetting.getPreference())) {
      PostPreference postPreference = new PostPreference();
      postPreference.setDiaryVisiblePrivacy(1);
      postPreference.setPostVisiblePrivacy(1);
      postPreference.setRelevancePrivacy(1);
      postPreference.setIndividuation(1);
      remoteSetting.setPreference(JSON.toJSONString(postPreference));
    }

    AppPreferences.saveUserSetting(remoteSetting, UserAccountManager.getInstance().getUserId());
    // The weigh-in reminder follows the saved switch and time (AlertReceiver re-arms it each day).
    if (remoteSetting.isOpenRecommend()) {
      AlertScheduler.setAlertFromPrefs(MainApplication.mContext);
    } else {
      AlertScheduler.cancelAlarm(MainApplication.mContext, 1);
    }

    // Runs after the save so a missing first plan date can be filled; when the date is already set
    // this does nothing.
    setupFirstPlanDate(remoteSetting);
  }

  /**
   * Writes only a non-empty value, so an empty server value leaves the earlier stored one in
   * place.
   */
  private void saveContrastSetting(SettingBean settingBean) {
    if (StringUtils.isNotNullOrEmpty(settingBean.getContrastSetting())) {
      SpUtils.putString("KEY_CONTRAST_SETTING", settingBean.getContrastSetting());
    }
  }

  /**
   * Does nothing without skin JSON. skinId 99999999 builds a skin from the color, brightness, blur
   * and image in the JSON; any other id is built by SkinManager at index skinId - 1, e.g. skinId 3
   * gives createSkin(2).
   */
  private void applySkin(SettingBean settingBean) {
    if (StringUtils.isNotNullOrEmpty(settingBean.getSkin())) {
      JSONObject skinObject = JSON.parseObject(settingBean.getSkin());
      SkinBean skin = new SkinBean();
      int skinId = skinObject.getInteger("skinId");
      if (skinId == 99999999) {
        skin.setSkinId(99999999);
        String skinColor = skinObject.getString("skinColor");
        skin.setBrightness(skinObject.getInteger("brightness"));
        skin.setBlur(skinObject.getInteger("blur"));
        skin.setSkinImage(skinObject.getString("skinImage"));

        try {
          // A color without '#' gets an "#FF" prefix, so "12AB34" becomes "#FF12AB34", a fully
          // opaque ARGB value; a missing or unparsable color falls back to the first entry of
          // SKIN_COLORS.
          if (skinColor.contains("#")) {
            skin.setSkinColor(Color.parseColor(skinColor));
          } else {
            skin.setSkinColor(Color.parseColor("#FF" + skinColor));
          }
        } catch (Exception e) {
          skin.setSkinColor(SkinManager.SKIN_COLORS[0]);
        }
      } else {
        skin =
            SkinManager.getInstance(MainApplication.mContext).createSkin(skinId - 1);
      }
      settingBean.setSkin(null);
      // The old skin is read before the new one is saved, so the main background is told to change
      // only when an earlier skin existed and its id differs.
      SkinBean currentSkin =
          SkinManager.getInstance(MainApplication.mContext).getCurrentSkin();
      SkinManager.getInstance(MainApplication.mContext).saveCurrentSkin(skin);
      if (currentSkin != null && currentSkin.getSkinId() != skinId) {
        WeightChangeManager.getInstance().notifyMainBackgroundChanged();
      }
    }
  }

  /**
   * Returns the raw API observable without subscribeOn or observeOn, so the caller picks the
   * threads and subscribes.
   */
  public Observable<HttpResponse<DietPlanBean>> getDietPlan(int userId, String planName, String activityModel,
      String caloryGap, String endDateNum, String loseWeight, String startWeight, String sex,
      String height, String startDateNum, String year, String days) {
    return new BaseRepository() {
    }
        .getApi(ApiService.class)
        .getDietPlan(userId, planName, activityModel, caloryGap, endDateNum,
            loseWeight, startWeight, sex,
            height, startDateNum, year, days);
  }

  public SettingBean getLocalSetting() {
    return AppPreferences.loadUserSetting(UserAccountManager.getInstance().getUserId());
  }

  /**
   * Emits true at once when logged out and changes nothing. Otherwise uploads the given values
   * with the rest of the local setting, the unit in server form. Only on response code 0 are the
   * eight given values written into the local copy, the unit kept in local form.
   */
  @Deprecated
  public Observable<Boolean> saveSettingsRemote(float targetWeight, String remindTime,
      boolean isOpenRemind, int targetType, int weightUnit, int decimalLength, int unitLocation,
      int showHistogramEmoji) {
    if (!UserAccountManager.getInstance().isLogin()) {
      return Observable.just(true);
    }
    SettingBean settingBean = getLocalSetting();
    return new BaseRepository() {
    }
        .getApi(ApiService.class)
        .updateSetting(UserAccountManager.getInstance().getUserId(), settingBean.getAppTheme(),
            targetWeight, remindTime, targetType,
            EnumWeightUnit.toServer(weightUnit), unitLocation, decimalLength, showHistogramEmoji,
            isOpenRemind ? 1 : 0, settingBean.getDayDetailType(), settingBean.getIsOpenDanmu(), settingBean.getDanmuSpeedType(), settingBean.getIsSendDanmakuSync(), settingBean.getFirstPlanDateNum(), settingBean.getFollowDynamicPushSwitch(), settingBean.getFollowPushSwitch(), settingBean.getHabitPushSwitch(), settingBean.getLikePushSwitch(), settingBean.getCommentPushSwitch(), settingBean.getBbsPushSwitch(), settingBean.getPushSwitch(), settingBean.getPreference(), 6)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(response -> {
          // Success needs a non-null response and result with code 0; anything else emits false.
          return Observable.just(response != null && response.getResult() != null && response.getResult().getCode() == 0);
        })
        .flatMap(result -> {
          if (result) {
            SettingBean localSetting =
                AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
            localSetting.setTargetWeight(targetWeight);
            localSetting.setRemindTime(remindTime);
            localSetting.setTargetType(targetType);
            localSetting.setWeightUnit(weightUnit);
            localSetting.setOpenRecommend(isOpenRemind);
            localSetting.setDecimalLength(decimalLength);
            localSetting.setUnitLocation(unitLocation);
            localSetting.setShowHistogramEmoji(showHistogramEmoji);
            AppPreferences.saveUserSetting(localSetting, UserAccountManager.getInstance().getUserId());
          }

          return Observable.just(result);
        });
  }

  /**
   * 确保给 remoteSetting 设置计划起始日期不为空
   */
  public void ensureFirstPlanDate() {
    SettingBean remoteSetting = UserAccountManager.getInstance().getSettings();
    if (remoteSetting.getFirstPlanDateNum() == null && UserAccountManager.getInstance().isLogin()){
      remoteSetting.setFirstPlanDateNum(DateUtil.dateToDateNum(new Date()));
      // Saved on the device only; nothing is uploaded here.
      AppPreferences.saveUserSetting(remoteSetting, UserAccountManager.getInstance().getUserId());
    }
  }

  /**
   * 计划起始日期为空时，等默认计划结果为 true 后把起始日期设为当天并保存
   */
  public void setupFirstPlanDate(SettingBean remoteSetting) {
    // Acts only when the date is missing and the user is logged in. The observer stays attached
    // through false values and removes itself after the first true, so the date is set and saved
    // once.
    if (remoteSetting.getFirstPlanDateNum() == null && UserAccountManager.getInstance().isLogin()){
      LiveData<Boolean> liveData = PlanDataManager.Companion.getInstance(MainApplication.mContext).ensureDefaultPlan();
      liveData.observeForever(new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
          if (aBoolean) {
            // saveSetting runs saveSettingLocally, which calls back into this method, but the date
            // is set by then, so that nested call does nothing.
            remoteSetting.setFirstPlanDateNum(DateUtil.dateToDateNum(new Date()));
            saveSetting(remoteSetting).subscribe(new DisposableObserver<Boolean>() {
              @Override
              public void onNext(Boolean aBoolean) {

              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onComplete() {

              }
            });
            liveData.removeObserver(this);
          }
        }
      });
    }
  }

  /**
   * Always writes locally first, even when logged out, so the device copy and reminder alarm
   * change whatever the upload does; emits true when logged out, else the upload result.
   */
  public Observable<Boolean> saveSetting(SettingBean settingBean) {
    saveSettingLocally(settingBean);

    if (!UserAccountManager.getInstance().isLogin()) {
      return Observable.just(true);
    }

    return uploadSettings(settingBean);
  }

  /**
   * Repeats the login check so direct callers also get true without a request when logged out.
   * Sends every field of the bean, the unit in server form and the reminder flag as 1 or 0; emits
   * true only for code 0.
   */
  public Observable<Boolean> uploadSettings(SettingBean settingBean){
    if (!UserAccountManager.getInstance().isLogin()) {
      return Observable.just(true);
    }

    return new BaseRepository() {
    }
        .getApi(ApiService.class)
        .updateSetting(UserAccountManager.getInstance().getUserId(), settingBean.getAppTheme(),
            settingBean.getTargetWeight(),settingBean.getRemindTime(), settingBean.getTargetType(),
            EnumWeightUnit.toServer(settingBean.getWeightUnit()), settingBean.getUnitLocation(), settingBean.getDecimalLength(), settingBean.getShowHistogramEmoji(),
            settingBean.isOpenRecommend() ? 1:0, settingBean.getDayDetailType(), settingBean.getIsOpenDanmu(), settingBean.getDanmuSpeedType(), settingBean.getIsSendDanmakuSync(), settingBean.getFirstPlanDateNum(),
            settingBean.getFollowDynamicPushSwitch(),
            settingBean.getFollowPushSwitch(),
            settingBean.getHabitPushSwitch(),
            settingBean.getLikePushSwitch(),
            settingBean.getCommentPushSwitch(),
            settingBean.getBbsPushSwitch(),
            settingBean.getPushSwitch(),
            settingBean.getPreference(),
            6)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(response -> {
          return Observable.just(response != null && response.getResult() != null && response.getResult().getCode() == 0);
        })
        .flatMap(result -> Observable.just(result));
  }
}
