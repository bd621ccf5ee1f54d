/*
 * Binds a BMIViewModel to the BMI screen by watching one observable, the view model's bmiValue
 * field. A new view model, a change reported by that field, or invalidateAll sets a bit in
 * mDirtyFlags and schedules a rebind. executeBindings then re-reads the field, re-registers it as
 * local field 0, and writes the value as text and four derived displays through TextViewBindings.
 * Every dirty bit leads to the same full refresh, so the flags only decide whether a pass does any
 * work.
 */
package com.calmedor.weightrecord.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.BMIViewModel;

public class FragmentBmiBindingImpl extends FragmentBmiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final TextView tvBmiLevel;
    // dirty flag: 0x1 viewModel.bmiValue, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentBmiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The slot count 14 covers indices 0 to 13, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentBmiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that updateRegistration(0,
        // ...) uses.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (com.calmedor.weightrecord.ui.view.NewSlidingControl) bindings[10]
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
        this.bmiValueTv.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvBmiLevel = (android.widget.TextView) bindings[4];
        this.tvBmiLevel.setTag(null);
        this.tvSuggest.setTag(null);
        this.tvType.setTag(null);
        this.typeFl.setTag(null);
        setRootTag(root);
        // The first pass runs with no view model, so the value text receives null and the four
        // derived setters receive 0.
        invalidateAll();
    }

    static {
        // This block comes after the constructor in the source but runs when the class loads,
        // before any instance exists, so sViewsWithIds is ready for mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 13 are filled from these keys; slots 0 to 5 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(2131297168, 6);
        sViewsWithIds.put(2131297450, 7);
        sViewsWithIds.put(2131296970, 8);
        sViewsWithIds.put(2131298568, 9);
        sViewsWithIds.put(2131296440, 10);
        sViewsWithIds.put(2131297427, 11);
        sViewsWithIds.put(2131296928, 12);
        sViewsWithIds.put(R.id.iv_expert, 13);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is viewModel.bmiValue; no other local id is registered, so any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBmiValue((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((BMIViewModel) variable);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onChangeViewModelBmiValue(androidx.databinding.ObservableField<java.lang.Float> ViewModelBmiValue, int fieldId) {
        // ObservableField.set notifies with field id 0, so that case marks bit 0x1 and returns
        // true to request a rebind; other ids are ignored.
        switch (fieldId) {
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
    public void setViewModel(@Nullable BMIViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is enough for the next pass to read bmiValue from the new model and move the
            // registration to that model's field.
            mDirtyFlags |= 0x2L;
        }
        // Id 15 matches the only id that setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared in one locked step, so a change arriving later sets new
            // bits and gets a pass of its own.
            mDirtyFlags = 0;
        }
        BMIViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Float> ViewModelBmiValue = null;
        java.lang.Float ViewModelBmiValueGet = null;
        java.lang.String ViewModelBmiValueString = null;
        float bmiValueUnboxed = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                // With no view model the field stays null, and the registration below then stops
                // watching any field watched before.
                if (ViewModel != null) {
                    // read viewModel.bmiValue
                    ViewModelBmiValue = ViewModel.getBmiValue();
                }
            // Registering on every pass keeps slot 0 pointed at the current model's field, so the
            // field of a replaced model no longer triggers rebinds.
            this.updateRegistration(0, ViewModelBmiValue);
                // read viewModel.bmiValue.get()
                ViewModelBmiValueGet = (ViewModelBmiValue != null) ? ViewModelBmiValue.get() : null;


                // Only a non-null value becomes text. Example: 22.5f becomes "22.5", and 22.5 goes
                // to all four setters below.
                if (ViewModelBmiValueGet != null) {
                    // read (viewModel.bmiValue.get()) + ("")
                    ViewModelBmiValueString = (ViewModelBmiValueGet) + ("");
                }
                // null reads as 0
                bmiValueUnboxed = ViewDataBinding.safeUnbox(ViewModelBmiValueGet);
        }
        // All five views are written on any dirty bit, each from the value read above.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bmiValueTv, ViewModelBmiValueString);
            // These setters get the unboxed float, so an absent value and a BMI of 0 reach them in
            // the same way.
            com.calmedor.weightrecord.binding2.TextViewBindings.setBmiDescription(this.tvBmiLevel, bmiValueUnboxed);
            com.calmedor.weightrecord.binding2.TextViewBindings.setBmiSuggestion(this.tvSuggest, bmiValueUnboxed);
            com.calmedor.weightrecord.binding2.TextViewBindings.setBmiText(this.tvType, bmiValueUnboxed);
            com.calmedor.weightrecord.binding2.TextViewBindings.setSolidColor(this.typeFl, bmiValueUnboxed);
        }
    }
}
