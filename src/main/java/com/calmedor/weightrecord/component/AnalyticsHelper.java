/*
 * Wraps the Umeng analytics SDK behind static calls. initUmeng sets up the SDK with the app key,
 * the install channel and a 30-second session gap; the other methods then forward events, page
 * start and end, caught errors and recommendation behaviour to MobclickAgent or RecAgent. Every
 * reporting method except reportTrace uses the shared MainApplication.mContext rather than a
 * caller's context, so that field must be set before they run. The nested interfaces hold the
 * string keys that callers pass as event ids.
 */
package com.calmedor.weightrecord.component;

import android.content.Context;

import com.umeng.airec.RecAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.UmengTrace;

import java.util.Map;

/**
 * 友盟数据统计工具类
 */

public class AnalyticsHelper {
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;
    /**
     * Converted to milliseconds in initUmeng: 30 * 1000L = 30000, computed as a long.
     */
    private static final int SESSION_TIMEOUT_SECONDS = 30;

    /**
     * Reads the general device id and the MAC address through the SDK's DeviceConfig.
     */
    private static void collectDeviceInfo(Context aContext) {
        String[] ids = new String[2];
        try {
            ids[0] = DeviceConfig.getDeviceIdForGeneral(aContext);
            ids[1] = DeviceConfig.getMac(aContext);
        } catch (Exception e) {
        }
        String id = "id" + ids[0] + "mac" + ids[1];
    }

    /**
     * 初始化友盟
     */
    public static void initUmeng(Context context){
        collectDeviceInfo(context);
        // Uses the application context, so a passed Activity is not held by the SDK. The channel
        // comes from Walle's channel reader, which reads the channel written into the installed
        // APK.
        UMConfigure.init(context.getApplicationContext(), "YOUR_UMENG_APP_KEY", com.meituan.android.walle.WalleChannelReader.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

        // Pages are collected automatically; onPageStart and onPageEnd below still let callers
        // report pages by name.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //设置Session的间隔时长为30秒
        MobclickAgent.setSessionContinueMillis(SESSION_TIMEOUT_SECONDS * 1000L);
    }


    /**
     * 数据埋点类
     */
    public static void reportTrace(Context context, UmengTrace umTrace, RecAgent.BHV_EVT_TYPE bhvValue, int bizId) {
        // A missing trace object is ignored, so callers may pass null without checking.
        if (umTrace == null) {
            return;
        }
        // Every field comes from the UmengTrace except the behaviour type and the business id. The
        // id is turned into text by concatenation, so 7 becomes "7". One argument is passed as
        // null and another as the fixed "1".
        RecAgent.onRecEvent(context, umTrace.getTraceIdStr(), umTrace.getTraceInfo(), umTrace.getItemId(), umTrace.getItemType(), null, bhvValue, "1", "" + bizId, umTrace.getSceneId());
    }

    /**
     * 手动捕获错误信息
     */
    public static void reportError(Throwable e) {
        // Reports a caught throwable so it is recorded without crashing the app.
        MobclickAgent.reportError(MainApplication.mContext, e);
    }

    /**
     * 普通的onEvent方法
     */
    public static void onEvent(String UMengConstansAction) {
        MobclickAgent.onEvent(MainApplication.mContext, UMengConstansAction);
    }

    /**
     * 有参数的onEvent方法
     */
    public static void onEventWithParams(String UMengConstansAction, Map<String, Object> map) {
        // The map entries go to the SDK as attributes of the event named by the key.
        MobclickAgent.onEventObject(MainApplication.mContext, UMengConstansAction, map);
    }

    /**
     * 页面结束
     */
    public static void onPageEnd(String activity) {
        // Should be given the same name that was passed to onPageStart for that page, so the SDK
        // can pair the two calls.
        MobclickAgent.onPageEnd(activity);
    }

    /**
     * 页面开始
     */
    public static void onPageStart(String activity) {
        MobclickAgent.onPageStart(activity);
    }

    /**
     * 用户状态的key
     */
    public interface UserStateKeys {
        String LOGIN_USER = "login_user";
        String HAVE_WEIGHT_USER = "have_weight_user";
    }

    /**
     * 统计事件的key
     */
    public interface UmengEventKeys {

        String PLUS_CLICK = "plus_click";

        String MORE_CLICK = "more_click";

        String LIST_CLICK = "list_click";

        String LIST_MODIFY_CLICK = "list_modify_click";

        String LIST_DEL_CLICK = "list_del_click";

        String CLEAN_CLICK = "clean_click";

        String WEIGHT_SAVE = "c_weight_save";

        String RECORD_SAVE = "c_record_save";

        String WEEKLY_CLICK = "c_weekly_click";

        String LOGIN_SUCCESS = "c_login_success";

        String LOGIN_CANCEL = "c_login_cancel";

        String LOGIN_FAIL = "c_login_fail";

        String CLICK_LOGIN = "c_click_login";

        String ARROW_CLICK = "c_arrow";

        String HEAD_BODYPHOTO_CLICK = "c_head_bodyphoto";

        String HEAD_SHARE_CLICK = "c_head_share";

        String MORE_SHOOT_CLICK = "c_more_shoot";

        String MORE_ADD_CLICK = "c_more_add";

        String MORE_TIME_CLICK = "c_more_time";

        String MORE_SAVE_CLICK = "c_more_save";

        String MORE_SET_CLICK = "c_more_set";

        String THR_REVISE_CLICK = "c_thr_revise";

        String THR_DELETE_CLICK = "c_thr_delete";

        String WEIGHTTIPS_SERVICE = "c_weighttips_service";

        String WEIGHTTIPS_CLICK = "c_weighttips_click";

        String WEEKLYTIPS_SERVICE = "c_weeklytips_service";

        String HOME_SCROLL_POSITION = "c_home_scroll_position";

        String WEEKLYTIPS_CLICK = "c_weeklytips_click";

        String HOME_INPUT = "c_home_input";

        String SET = "c_set";

        String RIGHTBAR = "c_rightbar";

        String RIGHTBAR_JIN = "c_rightbar_jin";

        String RIGHTBAR_KG = "c_rightbar_kg";

        String RIGHTBAR_BANG = "c_rightbar_bang";

        String RIGHTBAR_TARGET = "c_rightbar_target";

        String RIGHTBAR_SKIN_1_1 = "c_rightbar_skin_1_1";

        String RIGHTBAR_SKIN_1_2 = "c_rightbar_skin_1_2";

        String RIGHTBAR_SKIN_2_1 = "c_rightbar_skin_2_1";

        String RIGHTBAR_SKIN_2_2 = "c_rightbar_skin_2_2";

        String RIGHTBAR_SKIN_3_1 = "c_rightbar_skin_3_1";

        String RIGHTBAR_SKIN_3_2 = "c_rightbar_skin_3_2";

        String RIGHTBAR_SKIN_4_1 = "c_rightbar_skin_4_1";

        String RIGHTBAR_SKIN_4_2 = "c_rightbar_skin_4_2";

        String RIGHTBAR_SKIN_5_1 = "c_rightbar_skin_5_1";

        String RIGHTBAR_SKIN_5_2 = "c_rightbar_skin_5_2";

        String HOME_LINE = "c_home_line";

        String HOME_STRIP = "c_home_strip";

        String SHOP_CLICK = "c_shop_click";

        String EMPTY_EVENT = "";


        String SCALE_DISPLAY = "c_scale_display";

        String SET_TARGET_CLICK = "set_target_click";


        String SET_FIRST_CLICK = "set_first_click";

        String CIRCLE_CLICK = "circle_click";

    }

}
