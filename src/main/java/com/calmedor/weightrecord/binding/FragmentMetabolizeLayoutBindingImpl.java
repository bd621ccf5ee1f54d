/*
 * Binds a BMIViewModel to the fragment_metabolize_layout views, of which only tvInfo receives
 * data, taken from the model's observable info type through TextViewBindings.setInfoType.
 * setViewModel and changes to that observable set bits in mDirtyFlags and ask for a rebind.
 * executeBindings copies and clears the bits under the lock, re-registers the observable and
 * writes the value. The observable is tracked as local field 0, which is why onFieldChange routes
 * case 0 to the info-type handler.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.binding2.TextViewBindings;
import com.calmedor.weightrecord.viewmodel.BMIViewModel;

public class FragmentMetabolizeLayoutBindingImpl extends FragmentMetabolizeLayoutBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2 through 7 of the bindings array; slots 0 and 1, the scroll view
     * and tvInfo, are found through their binding tags instead.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @androidx.annotation.NonNull
    private final ScrollView scrollView;

    static {
        sViewsWithIds.put(2131297168, 2);
        sViewsWithIds.put(2131297450, 3);
        sViewsWithIds.put(2131296434, 4);
        sViewsWithIds.put(2131296970, 5);
        sViewsWithIds.put(R.id.iv_expert, 6);
        sViewsWithIds.put(2131298768, 7);
    }

    /**
     * Bit 0x1 marks an info-type change, 0x2 a new view model and 0x4 a full refresh; starting at
     * -1 makes hasPendingBindings report true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentMetabolizeLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the same variable id this binding reports in notifyPropertyChanged for the view
        // model; any other id is not handled here and yields false.
        if (15 == variableId) {
            setViewModel((BMIViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInfoType((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInfoType(ObservableField<Integer> ViewModelInfoType, int fieldId) {
        // Field id 0 signals that the whole observable changed, as when its value is replaced, and
        // only then is a rebind marked.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable BMIViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInfoTypeGet7 = 0;
        BMIViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so a new model, a changed value or a full refresh each cause
        // the info type to be read again.
        if ((dirtyFlags & 0x7L) != 0) {
            Integer viewModelInfoTypeGet5 = null;
            ObservableField<Integer> viewModelInfoType22 = null;
            if (viewModel != null) {
                viewModelInfoType22 = viewModel.getInfoType();
            }
            // Registering on every pass moves the listener to the current model's observable, or
            // drops it when the model is null.
            updateRegistration(0, viewModelInfoType22);

            if (viewModelInfoType22 != null) {
                viewModelInfoTypeGet5 = viewModelInfoType22.get();
            }
            // A null model or a null value unboxes to 0, so tvInfo is then set for info type 0.
            viewModelInfoTypeGet7 = ViewDataBinding.safeUnbox(viewModelInfoTypeGet5);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindings.setInfoType(this.tvInfo, viewModelInfoTypeGet7);
        }
    }

    private FragmentMetabolizeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvInfo.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass binds tvInfo even if setViewModel is never
        // called.
        invalidateAll();
    }

}
