/*
 * Binds an exercise row onto the views declared by ItemCategoryExerciseListBinding and shows the
 * name of the bound ExerciseDetail in mFoodName. setExerciseDetail sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the flags under the lock, reads the name when the
 * detail is non-null, and writes it to the text view.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

/**
 * Only mFoodName receives data. The other views are located by id and handed to the superclass
 * untouched.
 */
public class ItemExerciseBinding extends ItemCategoryExerciseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id only, in slots 2 to 8 of the nine-slot array. Slot 0 holds the root
     * RelativeLayout, and mapBindings fills slot 1 from the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_dot, 2);
        sViewsWithIds.put(R.id.textViewFoodName, 3);
        sViewsWithIds.put(R.id.fl_rank, 4);
        sViewsWithIds.put(R.id.iv_rank, 5);
        sViewsWithIds.put(R.id.tv_rank, 6);
        sViewsWithIds.put(R.id.linearLayout_1, 7);
        sViewsWithIds.put(R.id.tv_calorie, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Maps root into 9 slots and passes them to the private constructor.
     */
    public ItemExerciseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the mapped views in the superclass's parameter order. It then clears the tags on the
     * root and on mFoodName, stores this binding on root, and schedules the first full pass with
     * invalidateAll.
     */
    private ItemExerciseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mFoodName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts only variable id 6. A value that is not an ExerciseDetail throws ClassCastException,
     * and any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (6 == variableId) {
                setExerciseDetail((com.calmedor.weightrecord.common.bean.ExerciseDetail) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Returns true from a setter or invalidateAll until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x2 marks a full rebind and also matches the 0x3 mask. The name is therefore written on the
     * first pass even when no detail has been set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound, so nothing here schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 0x1 alone also matches 0x3, so a new detail, including null, reaches the text view on
     * the next pass.
     */
    @Override
    public void setExerciseDetail(@Nullable com.calmedor.weightrecord.common.bean.ExerciseDetail ItemData) {
        this.mExerciseDetail = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Takes a copy of the flags and clears them under the lock, so a setExerciseDetail call made
     * during this pass sets a fresh bit for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calmedor.weightrecord.common.bean.ExerciseDetail exerciseDetail = mExerciseDetail;
        java.lang.String exerciseDetailGetName = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null detail leaves the name null. mFoodName's text is then cleared rather than
                // keeping its previous text.
                if (exerciseDetail != null) {
                    // read exerciseDetail.getName()
                    exerciseDetailGetName = exerciseDetail.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mFoodName, exerciseDetailGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
