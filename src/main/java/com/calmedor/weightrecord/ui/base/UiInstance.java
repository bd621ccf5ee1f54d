/*
 * Keeps one process-wide registry of open activities and popup windows, and a handler that
 * delivers tagged messages and runnables to listeners. Activities are appended as they register or
 * resume, so the last list entry is treated as the top screen. When that list becomes empty, the
 * process is killed shortly after. Each outgoing message gets a fresh id that encodes its kind and
 * a sequence number, and a map from that id to the caller's original what and listener lets the
 * handler restore that what before dispatch. stopUi, reached through exitApp, cancels tracked
 * messages and blocks dispatch until reset is called.
 */
package com.calmedor.weightrecord.ui.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.component.ClickUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UiInstance {


    public static final int EVASmooth = 1;
    public static final int EVANONE = 0;
    private static final String TAG="UiInstance";
    private static UiInstance mInstance = null;

    /**
     * Callbacks for sendMessageToHandler: preMessage runs synchronously in the sender's call and
     * already sees the tagged id, while handleMessage runs on the handler's thread with the
     * caller's original what restored.
     */
    public interface OnHandlerListener {
        // 事件处理
        void preMessage(Message message);// 执行之前

        void handleMessage(Message message);
    }
    /**
     * Supplies the low 16 bits of each tagged id; it starts at 1 and advances after every send, so
     * ids repeat once the sequence wraps.
     */
    private short handlerMsgSequenceId = 1;


    /**
     * Ordered bottom to top: index 0 is the oldest registration and the last entry is the top
     * screen read by getTopActivity and isMainActivity.
     */
    private List<Activity> mActivityLst = null;
    /**
     * Created by the first addPop; until then the popup count reads as zero.
     */
    private List<PopupWindow> mPopupWindowList = null;

    /**
     * Keeps the what the caller set before retagging, with the message and listener, stored in
     * uiMsgLst under the tagged id.
     */
    private class UiMessage {
        public int what;
        public Message message = null;
        public OnHandlerListener listener = null;

        public UiMessage(int what, Message message, OnHandlerListener listener) {
            this.what = what;
            this.message = message;
            this.listener = listener;
        }
    }

    /**
     * A missing key means the message was cancelled through removeMessageFromHandler or stopUi, so
     * the handler skips it.
     */
    private ConcurrentHashMap<Integer, UiMessage> uiMsgLst = new ConcurrentHashMap<Integer, UiMessage>();

    /**
     * While true, dispatch is skipped but entries are still removed; stopUi sets it, and the
     * constructor and reset clear it.
     */
    private boolean isStop = true;
    /**
     * Flipped by onResume and onStop according to whether any registered activity is active.
     */
    private boolean mFirstTime = true;
    private final static int MSG_WHAT_ID_CMD = 0x00;
    private final static int MSG_WHAT_ID_RUNNABLE = 0x01;

    /**
     * Built in the private constructor, so this handler is bound to the Looper of the thread that
     * first calls getInstance.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // The tagged id is saved because handleDetialMessage overwrites msg.what with the
            // caller's value, and it is put back so the map entry can be removed by its tagged
            // key.
            if (uiMsgLst.containsKey(msg.what)) {
                int oldWhat = msg.what;
                handleDetialMessage(msg);
                msg.what = oldWhat;
                uiMsgLst.remove(msg.what);
            }
             else
             {
             Log.d(TAG,"Ui_______________________1handleDetialMessage not exist!!!");
             }

            removeMessages(msg.what);
        }
    };

    private UiInstance() {
        mActivityLst = new LinkedList<Activity>();
        isStop = false;
    }

    public static UiInstance getInstance() {
        if (mInstance == null) {
            mInstance = new UiInstance();
        }

        return mInstance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Expects the message after it was sent, when its what already holds the tagged id; an
     * untracked id is ignored.
     */
    public void removeMessageFromHandler(Message message) {
        if (uiMsgLst.containsKey(message.what)) {
            handler.removeMessages(message.what);
            uiMsgLst.remove(message.what);
        }

    }

    public void sendMessageToHandler(Message message, OnHandlerListener listener) {
        sendMessageDelayedToHandler(message, false, 0, listener);
    }

    public void sendMessageDelayedToHandler(Message message, long delayMillis,
                                            OnHandlerListener listener) {
        sendMessageDelayedToHandler(message, false, delayMillis, listener);
    }

    private synchronized void sendMessageDelayedToHandler(Message message,
                                                          boolean isRunnable, long delayMillis, OnHandlerListener listener) {
        int msgWhat = 0x00;

        if (isRunnable) {
            msgWhat |= (MSG_WHAT_ID_RUNNABLE << 24) & 0xFF000000;
        } else {
            msgWhat |= (MSG_WHAT_ID_CMD << 24) & 0xFF000000;
        }

        // For a runnable with sequence 5 the id is 0x01000000 | 5 = 0x01000005, while a command
        // with the same sequence gets 0x00000005, so the top byte separates the two kinds.
        msgWhat |= (handlerMsgSequenceId & 0x0FFFF);

        // The short overflows from 32767 to -32768 and is reset here, so sequence numbers stay in
        // 1..32767.
        if (++handlerMsgSequenceId < 0) {
            handlerMsgSequenceId = 1;
        }
        // The caller's Message is retagged in place, so after this call message.what holds the id
        // that removeMessageFromHandler needs.
        int oldWhat = message.what;
        message.what = msgWhat;
        // 这里存一份保证MESSAGE的ID不变,而且区分多种类型的Message,包括Runnable、Cmd
        uiMsgLst.put(message.what, new UiMessage(oldWhat, message, listener));
        // 事先
        if (null != listener) {
            listener.preMessage(message);
        }
        handler.sendMessageDelayed(message, delayMillis);
    }

    public void postRunnableToHandler(Runnable r) {
        // The runnable travels in obj rather than as the Message callback, so it goes through
        // handleMessage, obeys isStop and can be cancelled by stopUi.
        Message message = new Message();
        message.what = MSG_WHAT_ID_RUNNABLE;
        message.obj = r;

        sendMessageDelayedToHandler(message, true, 0, null);
    }

    public void postRunnableDelayedToHandler(Runnable r, long delay) {
        Message message = new Message();
        message.what = MSG_WHAT_ID_RUNNABLE;
        message.obj = r;

        sendMessageDelayedToHandler(message, true, delay, null);
    }

    private void handleDetialMessage(Message msg) {
        if (isStop) {
            return;
        }
        // The top byte picks the branch, for example 0x01000005 >> 24 gives 1, the runnable case;
        // any other type value does nothing.
        int msgType = ((msg.what >> 24) & 0x00FF);

        switch (msgType) {
            case MSG_WHAT_ID_CMD: {
                UiMessage uiMessage = uiMsgLst.get(msg.what);
                if (null != uiMessage) {
                    // Lets the listener switch on its own codes; the handler restores the tagged
                    // id after this returns.
                    msg.what = uiMessage.what;
                    if (null != uiMessage.listener) {
                        uiMessage.listener.handleMessage(msg);
                    }
                }
            }
            break;
            case MSG_WHAT_ID_RUNNABLE: {
                Runnable r = (Runnable) msg.obj;
                r.run();
            }
            break;
        }

    }

    public Activity getTopActivity() {
        if (null != mActivityLst && mActivityLst.size() > 0) {
            return mActivityLst.get(mActivityLst.size() - 1);
        }

        return null;
    }

    /**
     * Scans from the oldest entry and returns the first whose simple class name contains the text,
     * else the top activity; null when the list is empty.
     */
    public Activity getTopNewMainActivity() {
        if (null != mActivityLst && mActivityLst.size() > 0) {
            int count = mActivityLst.size();
            for (int i = 0; i < count; i++) {
                Activity activity = mActivityLst.get(i);
                if (null != activity) {
                    if (activity.getClass().getSimpleName()
                            .contains("NewMainActivity"))

                    {
                        return activity;
                    }
                }
            }
            return mActivityLst.get(mActivityLst.size() - 1);
        }

        return null;
    }

    public int getActivityCount() {
        return null == mActivityLst ? 0 : mActivityLst.size();
    }


    /**
     * Matches the fully qualified component class name of the top activity, not its simple name.
     */
    public boolean isMainActivity() {
        if (null != mActivityLst && mActivityLst.size() > 0) {
            Activity lastActivity =  mActivityLst.get(mActivityLst.size() - 1);
            if (lastActivity.getComponentName().getClassName()
                    .contains("NewMainActivity")) {
                return true;
            }
        }
        return false;
    }

    public boolean isActive() {
        UiInstance inst = UiInstance.getInstance();
        Activity lastActivity = inst.getTopActivity();
        boolean isActive = (lastActivity != null
                && lastActivity instanceof YmBasicActivity
                && ((YmBasicActivity) lastActivity).isActive());

        if (isActive) {
            Log.v(TAG, "isActive......................");
        }

        return isActive;
    }

    /**
     * Re-adding a listed activity moves it to the top instead of storing it twice.
     */
    public void addView(Activity activity) {
        if (null == activity) {
            return;
        }
        if (!mActivityLst.contains(activity)) {
            mActivityLst.add(activity);
        } else {
            // 处理非正常的退出流程，删除原来存在活动界面，然后顶置堆栈
            mActivityLst.remove(activity);
            mActivityLst.add(activity);
        }
    }

    /**
     * Compares simple class names exactly; a null argument matches nothing.
     */
    public boolean hasView(String activityClassName) {
        for (Activity activity : mActivityLst) {
            if (activity == null) {
                continue;
            }
            String className = activity.getClass().getSimpleName();

            if (activityClassName != null && activityClassName.equals(className)) {
                return true;
            }
        }

        return false;
    }

    public void delView(Activity activity) {
        if (null == activity) {
            return;
        }

        if (mActivityLst.contains(activity)) {
            mActivityLst.remove(activity);
        }

        // When the last activity leaves, click records are cleared and the process is killed 100
        // ms later, after reporting the kill to the analytics agent when an application context
        // exists.
        if (mActivityLst.size() <= 0) {

            ClickUtils.clearArrays();
            // The runnable becomes the message callback, so Handler.dispatchMessage runs it
            // without calling handleMessage, and isStop does not block it.
            getHandler().postDelayed(new Runnable() {
                public void run() {
                    if (MainApplication.mContext != null) {
                        MobclickAgent.onKillProcess(MainApplication.mContext);
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 100);

        }
    }

    /**
     * Keys are the tagged ids the handler was given, so removeMessages cancels each pending
     * tracked message.
     */
    private void stopUi() {
        for (Integer key : uiMsgLst.keySet()) {
            handler.removeMessages(key);

        }
        ClickUtils.clearArrays();
        uiMsgLst.clear();
        isStop = true;
    }

    /**
     * Dispatch is stopped before the activities finish, so queued tracked work does not run during
     * teardown; curActivity is not read.
     */
    public void exitApp(Activity curActivity) {

        stopUi();

        for (Activity activity : mActivityLst) {
            activity.finish();
        }
    }

    /**
     * Finishes activities without stopping the handler, so tracked messages still run.
     */
    public void exitAllActivity() {
        for (Activity activity : mActivityLst) {

            activity.finish();
        }
    }

    /**
     * True only when no YmBasicActivity in the list is active.
     */
    public boolean backToHome() {
        if (null != mActivityLst) {
            for (Activity activity : mActivityLst) {
                if (activity instanceof YmBasicActivity
                        && ((YmBasicActivity) activity).isActive()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * mFirstTime becomes false once a resume finds any active registered activity.
     */
    public void onResume(Activity curActivity) {
        if (mFirstTime) {
            if (!backToHome()) {
                mFirstTime = false;
            }

        }
        if (null != mActivityLst && mActivityLst.size() > 0) {
            int index = mActivityLst.indexOf(curActivity);
            // An activity that is not listed or already on top stays where it is.
            if (index >= 0 && index != mActivityLst.size() - 1) // 当前为前台界面
            {// 将当前界面置为栈顶
                if (mActivityLst.remove(curActivity)) {
                    mActivityLst.add(curActivity);
                }
            }
        }
    }

    /**
     * mFirstTime goes back to true once no registered activity is active, so the next onResume can
     * clear it again.
     */
    public void onStop() {
        if (!mFirstTime) {
            if (backToHome()) {
                mFirstTime = true;
            }
        }
    }

    /**
     * Only re-enables dispatch; messages dropped by stopUi are not brought back.
     */
    public void reset() {
        isStop = false;
    }

    /**
     * Adding a popup that is already tracked moves it to the end of the list.
     */
    public void addPop(PopupWindow pop) {
        if (mPopupWindowList == null) {
            mPopupWindowList = new ArrayList<PopupWindow>();
        }

        if (mPopupWindowList.contains(pop)) {
            mPopupWindowList.remove(pop);
        }
        mPopupWindowList.add(pop);
    }

    public void delPop(PopupWindow p) {
        if (mPopupWindowList == null) {
            return;
        }

        if (mPopupWindowList.contains(p)) {
            mPopupWindowList.remove(p);
        }

    }

    public int getPopupWindowCount() {
        return mPopupWindowList == null ? 0 : mPopupWindowList.size();
    }
}
