/*
 * Passes weight-related changes to every registered WeightChangeListener through a shared
 * instance. Background, target, unit and weight changes each have a notify method that calls the
 * matching callback on each listener, in the order the listeners were added. A weight change also
 * posts an EventModels.UserInfoEvent on the default EventBus before any listener runs. The
 * listener list is static, and a listener stays registered until removeListener or init is called.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;

import java.util.ArrayList;
import java.util.Date;
import org.greenrobot.eventbus.EventBus;

public class WeightChangeManager {

    /**
     * 应用上下文
     */
    private Context context;

    /**
     * 变化监听器
     */
    private static ArrayList<WeightChangeListener> listeners;


    /**
     * Runs init, which also resets the static list shared with the singleton.
     */
    public WeightChangeManager() {
        init();
    }

    /**
     * 释放所有的listener
     */
    private void releaseListeners() {

        if (listeners != null && listeners.size() > 0) {
            listeners.clear();
            listeners = null;
        }
    }

    private static WeightChangeManager INSTANCE;

    /**
     * 获取WeightChangeManager单一实例
     *
     * @return
     */
    public static WeightChangeManager getInstance() {

        // Both paths return InstanceHolder.INSTANCE, which the JVM creates once, when the holder
        // class is first initialized.
        if (INSTANCE == null) {
            INSTANCE = createInstance();
        }
        return INSTANCE;
    }

    /**
     * 创建实例对象
     *
     * @return
     */
    private static WeightChangeManager createInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 单例对象
     */
    private static class InstanceHolder {

        private static WeightChangeManager INSTANCE = new WeightChangeManager();
    }

    /**
     * 添加listener
     *
     * @param tempBusinessListener
     */
    public void addListener(WeightChangeListener tempBusinessListener) {
        // A listener already in the list is not added again, so each notify call reaches it once.
        if (listeners != null && !listeners.contains(tempBusinessListener)) {
            listeners.add(tempBusinessListener);
        }
    }

    /**
     * 背景改变
     */
    public void notifyMainBackgroundChanged() {

        if (listeners == null) {
            return;
        }

        // Callbacks run one after another on the caller's thread, in the order the listeners were
        // added.
        for (WeightChangeListener businessListener : listeners) {
            businessListener.changeMainBackground();
        }
    }

    /**
     * 目标改变
     *
     */
    public void notifyTargetChanged(float target) {

        if (listeners == null) {
            return;
        }

        for (WeightChangeListener businessListener : listeners) {
            businessListener.changeTarget(target);
        }
    }

    /**
     * 单位改变
     *
     * @param unit
     */
    public void notifyUnitChanged(int unit) {

        if (listeners == null) {
            return;
        }

        for (WeightChangeListener businessListener : listeners) {
            businessListener.changeUint(unit);
        }
    }

    /**
     * 重量改变
     *
     * @param target
     * @param targetTime
     * @param weightChart
     */
    public void notifyWeightChanged(float target, Date targetTime, WeightChart weightChart) {
        // The event is posted even when no listener is registered, because it comes before the
        // null check.
        EventBus.getDefault().post(new EventModels.UserInfoEvent()); // Me shows the latest weight's BMI

        if (listeners == null) {
            return;
        }

        for (WeightChangeListener businessListener : listeners) {
            businessListener.changeWeight(target, targetTime, weightChart);
        }
    }

    /**
     * 删除listener
     *
     * @param tempBusinessListener
     */
    public void removeListener(WeightChangeListener tempBusinessListener) {
        // Removing a listener that was never added does nothing.
        if (listeners != null && listeners.contains(tempBusinessListener)) {
            listeners.remove(tempBusinessListener);
        }
    }

    /**
     * 初始化
     */
    public void init() {
        // init is public and puts a new empty list in the static field, so calling it drops every
        // registered listener.
        this.context = MainApplication.mContext;
        listeners = new ArrayList<>();
    }

    /**
     * Each callback runs on whatever thread called the matching notify method, and
     * notifyWeightChanged passes its three arguments through unchanged.
     */
    public interface WeightChangeListener {

        /**
         * 改变主背景
         */
        void changeMainBackground();

        /**
         * 改变目标
         *
         */
        void changeTarget(float target);

        /**
         * 改变单位
         *
         * @param newUnit
         */
        void changeUint(int newUnit);

        /**
         * 重量改变
         * @param target
         * @param targetTime
         * @param weightChart
         */
        void changeWeight(float target, Date targetTime, WeightChart weightChart);

    }
}
