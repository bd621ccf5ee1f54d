/*
 * Binds the weight-label dialog. Two header views forward taps to an OnWeightLabelListener, and
 * the label RecyclerView receives its layout manager orientation once and its adapter whenever the
 * adapter changes. Setters record a dirty bit and request a rebind; executeBindings takes and
 * clears the bits under the lock and applies only the matching updates. The listener is read at
 * tap time, so setting it causes no view work.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.databindings.RecyclerViewDataBindingAdapter;
import com.calmedor.weightrecord.generated.callback.OnClickListener;
import com.calmedor.weightrecord.ui.adapter.WeightLabelAdapter;
import com.calmedor.weightrecord.ui.listeners.OnWeightLabelListener;

public class DialogWeightLabelBindingImpl extends DialogWeightLabelBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 listener, 0x2 adapter, 0x4 full rebind; the all-ones start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_0 and v_0 carry no binding expression, so they take slots 4 and 5 after the tagged
        // slots 0 to 3.
        sViewsWithIds.put(R.id.tv_0, 4);
        sViewsWithIds.put(R.id.v_0, 5);
    }

    public DialogWeightLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogWeightLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is labelList, slot 4 (tv_0) becomes tvTitle and slot 5 (v_0) becomes divider.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.labelList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 alone satisfies both masks in executeBindings, so the first pass attaches
                // the listeners, sets the orientation and sets the adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 maps to the listener and id 1 to the adapter; other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (7 == variableId) {
            setListener((OnWeightLabelListener) variable);
        }
        else if (1 == variableId) {
            setAdapter((WeightLabelAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable OnWeightLabelListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // No mask in executeBindings includes 0x1; the click handler picks up the new listener
            // at the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable WeightLabelAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // Sets the bit that mask 0x6 tests, so the next pass hands the adapter to labelList.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                OnWeightLabelListener listener = this.listener;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                OnWeightLabelListener listener = this.listener;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onSettingClick();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the adapter is read here; the listener is not needed because the click handler
        // reads it directly.
        WeightLabelAdapter adapter = this.adapter;

        // Runs only on a full rebind, so the listeners and the orientation value 1 are applied
        // once rather than on each adapter change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            RecyclerViewDataBindingAdapter.setLinearLayoutManagerOrientation(this.labelList, 1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Mask 0x6 fires on an adapter change or a full rebind; a null adapter is passed on as
            // is.
            RecyclerViewDataBindingAdapter.setAdapter(this.labelList, adapter);
        }
    }

}
