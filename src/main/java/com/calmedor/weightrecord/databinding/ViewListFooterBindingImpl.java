/*
 * Concrete footer binding. The constructor maps two views, the LinearLayout root and the TextView
 * found by id through sViewsWithIds, clears the root's tag and schedules a full bind.
 * setShowFootView, or setVariable with id 10, stores the flag, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then shows or hides the whole root according to the flag. Bit 0x2 marks
 * a full refresh and is the only bit the constructor sets.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ViewListFooterBindingImpl extends ViewListFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers the message view's id at slot 1, so mapBindings places it in bindings[1],
        // which the constructor passes up as footerMsg.
        sViewsWithIds.put(R.id.textView_footer_msg, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewListFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the message TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewListFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This first invalidation makes the root's visibility get set even if showFootView is
        // never assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 alone; executeBindings tests 0x3, so the
                // visibility is recomputed from the current flag.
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
        // Id 10 is the only accepted variable; other ids return false and change nothing.
        if (10 == variableId) {
            setShowFootView((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowFootView(@Nullable java.lang.Boolean ShowFootView) {
        this.showFootView = ShowFootView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 10, the same id setVariable accepts, before
        // scheduling the view update.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a bit that a setter sets during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean showFootView = this.showFootView;
        boolean showFootViewInt0 = false;
        int mboundView0AndroidViewViewGONEMboundView0AndroidViewViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // read showFootView.booleanValue()
            showFootViewInt0 = androidx.databinding.ViewDataBinding.safeUnbox(showFootView);
            if((dirtyFlags & 0x3L) != 0) {
                if(showFootViewInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                    // read showFootView.booleanValue() ? View.VISIBLE : View.GONE
                    mboundView0AndroidViewViewGONEMboundView0AndroidViewViewVISIBLE = ((showFootViewInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The visibility is applied to the root LinearLayout, so GONE removes the whole
            // footer, message included, from the layout.
            this.mboundView0.setVisibility(mboundView0AndroidViewViewGONEMboundView0AndroidViewViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showFootView
        flag 1 (0x2L): null
        flag 2 (0x4L): showFootView ? View.VISIBLE : View.GONE
        flag 3 (0x8L): showFootView ? View.VISIBLE : View.GONE
    flag mapping end*/
}
