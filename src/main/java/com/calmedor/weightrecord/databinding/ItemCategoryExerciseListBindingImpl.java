/*
 * Binds one exercise entry to its list row, and only the entry's name reaches the screen, written
 * into tvFoodName. The constructor maps the inflated views into a nine-slot array, hands them to
 * the parent, clears their binding tags and calls invalidateAll. setExerciseDetail stores the
 * entry, sets bit 0x1 of mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the flags under the object lock and copies the name across. Assigning mExerciseDetail directly
 * sets no flag, so only the setter makes the row redraw.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ItemCategoryExerciseListBindingImpl extends ItemCategoryExerciseListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 8 are views that have an id but no expression. Slot 0 is the root and slot 1
        // is the name view, which mapBindings finds by its binding tag.
        sViewsWithIds.put(R.id.view_dot, 2);
        sViewsWithIds.put(R.id.center_v, 3);
        sViewsWithIds.put(R.id.fl_rank, 4);
        sViewsWithIds.put(R.id.iv_rank, 5);
        sViewsWithIds.put(R.id.tv_rank, 6);
        sViewsWithIds.put(R.id.linearLayout_1, 7);
        sViewsWithIds.put(R.id.tv_calorie, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemCategoryExerciseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, numbered 0 to 8, filled by mapBindings from the root, the tagged name view
        // and the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCategoryExerciseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Slot 0 is the row root. Clearing its tag and the name view's tag removes the markers
        // mapBindings used to locate them.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFoodName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings writes the
        // name even if no entry is ever set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so there is nothing observed and no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, because bit 0x2 alone passes the 0x3
                // mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a new entry or from a full invalidation, means executeBindings has
            // not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 belongs to this layout, and any other id returns false with nothing
        // changed. A value of another type makes the cast throw ClassCastException.
        if (6 == variableId) {
            setExerciseDetail((com.calmedor.weightrecord.common.bean.ExerciseDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExerciseDetail(@Nullable com.calmedor.weightrecord.common.bean.ExerciseDetail ExerciseDetail) {
        this.mExerciseDetail = ExerciseDetail;
        synchronized(this) {
            // Bit 0x1 marks a new entry. The OR keeps a pending 0x2 invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter call arriving during
            // the writes below sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calmedor.weightrecord.common.bean.ExerciseDetail exerciseDetail = this.mExerciseDetail;
        java.lang.String exerciseDetailName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no entry set, the name stays null and the text view is given null.
                if (exerciseDetail != null) {
                    // read exerciseDetail.name
                    exerciseDetailName = exerciseDetail.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFoodName, exerciseDetailName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exerciseDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
