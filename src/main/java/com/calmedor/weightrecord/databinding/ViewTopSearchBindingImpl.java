/*
 * Binds a TopSearchViewModel to a search bar: three observable Integer fields set the visibility
 * of the edit text, the delete button and the hint text, and two click listeners forward taps on
 * the delete button and the outer layout to the view model. setViewModel, invalidateAll and
 * onFieldChange (fired by the observed fields) only set bits in mDirtyFlags. A later
 * executeBindings pass takes and clears those bits under the lock and updates only the views whose
 * bits are set. The listener objects are cached in fields and re-pointed at the current view model
 * instead of being rebuilt.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ViewTopSearchBindingImpl extends ViewTopSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // iv_search is not bound to anything, but it is found by id and placed in slot 4 of the
        // five-slot array passed to mapBindings. Slots 0 to 3 are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_search, 4);
    }
    /**
     * Created lazily the first time executeBindings runs with a non-null view model, then reused
     * on later passes that only swap the view model they point to.
     */
    private ConfirmClickListener mViewModelConfirmClickListener;
    private ClearClickListener mViewModelClearClickListener;

    public ViewTopSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewTopSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields the base class tracks, matching local ids 0 to
        // 2 in onFieldChange and updateRegistration; the array indices map 0 to boxLayout, 1 to
        // hintText, 2 to editText, 3 to delButton and 4 to iv_search.
        super(bindingComponent, root, 3
            , (EditText) bindings[2]
            , (ImageButton) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Only the four tagged views get their tags cleared, because iv_search was found by id
        // rather than by tag.
        this.editText.setTag(null);
        this.delButton.setTag(null);
        this.boxLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // The first pass therefore touches every view even before a view model is set; with a null
        // view model, each visibility comes out as 0 (View.VISIBLE) and both click listeners are
        // set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing because every mask tested in executeBindings
                // includes 0x10, so any other pending bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; this binding has no child bindings whose
            // state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is the only variable this binding accepts, the same id setViewModel reports
        // through notifyPropertyChanged; any other id leaves state alone and returns false.
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.TopSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.TopSearchViewModel ViewModel) {
        // The field is written outside the lock; only the flag update is synchronized, and the new
        // value is read when executeBindings copies mViewModel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the slots passed to updateRegistration in executeBindings; a true result
        // is what makes the base class request a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return delVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return tipVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return editTextVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean delVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDelVisibility, int fieldId) {
        // Only fieldId 0, the id an ObservableField reports when its value is set, marks the bit;
        // any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean tipVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean editTextVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEditTextVisibility, int fieldId) {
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
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults are what the views receive when the view model or one of its fields
        // is null.
        int viewModelDelVisibilityGet = 0;
        int viewModelTipVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDelVisibility = null;
        com.calmedor.weightrecord.viewmodel.TopSearchViewModel viewModel = mViewModel;
        int viewModelEditTextVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTipVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEditTextVisibility = null;
        ConfirmClickListener viewModelConfirmClickListener = null;
        ClearClickListener viewModelClearClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the delVisibility bit plus the view-model and invalidate-all bits. For
            // example, setViewModel sets 0x8, and 0x8 & 0x19 = 0x8, so the field is fetched again
            // from the new view model.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDelVisibility()
                        viewModelDelVisibility = viewModel.getDelVisibility();
                    }
                    // This moves the observer in slot 0 onto the current field, or clears it when
                    // the field is null, so later sets on that field reach onFieldChange with
                    // local id 0.
                    updateRegistration(0, viewModelDelVisibility);


                    if (viewModelDelVisibility != null) {
                        // read viewModel.getDelVisibility().get()
                        viewModelDelVisibilityGet = safeUnbox(viewModelDelVisibility.get());
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTipVisibility()
                        viewModelTipVisibility = viewModel.getTipVisibility();
                    }
                    updateRegistration(1, viewModelTipVisibility);


                    if (viewModelTipVisibility != null) {
                        // read viewModel.getTipVisibility().get()
                        viewModelTipVisibilityGet = safeUnbox(viewModelTipVisibility.get());
                    }
            }
            // The listeners depend only on the view model, so their mask 0x18 leaves out the three
            // field bits and a field change does not rebuild them.
            if ((dirtyFlags & 0x18L) != 0) {



                    // When the view model is null this block is skipped, both listeners stay null,
                    // and the views below get their click listeners cleared.
                    if (viewModel != null) {
                        // read (viewModel::onConfirmClick)::ConfirmClickListener
                        viewModelConfirmClickListener = (((mViewModelConfirmClickListener == null) ? (mViewModelConfirmClickListener = new ConfirmClickListener()) : mViewModelConfirmClickListener).setViewModel(viewModel));
                        // read (viewModel::onClearClick)::ClearClickListener
                        viewModelClearClickListener = (((mViewModelClearClickListener == null) ? (mViewModelClearClickListener = new ClearClickListener()) : mViewModelClearClickListener).setViewModel(viewModel));
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getEditTextVisibility()
                        viewModelEditTextVisibility = viewModel.getEditTextVisibility();
                    }
                    updateRegistration(2, viewModelEditTextVisibility);


                    if (viewModelEditTextVisibility != null) {
                        // read viewModel.getEditTextVisibility().get()
                        viewModelEditTextVisibilityGet = safeUnbox(viewModelEditTextVisibility.get());
                    }
            }
        }
        // All view writes come after all reads, and each write uses the same mask as its read, so
        // a view changes only when its source was read in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.editText.setVisibility(viewModelEditTextVisibilityGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Delete-button taps go to the view model's onClearClick, while taps anywhere on the
            // outer layout go to onConfirmClick.
            this.delButton.setOnClickListener(viewModelClearClickListener);
            this.boxLayout.setOnClickListener(viewModelConfirmClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The Integer is passed straight to setVisibility, so the field is expected to hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.delButton.setVisibility(viewModelDelVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.hintText.setVisibility(viewModelTipVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.TopSearchViewModel value;
        public ConfirmClickListener setViewModel(com.calmedor.weightrecord.viewmodel.TopSearchViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller install no listener rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Tracker.onClick is called first, then the tap is forwarded; value is non-null here
            // because the binding only installs instances whose setViewModel returned this.
            com.bytedance.applog.tracker.Tracker.onClick(arg0);
            this.value.onConfirmClick(arg0);
        }
    }
    public static class ClearClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.TopSearchViewModel value;
        public ClearClickListener setViewModel(com.calmedor.weightrecord.viewmodel.TopSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
com.bytedance.applog.tracker.Tracker.onClick(arg0);
            // Same order as the confirm listener: the click is reported, then forwarded to
            // onClearClick.
            this.value.onClearClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getDelVisibility()
        flag 1 (0x2L): viewModel.getTipVisibility()
        flag 2 (0x4L): viewModel.getEditTextVisibility()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
