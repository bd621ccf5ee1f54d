/*
 * Keeps one process-wide list of OnSettingChangeListener objects and fans setting changes out to
 * them. Callers register listeners, then call a notify method for a unit, background, target or
 * weight change. Each registered listener receives the same call, in registration order. The list
 * is a static field, so every LogicManager object shares it.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.calmedor.weightrecord.MainApplication;

import java.util.ArrayList;
import java.util.Date;

public class LogicManager {
    private static LogicManager instance = null;

    private Context mContext;

    /**
     * 监听目标变化、单位变化listener集合
     */
    private static ArrayList<OnSettingChangeListener> listenerList;

    /**
     * Caches the holder's object on the first call; the JVM initializes the holder class once on
     * first access, so that object is created only once, even across threads.
     */
    public static LogicManager getInstance() {
        if (instance == null) {
            instance = LogicManager.getNewInstance();
        }
        return instance;
    }

    private static LogicManager getNewInstance() {
        return LogicManager.SingletonFactory.instance;
    }

    private static class SingletonFactory {
        private static LogicManager instance = new LogicManager();
    }

    /**
     * The constructor is public and calls resetData, which replaces the static list, so
     * constructing another LogicManager or calling resetData drops every listener registered so
     * far.
     */
    public LogicManager(){
        resetData();
    }

    public void resetData(){
        this.mContext = MainApplication.mContext;
        this.listenerList = new ArrayList<>();
    }

    public interface OnSettingChangeListener {
        void changeUint(int type);
        void changeMainBackground();
        void changeTarget(float target);
        void changeWeight(float weight, Date weighingTime, WeightChart weightChart);
    }

    /**
     * Duplicates are found with contains, which uses equals, so a listener is stored at most once
     * and is notified once per event.
     */
    public void addOnSettingChangeListener(OnSettingChangeListener listener){
        if(listenerList != null  && !listenerList.contains(listener)){
            listenerList.add(listener);
        }
    }

    public void removeOnSettingChangeListener(OnSettingChangeListener listener){
        if(listenerList != null  && listenerList.contains(listener)){
            listenerList.remove(listener);
        }
    }

    private void clearOnSettingChangeListener(){
        if(listenerList != null && listenerList.size() > 0) {
            listenerList.clear();
            listenerList = null;
        }
    }


    /**
     * Iterates the live ArrayList with a for-each loop, so a listener that adds or removes
     * listeners inside its callback makes the iterator throw ConcurrentModificationException; the
     * same holds for every notify method here.
     */
    public void notifyUnitListener(int type){
        if(listenerList != null){
            for(OnSettingChangeListener listener : listenerList) {
                listener.changeUint(type);
            }
        }
    }

    public void notifyMainBgListener(){
        if(listenerList != null){
            for(OnSettingChangeListener listener : listenerList) {
                listener.changeMainBackground();
            }
        }
    }

    public void notifyTargetListener(float target){
        if(listenerList != null){
            for(OnSettingChangeListener listener : listenerList) {
                listener.changeTarget(target);
            }
        }
    }

    public void notifyWeightListener(float weight, Date weighingTime, WeightChart weightChart) {
        if(listenerList != null){
            for(OnSettingChangeListener listener : listenerList) {
                listener.changeWeight(weight, weighingTime, weightChart);
            }
        }
    }
}
