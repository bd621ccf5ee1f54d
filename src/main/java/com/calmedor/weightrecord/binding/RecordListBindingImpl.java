/*
 * Connects the views of a list layout to a binding object that has no variables to observe. The
 * constructor has ViewDataBinding.mapBindings walk the root into an 11-slot array. sViewsWithIds
 * places the views found by id, and the tagged root and content layouts take slots 0 and 1. The
 * views found by id are then passed on to the parent class. Because nothing is bound,
 * executeBindings only clears the dirty flag.
 */
package com.calmedor.weightrecord.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class RecordListBindingImpl extends DanmuListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are left out of this
        // table because those views are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divide_view, 2);
        sViewsWithIds.put(R.id.relativeLayout_title, 3);
        sViewsWithIds.put(com.huantansheng.easyphotos.R.id.id_left_iv, 4);
        sViewsWithIds.put(R.id.id_title_tv, 5);
        sViewsWithIds.put(R.id.rl_right_btn, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.swipe_target, 8);
        sViewsWithIds.put(R.id.x_bgabanner, 9);
        sViewsWithIds.put(R.id.fab, 10);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public RecordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are ever registered. Each array
        // slot is cast in the order the parent constructor declares its views.
        super(bindingComponent, root, 0
              , (androidx.recyclerview.widget.RecyclerView) bindings[9]
              , (android.view.View) bindings[2]
              , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
              , (android.widget.ImageView) bindings[4]
              , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
              , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
              , (android.widget.RelativeLayout) bindings[3]
              , (android.widget.RelativeLayout) bindings[6]
              , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
              );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind, so executeBindings runs once and
        // clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
