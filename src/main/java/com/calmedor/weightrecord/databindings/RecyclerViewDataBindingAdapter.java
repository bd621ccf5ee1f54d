/*
 * Binding adapters let layout XML set a RecyclerView's adapter and list orientation through data
 * binding. Each adapter acts only when both the view and the bound value are non-null, so a null
 * binding leaves the current state untouched.
 */
package com.calmedor.weightrecord.databindings;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDataBindingAdapter {
    @BindingAdapter(value = {"adapter"}, requireAll = false)
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        if (recyclerView != null && adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @BindingAdapter(value = {"android:orientation"}, requireAll = false)
    public static void setLinearLayoutManagerOrientation(RecyclerView recyclerView, Integer orientation) {
        if (recyclerView != null && orientation != null) {
            LinearLayoutManager layoutManager;
            // A LinearLayoutManager is created only when none is attached; an existing manager
            // must already be a LinearLayoutManager or the cast below throws ClassCastException.
            if (recyclerView.getLayoutManager() == null) {
                layoutManager = new LinearLayoutManager(recyclerView.getContext());
            } else {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        }
    }
}
