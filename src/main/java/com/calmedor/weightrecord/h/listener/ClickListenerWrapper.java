package com.calmedor.weightrecord.h.listener;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;

/**
 * Forwards each click to Tracker first, then passes it to a single callback together with the
 * sourceId fixed at construction. This lets one callback tell many views apart by id.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    final ClickCallback listener;
    final int sourceId;

    public ClickListenerWrapper(ClickCallback clickListener, int sourceId) {
        this.listener = clickListener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        this.listener.onViewClick(this.sourceId, v);
    }

    public interface ClickCallback {
        void onViewClick(int sourceId, View view);
    }


}
