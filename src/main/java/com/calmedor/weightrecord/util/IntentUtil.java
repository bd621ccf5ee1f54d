/*
 * Carries push message data into the app and routes it once the app is up. setPushMessage parses
 * the JSON payload into a PushMessageBean and starts WelcomeActivity with it stored under
 * KEY_JUMP_DATA. handlerPushMessage later reads that extra back and acts on its action field.
 */
package com.calmedor.weightrecord.util;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.PushMessageBean;
import com.calmedor.weightrecord.component.UmengUtil;
import com.calmedor.weightrecord.ui.WelcomeActivity;
import com.calmedor.weightrecord.ui.danmu.MessageListActivity;
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity;

import java.io.Serializable;

public class IntentUtil {


    /**
     * Extra key shared by setPushMessage, which writes the bean, and handlerPushMessage, which
     * reads it.
     */
    public static final String KEY_JUMP_DATA = "KEY_JUMP_DATA";

    /**
     * 主页
     */
    public static final int JUMP_MAIN_PAGE = 1;
    /**
     * 周报页面
     */
    public static final int JUMP_WEEK_REPORT = 2;
    /**
     * 消息
     */
    public static final int JUMP_MESSAGE = 3;

    /**
     * Does nothing for a null intent or a missing extra. web and weekreport_web open
     * WeekReportWebActivity with the URL, the latter also passing its date number. weight_alert
     * only records a click event, message opens the message list, and any other action is ignored.
     */
    public static void handlerPushMessage(Intent intent) {
        if(intent != null){
            Serializable o = intent.getSerializableExtra(KEY_JUMP_DATA);
            if (o == null) {
                return;
            }
            // The cast requires the extra to be a PushMessageBean, as setPushMessage stores it.
            PushMessageBean pushMessageBean = (PushMessageBean) o;
            if("web".equals(pushMessageBean.getAction())){
                WeekReportWebActivity.to(MainApplication.mContext, pushMessageBean.getUrl(), true);
            }else if("weekreport_web".equals(pushMessageBean.getAction())){
                WeekReportWebActivity.to(MainApplication.mContext,pushMessageBean.getUrl(),pushMessageBean.getDatenum());
            }else if("weight_alert".equals(pushMessageBean.getAction())){
                UmengUtil.umengClickReport("c_weighttips_click");
            }else if("message".equals(pushMessageBean.getAction())){
                MessageListActivity.Companion.start(MainApplication.mContext);
            }
        }


    }

    /**
     * Empty messages are ignored. NEW_TASK lets the activity start from MainApplication's context.
     */
    public static void setPushMessage(String message){
        if(StringUtils.isNotNull(message)){
            final PushMessageBean pushMessageBean = JSON.parseObject(message, PushMessageBean.class);
            Intent intent = new Intent(MainApplication.mContext, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_JUMP_DATA,pushMessageBean);
            MainApplication.mContext.startActivity(intent);
        }

    }


}
