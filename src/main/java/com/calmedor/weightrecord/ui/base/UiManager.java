/*
 * An app-wide singleton that tracks open activities as a stack, registered popup windows and
 * foreground state, and queues keyed messages and runnables on one Handler. enqueueMessage
 * rewrites each message's what into an internal key and records the original what and callback in
 * pendingMessages. The handler looks that key up, dispatchMessage restores the original what and
 * calls the callback or runs the runnable, and the entry is then dropped. clearAll, which exitApp
 * uses, cancels every keyed message and pauses dispatch until resumeDispatch. When removeActivity
 * empties the stack, the process is killed after a short delay.
 */
package com.calmedor.weightrecord.ui.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.ui.main.NewMainActivity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UI管理类
 */

public class UiManager {
    private static final String TAG = "UiInstance";
    /**
     * Type codes stored in the top byte of an internal key; the low 16 bits carry a serial.
     */
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_RUNNABLE = 1;
    private static UiManager instance;
    /**
     * Ordered oldest first; the last entry is treated as the top activity.
     */
    private List<Activity> activities = null;
    private List<PopupWindow> popupWindows = null;
    private ConcurrentHashMap<Integer, PendingMessage> pendingMessages = new ConcurrentHashMap<>();

    /**
     * While true, keyed messages still reach the handler but their callbacks and runnables are
     * skipped. The constructor clears it and clearAll sets it again.
     */
    private boolean dispatchPaused = true;
    /**
     * Set false on resume once some YmBasicActivity is active, and true again on stop once none
     * is.
     */
    private boolean foregroundFlag = true;
    /**
     * Serial for the next internal key, starting at 1.
     */
    private short messageSerial = 1;

    private UiManager() {
        activities = new LinkedList<Activity>();
        dispatchPaused = false;
    }

    /**
     * Creates the instance on the first call; the Handler it holds binds to the looper of that
     * calling thread.
     */
    public static UiManager getInstance() {
        if (instance == null) {
            instance = new UiManager();
        }
        return instance;
    }

    /**
     * Reads the type from the top byte of the key. For a message key it puts the caller's original
     * what back on msg before the callback sees it, e.g. key 5 with stored what 42 reaches
     * handleMessage as 42. For a runnable key it runs msg.obj.
     */
    private void dispatchMessage(Message msg) {
        if (dispatchPaused) {
            return;
        }
        int realWhat = msg.what;
        int type = (realWhat >> 24) & 0xFF;
        if (type == TYPE_MESSAGE) {
            PendingMessage pm = pendingMessages.get(realWhat);
            if (pm != null) {
                msg.what = pm.what;
                if (pm.callback != null) {
                    pm.callback.handleMessage(msg);
                }
            }
        } else if (type == TYPE_RUNNABLE) {
            Runnable runnable = (Runnable) msg.obj;
            runnable.run();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only keys still in pendingMessages are dispatched, so cancelled or cleared messages
            // do nothing. The entry is removed after dispatch even while dispatch is paused.
            if (pendingMessages.containsKey(msg.what)) {
                int what = msg.what;
                UiManager.this.dispatchMessage(msg);
                // restore the internal key, dispatchMessage may have swapped in the original what
                msg.what = what;
                pendingMessages.remove(msg.what);
            }
            // Also drops any other queued message that shares this key.
            removeMessages(msg.what);
        }
    };

