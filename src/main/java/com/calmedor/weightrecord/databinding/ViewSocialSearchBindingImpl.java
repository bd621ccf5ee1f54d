/*
 * Binds the social search bar to a SocialSearchViewModel. It shows or hides the edit text, delete
 * button and hint from three observable Integer fields of the model, and routes clicks on the box
 * and delete button to the model's onBoxClick and onDelClick. Each source owns one bit of
 * mDirtyFlags: 0x1 delete, 0x2 hint, 0x4 edit text, 0x8 model and 0x10 full refresh. setViewModel
 * and the field callbacks set bits. executeBindings reads and clears the mask, re-registers the
 * fields it reads, and updates only the views whose mask overlaps. The two listener objects are
 * reused across rebinds.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ViewSocialSearchBindingImpl extends ViewSocialSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // The search icon alone has an id entry, mapping R.id.iv_search to slot 4, so mapBindings
        // finds it by id; that is why its tag is not cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_search, 4);
    }
    // listeners
    private BoxClickListener mViewModelBoxClickListener;
    /**
     * Both listener objects are created on the first bind that has a model and are then reused;
     * setValue only swaps the model they forward to.
     */
    private DelClickListener mViewModelDelClickListener;

    public ViewSocialSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5: root RelativeLayout at 0, hint at 1, edit text at 2, delete button at 3
        // and search icon at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSocialSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slots 0, 1 and 2 hold the delVisibility, tipVisibility and
        // editTextVisibility observables registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.editText.setTag(null);
        this.delButton.setTag(null);
        this.boxLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every view mask (0x19, 0x1a, 0x1c, 0x18) includes
                // it, so all views are rewritten on the next pass.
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
        // Variable id 15 is the only one accepted and it is routed to setViewModel; any other id
        // returns false.
        if (15 == variableId) {
            setViewModel((com.calmedor.weightrecord.viewmodel.SocialSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calmedor.weightrecord.viewmodel.SocialSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every view mask, so a new model recomputes all three visibilities
            // and both listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0, 1 and 2 mean the delete,
        // hint and edit-text visibility fields; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDelVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTipVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEditTextVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDelVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDelVisibility, int fieldId) {
        // Only fieldId 0 counts as a change: it marks bit 0x1 pending and returns true, and other
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditTextVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelEditTextVisibility, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDelVisibility = null;
        java.lang.Integer viewModelEditTextVisibilityGet = null;
        int safeUnboxViewModelDelVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelEditTextVisibility = null;
        int safeUnboxViewModelTipVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTipVisibility = null;
        com.calmedor.weightrecord.viewmodel.SocialSearchViewModel viewModel = mViewModel;
        int safeUnboxViewModelEditTextVisibilityGet = 0;
        java.lang.Integer viewModelTipVisibilityGet = null;
        java.lang.Integer viewModelDelVisibilityGet = null;
        DelClickListener viewModelDelClick = null;
        BoxClickListener viewModelBoxClick = null;

        if (((dirtyFlags & 0x1fL) != 0)) {

            // 0x19 is 0x10 | 0x08 | 0x01, so the delete visibility is recomputed on a full
            // refresh, a new model, or a change of its own field.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delVisibility
                        viewModelDelVisibility = viewModel.getDelVisibility();
                    }
                    // Registering slot 0 listens to the current model's field instead of the
                    // previous one; with a null model null is passed and the slot is left
                    // unobserved.
                    updateRegistration(0, viewModelDelVisibility);


                    // safeUnbox turns a null model, a null field or a null value into 0, which
                    // equals View.VISIBLE, so the delete button shows by default.
                    if (viewModelDelVisibility != null) {
                        // read viewModel.delVisibility.get()
                        viewModelDelVisibilityGet = viewModelDelVisibility.get();
                    }

                    // read safeUnbox(viewModel.delVisibility.get())
                    safeUnboxViewModelDelVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDelVisibilityGet);
            }
            // 0x1a is 0x10 | 0x08 | 0x02. Example: when only the hint field changes, dirtyFlags is
            // 0x2; it overlaps only 0x1a, so only hintText is rewritten.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipVisibility
                        viewModelTipVisibility = viewModel.getTipVisibility();
                    }
                    // Slot 1 follows the same rules as slot 0: re-registered on each pass, and
                    // unobserved when the model is null.
                    updateRegistration(1, viewModelTipVisibility);


                    if (viewModelTipVisibility != null) {
                        // read viewModel.tipVisibility.get()
                        viewModelTipVisibilityGet = viewModelTipVisibility.get();
                    }

                    // read safeUnbox(viewModel.tipVisibility.get())
                    safeUnboxViewModelTipVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTipVisibilityGet);
            }
                // The listeners depend only on the model and a full refresh. With a null model
                // both stay null, so the click listeners are removed from the views.
                if ((dirtyFlags & 0x18L) != 0) {

                        // setValue returns the same reused instance, now pointing at the current
                        // model.
                        if (viewModel != null) {
                            // read viewModel::onBoxClick
                            viewModelBoxClick = (((mViewModelBoxClickListener == null) ? (mViewModelBoxClickListener = new BoxClickListener()) : mViewModelBoxClickListener)).setValue(viewModel);
                            // read viewModel::onDelClick
                            viewModelDelClick = (((mViewModelDelClickListener == null) ? (mViewModelDelClickListener = new DelClickListener()) : mViewModelDelClickListener)).setValue(viewModel);
                        }
                }
            // 0x1c is 0x10 | 0x08 | 0x04, for the edit text visibility held in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editTextVisibility
                        viewModelEditTextVisibility = viewModel.getEditTextVisibility();
                    }
                    updateRegistration(2, viewModelEditTextVisibility);


                    if (viewModelEditTextVisibility != null) {
                        // read viewModel.editTextVisibility.get()
                        viewModelEditTextVisibilityGet = viewModelEditTextVisibility.get();
                    }

                    // read safeUnbox(viewModel.editTextVisibility.get())
                    safeUnboxViewModelEditTextVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditTextVisibilityGet);
            }
        }
        // Each write block uses the same mask as the block that computed its value, so a view is
        // never set from a default that was not read.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.editText.setVisibility(safeUnboxViewModelEditTextVisibilityGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.delButton.setOnClickListener(viewModelDelClick);
            this.boxLayout.setOnClickListener(viewModelBoxClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.delButton.setVisibility(safeUnboxViewModelDelVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.hintText.setVisibility(safeUnboxViewModelTipVisibilityGet);
        }
    }
    /**
     * Reports the click to Tracker.onClick, then forwards it to the stored model's onBoxClick. For
     * a null model setValue returns null, so the binding clears the listener rather than
     * installing one with no target.
     */
    public static class BoxClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.SocialSearchViewModel value;
        public BoxClickListener setValue(com.calmedor.weightrecord.viewmodel.SocialSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                com.bytedance.applog.tracker.Tracker.onClick(arg0);
            this.value.onBoxClick(arg0);
        }
    }
    /**
     * Same pattern as BoxClickListener, but clicks are forwarded to the model's onDelClick, and it
     * is attached to the delete button.
     */
    public static class DelClickListener implements android.view.View.OnClickListener{
        private com.calmedor.weightrecord.viewmodel.SocialSearchViewModel value;
        public DelClickListener setValue(com.calmedor.weightrecord.viewmodel.SocialSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                com.bytedance.applog.tracker.Tracker.onClick(arg0);
            this.value.onDelClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
