/*
 * Turns push-message payloads into screen jumps in two steps. startWelcomeWithMessage parses the
 * JSON into a PushMessageBean and starts WelcomeActivity in a new task with the bean stored under
 * JUMP_DATA_KEY. handleJump later reads that extra from an intent and opens the screen its action
 * names.
 */
package com.calmedor.weightrecord.util;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.PushMessageBean;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.ui.WelcomeActivity;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.danmu.MessageListActivity;
import com.calmedor.weightrecord.ui.market.MarketSubActivity;
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity;
import com.ly.garsadex.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

public class PushJumpHandler {
    public static final String JUMP_DATA_KEY = "KEY_JUMP_DATA";

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;



    /**
     * Recognised actions: web opens the bean's url, weekreport_web opens the bundled week-report
     * page with the bean's date number, weight_alert only records an analytics event, message
     * opens the message list, and shop posts ShopTabEvent. Other actions and a missing extra do
     * nothing.
     */
    public static void handleJump(Intent intent) {
        if (intent != null) {
            Serializable jumpData = intent.getSerializableExtra(JUMP_DATA_KEY);
            LogUtils.log("jumpData:null");
            if (jumpData != null) {
                // The cast assumes the extra is a PushMessageBean; any other Serializable would
                // throw ClassCastException.
                PushMessageBean msg = (PushMessageBean) jumpData;
                LogUtils.log("msg:"+msg.toString());
                if ("web".equals(msg.getAction())) {
                    WeekReportWebActivity.to(MainApplication.mContext, msg.getUrl(),true);
                } else if("weekreport_web".equals(msg.getAction())) {
                    WeekReportWebActivity.to(MainApplication.mContext, "file:///android_asset/weekReport/page/index.html",msg.getDatenum());
                } else if("weight_alert".equals(msg.getAction())) {
                    AnalyticsHelper.onEvent("c_weighttips_click");
                }else if("message".equals(msg.getAction())) {
                    MessageListActivity.Companion.start(MainApplication.mContext);
                }else if("shop".equals(msg.getAction())) {
                    EventBus.getDefault().post(new EventModels.ShopTabEvent());
                    // The market page opens only for a non-empty url, and it starts from the top
                    // activity rather than the application context.
                    if(StringUtils.isNotNullOrEmpty(msg.getUrl())){
                        MarketSubActivity.toActivity(UiManager.getInstance().getTopActivity(),msg.getUrl());
                    }
                }
            }
        }else {
            LogUtils.log("intent:null");
        }
    }

    public static void startWelcomeWithMessage(String message){
        if(StringUtils.isNotNullOrEmpty(message)){
            // Empty messages start nothing. NEW_TASK is needed because the start comes from
            // MainApplication.mContext, not from an activity.
            PushMessageBean messageBean = JSON.parseObject(message,PushMessageBean.class);
            Intent intent =new Intent(MainApplication.mContext, WelcomeActivity.class);
            intent .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(JUMP_DATA_KEY,messageBean);
            MainApplication.mContext.startActivity(intent);
        }
    }
}
