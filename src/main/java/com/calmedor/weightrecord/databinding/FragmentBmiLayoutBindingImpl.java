/*
 * Binds the BMI fragment layout to a BMIViewModel, where a single observed value, the model's
 * bmiValue float field, feeds five views. Replacing the model or changing that field sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears the bits,
 * re-registers the listener on the current field, and writes text, description, type, suggestion
 * and fill color from that one value. Every read and write of the flags happens under the instance
 * lock, so updates arriving from other threads only add bits for the next pass.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.databindings.ViewDataBindingAdapter;

public class FragmentBmiLayoutBindingImpl extends FragmentBmiLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry sends one located view to a fixed slot of the bindings array. The slots used
        // here are 6 through 14, matching the casts in the private constructor; iv_expert lands in
        // slot 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363591, 6);
        sViewsWithIds.put(2131364859, 7);
        sViewsWithIds.put(2131363196, 8);
        sViewsWithIds.put(2131366768, 9);
        sViewsWithIds.put(2131362440, 10);
        sViewsWithIds.put(2131364807, 11);
        sViewsWithIds.put(2131363168, 12);
        sViewsWithIds.put(R.id.iv_expert, 13);
        sViewsWithIds.put(2131362680, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentBmiLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array (indices 0 to 14) from the view tree before the
        // private constructor runs, because the superclass needs the views as constructor
        // arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludedViews, sViewsWithIds));
    }
    private FragmentBmiLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single bmiValue registration
        // in executeBindings. The cast order must follow the superclass constructor's parameter
        // order exactly.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.calmedor.weightrecord.ui.view.NewSlidingControl) bindings[10]
            , (com.calmedor.weightrecord.ui.widget.CommonSourceView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.calmedor.weightrecord.ui.view.RoundFrameLayout) bindings[2]
            );
        // Tags are cleared only on the root and on the views that expressions write to.
        this.tvBmiValue.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[4];
        this.mboundView1.setTag(null);
        this.tvType.setTag(null);
        this.tvSuggest.setTag(null);
        this.flType.setTag(null);
        setRootTag(root);
        // With bit 0x4 set, the first bind pass writes every view even before any model is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits instead of ORing them; 0x4 alone suffices
                // because executeBindings tests the whole 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit set by invalidateAll, setViewModel or a field change has
            // not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id this layout accepts. Any other id leaves the binding
        // untouched and returns false, so the caller can tell nothing was set.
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
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model itself as replaced. notifyPropertyChanged then informs
            // observers of this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the bmiValue field registered in executeBindings; no other id
                // is observed.
                return onBmiValueChanged((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onBmiValueChanged(androidx.databinding.ObservableField<java.lang.Float> ViewModelBmiValue, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change reported by an ObservableField, sets bit 0x1.
            // Returning true lets the base class schedule the rebind.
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
        // Taking the snapshot and clearing under the lock, then binding outside it, means a change
        // arriving mid-pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelBmiValueGetUnboxed = 0;
        com.calmedor.weightrecord.viewmodel.BMIViewModel viewModel = this.viewModel;
        java.lang.String viewModelBmiValueGetToString = null;

        // Any of the three bits recomputes everything, because all five views depend on the same
        // value. For example, bmiValue holding 22.5f yields the text "22.5" and 22.5f for the
        // other four adapters.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.ObservableField<java.lang.Float> viewModelBmiValue = null;
                java.lang.Float viewModelBmiValueGet = null;

                if (viewModel != null) {
                    // read viewModel.bmiValue
                    viewModelBmiValue = viewModel.getBmiValue();
                }
                // Registration runs even when the field is null, so the listener always follows
                // the current model's field and a replaced model's field no longer reaches
                // onFieldChange.
                updateRegistration(0, viewModelBmiValue);

                if (viewModelBmiValue != null) {
                    // read viewModel.bmiValue.get()
                    viewModelBmiValueGet = viewModelBmiValue.get();
                }

                // If the value is null, tvBmiValue gets null text while the other four views get 0f
                // from safeUnbox.
                if (viewModelBmiValueGet != null) {
                    // read viewModel.bmiValue.get().toString()
                    viewModelBmiValueGetToString = viewModelBmiValueGet.toString();
                }
                viewModelBmiValueGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBmiValueGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBmiValue, viewModelBmiValueGetToString);
            ViewDataBindingAdapter.setViewDes(this.mboundView1, viewModelBmiValueGetUnboxed);
            ViewDataBindingAdapter.setViewText(this.tvType, viewModelBmiValueGetUnboxed);
            ViewDataBindingAdapter.setViewSuggestion(this.tvSuggest, viewModelBmiValueGetUnboxed);
            ViewDataBindingAdapter.setViewSolidColor(this.flType, viewModelBmiValueGetUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bmiValue
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
