/*
 * Binds one FoodDetail to a search-result row, showing its name, its calory and a unit label built
 * from a fixed prefix and the item's unit. The public constructor has mapBindings fill six slots,
 * and the private constructor gives three of them to ItemFoodSearchBinding and keeps the root and
 * two calorie views. setFoodDetail or invalidateAll sets a bit in mDirtyFlags and schedules a
 * rebind, and executeBindings takes and clears the bits under the lock before reading the item and
 * writing three text views. No observable is tracked, so only a new item or a full invalidation
 * updates the row.
 */
package com.calmedor.weightrecord.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class ItemFoodSearchBindingImpl extends ItemFoodSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 come from these ids; slots 0 to 3 are the views whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.view_dot, 4);
        sViewsWithIds.put(R.id.linearLayout_1, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView tvCalory;
    @NonNull
    private final TextView tvCalorieUnit;
    // dirty flag: 0x1 foodDetail, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public ItemFoodSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The slot count 6 covers index 5, the highest slot read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemFoodSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCalory = (android.widget.TextView) bindings[2];
        this.tvCalory.setTag(null);
        this.tvCalorieUnit = (android.widget.TextView) bindings[3];
        this.tvCalorieUnit.setTag(null);
        this.tvFoodName.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty, so the first pass writes all three text views even with
        // no item set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so nothing registers for change callbacks.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the only accepted variable; any other id returns false, and a value of the wrong
        // type fails the cast with ClassCastException.
        if (6 == variableId) {
            setFoodDetail((com.calmedor.weightrecord.common.bean.FoodDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
                // Assignment instead of OR, since bit 0x2 already forces every write in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setFoodDetail(@Nullable com.calmedor.weightrecord.common.bean.FoodDetail ItemData) {
        this.foodDetail = ItemData;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to take and clear the flags, so a
            // change made during a pass carries into the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before the item is read means a later setFoodDetail starts a fresh pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        com.calmedor.weightrecord.common.bean.FoodDetail ItemData = foodDetail;
        java.lang.Float foodDetailGetCalory = null;
        java.lang.String foodDetailGetUnit = null;
        java.lang.String ItemDataGetName = null;
        java.lang.String shiqiantuqianka100 = null;

        // Bit 0x1 or 0x2 re-reads every value; a null item leaves all three values null, yet the
        // unit label is still built and ends in the text "null".
        if ((dirtyFlags & 0x3L) != 0) {


                if (ItemData != null) {
                    // read itemData.unit
                    foodDetailGetUnit = ItemData.getUnit();
                    // read itemData.calory
                    foodDetailGetCalory = ItemData.getCalory();
                    // read itemData.name
                    ItemDataGetName = ItemData.getName();
                }

                // calorie label followed by (itemData.unit)
                shiqiantuqianka100 = ("\u5343\u5361/100") + (foodDetailGetUnit);
        }
        // Writes come after all reads, under the same mask. Example: unit "g" gives the fixed
        // prefix followed by "g", while calory goes as a Float, null when there is no item, to
        // setFloatAsInt.
        if ((dirtyFlags & 0x3L) != 0) {

                com.calmedor.weightrecord.binding2.TextViewBindings.setFloatAsInt(this.tvCalory, foodDetailGetCalory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalorieUnit, shiqiantuqianka100);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFoodName, ItemDataGetName);
        }
    }
}
