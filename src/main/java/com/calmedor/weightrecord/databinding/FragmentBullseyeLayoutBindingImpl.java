/*
 * Concrete binding for the bullseye layout that only locates views. It maps the tree into ten
 * slots, hands nine of them to the superclass and keeps the root ScrollView itself. No expression
 * reads the view model, so setViewModel just stores the reference and executeBindings only clears
 * the dirty bits. The flag handling still runs, so hasPendingBindings reports true from
 * construction until the first bind pass.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class FragmentBullseyeLayoutBindingImpl extends FragmentBullseyeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 receive the located views, with iv_expert in slot 7; slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363591, 1);
        sViewsWithIds.put(2131364859, 2);
        sViewsWithIds.put(2131362433, 3);
        sViewsWithIds.put(2131363196, 4);
        sViewsWithIds.put(2131366768, 5);
        sViewsWithIds.put(2131365091, 6);
        sViewsWithIds.put(R.id.iv_expert, 7);
        sViewsWithIds.put(2131367136, 8);
        sViewsWithIds.put(2131362680, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentBullseyeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedViews, sViewsWithIds));
    }
    private FragmentBullseyeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never handles an observed field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.calmedor.weightrecord.ui.widget.CommonSourceView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.calmedor.weightrecord.ui.view.NewSlidingControl) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that one bind pass is scheduled, which clears the pending state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 15 is accepted; any other id returns false with no change.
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
        // Sets no dirty bit and requests no rebind, since no view here reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the entire pass; afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
