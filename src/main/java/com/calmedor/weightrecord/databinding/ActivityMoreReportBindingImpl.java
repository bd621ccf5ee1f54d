/*
 * Binds a MoreReportViewModel to the report screen layout: the title text, the visibility of the
 * title row and of the no-data tip, and two click handlers. Three observable fields of the view
 * model are watched through local slots 0 to 2. A change in one of them sets its own dirty bit
 * through onFieldChange, while setViewModel and invalidateAll set bits that cover every binding.
 * executeBindings takes and clears the bits under the object lock, reloads only the values whose
 * masks match, and then writes them to the views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

/**
 * Dirty bits are 0x1 for the title field, 0x2 for the no-data tip visibility, 0x4 for the title
 * visibility, 0x8 for a new view model and 0x10 for a full invalidation. Each view update is
 * guarded by a mask made of its own bit plus 0x8 and 0x10.
 */
public class ActivityMoreReportBindingImpl extends ActivityMoreReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array. Slots 6 to 9 go to the base constructor as its named fields, while slots 0 to 5
        // hold the views with binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout_title, 6);
        sViewsWithIds.put(R.id.id_left_iv, 7);
        sViewsWithIds.put(R.id.id_title_tv, 8);
        sViewsWithIds.put(R.id.recyclerView_reports, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * One listener object per handler is created on the first bind and then reused; a rebind only
     * swaps the view model it forwards to.
     */
    private MoreReportOnRelativeLayoutClickListener mViewModelOnRelativeLayoutClickListener;
    private MoreReportOnLinearLayoutClickListener mViewModelOnLinearLayoutClickListener;

    public ActivityMoreReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 10 entries, and the private constructor
        // picks the views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMoreReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding may register, matching the ids 0 to 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings fills every view from whatever view
        // model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 alone already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Only variable id 15 is accepted, and it is passed to setViewModel; the cast throws
        // ClassCastException if the object is not a MoreReportViewModel. Any other id returns
        // false and changes nothing.
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.MoreReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.MoreReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes every binding re-read from the new model, including re-registering the
            // three observable slots.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNoDataTipVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTopTitleVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTopTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTopTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty; other field ids return false and leave the flags
        // as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoDataTipVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNoDataTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopTitleVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTopTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the rest of
            // this pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calmedor.weightrecord.viewmodel.MoreReportViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTopTitle = null;
        java.lang.String viewModelTopTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNoDataTipVisibility = null;
        android.view.View.OnClickListener viewModelOnLinearLayoutClickListener = null;
        int viewModelNoDataTipVisibilityInt0Visible = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTopTitleVisibility = null;
        com.calmedor.weightrecord.viewmodel.MoreReportViewModel viewModelRelativeLayoutClickAlias = null;
        int viewModelTopTitleVisibilityInt0Visible = 0;
        android.view.View.OnClickListener viewModelOnRelativeLayoutClickListener = null;

        // Example: if only the title field changed, dirtyFlags is 0x1. 0x1 & 0x19 is nonzero,
        // while 0x1a, 0x18 and 0x1c give zero, so only the title is re-read and only mboundView4
        // gets setText.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.topTitle
                    viewModelTopTitle = viewModel.getTopTitle();
                }
                // Registration is redone on each pass through this block, so slot 0 follows the
                // title field of the current view model.
                updateRegistration(0, viewModelTopTitle);

                if (viewModelTopTitle != null) {
                    // read viewModel.topTitle.get()
                    viewModelTopTitleGet = viewModelTopTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.noDataTipVisibility
                    viewModelNoDataTipVisibility = viewModel != null ? viewModel.getNoDataTipVisibility() : null;
                updateRegistration(1, viewModelNoDataTipVisibility);


                // With no view model or no field, the value stays 0, which setVisibility treats as
                // View.VISIBLE.
                if (viewModelNoDataTipVisibility != null) {
                    // read viewModel.noDataTipVisibility.get(), null becomes 0
                    viewModelNoDataTipVisibilityInt0Visible = ViewDataBinding.safeUnbox(viewModelNoDataTipVisibility.get());
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // Without a view model, both listener locals stay null and the views below get
                    // a null click listener.
                    if (viewModel != null) {
                        // read (viewModel)::onLinearLayoutClick
                        viewModelOnLinearLayoutClickListener = (((mViewModelOnLinearLayoutClickListener == null) ? (mViewModelOnLinearLayoutClickListener = new MoreReportOnLinearLayoutClickListener()) : mViewModelOnLinearLayoutClickListener).setValue(viewModel));
                    }


                    if (viewModel != null) {
                        // read (viewModel)::onRelativeLayoutClick
                        viewModelRelativeLayoutClickAlias = viewModel;
                    }
                    if (viewModelRelativeLayoutClickAlias != null) {
                        // read (viewModel)::onRelativeLayoutClick
                        viewModelOnRelativeLayoutClickListener = (((mViewModelOnRelativeLayoutClickListener == null) ? (mViewModelOnRelativeLayoutClickListener = new MoreReportOnRelativeLayoutClickListener()) : mViewModelOnRelativeLayoutClickListener).setValue(viewModelRelativeLayoutClickAlias));
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel.topTitleVisibility
                    viewModelTopTitleVisibility = viewModel != null ? viewModel.getTopTitleVisibility() : null;
                updateRegistration(2, viewModelTopTitleVisibility);


                if (viewModelTopTitleVisibility != null) {
                    // read viewModel.topTitleVisibility.get(), null becomes 0
                    viewModelTopTitleVisibilityInt0Visible = ViewDataBinding.safeUnbox(viewModelTopTitleVisibility.get());
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnLinearLayoutClickListener);
            this.mboundView2.setOnClickListener(viewModelOnRelativeLayoutClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView3.setVisibility(viewModelTopTitleVisibilityInt0Visible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTopTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView5.setVisibility(viewModelNoDataTipVisibilityInt0Visible);
        }
    }
    // callback impls
    public static class MoreReportOnRelativeLayoutClickListener implements android.view.View.OnClickListener{
        /**
         * Must hold a non-null model before a click arrives, because onClick calls it directly.
         */
        private com.calmedor.weightrecord.viewmodel.MoreReportViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRelativeLayoutClick(arg0); 
        }

        public MoreReportOnRelativeLayoutClickListener setValue(com.calmedor.weightrecord.viewmodel.MoreReportViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller's expression yields no listener at all.
            return value == null ? null : this;
        }
    }
    /**
     * Uses the same forwarding pattern as the listener above, but calls onLinearLayoutClick.
     */
    public static class MoreReportOnLinearLayoutClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.MoreReportViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLinearLayoutClick(arg0); 
        }

        public MoreReportOnLinearLayoutClickListener setValue(com.calmedor.weightrecord.viewmodel.MoreReportViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
