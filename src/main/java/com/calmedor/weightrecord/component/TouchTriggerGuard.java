/*
 * Guards against repeated touches and can enlarge a view's touch area. A static set of view ids
 * marks triggers that are locked; each accepted trigger posts a delayed task that unlocks its id
 * after the given duration. expandTouchArea posts its work to the target view so the bounds are
 * read after layout.
 */
package com.calmedor.weightrecord.component;

import android.graphics.Rect;
import android.util.SparseBooleanArray;
import android.view.TouchDelegate;
import android.view.View;

import com.calmedor.weightrecord.ui.base.UiManager;

/**
 * 页面防重复点击触发的辅助工具
 */
public class TouchTriggerGuard {

    /**
     * Holds the view ids that are currently locked. An id is present only from an accepted trigger
     * until its delayed removal or clearAllTriggers.
     */
    private static final SparseBooleanArray triggeredIds = new SparseBooleanArray();

    /**
     * 清理所有的触发
     */
    public static void clearAllTriggers() {
        triggeredIds.clear();
    }

    /**
     * 扩展原来的点击区域touchAreaView，由targetView代理触摸
     *
     * @param touchAreaView 原来的点击区域
     * @param targetView    设置TouchDelegate的父视图
     * @param touchAreaTop  四周扩展的距离
     */
    public static void expandTouchArea(final View touchAreaView, final View targetView, final int touchAreaTop) {
        // A null touch-area view does nothing. The hit rect is in the parent's coordinates, so
        // targetView should be that parent. A view holds only one TouchDelegate, so each call
        // replaces the previous one. For example, bounds of 10,10,50,50 grown by 20 become
        // -10,-10,70,70.
        if (touchAreaView != null) {
            targetView.post(new Runnable() {
                public void run() {
                    Rect bounds = new Rect();
                    touchAreaView.getHitRect(bounds);
                    bounds.left -= touchAreaTop;
                    bounds.top -= touchAreaTop;
                    bounds.right += touchAreaTop;
                    bounds.bottom += touchAreaTop;
                    targetView.setTouchDelegate(new TouchDelegate(bounds, touchAreaView));
                }
            });
        }
    }

    /**
     * 控制点击触发的间隔，默认为1s
     *
     * @return 触发成功返回true
     */
    public static boolean allowTrigger(final int viewId) {
        return allowTriggerWithin(viewId, 1000);
    }

    /**
     * 控制点击触发的间隔，间隔为duration毫秒
     *
     * @return 触发成功返回true
     */
    public static boolean allowTriggerWithin(final int viewId, int duration) {
        // While an id is locked, every further call is refused without extending the lock.
        if (triggeredIds.get(viewId, false)) {
            return false;
        }

        // The unlock is posted before the id is marked. It runs only after the duration delay, so
        // the mark is already in place.
        UiManager.getInstance().postDelayed2(new Runnable() {
            public void run() {
                triggeredIds.delete(viewId);
            }
        }, duration);

        triggeredIds.put(viewId, true);
        return true;
    }

    /*
     * 控制点击触发的间隔为300ms
     *
     * @return 如果重复点击返回true
     */
    public static boolean isRepeatTrigger300(int viewId) {
        // Inverts allowTriggerWithin: true means the tap came within 300 ms and should be ignored.
        // A false result also starts a new 300 ms lock.
        return !allowTriggerWithin(viewId, 300);
    }

    /*
     * 控制点击触发的间隔为500ms
     *
     * @return 如果重复点击返回true
     */
    public static boolean isRepeatTrigger500(int viewId) {
        // Same as the 300 ms variant, but the lock lasts 500 ms.
        return !allowTriggerWithin(viewId, 500);
    }
}
