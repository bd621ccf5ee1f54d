/*
 * Relays page index events to a registered PageIndexListener through a process-wide instance.
 * Because addListener replaces whatever listener is held, at most one listener receives
 * onIndexSelected or onIndexReset at a time. The listener list is static and is created anew each
 * time the constructor runs.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.calmedor.weightrecord.MainApplication;

import java.util.ArrayList;

public class PageIndexManager {

    private Context context;

    private static ArrayList<PageIndexListener> listeners;

    public PageIndexManager() {
        init();
    }

    private static PageIndexManager INSTANCE;


    public static PageIndexManager getInstance() {

        // Both paths return PageIndexManagerHolder.INSTANCE, which the JVM creates once, when the
        // holder class is first initialized.
        if(INSTANCE == null){
            INSTANCE = createInstance();
        }

        return INSTANCE;
    }

    private    static PageIndexManager createInstance() {
        return PageIndexManagerHolder.INSTANCE;
    }

    private static class PageIndexManagerHolder {

        private static PageIndexManager INSTANCE = new PageIndexManager();
    }


    private void init() {
        context = MainApplication.mContext;
        // The list is static, so constructing another PageIndexManager empties the listener
        // registered through the shared instance.
        listeners = new ArrayList<>();
    }


    public void addListener(PageIndexListener listener) {

        // Clearing first makes a new listener replace the previous one; registering the same
        // listener again still leaves a single entry.
        if (listeners != null && listeners.size() > 0) {
            listeners.clear();
        }

        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyIndexSelected(int index) {

        if (listeners == null) {
            return;
        }

        // The callback runs on the caller's thread before this method returns.
        for (PageIndexListener businessListener : listeners) {
            businessListener.onIndexSelected(index);
        }
    }

    /**
     * 通知重置页面位置
     *
     * @param index
     */
    public void notifyIndexReset(int index) {
        if (listeners == null) {
            return;
        }
        for (PageIndexListener businessListener : listeners) {
            businessListener.onIndexReset(index);
        }

    }

    public void removeListener(PageIndexListener listener) {

        // Removing a listener that is not the current one does nothing.
        if (listeners != null && listeners.contains(listener) ) {
            listeners.remove(listener);
        }
    }

    public interface PageIndexListener {

        void onIndexSelected(int index);

        void onIndexReset(int index);

    }


}
