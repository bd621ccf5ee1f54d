/*
 * Binds the footer layout, which holds a single text view, and shows or hides its LinearLayout
 * container from a nullable Boolean. setFooterVisible, or setVariable with id 10, stores the
 * value, raises dirty bit 0x1 and requests a rebind. executeBindings later copies and clears the
 * flags under the object lock and then applies VISIBLE or GONE whenever bit 0x1 or the
 * invalidate-all bit 0x2 is set. A new instance starts with every bit set and is then reset to 0x2
 * by invalidateAll, so the first pass always applies visibility.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class FooterMsgBinding extends ViewListFooterBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts
            includedLayouts = null;


    /**
     * Maps the footer text view id to slot 1 of the bindings array; slot 0 is taken by the root
     * container.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray
            viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.textView_footer_msg, 1);
    }

    // views
    @androidx.annotation.NonNull

    private final android.widget.LinearLayout footerContainer;

    public FooterMsgBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the view tree into a 2-entry array, with the container at index 0 and
        // the text view at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private FooterMsgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes no observable objects, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.footerContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that the layout placed on the container, now that the container
        // has been mapped.
        this.footerContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass; if footerVisible is still null at that point, safeUnbox turns
        // it into false and the footer is hidden.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the only variable id this binding accepts. Any other id leaves state untouched and
        // returns false.
        if (10 == variableId) {
            setFooterVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFooterVisible(@androidx.annotation.Nullable Boolean ShowFootView) {

        this.footerVisible = ShowFootView;
        synchronized(this) {
            // Only the footerVisible bit is raised here; invalidateAll uses 0x2 instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment rather than an OR, so it replaces the all-ones starting value
            // with just the invalidate-all bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setter running at the same time raises
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean FooterVisible = this.footerVisible;

        if ((dirtyFlags & 0x3L) != 0) {

            if (androidx.databinding.ViewDataBinding.safeUnbox(FooterVisible)) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        }

        // 0x3 covers both footerVisible and invalidate-all. After invalidateAll the flags are 0x2,
        // and 0x2 & 0x3 is non-zero, so visibility is applied.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null Boolean counts as false, so the container becomes GONE and takes no space,
            // rather than becoming INVISIBLE.
            this.footerContainer.setVisibility((androidx.databinding.ViewDataBinding.safeUnbox(FooterVisible)) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): footerVisible
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
