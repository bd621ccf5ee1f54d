/*
 * Concrete subclass of ActivityDanmuSetBinding that fills that class's view fields from a layout
 * with a title bar, a right-side container, a switch, a radio group of three tab buttons, a tab
 * layout and a view pager. It declares no variables and observes nothing, so no data ever reaches
 * the views through it. The constructor looks up the views by id, clears the root's tag and marks
 * itself dirty; executeBindings only resets that flag.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;

public class ViewPagerTabsBinding extends ActivityDanmuSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root view and slots 1 to 11 come from these ids, which is why mapBindings
        // is asked for 12 slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.relativeLayout_title, 1);
        sparseIntArray.put(R.id.id_left_iv, 2);
        sparseIntArray.put(R.id.id_title_tv, 3);
        sparseIntArray.put(R.id.right_tv, 4);
        sparseIntArray.put(R.id.sb_use_listener, 5);
        sparseIntArray.put(R.id.danmu_speed_rg, 6);
        sparseIntArray.put(R.id.button_tabOne, 7);
        sparseIntArray.put(R.id.button_tabTwo, 8);
        sparseIntArray.put(R.id.button_tabThree, 9);
        sparseIntArray.put(R.id.tab_layout, 10);
        sparseIntArray.put(R.id.viewPager, 11);
    }

    /**
     * All bits are set at first, so hasPendingBindings reports true before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public ViewPagerTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no notification can request a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there is nothing finer to track than whether a pass is
            // pending.
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clears the flag so hasPendingBindings turns false after one pass; no view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        // Returns true for any id and value and stores nothing.
        return true;
    }

    private ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Each cast is paired with the base constructor parameter at its position, not with slot
        // order: slot 9 (button_tabThree) is passed second and slot 8 (button_tabTwo) third, so
        // reordering either side would swap the tab buttons.
        super(bindingComponent, root, 0
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[8]
                , (RadioGroup) bindings[6]
                , (ImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (SwitchButton) bindings[5]
                , (TabLayout) bindings[10]
                , (ViewPager) bindings[11]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root view's binding tag once it has been located.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the single pass that clears the dirty flag.
        invalidateAll();
    }
}
