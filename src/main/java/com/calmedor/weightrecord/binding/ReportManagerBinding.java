/*
 * Connects the report manager layout to a ReportManagerViewModel by wiring two click handlers.
 * Views found by id fill binding slots 3 to 6 and go to the parent class, while slots 0 to 2 stay
 * here. setViewModel stores the model, sets a dirty bit and requests a rebind. executeBindings
 * later reads and clears the dirty bits under the object lock and attaches listeners that forward
 * clicks to the model. No observable field is registered, so only setViewModel or invalidateAll
 * trigger a rebind.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ReportManagerBinding extends ActivityReportManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to indices in the 7-slot array that mapBindings returns; slots 0, 1 and 2
        // are not listed and are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout_title, 3);
        sViewsWithIds.put(com.huantansheng.easyphotos.R.id.id_left_iv, 4);
        sViewsWithIds.put(R.id.id_title_tv, 5);
        sViewsWithIds.put(R.id.ll_clear_week_reports, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    // bindings
    private SecondaryClickListener mPrimaryListener;
    /**
     * Each cache holds the type assigned to it in executeBindings: the previous field a
     * SecondaryClickListener, this one a PrimaryClickListener. Both are created on the first bind
     * with a model and reused afterwards.
     */
    private PrimaryClickListener mSecondaryListener;
    // bit 0: viewModel, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ReportManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReportManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 5, 6 and 3 are cast in the parent's parameter order; localFieldCount is 0
        // because nothing observable is watched.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag links root back to this binding; invalidateAll then sets the rebind bit and
        // schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is routed to setViewModel; any other id returns false so the caller
        // knows it was not applied.
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.ReportManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing pending bits with the invalidate-all bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.ReportManagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit. Example: right after construction the flags
            // are 0x2, and setting a model makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calmedor.weightrecord.viewmodel.ReportManagerViewModel viewModel = this.viewModel;
        PrimaryClickListener viewModelOnPrimaryClickAndroidViewViewOnClickListener = null;
        SecondaryClickListener viewModelOnSecondaryClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits, so either a new model or invalidate-all rebinds. Example: 0x3
        // is copied, the field is reset to 0, and 0x3 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                viewModelOnSecondaryClickAndroidViewViewOnClickListener = (((mPrimaryListener == null) ? (mPrimaryListener = new SecondaryClickListener()) : mPrimaryListener).setViewModel(viewModel));
            }
            if (viewModel != null) {
                viewModelOnPrimaryClickAndroidViewViewOnClickListener = (((mSecondaryListener == null) ? (mSecondaryListener = new PrimaryClickListener()) : mSecondaryListener).setViewModel(viewModel));
            }

            // With a null model both locals stay null, so these calls remove any earlier click
            // handlers instead of leaving them on a stale model.
            this.mboundView1.setOnClickListener(viewModelOnSecondaryClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnPrimaryClickAndroidViewViewOnClickListener);
        }
    }

    public static class PrimaryClickListener implements View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.ReportManagerViewModel viewModel;
        public PrimaryClickListener setViewModel(com.calmedor.weightrecord.viewmodel.ReportManagerViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reports the click to the tracker, then forwards it. executeBindings attaches a
            // listener only after handing it a non-null model.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            viewModel.onPrimaryClick(arg0);
        }
    }
    public static class SecondaryClickListener implements View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.ReportManagerViewModel viewModel;
        public SecondaryClickListener setViewModel(com.calmedor.weightrecord.viewmodel.ReportManagerViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            viewModel.onSecondaryClick(arg0);
        }
    }
}