    /**
     * Builds the key from type and serial. A runnable with serial 5 gets (1 << 24) | 5 = 16777221,
     * and a plain message with serial 5 gets 5. The caller's Message is changed in place, so its
     * what holds the key from here on, and onMessageSent sees the key rather than the original
     * what.
     */
    private synchronized void enqueueMessage(Message msg, boolean isRunnable, long delayMillis, MessageCallback callback) {
        int type = isRunnable ? TYPE_RUNNABLE : TYPE_MESSAGE;
        int newWhat = 0;
        newWhat |= ((type << 24) & 0xFF000000);
        newWhat |= (messageSerial & 0x0000FFFF);
        // The short wraps to negative after 32767 and is reset to 1. Serials therefore cycle
        // through 1..32767, and a key can repeat after 32767 sends.
        messageSerial++;
        if (messageSerial < 0) {
            messageSerial = 1;
        }
        int origWhat = msg.what;
        msg.what = newWhat;
        pendingMessages.put(msg.what, new PendingMessage(origWhat, msg, callback));
        if (callback != null) {
            callback.onMessageSent(msg);
        }
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Cancels queued keyed messages before clearing the map, then pauses dispatch so anything
     * already delivered is skipped. Runnables posted straight to the handler through postDelayed,
     * runDelayed or runOnUiThread are not in the map and stay queued.
     */
    private void clearAll() {
        for (Integer key : ((AbstractMap<Integer, PendingMessage>) pendingMessages).keySet()) {
            handler.removeMessages(key);
        }
        TouchTriggerGuard.clearAllTriggers();
        pendingMessages.clear();
        dispatchPaused = true;
    }

    public void sendMessageDelayed(Message msg, long delayMillis, MessageCallback callback) {
        enqueueMessage(msg, false, delayMillis, callback);
    }

    public void sendMessage(Message msg, MessageCallback callback) {
        enqueueMessage(msg, false, 0, callback);
    }

    public interface MessageCallback {
        void handleMessage(Message msg);

        void onMessageSent(Message msg);
    }

    /**
     * The list is created on first use; adding a window that is already present moves it to the
     * end instead of duplicating it.
     */
    public void addPopupWindow(PopupWindow popupWindow) {
        if (popupWindows == null) {
            popupWindows = new ArrayList<>();
        }
        if (popupWindows.contains(popupWindow)) {
            popupWindows.remove(popupWindow);
        }
        popupWindows.add(popupWindow);
    }

    /**
     * Adds a new activity on top, or moves one already listed to the top.
     */
    public void pushActivity(Activity activity) {
        if (activity == null) return;
        if (!activities.contains(activity)) {
            activities.add(activity);
        } else {
            activities.remove(activity);
            activities.add(activity);
        }
    }

    /**
     * Only YmBasicActivity instances count as active. Any other type never keeps this from
     * returning true.
     */
    public boolean isAllInactive() {
        if (activities != null) {
            Iterator iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity act = (Activity) iterator.next();
                if (act instanceof YmBasicActivity && ((YmBasicActivity) act).isActive()) {
                    return false;
                }
            }
        }
        return true;
    }

    public void removePopupWindow(PopupWindow popupWindow) {
        if (popupWindows == null) return;
        if (popupWindows.contains(popupWindow)) {
            popupWindows.remove(popupWindow);
        }
    }

    /**
     * The shutdown branch also runs when an activity not in the list is removed while the list is
     * already empty.
     */
    public void removeActivity(Activity activity) {
        if (activity == null) return;
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
        /*判断是否所有的activity都已被destroy*/
        if (activities.size() <= 0) {
            //清空所有的touchTrigger
            TouchTriggerGuard.clearAllTriggers();
            //结束程序
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //使用友盟的统计
                    Context context = MainApplication.mContext;
                    // The statistics call needs the application context and is skipped when it is
                    // null; the process is killed either way.
                    if (context != null) {
                        MobclickAgent.onKillProcess(context);
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 100);
        }
    }

    /**
     * Finishes one screen; it leaves the stack through removeActivity when it is destroyed.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivities() {
        // Only calls finish on each activity; the list itself is not changed here.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public void exitApp(Activity curActivity) {
        // Unlike finishAllActivities, first cancels every keyed message and pauses dispatch, so
        // queued callbacks do not run while the screens close.
        clearAll();
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Back on a screen of cls that is the only one left (opened from a widget, a link or a
     * notification): the main screen opens and the screen finishes; true when handled so.
     */
    public boolean interceptBack(Class<?> cls) {
        Activity top = getTopActivity();
        if (getActivityCount() != 1 || top == null || !cls.isInstance(top)) {
            return false;
        }
        NewMainActivity.toTop(top);
        top.finish();
        return true;
    }

    public int getActivityCount() {
        return activities == null ? 0 : activities.size();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Scans from the bottom of the stack and returns the first activity whose simple class name
     * contains NewMainActivity, so any name containing it also matches.
     */
    public Activity getNewMainActivity() {//返回NewMainActivity
        if (activities != null && activities.size() > 0) {
            for (int i = 0, count = activities.size(); i < count; i++) {
                Activity activity = activities.get(i);
                if (activity != null) {
                    if (activity.getClass().getSimpleName().contains("NewMainActivity")) {
                        return activity;
                    }
                }
            }
        }
        return null;
    }

    public int getPopupWindowCount() {
        return popupWindows == null ? 0 : popupWindows.size();
    }

    public Activity getTopActivity() {
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }

        return null;
    }

