/*
 * Concrete binding for the top search bar that drives the visibility of three views from
 * observable integers in TopSearchViewModel and routes two clicks back to the model. Each
 * observable has its own dirty bit, the model has one and invalidateAll has one. executeBindings
 * copies and clears the bits, then for each group re-reads only what a set bit can have changed
 * and applies it to the matching view. The two listener objects are cached in fields and
 * re-pointed at the current model on each pass instead of being rebuilt.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.BR;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.TopSearchViewModel;

public class TopSearchBindingImpl extends TopSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 4 is found by id; slots 0 to 3 are the background container, hint, text field
        // and delete button, whose tags the constructor clears.
        sViewsWithIds.put(R.id.iv_search, 4);
    }
    // listeners
    private HintClickListener mViewModelBoxBgListener;
    /**
     * Created and reused the same way; it forwards the delete button's clicks to the model.
     */
    private DelClickListener mViewModelDelEtListener;

    public TopSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 declares observable slots 0, 1 and 2 for delete, hint and edit-text visibility.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.editText.setTag(null);
        this.ibDel.setTag(null);
        this.relativeLayoutBoxBg.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Starts with bit 4, so the first pass applies every visibility and both listeners even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is in every mask executeBindings tests, so all views and listeners
                // are refreshed.
                mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((TopSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; other slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDelVisibility((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelTipVisibility((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelEditTextVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDelVisibility(ObservableField<Integer> ViewModelDelVisibility, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0; notifications for a specific
        // property id cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipVisibility(ObservableField<Integer> ViewModelTipVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 1 (0x2) appears only in mask 0x1a, so only the hint's visibility is
                    // re-read.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditTextVisibility(ObservableField<Integer> ViewModelEditTextVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 2 (0x4) appears only in mask 0x1c, so only the text field's visibility
                    // is re-read.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.TopSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 (0x8) belongs to every group mask, so a new model refreshes all three
            // visibilities and both click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets changes that arrive during this pass set
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDelVisibilityGet = 0;
        int viewModelTipVisibilityGet = 0;
        android.view.View.OnClickListener viewModelDelEtKotlinJvmFunctionsFunction1ImplKotlinJvmInternalInvokeVisUtilsKotlinUnitViewModelDelEt = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDelVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTipVisibility = null;
        android.view.View.OnClickListener viewModelBoxBgJvmFunctionsFunction1ImplKotlinJvmInternalInvokeVisUtilsKotlinUnitViewModelBoxBg = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEditTextVisibility = null;
        int viewModelEditTextVisibilityGet = 0;
        com.calmedor.weightrecord.viewmodel.TopSearchViewModel viewModel = mViewModel;

        // 0x1f covers all five bits; if none is set, nothing is read or applied.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x10|0x8|0x1. For example, a delete-visibility notification sets only 0x1,
            // so this block and the delete button's visibility update run while the hint,
            // text-field and listener blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delVisibility
                        viewModelDelVisibility = viewModel.getDelVisibility();
                    }
                    // Registering null when there is no model or field drops the listener on the
                    // old field, so a replaced model stops causing rebinds.
                    updateRegistration(0, viewModelDelVisibility);

                    // A null value unboxes to 0, which is View.VISIBLE.
                    if (viewModelDelVisibility != null) {
                        // read viewModel.delVisibility.get()
                        viewModelDelVisibilityGet = safeUnbox(viewModelDelVisibility.get());
                    }
            }
            // 0x1a is 0x10|0x8|0x2: invalidateAll, a new model or a hint-visibility change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipVisibility
                        viewModelTipVisibility = viewModel.getTipVisibility();
                    }
                    updateRegistration(1, viewModelTipVisibility);

                    if (viewModelTipVisibility != null) {
                        // read viewModel.tipVisibility.get()
                        viewModelTipVisibilityGet = safeUnbox(viewModelTipVisibility.get());
                    }
            }
            // 0x18 is invalidateAll or a new model only, since the listeners depend on the model
            // and on no observable.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::boxBg
                        viewModelBoxBgJvmFunctionsFunction1ImplKotlinJvmInternalInvokeVisUtilsKotlinUnitViewModelBoxBg = (((mViewModelBoxBgListener == null) ? (mViewModelBoxBgListener = new HintClickListener()) : mViewModelBoxBgListener).setValue(viewModel));
                        // read viewModel::delEt
                        viewModelDelEtKotlinJvmFunctionsFunction1ImplKotlinJvmInternalInvokeVisUtilsKotlinUnitViewModelDelEt = (((mViewModelDelEtListener == null) ? (mViewModelDelEtListener = new DelClickListener()) : mViewModelDelEtListener).setValue(viewModel));
                    }

            }
            // 0x1c is 0x10|0x8|0x4: invalidateAll, a new model or an edit-text-visibility change.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editTextVisibility
                        viewModelEditTextVisibility = viewModel.getEditTextVisibility();
                    }
                    updateRegistration(2, viewModelEditTextVisibility);

                    if (viewModelEditTextVisibility != null) {
                        // read viewModel.editTextVisibility.get()
                        viewModelEditTextVisibilityGet = safeUnbox(viewModelEditTextVisibility.get());
                    }
            }
        }
        // Each view update repeats its group's mask, so a view is touched only when one of its
        // inputs may have changed.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.editText.setVisibility(viewModelEditTextVisibilityGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With no model both listener locals stay null, so this call removes the click
            // handlers from the views.
            this.ibDel.setOnClickListener(viewModelDelEtKotlinJvmFunctionsFunction1ImplKotlinJvmInternalInvokeVisUtilsKotlinUnitViewModelDelEt);
            this.relativeLayoutBoxBg.setOnClickListener(viewModelBoxBgJvmFunctionsFunction1ImplKotlinJvmInternalInvokeVisUtilsKotlinUnitViewModelBoxBg);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.ibDel.setVisibility(viewModelDelVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.tvHint.setVisibility(viewModelTipVisibilityGet);
        }
    }
    /**
     * Holds the model last given to setValue and forwards delete-button clicks to its delEt
     * method.
     */
    public static class DelClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.TopSearchViewModel value;
        public DelClickListener setValue(com.calmedor.weightrecord.viewmodel.TopSearchViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reports the click to the tracking hook before the model handles it.
            com.bytedance.applog.tracker.Tracker.onClick(view);
            value.delEt(view);
        }
    }
    /**
     * Holds the model last given to setValue and forwards background-container clicks to its boxBg
     * method, returning null from setValue for a null model.
     */
    public static class HintClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.TopSearchViewModel value;
        public HintClickListener setValue(com.calmedor.weightrecord.viewmodel.TopSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            value.boxBg(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.delVisibility
        flag 1 (0x2L): viewModel.tipVisibility
        flag 2 (0x4L): viewModel.editTextVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/


}
