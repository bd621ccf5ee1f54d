/*
 * Binds the body-fat input dialog layout. It locates the views, routes sixteen clickable views
 * through numbered ClickListenerWrapper instances into onViewClick, and pushes the unit type, the
 * input object and the title value into text views. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock and updates only the views whose bits are set. The click handler reads the
 * colorTheme object at click time, so a new one takes effect without a rebind, and clicks do
 * nothing while it is null.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

/**
 * Implements ClickCallback so that each ClickListenerWrapper built in the constructor can call
 * back into onViewClick with its own number. The bound fields written here, such as mNumTv, mTv1
 * to mTv12 and mColorTheme, are inherited from DialogBodyFatInputBinding.
 */
public class DialogBodyFatBinding extends DialogBodyFatInputBinding implements com.calmedor.weightrecord.h.listener.ClickListenerWrapper.ClickCallback {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. Each id maps to the slot where mapBindings
     * stores that view: 20, 21 and 22, after the slots used by the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_close, 20);
        sViewsWithIds.put(R.id.line_view, 21);
        sViewsWithIds.put(R.id.num_view_layout, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 1 view with no superclass field. Its only binding is a click (wrapper 1) that calls
     * onPrimaryAction.
     */
    @NonNull
    private final View boundView1;
    /**
     * Its click (wrapper 2) calls onPrimaryAction as well, the same action as boundView1.
     */
    @NonNull
    private final android.widget.ImageView imageView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener is built once in the constructor with the number in its name, and onViewClick
     * receives that number as sourceId. The listeners are attached to their views only when the
     * 0x20 bit is handled in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Scans root into a 23-slot array and hands it to the private constructor. Slots 20 to 22 come
     * from the ids above, and mapBindings fills the rest from the layout.
     */
    public DialogBodyFatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the mapped views to the superclass in its parameter order and keeps the three views
     * the superclass has no field for. It then clears the mapping tags, builds every click wrapper
     * and ends with invalidateAll, so the first pass applies every binding.
     */
    private DialogBodyFatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[22]
            , (com.calmedor.weightrecord.ui.view.MainShadowLayout) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[20]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once mapping is done, so the tag is free for other use.
        this.rootLayout.setTag(null);
        this.boundView1 = (android.view.View) bindings[1];
        this.boundView1.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.mNumTv.setTag(null);
        this.mSlSave.setTag(null);
        this.mTv1.setTag(null);
        this.mTv10.setTag(null);
        this.mTv11.setTag(null);
        this.mTv12.setTag(null);
        this.mTv2.setTag(null);
        this.mTv3.setTag(null);
        this.mTv4.setTag(null);
        this.mTv5.setTag(null);
        this.mTv6.setTag(null);
        this.mTv7.setTag(null);
        this.mTv8.setTag(null);
        this.mTv9.setTag(null);
        this.mTvSave.setTag(null);
        this.mTvTitle.setTag(null);
        this.mUnitTv.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it from root.
        setRootTag(root);
        // listeners
        mCallback15 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 15);
        // The numbers 1 to 16 are the sourceId values switched on in onViewClick. The wrapper
        // attached to a view decides what that view's click does.
        mCallback13 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 13);
        mCallback11 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 11);
        mCallback8 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 8);
        mCallback6 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 6);
        mCallback4 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 4);
        mCallback2 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 2);
        mCallback16 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 16);
        mCallback14 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 14);
        mCallback12 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 12);
        mCallback10 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 10);
        mCallback9 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 9);
        mCallback7 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 7);
        mCallback5 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 5);
        mCallback3 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 3);
        mCallback1 = new com.calmedor.weightrecord.h.listener.ClickListenerWrapper(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with just the 0x20 bit and requests
        // the first rebind.
        invalidateAll();
    }

    /**
     * Dispatches a variable id to its typed setter and returns false for any id this layout does
     * not use. A value of the wrong type throws ClassCastException. Null for the unit type or the
     * body-fat value throws NullPointerException when it is unboxed to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (7 == variableId) {
                setColorTheme((com.calmedor.weightrecord.ui.callback.PhotoActionListener) variable);
            }
            else if (13 == variableId) {
                setUnitType((java.lang.Integer) variable);
            }
            else if (3 == variableId) {
                setListener((com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog.InputValue) variable);
            }
            else if (11 == variableId) {
                setSkin((com.calmedor.weightrecord.ui.skin.SkinBean) variable);
            }
            else if (4 == variableId) {
                setBodyFatValue((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Returns true while any bit is set, that is, from a setter or invalidateAll until the next
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 stands for the whole layout. It is part of every mask in executeBindings, so it
     * reapplies the listeners, the typefaces and all the texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound, so field changes never require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 0x1 appears in none of the masks in executeBindings. The object matters only when
     * onViewClick reads it, so the rebind requested here changes no view.
     */
    @Override
    public void setColorTheme(@Nullable com.calmedor.weightrecord.ui.callback.PhotoActionListener Listener) {
        this.mColorTheme = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes executeBindings re-read the save label from the array at the new index.
     */
    @Override
    public void setUnitType(int Tag) {
        this.mUnitType = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes executeBindings pass this object to setBodyFatNumber for mNumTv. A null object
     * is passed through as null.
     */
    @Override
    public void setListener(@Nullable com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog.InputValue BodyFatNumber) {
        this.mListener = BodyFatNumber;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.calmedor.weightrecord.ui.skin.SkinBean Skin) {
        this.mSkin = Skin;
    }
    /**
     * Bit 0x10 makes executeBindings send this value to setDateByToday for mTvTitle.
     */
    @Override
    public void setBodyFatValue(int DateZeoUnix) {
        this.mBodyFatValue = DateZeoUnix;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Takes a copy of the flags and clears them under the lock, so a setter that runs during this
     * pass sets bits for the next pass and none are lost. Example: after setUnitType alone the
     * flags are 0x2. That value matches only the two 0x22 checks (0x2 & 0x20, 0x24 and 0x30 are
     * all zero), so only the save label is recomputed and set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so every branch below uses one consistent value.
        int unitType = mUnitType;
        com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog.InputValue listener = mListener;
        int bodyFatValue = mBodyFatValue;
        java.lang.String regionArrayGetIntStr = null;

        // getFromArray returns null for an index outside the array. In that case the save label is
        // set to null text.
        if ((dirtyFlags & 0x22L) != 0) {
                // label of R.array.btn_fat_tags at index unitType
                regionArrayGetIntStr = ViewDataBinding.getFromArray(mTvSave.getResources().getStringArray(R.array.btn_fat_tags), unitType);
        }

        // Listeners and typefaces only need setting once, so they run on a full invalidate and not
        // on ordinary setter changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.boundView1.setOnClickListener(mCallback1);
            this.imageView.setOnClickListener(mCallback2);
            // The number typeface goes to mNumTv, mUnitTv and mTv1 to mTv11. It is not applied to
            // mTv12, mSlSave or mTvSave.
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mNumTv, true);
            this.mSlSave.setOnClickListener(mCallback15);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv1, true);
            this.mTv1.setOnClickListener(mCallback3);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv10, true);
            this.mTv10.setOnClickListener(mCallback12);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv11, true);
            this.mTv11.setOnClickListener(mCallback13);
            this.mTv12.setOnClickListener(mCallback14);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv2, true);
            this.mTv2.setOnClickListener(mCallback4);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv3, true);
            this.mTv3.setOnClickListener(mCallback5);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv4, true);
            this.mTv4.setOnClickListener(mCallback6);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv5, true);
            this.mTv5.setOnClickListener(mCallback7);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv6, true);
            this.mTv6.setOnClickListener(mCallback8);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv7, true);
            this.mTv7.setOnClickListener(mCallback9);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv8, true);
            this.mTv8.setOnClickListener(mCallback10);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mTv9, true);
            this.mTv9.setOnClickListener(mCallback11);
            this.mTvSave.setOnClickListener(mCallback16);
            com.calmedor.weightrecord.binding2.TextViewBindings.setNumberTypeface(this.mUnitTv, true);
        }
        // Runs when the listener bit or the full-pass bit is set.
        if ((dirtyFlags & 0x24L) != 0) {
            com.calmedor.weightrecord.binding2.TextViewBindings.setBodyFatNumber(this.mNumTv, listener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvSave, regionArrayGetIntStr);
        }
        // Example: setBodyFatValue sets 0x10, and 0x10 & 0x30 is non-zero, so only this branch
        // runs for that change.
        if ((dirtyFlags & 0x30L) != 0) {
            com.calmedor.weightrecord.binding2.TextViewBindings.setDateByToday(this.mTvTitle, bodyFatValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // colorTheme != null
        boolean colorThemeJavaLangObjectNull = false;
        // colorTheme
        com.calmedor.weightrecord.ui.callback.PhotoActionListener colorTheme = mColorTheme;



        // Routes each wrapper number to the colorTheme object. Wrappers 1 and 2 call
        // onPrimaryAction and 16 calls onDismiss. Wrappers 3 to 11 call onIndexSelected with the
        // number minus 2, giving 1 to 9. Wrappers 12, 13, 14 and 15 send -2, 0, -1 and 10. Each
        // case checks for null, so a click with no colorTheme set is ignored. Any other number
        // matches no case and does nothing.
        switch(sourceId) {
            // Reached from mTvSave, the only view whose click calls onDismiss.
            case 16: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onDismiss()
                    colorTheme.onDismiss();
                }
                break;
            }
            // Reached from mTv12.
            case 14: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(-1)
                    colorTheme.onIndexSelected(-1);
                }
                break;
            }
            // Reached from mTv10, which sends -2, while mTv11 (wrapper 13) sends 0. The view names
            // therefore do not follow the values sent.
            case 12: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(-2)
                    colorTheme.onIndexSelected(-2);
                }
                break;
            }
            case 10: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(8)
                    colorTheme.onIndexSelected(8);
                }
                break;
            }
            case 9: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(7)
                    colorTheme.onIndexSelected(7);
                }
                break;
            }
            case 7: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(5)
                    colorTheme.onIndexSelected(5);
                }
                break;
            }
            case 5: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(3)
                    colorTheme.onIndexSelected(3);
                }
                break;
            }
            case 3: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(1)
                    colorTheme.onIndexSelected(1);
                }
                break;
            }
            case 1: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onPrimaryAction()
                    colorTheme.onPrimaryAction();
                }
                break;
            }
            // Reached from mSlSave. Its value of 10 lies outside the 0 to 9 sent by mTv1 to mTv9
            // and mTv11.
            case 15: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(10)
                    colorTheme.onIndexSelected(10);
                }
                break;
            }
            case 13: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(0)
                    colorTheme.onIndexSelected(0);
                }
                break;
            }
            case 11: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(9)
                    colorTheme.onIndexSelected(9);
                }
                break;
            }
            case 8: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(6)
                    colorTheme.onIndexSelected(6);
                }
                break;
            }
            case 6: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(4)
                    colorTheme.onIndexSelected(4);
                }
                break;
            }
            case 4: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onIndexSelected(2)
                    colorTheme.onIndexSelected(2);
                }
                break;
            }
            case 2: {
                // colorTheme != null
                colorThemeJavaLangObjectNull = (colorTheme) != (null);
                if (colorThemeJavaLangObjectNull) {
                    // colorTheme.onPrimaryAction()
                    colorTheme.onPrimaryAction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
