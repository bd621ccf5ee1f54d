/*
 * Keeps one process-wide registry of unit-change listeners and broadcasts an int unit value to all
 * of them in registration order. getInstance returns the single object built by the nested holder
 * class. Building that object also creates the static listener list, so the list exists before any
 * add, remove or notify call. Registering the same listener twice has no effect.
 */
package com.calmedor.weightrecord.ui.me;

import java.util.ArrayList;
import java.util.Iterator;

public class UnitChangeListener {

    private static UnitChangeListener instance;
    private static ArrayList<OnUnitChangeListener> listenerList = null;

    public static UnitChangeListener getInstance() {
        if (instance == null) {
            instance = getNewInstance();
        }
        return instance;
    }

    private static UnitChangeListener getNewInstance() {
        return UnitChangeListener.SingletonFactory.instance;
    }

    private UnitChangeListener() {
        listenerList = new ArrayList<>();
    }

    public void addOnSkinChangeListener(OnUnitChangeListener listener) {
        if (listenerList != null && !listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeOnSkinChangeListener(OnUnitChangeListener listener) {
        if (listenerList != null && listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }

    /**
     * Calls changeUnit on each registered listener in order. A listener must not add or remove
     * listeners inside changeUnit, because the list's iterator would then throw
     * ConcurrentModificationException.
     */
    public void notifyUnitChangeListener(int unit) {
        if (listenerList != null && listenerList.size() > 0) {
            Iterator<OnUnitChangeListener> iterator = listenerList.iterator();
            while (iterator.hasNext()) {
                OnUnitChangeListener listener = iterator.next();
                listener.changeUnit(unit);
            }
        }
    }

    private static class SingletonFactory {
        private static UnitChangeListener instance = new UnitChangeListener();

        private SingletonFactory() {
        }
    }

    public interface OnUnitChangeListener {
        void changeUnit(int unitValue);
    }
}
