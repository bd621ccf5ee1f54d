/*
 * Connects the app to Umeng analytics and remote config, and wraps event, page and error reporting
 * in static calls. initUMengConfig sets the remote-config settings, listener and XML defaults
 * before UMConfigure.init, then sets page collection and session length. The report methods use
 * MainApplication.mContext as their context, so they depend on that field being set before they
 * run. The nested interfaces hold the tag strings and event ids that callers pass as eventId.
 */
package com.calmedor.weightrecord.component;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventbusIds;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UmengUtil {
    /**
     * Multiplied by 1000 in initUMengConfig, so the session continuation passed to the SDK is 30
     * 000 ms.
     */
    private static final int MINUTESNUM = 30;

    /**
     * 在应用程序启动时初始化基本配置
     */
    public static void initUMengConfig(final Context context) {
        // With auto-update disabled, fetched values do not take effect by themselves; the listener
        // below activates them.
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(false).build());
        // Chain of callbacks: a finished fetch triggers activeFetchConfig, and only after
        // activation is an event posted, so subscribers read values that are already active.
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onFetchComplete() {
                UMRemoteConfig.getInstance().activeFetchConfig();
            }

            @Override
            public void onActiveComplete() {
                // Subscribers to OnConfigStatusChangedEvent on the default EventBus are told that
                // new remote values are now in effect.
                EventBus.getDefault().post(new EventbusIds.OnConfigStatusChangedEvent());
            }
        });
        // Values from this XML resource are used until a fetched config has been activated.
        UMRemoteConfig.getInstance().setDefaults(R.xml.cloud_config_parms);
        // Passing the application context keeps the SDK from holding on to the caller's Activity.
        UMConfigure.init(context.getApplicationContext(),
                "YOUR_UMENG_APP_KEY",
                null,
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET");
        // In AUTO mode the SDK records Activity pages itself; umengPageStart and umengPageEnd add
        // pages under custom names.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // A return to the app within this gap counts as the same session rather than a new one.
        MobclickAgent.setSessionContinueMillis(MINUTESNUM * 1000);

    }

    /**
     * @param eventId 需要统计的事件id
     */

    public static void umengClickReport(String eventId) {
        // Sends a plain count event with no attributes.
        MobclickAgent.onEvent(MainApplication.mContext, eventId);
    }

    /**
     * @param eventId 需要统计的事件id
     * @param map     附属参数类型的map
     */

    public static void umengClickReport(String eventId, Map<String, Object> map) {
        // Attributes in the map go with the event as typed values through onEventObject.
        MobclickAgent.onEventObject(MainApplication.mContext, eventId, map);
    }

    /**
     * 错误上报
     */
    public static void reportError(Throwable e) {
        // Sends the throwable to the analytics backend as a reported error.
        MobclickAgent.reportError(MainApplication.mContext, e);
    }

    /**
     * Must be paired with umengPageEnd using the same pageName for the page time to be measured.
     */
    public static void umengPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void umengPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 登录
     */
    public interface UMengConstansTAG {
        /**
         * Tag strings identifying groups of users, such as logged-in users and users with weight
         * records.
         */
        String TAG_LOGIN_USER = "login_user";
        String TAG_HAVE_WEIGHT = "have_weight_user";

    }

    /**
     * Event ids passed to umengClickReport; each string is the id under which the backend counts
     * that tap or action.
     */
    public interface UMengConstansAction {
        //点击皮肤icon的id
        String RIGHT_BAR_SKIN1 = "c_rightbar_skin_1_1";
        String RIGHT_BAR_SKIN2 = "c_rightbar_skin_1_2";
        String RIGHT_BAR_SKIN3 = "c_rightbar_skin_2_1";
        String RIGHT_BAR_SKIN4 = "c_rightbar_skin_2_2";
        String RIGHT_BAR_SKIN5 = "c_rightbar_skin_3_1";
        String RIGHT_BAR_SKIN6 = "c_rightbar_skin_3_2";
        String RIGHT_BAR_SKIN7 = "c_rightbar_skin_4_1";
        String RIGHT_BAR_SKIN8 = "c_rightbar_skin_4_2";
        String RIGHT_BAR_SKIN9 = "c_rightbar_skin_5_1";
        String RIGHT_BAR_SKIN10 = "c_rightbar_skin_5_2";
        String MAIN_RIGHT_BAR = "c_rightbar";
        String RIGHT_BAR_KG = "c_rightbar_kg";
        String RIGHT_BAR_JIN = "c_rightbar_jin";
        String RIGHT_BAR_BANG = "c_rightbar_bang";
        String RIGHT_BAR_TARGET = "c_rightbar_target";

        //点击头像的id“c/head”
        String C_ARROW = "c_arrow";

        /**
         * 皇冠
         */
        String C_HOME_STRIP = "c_home_strip";
        String C_HEAD_SHARE = "c_head_share";
        String C_HOME_LINE = "c_home_line";

        //右上角
        String MAIN_SETTING = "c_set";
        String MAIN_INPUT_WEIGHT = "c_home_input";

        /**
         * 添加记录
         */
        String C_WEIGHT_SAVE = "c_weight_save";
        String C_MORE_ADD = "c_more_add";
        String C_MORE_SAVE = "c_more_save";
        String C_MORE_SET = "c_more_set";
        String C_MORE_TIME = "c_more_time";
        String C_MORE_SHOOT = "c_more_shoot";
        String C_RECORD_SAVE = "c_record_save";
        String C_THR_REVISE = "c_thr_revise";
        String C_THR_DELETE = "c_thr_delete";

        //商城
        String C_MALL_CLICK = "c_shop_click";

        /**登录*/
        //登录按钮
        String C_CLICK_LOGIN = "c_click_login";
        //登录成功
        String C_LOGIN_SUCCESS = "c_login_success";
        //登录取消
        String C_LOGIN_CANCEL = "c_login_cancel";
        String C_LOGIN_FAIL = "c_login_fail";
        //点击我（首页）
        String C_HEAD_BODYPHOTO = "c_head_bodyphoto";
        /**
         *周报
         */
        //点击周报图表
        String C_WEEKLY_CLICK = "c_weekly_click";
        //点击周报周减重服务
        String C_WEIGHTTIPS_SERVICE = "c_weighttips_service";
        String C_WEIGHTTIPS_CLICKE = "c_weighttips_click";
        //点击周报tips
        String C_WEEKLYTIPS_CLICK = "c_weeklytips_click";
        //点击周报tips服务 c_weeklytips_service
        String C_WEEKLYTIPS_SERVICE = "c_weeklytips_service";

        /**
         * 首页
         */
        String C_AUTO_WEIGHT_SHOW = "c_scale_display";
        String C_AUTO_WEIGHT_CLICK = "";
        String HOME_SCROLL_POSITION = "c_home_scroll_position";

        /**
         * 底部筛选栏埋点
         */
        String C_CIRCLE_CLICK = "circle_click";//圈子
        String C_LIST_CLICK = "list_click";//列表
        String C_MORE_CLICK = "more_click";//更多
        String C_PLUS_CLICK = "plus_click";//+
        String C_SET_FIRST_CLICK = "set_first_click";//设定身高
        String C_TARGET_CLICK = "set_target_click";//设定目标
        String C_LIST_DEL_CLICK = "list_del_click";//删除
        String C_LIST_MODIFY_CLICK = "list_modify_click";//编辑
        String C_CLEAN_CLICK = "clean_click";//生成减重快照

    }
}
