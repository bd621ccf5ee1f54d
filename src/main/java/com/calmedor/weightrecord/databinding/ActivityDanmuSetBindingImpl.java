/*
 * Concrete binding for activity_danmu_set. It collects the views into numbered slots in one tree
 * walk and passes them to the parent constructor in that constructor's order. With no bound
 * variables or expressions, binding work reduces to one dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ActivityDanmuSetBindingImpl extends ActivityDanmuSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Radio buttons take slots 7, 8 and 9. The constructor reads them as 7, 9, 8 to match the
        // parent's One, Three, Two parameters. Slot 0 is the root and is found without an id
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout_title, 1);
        sViewsWithIds.put(R.id.id_left_iv, 2);
        sViewsWithIds.put(R.id.id_title_tv, 3);
        sViewsWithIds.put(R.id.ll_bussiness_card, 4);
        sViewsWithIds.put(R.id.sb_use_listener, 5);
        sViewsWithIds.put(R.id.danmu_speed_rg, 6);
        sViewsWithIds.put(R.id.button_tabOne, 7);
        sViewsWithIds.put(R.id.button_tabTwo, 8);
        sViewsWithIds.put(R.id.button_tabThree, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityDanmuSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: the root at 0 plus the 11 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDanmuSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // The root is kept privately here; callers reach it through getRoot on the parent.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, which does no view work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag without touching any view, because the layout has no bound
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
