/*
 * Binds the body-fat input dialog layout. It resolves the layout's views into fields and wires
 * sixteen click listeners that forward keypad, close and save taps to an
 * OnInputBodyFatDialogListener. It also pushes the input type, the InputValue and the body-fat
 * type into the save label, the number view and the title. Each setter stores a value, sets its
 * bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose masks match. Click handlers read
 * mCallback at tap time, so replacing the listener needs no view update.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.databindings.ViewDataBindingAdapter;
import com.calmedor.weightrecord.generated.callback.OnClickListener;
import com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog;
import com.calmedor.weightrecord.ui.listeners.OnInputBodyFatDialogListener;
import com.calmedor.weightrecord.ui.skin.SkinBean;

public class DialogBodyFatInputBindingImpl extends DialogBodyFatInputBinding implements OnClickListener.Listener {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots in the
     * bindings array, which come after the tagged slots 0 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root and two bound views that the base class does not expose; mboundView1 and mboundView2
     * only ever receive the close click listeners.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ImageView mboundView2;
    /**
     * Each listener carries its own source id and routes taps back to _internalCallbackOnClick on
     * this binding; the number in the field name equals that id, and executeBindings decides which
     * view gets which one.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;

    /**
     * Bit set of pending changes: 0x1 callback, 0x2 inputType, 0x4 dialogListener, 0x10
     * bodyFatType, 0x20 full rebind. The all-ones start value is overwritten by invalidateAll in
     * the constructor, and every read or write happens under the lock on this.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_close, 20);
        sViewsWithIds.put(R.id.line_view, 21);
        sViewsWithIds.put(R.id.num_view_layout, 22);
    }

    public DialogBodyFatInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 23-slot array: slots 0 to 19 come from
        // binding tags in the layout and slots 20 to 22 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private DialogBodyFatInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the exposed views in its own parameter order, not slot order, so
        // slot 21 (line_view) comes first and slot 20 (v_close) last; the local field count is 0
        // because no observable is watched.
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
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings matched on.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.numTv.setTag(null);
        this.slSave.setTag(null);
        this.tv1.setTag(null);
        this.tv10.setTag(null);
        this.tv11.setTag(null);
        this.tv12.setTag(null);
        this.tv2.setTag(null);
        this.tv3.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tv6.setTag(null);
        this.tv7.setTag(null);
        this.tv8.setTag(null);
        this.tv9.setTag(null);
        this.tvSave.setTag(null);
        this.tvTitle.setTag(null);
        this.unitTv.setTag(null);
        // Links the root view back to this binding so the library can look up the binding from the
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        mCallback9 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 10);
        mCallback13 = new OnClickListener(this, 13);
        mCallback14 = new OnClickListener(this, 14);
        mCallback11 = new OnClickListener(this, 11);
        mCallback16 = new OnClickListener(this, 16);
        mCallback15 = new OnClickListener(this, 15);
        mCallback12 = new OnClickListener(this, 12);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        // Queues the first bind; since 0x20 is part of every mask in executeBindings, that pass
        // sets typefaces, listeners, the save label, the number and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment drops any bits set earlier, which loses nothing because 0x20
                // alone already satisfies every mask checked in executeBindings.
                mDirtyFlags = 0x20L;
        }
        // The rebind is queued, not run here, so several setter calls in a row end up in one
        // executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1, which triggers no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable by its numeric id; an id not listed returns false and changes
        // nothing. A value of the wrong type throws ClassCastException, and for ids 13 and 4 a
        // null value throws NullPointerException when unboxed to int.
        boolean variableSet = true;
        if (7 == variableId) {
            setCallback((OnInputBodyFatDialogListener) variable);
        }
        else if (13 == variableId) {
            setInputType((Integer) variable);
        }
        else if (3 == variableId) {
            setDialogListener((InputBodyFatDialog.InputValue) variable);
        }
        else if (11 == variableId) {
            setSkin((SkinBean) variable);
        }
        else if (4 == variableId) {
            setBodyFatType((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable OnInputBodyFatDialogListener Listener) {
        // Bit 0x1 matches none of the masks in executeBindings; the new listener takes effect
        // because each click handler reads mCallback when the tap happens.
        this.mCallback = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setInputType(int Tag) {
        // Sets bit 0x2, so the next pass looks up the save label again through the 0x22 mask.
        this.mInputType = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDialogListener(@Nullable InputBodyFatDialog.InputValue BodyFatNumber) {
        // Bit 0x4 drives only the number view update under mask 0x24.
        this.mDialogListener = BodyFatNumber;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable SkinBean Skin) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read mSkin.
        this.mSkin = Skin;
    }
    @Override
    public void setBodyFatType(int DateZeoUnix) {
        // Bit 0x10 drives only the title update under mask 0x30.
        this.mBodyFatType = DateZeoUnix;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(4);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(7);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(8);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(0);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(-1);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(9);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onSaveClick();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(10);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(-2);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(5);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(6);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(3);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onCloseClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onCloseClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                OnInputBodyFatDialogListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onKeyDownClick(2);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int inputType = mInputType;
        InputBodyFatDialog.InputValue dialogListener = mDialogListener;
        int bodyFatType = mBodyFatType;
        java.lang.String tvSaveAndroidStringBtnFatTagsinputType = null;

        // Mask 0x22 fires on an inputType change or a full rebind. getFromArray returns null when
        // inputType is outside the array, so an out-of-range type gives null to setText instead of
        // throwing; with inputType 0 the label is the first btn_fat_tags entry.
        if ((dirtyFlags & 0x22L) != 0) {
            // read tvSave.resources.getStringArray(R.array.btn_fat_tags)[inputType]
            tvSaveAndroidStringBtnFatTagsinputType = getFromArray(tvSave.getResources().getStringArray(R.array.btn_fat_tags), inputType);
        }
        // Mask 0x20 is set only by invalidateAll, so typefaces and click listeners are applied on
        // the first pass and after each full invalidation, never on an ordinary setter change.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewDataBindingAdapter.setNumberTypeface(this.numTv, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv1, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv10, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv11, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv2, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv3, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv4, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv5, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv6, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv7, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv8, true);
            ViewDataBindingAdapter.setNumberTypeface(this.tv9, true);
            ViewDataBindingAdapter.setNumberTypeface(this.unitTv, true);
            // Listener ids do not follow view order: the two close views get 1 and 2, tv1 to tv9
            // get 3 to 11, tv10 to tv12 get 12 to 14, slSave gets 15 and tvSave gets 16.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.slSave.setOnClickListener(mCallback15);
            this.tv1.setOnClickListener(mCallback3);
            this.tv10.setOnClickListener(mCallback12);
            this.tv11.setOnClickListener(mCallback13);
            this.tv12.setOnClickListener(mCallback14);
            this.tv2.setOnClickListener(mCallback4);
            this.tv3.setOnClickListener(mCallback5);
            this.tv4.setOnClickListener(mCallback6);
            this.tv5.setOnClickListener(mCallback7);
            this.tv6.setOnClickListener(mCallback8);
            this.tv7.setOnClickListener(mCallback9);
            this.tv8.setOnClickListener(mCallback10);
            this.tv9.setOnClickListener(mCallback11);
            this.tvSave.setOnClickListener(mCallback16);
        }
        // Runs when dialogListener changes (0x4) or on a full rebind; dialogListener may be null
        // here and is passed on as is.
        if ((dirtyFlags & 0x24L) != 0) {

            ViewDataBindingAdapter.setBodyFatNumber(this.numTv, dialogListener);
        }
        // Uses the same 0x22 mask as the lookup above, so the text set here is the value computed
        // in this same pass.
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.tvSave, tvSaveAndroidStringBtnFatTagsinputType);
        }
        // Mask 0x30 covers the bodyFatType bit 0x10 and the full-rebind bit 0x20; the title is
        // refreshed from bodyFatType alone.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewDataBindingAdapter.setDataShowByToDay(this.tvTitle, bodyFatType);
        }
    }

}