    /**
     * 有NewMainActivity时返回它，
     * 否则返回最上层的activity
     *
     * @return
     */
    public Activity getTopActivityOrMain() {
        if (activities != null && activities.size() > 0) {
            for (int i = 0, count = activities.size(); i < count; i++) {
                Activity activity = activities.get(i);
                if (activity != null) {
                    if (activity.getClass().getSimpleName().contains("NewMainActivity")) {
                        return activity;
                    }
                }
            }
            // No match, so fall back to the top of the stack.
            return activities.get(activities.size() - 1);
        }

        return null;
    }

    /**
     * Compares the exact simple class name; a null name never matches.
     */
    public boolean hasActivityNamed(String name) {
        for (Activity act : activities) {
            if (act == null) {
                continue;
            }
            String tmpName = act.getClass().getSimpleName();
            if ((name != null) && name.equals(tmpName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isTopActivityActive() {
        Activity act = UiManager.getInstance().getTopActivity();
        if (act != null && act instanceof YmBasicActivity) {
            if (((YmBasicActivity) act).isActive()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Unlike getNewMainActivity, this checks only the top entry, matching on the full component
     * class name by substring.
     */
    public boolean isTopMainActivity() {
        if (activities != null && activities.size() > 0) {
            Activity act = activities.get(activities.size() - 1);
            ComponentName cn = act.getComponentName();
            String className = cn.getClassName();
            if (className.contains("NewMainActivity")) {
                return true;
            }
            return false;
        }
        return false;
    }

    public void onActivityResumed(Activity activity) {
        // foregroundFlag only moves from true to false here; onActivityStopped moves it back.
        if (foregroundFlag) {
            if (!isAllInactive()) {
                foregroundFlag = false;
            }
        }
        //矫正activity队列顺序
        if (activities != null && activities.size() > 0) {
            int index = activities.indexOf(activity);
            // An activity already last is left where it is. Any other entry moves to the top.
            if (index >= 0 && index != (activities.size() - 1)) {
                if (activities.remove(activity)) {
                    activities.add(activity);
                }
            }
        }
    }

    public void onActivityStopped() {
        if (!foregroundFlag) {
            if (isAllInactive()) {
                foregroundFlag = true;
            }
        }
    }

    /**
     * Goes through the keyed queue, so the runnable is skipped while dispatch is paused and can be
     * dropped by clearAll. The what set here is replaced by the key.
     */
    public void postDelayed2(Runnable runnable, long delayMillis) {
        Message msg = new Message();
        msg.what = TYPE_RUNNABLE;
        msg.obj = runnable;
        enqueueMessage(msg, true, delayMillis, null);
    }

    /**
     * Same as postDelayed2 with no delay.
     */
    public void post(Runnable runnable) {
        Message msg = new Message();
        msg.what = TYPE_RUNNABLE;
        msg.obj = runnable;
        enqueueMessage(msg, true, 0, null);
    }

    /**
     * Expects the same Message object that was sent, because enqueueMessage replaced its what with
     * the key; a fresh Message carrying the original what finds nothing.
     */
    public void cancelMessage(Message msg) {
        if (pendingMessages.containsKey(msg.what)) {
            handler.removeMessages(msg.what);
            pendingMessages.remove(msg.what);
        }
    }

    public void resumeDispatch() {
        dispatchPaused = false;
    }

    /**
     * Posts straight to the handler and bypasses the keyed queue. A Handler runs a posted Runnable
     * itself instead of passing it to handleMessage, so it runs even while dispatch is paused, and
     * clearAll leaves it queued.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * Runs inline on the main thread; otherwise posts to the handler's looper.
     */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Removes everything queued on the handler, keyed or not, but leaves the paused state as it
     * is.
     */
    public void removeAllCallbacks() {
        handler.removeCallbacksAndMessages(null);
        pendingMessages.clear();
    }

    /**
     * The activity below the top one, or null.
     */
    public Activity getPreviousActivity() {
        if (activities != null && activities.size() > 1) {
            return activities.get(activities.size() - 2);
        }
        return null;
    }

    /**
     * Entry of pendingMessages: the caller's original what and callback for one internal key.
     */
    private class PendingMessage {
        public int what;
        public Message message = null;
        public MessageCallback callback = null;

        public PendingMessage(int what, Message message, MessageCallback callback) {
            this.what = what;
            this.message = message;
            this.callback = callback;
        }
    }

}
