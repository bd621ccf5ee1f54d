/*
 * Binds a WeightLabelAdapter and a ContrastActionListener to a layout whose recycler view and two
 * other views come from DialogWeightLabelBinding. Two ClickListenerWrapper objects made in the
 * constructor carry ids 1 and 2, the two cases onViewClick handles by calling the listener's
 * onCancel or onRefresh. executeBindings attaches those listeners and sets the list orientation on
 * a full invalidation, and sets the adapter on a full invalidation or a new adapter. A new item
 * listener sets a dirty bit but needs no view update, because onViewClick reads the field at click
 * time.
 */
package com.calmedor.weightrecord.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.h.listener.ClickListenerWrapper;

public class RecyclerItemBinding extends DialogWeightLabelBinding implements ClickListenerWrapper.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 come from these ids and go to the superclass; slots 0 to 3 are the views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_0, 4);
        sViewsWithIds.put(R.id.v_0, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each wrapper is made once in the constructor and reused; executeBindings just attaches it to
     * a view.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final android.widget.ImageView avatarImage;
    // dirty flag: 0x1 itemListener, 0x2 adapter, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public RecyclerItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecyclerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new ClickListenerWrapper(this, 1);
        // Both wrappers exist before invalidateAll below, so the first binding pass has listeners
        // to attach; ids 1 and 2 must match the cases in onViewClick.
        clickListener2 = new ClickListenerWrapper(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count passed to the superclass is 0 and nothing is
        // registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 sets the item listener and id 1 the adapter; any other id changes nothing and
        // returns false.
        if (7 == variableId) {
            setItemListener((com.calmedor.weightrecord.ui.callback.ContrastActionListener) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.calmedor.weightrecord.ui.adapter.WeightLabelAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops other bits, because a full pass sets the adapter and the
                // click listeners anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onViewClick(int id, android.view.View view) {
        // Id 1 is attached to the divider and id 2 to the avatar image; an unknown id does
        // nothing.
        switch (id) {
            case 1: {
                // localize variables for thread safety
                // itemListener
                com.calmedor.weightrecord.ui.callback.ContrastActionListener itemListener = this.itemListener;
                // itemListener != null
                boolean itemListenerJavaLangObjectNull = (itemListener) != (null);
                // With no item listener set, a click is ignored instead of failing.
                if (itemListenerJavaLangObjectNull) {
                    itemListener.onCancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // itemListener
                com.calmedor.weightrecord.ui.callback.ContrastActionListener itemListener = this.itemListener;
                // itemListener != null
                boolean itemListenerJavaLangObjectNull = (itemListener) != (null);
                if (itemListenerJavaLangObjectNull) {
                    itemListener.onRefresh();
                }
                break;
            }
        }
    }

    @Override
    public void setAdapter(@Nullable com.calmedor.weightrecord.ui.adapter.WeightLabelAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // Bit 0x2 alone makes the next pass hand the adapter, possibly null, to
            // setRecyclerAdapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setItemListener(@Nullable com.calmedor.weightrecord.ui.callback.ContrastActionListener ItemListener) {
        this.itemListener = ItemListener;
        synchronized(this) {
            // Bit 0x1 is recorded, but no branch in executeBindings tests it; the listener takes
            // effect at the next click because onViewClick reads the field then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calmedor.weightrecord.ui.adapter.WeightLabelAdapter Adapter = adapter;

        // Listeners and orientation are set on a full invalidation only, since the wrappers and
        // the value 1 never change afterwards.
        if ((dirtyFlags & 0x4L) != 0) {
            this.divider.setOnClickListener(clickListener1);
            this.avatarImage.setOnClickListener(clickListener2);

            com.calmedor.weightrecord.binding2.RecyclerViewBindings.setLinearLayoutOrientation(this.recyclerView, 1);
        }
        // Mask 0x6 means a new adapter or a full invalidation rebinds the adapter, while a
        // listener change alone skips this.
        if ((dirtyFlags & 0x6L) != 0) {

                com.calmedor.weightrecord.binding2.RecyclerViewBindings.setRecyclerAdapter(this.recyclerView, Adapter);
        }
    }

}
