/*
 * Process-wide registry that relays weight-unit changes: addListener keeps each listener once, and
 * notifyUnitChanged calls every registered listener synchronously in the order added. The list is
 * created in the constructor of the single instance held by Holder.
 */
package com.calmedor.weightrecord.ui.me;

import java.util.ArrayList;

public class WeightUnitManager {

  public interface WeightUnitListener {

    void onUnitChanged(int unit);

  }

  private static ArrayList<WeightUnitListener> listeners;

  private static WeightUnitManager instance;

  public static WeightUnitManager getInstance() {
    if (instance == null) {
      instance = createInstance();
    }
    return instance;
  }

  private static WeightUnitManager createInstance() {
    return Holder.instance;
  }

  public void addListener(WeightUnitListener listener) {
    if (listeners != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void notifyUnitChanged(int unit) {
    if (listeners != null) {
      // Listeners must not add or remove themselves from inside onUnitChanged, as the for-each
      // iterator would then throw ConcurrentModificationException.
      for (WeightUnitListener listener : listeners) {
        listener.onUnitChanged(unit);
      }
    }
  }

  public void removeListener(WeightUnitListener listener) {
    if (listeners != null && listeners.contains(listener)) {
      listeners.remove(listener);
    }
  }

  private static class Holder {

    private static WeightUnitManager instance = new WeightUnitManager();
  }

  private WeightUnitManager() {
    listeners = new ArrayList<>();
  }
}
