/*
 * Concrete binding for a weight-label row. The constructor takes six views from mapBindings,
 * passes the icon, label and check views to the superclass, clears the tags, creates the click
 * callback, then invalidates everything. Each setter stores its value, ORs in its own dirty bit
 * (0x1 for position through 0x20 for tag) and requests a rebind; setVariable dispatches to those
 * setters by variable id. executeBindings takes and clears the bits, then updates each view only
 * when one of the bits it depends on, or the full-refresh bit 0x40, is set. Clicks on the root
 * reach the listener with the current tag and position.
 */
package com.calmedor.weightrecord.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.generated.callback.OnClickListener;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.listeners.OnWeightLabelSelectedListener;

/**
 * Implements OnClickListener.Listener so a click on the root comes back through _internalCallbackOnClick with
 * source id 1.
 */
public class ItemWeightLabelBindingImpl extends ItemWeightLabelBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemWeightLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indexes 0 to 2 are the root ConstraintLayout and two plain Views kept here,
        // and 3 to 5 are the icon, label and check views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWeightLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears each mapped view's tag once mapping is done.
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.labelText.setTag(null);
        this.selectedIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40. Every view group's test mask (0x51, 0x41, 0x48, 0x60, 0x40,
                // 0x42) includes it, so the next pass refreshes all views and attaches the click
                // listener again.
                mDirtyFlags = 0x40L;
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
        // Int variables arrive boxed; a null value for id 8, 12 or 9 throws NullPointerException
        // on unboxing, and a non-Integer value throws ClassCastException, instead of returning
        // false.
        if (8 == variableId) {
            setPosition((int) variable);
        }
        else if (12 == variableId) {
            setSkinColor((int) variable);
        }
        else if (7 == variableId) {
            setListener((com.calmedor.weightrecord.ui.listeners.OnWeightLabelSelectedListener) variable);
        }
        else if (5 == variableId) {
            setIsTag((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setSelectPosition((int) variable);
        }
        else if (2 == variableId) {
            setTag((com.calmedor.weightrecord.db.WeightTag) variable);
        }
        else {
            // Ids other than 8, 12, 7, 5, 9 and 2 change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x1 feeds two view groups, the check icon (mask 0x51) and the two
            // position-dependent views (mask 0x41), and it is read again at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSkinColor(int SkinColor) {
        this.skinColor = SkinColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.calmedor.weightrecord.ui.listeners.OnWeightLabelSelectedListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // No view depends on bit 0x4. _internalCallbackOnClick reads the listener field at click time,
            // so changing it needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setIsTag(@Nullable java.lang.Boolean IsTag) {
        this.isTag = IsTag;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setSelectPosition(int SelectPosition) {
        this.selectPosition = SelectPosition;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTag(@Nullable com.calmedor.weightrecord.db.WeightTag Bean) {
        this.tag = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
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
            // Copying and zeroing in one locked step keeps any bit a concurrent setter sets for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int position = this.position;
        int skinColor = this.skinColor;
        java.lang.Boolean isTag = this.isTag;
        java.lang.String labelTextAndroidStringTag = null;
        boolean positionEqualsSelectPosition = false;
        int selectPosition = this.selectPosition;
        android.graphics.drawable.Drawable iconImageAndroidDrawableTagDrawableLeftR1 = null;
        int mboundView2AndroidViewViewGONEMboundView1AndroidViewViewVISIBLE = 0;
        com.calmedor.weightrecord.db.WeightTag tag = this.tag;
        int positionEqualsSelectPositionSelectedIconAndroidViewViewVISIBLESelectedIconAndroidViewViewGONE = 0;
        boolean isTagInt0 = false;
        boolean positionInt1 = false;
        boolean positionEqualsInt0 = false;
        int positionEqualsInt0MboundView1AndroidViewViewGONEMboundView1AndroidViewViewVISI = 0;
        int isTagLabelTextAndroidColorInput_cancelLabelTextAndr = 0;

        // The check icon depends on position (0x1), selectPosition (0x10) and full refresh (0x40).
        // For example, position 3 with selectPosition 3 gives VISIBLE, and position 3 with
        // selectPosition 2 gives GONE.
        if ((dirtyFlags & 0x51L) != 0) {



                    // read position == selectPosition
                    positionEqualsSelectPosition = (position) == (selectPosition);
            if((dirtyFlags & 0x51L) != 0) {
                if(positionEqualsSelectPosition) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                    // read position == selectPosition ? View.VISIBLE : View.GONE
                    positionEqualsSelectPositionSelectedIconAndroidViewViewVISIBLESelectedIconAndroidViewViewGONE = ((positionEqualsSelectPosition) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only position feeds these two views. Row 0 shows mboundView1 and hides mboundView2, and
        // any other row does the opposite; for example, position 0 gives VISIBLE and GONE, and
        // position 4 gives GONE and VISIBLE.
        if ((dirtyFlags & 0x41L) != 0) {



                    // read position != 0
                    positionInt1 = (position) != (0);

                    // read position == 0
                    positionEqualsInt0 = (position) == (0);
            if((dirtyFlags & 0x41L) != 0) {
                if(positionInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x41L) != 0) {
                if(positionEqualsInt0) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                    // read position != 0 ? View.VISIBLE : View.GONE
                    mboundView2AndroidViewViewGONEMboundView1AndroidViewViewVISIBLE = ((positionInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read position == 0 ? View.VISIBLE : View.GONE
                    positionEqualsInt0MboundView1AndroidViewViewGONEMboundView1AndroidViewViewVISI = ((positionEqualsInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isTag drives both the icon drawable and the label colour. safeUnbox turns a null isTag
        // into false, so an unset flag picks the input_cancel colour and the main_input_left_tag_n
        // drawable.
        if ((dirtyFlags & 0x48L) != 0) {


                    // read isTag.booleanValue()
                    isTagInt0 = androidx.databinding.ViewDataBinding.safeUnbox(isTag);
            if((dirtyFlags & 0x48L) != 0) {
                if(isTagInt0) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }


                    // read isTag.booleanValue() ? R.color.black : R.color.input_cancel
                    isTagLabelTextAndroidColorInput_cancelLabelTextAndr = ((isTagInt0) ? (getColorFromResource(labelText, R.color.black)) : (getColorFromResource(labelText, R.color.input_cancel)));


                    // read isTag.booleanValue() ? R.drawable.main_input_tag_ic : R.drawable.main_input_left_tag_n
                    iconImageAndroidDrawableTagDrawableLeftR1 = ((isTagInt0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.main_input_tag_ic)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.main_input_left_tag_n)));
        }
        // The label text is recomputed on a tag change (0x20) or a full refresh. A null tag leaves
        // it null, so setText clears the label.
        if (((dirtyFlags & 0x60L) != 0) && (tag != null)) {


                    // read tag.tagName
                    labelTextAndroidStringTag = tag.getTagName();
        }
        // batch finished
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconImageAndroidDrawableTagDrawableLeftR1);
            this.labelText.setTextColor(isTagLabelTextAndroidColorInput_cancelLabelTextAndr);
        }
        // Attached only on a full refresh, such as the constructor's invalidateAll, because
        // mCallback1 is final and never needs replacing.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView1.setVisibility(positionEqualsInt0MboundView1AndroidViewViewGONEMboundView1AndroidViewViewVISI);
            this.mboundView2.setVisibility(mboundView2AndroidViewViewGONEMboundView1AndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextAndroidStringTag);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.selectedIcon.setVisibility(positionEqualsSelectPositionSelectedIconAndroidViewViewVISIBLESelectedIconAndroidViewViewGONE);
        }
        // The tint is refreshed when skinColor (0x2) changes or on a full refresh.
        if ((dirtyFlags & 0x42L) != 0) {
            // setImageTintList exists only from API 21, so on older builds the check icon keeps
            // its untinted image.
            if (getBuildSdkInt() >= 21) {

                this.selectedIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(skinColor));
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        int position = this.position;
        // The fields are read into locals once. A null listener makes the click do nothing, and a
        // null tag is passed on as is.
        OnWeightLabelSelectedListener listener = this.listener;
        WeightTag tag = this.tag;
        if (listener != null) {
            listener.onSelected(tag, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): skinColor
        flag 2 (0x4L): listener
        flag 3 (0x8L): isTag
        flag 4 (0x10L): selectPosition
        flag 5 (0x20L): tag
        flag 6 (0x40L): null
    flag mapping end*/
}
