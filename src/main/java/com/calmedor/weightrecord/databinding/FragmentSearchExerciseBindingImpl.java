/*
 * Keeps the search-exercise screen's views in step with a SearchExerciseFragmentViewModel. It
 * finds the views once, then on each rebind copies two observed Integer values onto the visibility
 * of llRecentlySearch and ivCustomAdd, and points the back button's click at the view model's
 * onClick. setViewModel and the listeners on the two ObservableField instances each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears the bits under the
 * object lock and updates only the views whose masks match.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;

public class FragmentSearchExerciseBindingImpl extends FragmentSearchExerciseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array built by mapBindings. Views found by id land at
        // these indices, and the constructor casts each slot to its view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_suggest_label, 4);
        sViewsWithIds.put(R.id.fl_suggest, 5);
        sViewsWithIds.put(R.id.tv_recentlySearch_label, 6);
        // Slot 7 is the one the constructor passes to the base class as the RecyclerView.
        sViewsWithIds.put(2131365778, 7);
    }
    // views
    @NonNull
    private final ImageButton ibBack;
    /**
     * Filled from slot 2 of the bindings array; executeBindings drives its visibility from
     * recentlySearchVisibility.
     */
    @NonNull
    private final LinearLayout llRecentlySearch;
    // listeners
    private ViewModelClickListener mViewModelClickListener;

    // dirty flag
    private  long mDirtyFlags  = -1L;

    /**
     * The 8 is the size of the bindings array, one more than the highest slot index (7) used in
     * sViewsWithIds and in the constructor.
     */
    public FragmentSearchExerciseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentSearchExerciseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 is the number of observed local fields: index 0 is recentlySearchVisibility and
        // index 1 is addCustomVisibility, matching the updateRegistration calls and the
        // onFieldChange cases.
        super(bindingComponent, root, 2
            , (FlowLayout) bindings[5]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        // Views located through layout tags have those tags cleared once they are mapped, so the
        // tag is free for other use.
        this.ivCustomAdd.setTag(null);
        this.ibBack = (ImageButton) bindings[1];
        this.ibBack.setTag(null);
        this.llRecentlySearch = (LinearLayout) bindings[2];
        this.llRecentlySearch.setTag(null);
        this.rlRoot.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views even before a view
        // model is set. With a null model both visibilities unbox from null to 0 (View.VISIBLE),
        // and the back button gets no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because bit 3 alone is enough:
                // every mask tested in executeBindings (0xd, 0xe, 0xc) includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts; any other id returns false, meaning the
        // binding does not handle it.
        if (15 == variableId) {
            setViewModel((SearchExerciseFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchExerciseFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4) lies in all three masks, so a new view model refreshes both visibilities
            // and the click listener.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the viewModel variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index the field was registered under in executeBindings. Only 0 and
        // 1 are handled; any other index returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onRecentlySearchVisibilityChange((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onAddCustomVisibilityChange((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id ObservableField uses for a whole-value change, sets bit 0 (0x1).
     * Returning true asks the caller to schedule a rebind.
     */
    private boolean onRecentlySearchVisibilityChange(ObservableField<Integer> RecentlySearchVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Works the same way for addCustomVisibility, setting bit 1 (0x2).
     */
    private boolean onAddCustomVisibilityChange(ObservableField<Integer> AddCustomVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRecentlySearchVisibilityGetValue = 0;
        int viewModelAddCustomVisibilityGetValue = 0;
        SearchExerciseFragmentViewModel viewModel = mViewModel;
        ViewModelClickListener viewModelClickListenerOnClickAndroidViewViewOnClickListener = null;
        ObservableField<Integer> viewModelRecentlySearchVisibility = null;
        ObservableField<Integer> viewModelAddCustomVisibility = null;

        // 0xf covers all four bits; when none is set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 0, 2 and 3. For example, a change to addCustomVisibility alone gives
            // 0x2, and 0x2 & 0xd is 0, so this field is neither re-read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.recentlySearchVisibility
                    viewModelRecentlySearchVisibility = viewModel.getRecentlySearchVisibility();
                }
                // Re-registering on each pass moves the listener to whatever field the current
                // view model returns, or drops it when that field is null.
                updateRegistration(0, viewModelRecentlySearchVisibility);

                // read viewModel.recentlySearchVisibility.get()
                viewModelRecentlySearchVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelRecentlySearchVisibility != null ? viewModelRecentlySearchVisibility.get() : null);
            }
            // 0xe is bits 1, 2 and 3, so only an addCustomVisibility change, a new view model or a
            // full invalidation reaches this block.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.addCustomVisibility
                    viewModelAddCustomVisibility = viewModel.getAddCustomVisibility();
                }
                updateRegistration(1, viewModelAddCustomVisibility);

                // read viewModel.addCustomVisibility.get()
                viewModelAddCustomVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelAddCustomVisibility != null ? viewModelAddCustomVisibility.get() : null);
            }
            // 0xc is bits 2 and 3, so the listener changes only with the view model. With a null
            // model the local stays null, and the button's listener is cleared.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // A single listener object is created once and then repointed at the current
                    // view model on each pass.
                    if(mViewModelClickListener == null) {
                        mViewModelClickListener = new ViewModelClickListener();
                    }
                    viewModelClickListenerOnClickAndroidViewViewOnClickListener = mViewModelClickListener.setValue(viewModel);
            }
        }
        // The writes test the same masks as the reads, so a view is set only when its value was
        // just recomputed; otherwise the local default of 0 would be written.
        if ((dirtyFlags & 0xeL) != 0) {
            this.ivCustomAdd.setVisibility(viewModelAddCustomVisibilityGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.ibBack.setOnClickListener(viewModelClickListenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.llRecentlySearch.setVisibility(viewModelRecentlySearchVisibilityGetValue);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener{
        private SearchExerciseFragmentViewModel value;
        public ViewModelClickListener setValue(SearchExerciseFragmentViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the button ends up with no listener rather
            // than one that has no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through to the view model's onClick.
            this.value.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.recentlySearchVisibility
        flag 1 (0x2L): viewModel.addCustomVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
