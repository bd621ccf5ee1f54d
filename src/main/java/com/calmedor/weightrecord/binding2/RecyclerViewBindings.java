/*
 * Data-binding adapters for RecyclerView: one attaches an adapter, and the other sets the
 * orientation on a LinearLayoutManager, creating one only if the view has none. Null arguments
 * leave the view unchanged.
 */
package com.calmedor.weightrecord.binding2;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBindings {
    @BindingAdapter("android:adapter")
    public static void setRecyclerAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        if (recyclerView != null && adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @BindingAdapter("android:linearLayoutManagerOrientation")
    public static void setLinearLayoutOrientation(RecyclerView recyclerView, Integer orientation) {
        if (recyclerView != null && orientation != null) {
            LinearLayoutManager linearLayoutManager;

            // A layout manager already on the view is reused, so it must be a LinearLayoutManager
            // or the cast throws.
            if (recyclerView.getLayoutManager() == null) {
                linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            } else {
                linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            }

            linearLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }
}
