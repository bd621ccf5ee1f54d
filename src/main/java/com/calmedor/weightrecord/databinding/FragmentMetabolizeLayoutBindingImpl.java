/*
 * Observes one Integer field of the BMIViewModel and redraws a single TextView whenever that field
 * or the model changes. Replacing the model sets bit 0x2 and the field listener sets bit 0x1, and
 * both paths request a rebind. executeBindings consumes all bits together and re-registers the
 * listener on each pass, so it always tracks the current model's field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

/**
 * Binds the metabolize layout. Its only expression shows viewModel.infoType in tvInfo through
 * ViewDataBindingAdapter.setInfoType.
 */
public class FragmentMetabolizeLayoutBindingImpl extends FragmentMetabolizeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 receive the located views, with iv_expert in slot 6. Slot 1 is not in this
        // map and is cast to tvInfo below; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363591, 2);
        sViewsWithIds.put(2131364859, 3);
        sViewsWithIds.put(2131362433, 4);
        sViewsWithIds.put(2131363196, 5);
        sViewsWithIds.put(R.id.iv_expert, 6);
        sViewsWithIds.put(2131367136, 7);
        sViewsWithIds.put(2131362680, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMetabolizeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array (indices 0 to 8) before the private constructor runs,
        // because the superclass needs the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedViews, sViewsWithIds));
    }
    private FragmentMetabolizeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single infoType registration in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.calmedor.weightrecord.ui.widget.CommonSourceView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInfo.setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first bind pass call setInfoType even when no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any other pending bits; 0x4 is enough because executeBindings
                // tests the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the only accepted variable id; any other id returns false with no change.
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.BMIViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.BMIViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model as replaced before observers are notified and a rebind is
            // scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the infoType field registered in executeBindings; no other id
                // is observed.
                return onInfoTypeChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onInfoTypeChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelInfoType, int fieldId) {
        switch (fieldId) {
            // Only the whole-value change, fieldId 0, sets bit 0x1; returning true lets the base
            // class schedule the rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, then bind outside it, so a change that lands mid-pass
        // sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelInfoTypeGet = null;
        com.calmedor.weightrecord.viewmodel.BMIViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelInfoType = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelInfoTypeGet = 0;

        // Any of the three bits recomputes the value. A null model, a null field or a null value
        // all unbox to 0, so setInfoType then receives 0; a stored 2 passes through as 2.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.infoType
                    viewModelInfoType = viewModel.getInfoType();
                }
                // Runs even when the field is null, so a replaced model's field stops triggering
                // onFieldChange and the new one starts.
                updateRegistration(0, viewModelInfoType);


                if (viewModelInfoType != null) {
                    // read viewModel.infoType.get()
                    viewModelInfoTypeGet = viewModelInfoType.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.infoType.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelInfoTypeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoTypeGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // tvInfo is written on every pass, including the initial one, so it always reflects
            // the latest infoType value or 0.
            com.calmedor.weightrecord.databindings.ViewDataBindingAdapter.setInfoType(this.tvInfo, androidxDatabindingViewDataBindingSafeUnboxViewModelInfoTypeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.infoType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
