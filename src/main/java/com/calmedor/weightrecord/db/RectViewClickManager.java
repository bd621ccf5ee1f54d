/*
 * Relays click and long-click events, tagged with an int type, to every registered
 * onRectViewClickListener through one static list shared by all instances. A caller reports an
 * event through notifyClickListener or notifyLongClickListener, and each listener, in registration
 * order, receives the same type value.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.calmedor.weightrecord.MainApplication;

import java.util.ArrayList;

public class RectViewClickManager {
    private static RectViewClickManager instance = null;

    private Context mContext;

    /**
     * Lazily returns the holder-created object; the holder class runs its initializer once, on
     * first access.
     */
    public static RectViewClickManager getInstance() {
        if (instance == null) {
            instance = RectViewClickManager.getNewInstance();
        }
        return instance;
    }

    private static RectViewClickManager getNewInstance() {
        return RectViewClickManager.SingletonFactory.instance;
    }

    private static class SingletonFactory {
        private static RectViewClickManager instance = new RectViewClickManager();
    }

    /**
     * initDatas runs in this public constructor and reassigns the static listenerList, so any new
     * RectViewClickManager discards all listeners registered before it.
     */
    public RectViewClickManager(){
        initDatas();
    }

    private void initDatas(){
        this.mContext = MainApplication.mContext;
        listenerList = new ArrayList<>();
    }

    /**
     * 点击、长按listener集合
     */
    private static ArrayList<onRectViewClickListener> listenerList;

    public interface onRectViewClickListener {
        void rectViewClick(int type);
        void rectViewLongClick(int type);
    }

    /**
     * contains uses equals, so the same listener is never stored twice.
     */
    public void addonRectViewClickListener(onRectViewClickListener listener){
        if(listenerList != null  && !listenerList.contains(listener)){
            listenerList.add(listener);
        }
    }

    public void removeonRectViewClickListener(onRectViewClickListener listener){
        if(listenerList != null  && listenerList.contains(listener)){
            listenerList.remove(listener);
        }
    }

    /**
     * Loops over the live list, so callbacks must not add or remove listeners while it runs, or
     * the iterator throws ConcurrentModificationException.
     */
    public void notifyClickListener(int type){
        if(listenerList!=null){
            for(onRectViewClickListener listener : listenerList) {
                listener.rectViewClick(type);
            }
        }
    }

    public void notifyLongClickListener(int type){
        if(listenerList!=null){
            for(onRectViewClickListener listener : listenerList) {
                listener.rectViewLongClick(type);
            }
        }
    }
}
