/*
 * Binds a ReportManagerViewModel to the report manager layout, where the only bound values are two
 * click handlers. No observable fields are watched, so only setViewModel (bit 0x1) and
 * invalidateAll (bit 0x2) mark the binding dirty, and onFieldChange has nothing to handle.
 * executeBindings takes and clears the flags, wraps the current model in two reusable listener
 * objects, and attaches them to the linear layout and the text view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ActivityReportManagerBindingImpl extends ActivityReportManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 of the bindings array hold the id-only views passed to the base
        // constructor; slots 0 to 2 hold the bound views kept as private fields.
        sViewsWithIds.put(R.id.relativeLayout_title, 3);
        sViewsWithIds.put(R.id.iv_left_view, 4);
        sViewsWithIds.put(R.id.tv_title_view, 5);
        sViewsWithIds.put(R.id.ll_clear_week_reports, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Created on the first bind and reused; later binds only replace the model they forward to.
     */
    private ReportManagerOnLayoutClickListener mViewModelOnLayoutClickListener;
    private ReportManagerOnTextClickListener mViewModelOnTextClickListener;

    public ActivityReportManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityReportManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots, which is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass attaches listeners for whatever model is set by then.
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
        // Only id 15 reaches setViewModel; other ids return false, and a value of the wrong type
        // fails the cast.
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.ReportManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.ReportManagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask, so the next pass rebuilds both listeners from the
            // new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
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
            // Flags are copied and cleared under the lock, so a setViewModel that lands during the
            // pass sets bit 0x1 again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calmedor.weightrecord.viewmodel.ReportManagerViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelOnLayoutClickListener = null;
        android.view.View.OnClickListener viewModelOnTextClickListener = null;

        // Either bit triggers the same work, since both listeners depend only on the model. With a
        // null model, both locals stay null and the views get null listeners.
        if ((dirtyFlags & 0x3L) != 0) {




                if (viewModel != null) {
                    // read (viewModel)::onLayoutClick
                    viewModelOnLayoutClickListener = (((mViewModelOnLayoutClickListener == null) ? (mViewModelOnLayoutClickListener = new ReportManagerOnLayoutClickListener()) : mViewModelOnLayoutClickListener).setValue(viewModel));
                }


                if (viewModel != null) {
                    // read (viewModel)::onTextClick
                    viewModelOnTextClickListener = (((mViewModelOnTextClickListener == null) ? (mViewModelOnTextClickListener = new ReportManagerOnTextClickListener()) : mViewModelOnTextClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnLayoutClickListener);
            this.mboundView2.setOnClickListener(viewModelOnTextClickListener);
        }
    }
    // callback impls
    public static class ReportManagerOnTextClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model given in setValue; onClick calls onTextClick on it directly, so it must
         * be non-null by then.
         */
        private com.calmedor.weightrecord.viewmodel.ReportManagerViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTextClick(arg0); 
        }

        public ReportManagerOnTextClickListener setValue(com.calmedor.weightrecord.viewmodel.ReportManagerViewModel value) {
            this.value = value;
            // A null model yields no listener at all, so the view is left without a click handler.
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as the listener above, but forwards clicks to onLayoutClick.
     */
    public static class ReportManagerOnLayoutClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.ReportManagerViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLayoutClick(arg0); 
        }

        public ReportManagerOnLayoutClickListener setValue(com.calmedor.weightrecord.viewmodel.ReportManagerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
