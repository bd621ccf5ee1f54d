/*
 * Binds one weight tag row: the tag's name to label, the selection state to the icon and the label
 * colour, colorIndex to which of topView and bottomView shows, colorIndex compared with countIndex
 * to whether yesIcon shows, and sizeIndex to yesIcon's tint. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings copies and clears those bits, then
 * updates only the views whose mask overlaps them. A click on the root goes through
 * ClickListenerWrapper back to onViewClick, which calls the current listener.
 */
package com.calmedor.weightrecord.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.h.listener.ClickListenerWrapper;
import com.calmedor.weightrecord.ui.callback.WeightTagSelectListener;

public class WeightTagItemBindingImpl extends WeightLabelBinding implements ClickListenerWrapper.ClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found through its binding tag rather than by id.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final ConstraintLayout constraintRoot;
    @androidx.annotation.NonNull
    private final View topView;
    @androidx.annotation.NonNull
    private final View bottomView;
    @androidx.annotation.Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 colorIndex, 0x2 sizeIndex, 0x4 listener, 0x8 selected, 0x10 countIndex, 0x20
     * weightTag, 0x40 full refresh; starting at -1 keeps hasPendingBindings true until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public WeightTagItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ids match the ones each setter passes to notifyPropertyChanged; the three int variables
        // are unboxed, so a null Integer for id 8, 12 or 9 throws NullPointerException.
        boolean variableSet = true;
        if (8 == variableId) {
            setColorIndex((Integer) variable);
        } else if (12 == variableId) {
            setSizeIndex((Integer) variable);
        } else if (7 == variableId) {
            setLabelSelectListener((WeightTagSelectListener) variable);
        } else if (5 == variableId) {
            setSelected((Boolean) variable);
        } else if (9 == variableId) {
            setCountIndex((Integer) variable);
        } else if (2 == variableId) {
            setWeightTag((WeightTag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Forwards a click on the root layout to the listener together with the tag and its position
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // The number passed with the tag is colorIndex, and it is read at click time along with
        // the listener, so a listener set after binding still receives clicks; sourceId is not
        // consulted.
        int colorIndex = this.colorIndex;
        WeightTagSelectListener labelSelectListener = this.labelSelectListener;
        WeightTag weightTag = this.weightTag;
        boolean labelSelectListenerJavaLangObjectNull = (labelSelectListener) != (null);
        // With no listener set, the click does nothing.
        if (labelSelectListenerJavaLangObjectNull) {
            labelSelectListener.onTagSelected(weightTag, colorIndex);
        }
    }

    @Override
    public void setWeightTag(@androidx.annotation.Nullable WeightTag Bean) {
        this.weightTag = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectedUnboxed = false;
        int textColor = 0;
        Drawable iconDrawable = null;
        boolean colorIndexNotZero = false;
        boolean colorIndexIsZero = false;
        boolean colorIndexIsCountIndex = false;
        int topViewVisibility = 0;
        int bottomViewVisibility = 0;
        int yesIconVisibility = 0;
        int colorIndex = this.colorIndex;
        int sizeIndex = this.sizeIndex;
        Boolean selected = this.selected;
        int countIndex = this.countIndex;
        WeightTag weightTag = this.weightTag;
        String labelText = null;

        // 0x51 means colorIndex, countIndex or a full refresh; the nested 0x41 check limits the
        // top and bottom views to colorIndex or a full refresh.
        if ((dirtyFlags & 0x51L) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                colorIndexNotZero = colorIndex != 0;
                colorIndexIsZero = colorIndex == 0;
                if ((dirtyFlags & 0x41L) != 0) {
                    if (colorIndexNotZero) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (colorIndexIsZero) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Exactly one of the two views shows: colorIndex 0 shows topView and hides
                // bottomView, while colorIndex 3 does the reverse.
                bottomViewVisibility = colorIndexNotZero ? View.VISIBLE : View.GONE;
                topViewVisibility = colorIndexIsZero ? View.VISIBLE : View.GONE;
            }
            colorIndexIsCountIndex = colorIndex == countIndex;
            if ((dirtyFlags & 0x51L) != 0) {
                if (colorIndexIsCountIndex) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // yesIcon shows only when the two indices are equal, so colorIndex 2 with countIndex 2
            // shows it and 2 with 4 hides it.
            yesIconVisibility = colorIndexIsCountIndex ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // A null selected unboxes to false, which gives the unselected drawable and the
            // input_cancel text colour.
            selectedUnboxed = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x48L) != 0) {
                if (selectedUnboxed) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                }
            }

            iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), selectedUnboxed ? R.drawable.main_input_tag_ic : R.drawable.main_input_left_tag_n);

            textColor = selectedUnboxed ?
            ViewDataBinding.getColorFromResource(label, R.color.black) :
            ViewDataBinding.getColorFromResource(label, R.color.input_cancel);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if (weightTag != null) {
                labelText = weightTag.getTagName();
            }
        }

        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            this.label.setTextColor(textColor);
        }
        // Only a full refresh attaches the click listener, so it is set on the first pass and is
        // not set again by later setters.
        if ((dirtyFlags & 0x40L) != 0) {
            this.constraintRoot.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.topView.setVisibility(topViewVisibility);
            this.bottomView.setVisibility(bottomViewVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.yesIcon.setVisibility(yesIconVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                // ImageView.setImageTintList exists only from API 21, so older devices keep the
                // icon untinted.
                if (ViewDataBinding.getBuildSdkInt() >= 21) {
                    // sizeIndex is used directly as a colour int, not as an index, when it is
                    // turned into a tint list.
                    this.yesIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(sizeIndex));
                }
        }
    }

    @Override
    public void setSelected(@androidx.annotation.Nullable Boolean IsTag) {
        this.selected = IsTag;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLabelSelectListener(@androidx.annotation.Nullable WeightTagSelectListener Listener) {
        this.labelSelectListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setColorIndex(int Position) {
        this.colorIndex = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setCountIndex(int SelectPosition) {
        this.countIndex = SelectPosition;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSizeIndex(int SkinColor) {
        this.sizeIndex = SkinColor;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    private WeightTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 5 hold the icon, label and yesIcon passed to the base class; slot 0 is
        // the root, and slots 1 and 2 are the top and bottom views kept here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            );
        this.icon.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.topView = (View) bindings[1];
        this.topView.setTag(null);
        this.bottomView = (View) bindings[2];
        this.bottomView.setTag(null);
        this.label.setTag(null);
        this.yesIcon.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll so the listener exists when the full-refresh pass attaches
        // it; 1 is the source id handed back to onViewClick.
        clickListener = new ClickListenerWrapper(this, 1);
        invalidateAll();
    }

}
