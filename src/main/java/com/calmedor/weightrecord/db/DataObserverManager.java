package com.calmedor.weightrecord.db;

import com.calmedor.weightrecord.common.AppEvents;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The pages that show weights in the user's unit (trend, analysis, group ranking, weight list)
 * register here while they live; a unit change is announced to them as an
 * {@link AppEvents.UnitChangedEvent} on EventBus (their @Subscribe onUnitChangedEvent) and to the
 * {@link WeightChangeManager} listeners (changeUint).
 */
public class DataObserverManager {

    private static volatile DataObserverManager instance;

    /** Weak, so a page that misses unregister is not kept alive. */
    private final Set<Object> observers = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    public static DataObserverManager getInstance() {
        if (instance == null) {
            synchronized (DataObserverManager.class) {
                if (instance == null) {
                    instance = new DataObserverManager();
                }
            }
        }
        return instance;
    }

    public void register(Object observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public void unregister(Object observer) {
        observers.remove(observer);
    }

    public boolean isRegistered(Object observer) {
        return observers.contains(observer);
    }

    /** The weight unit setting changed to unit (an EnumWeightUnit value). */
    public void notifyWeightUnitChanged(int unit) {
        EventBus.getDefault().post(new AppEvents.UnitChangedEvent());
        WeightChangeManager.getInstance().notifyUnitChanged(unit);
    }
}
