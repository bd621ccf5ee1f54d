/*
 * Binds one FoodDetail to a food row whose view fields come partly from
 * ItemCategoryFoodListBinding and partly from this class. The public constructor has mapBindings
 * fill a ten-slot array, and the private constructor splits that array between the superclass
 * views and this class's root and calorie views. setFoodDetail or invalidateAll sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, reads calory, unit, carbohydrate and name from the item, and writes four text views. No
 * observable field is tracked, so the row refreshes only on a new item or a full invalidation.
 */
package com.calmedor.weightrecord.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;

public class FoodRankItemBinding extends ItemCategoryFoodListBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 5 to 9 are filled from these ids; the constructor also reads slots 0 to 4, which
        // are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_dot, 5);
        sViewsWithIds.put(R.id.fl_rank, 6);
        sViewsWithIds.put(R.id.iv_rank, 7);
        sViewsWithIds.put(R.id.tv_rank, 8);
        sViewsWithIds.put(R.id.linearLayout_1, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvCalory;
    @NonNull
    private final android.widget.TextView tvCalorieUnit;
    // dirty flag: 0x1 foodDetail, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public FoodRankItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The slot count 10 must cover index 9, the highest slot read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FoodRankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Every view stored from slots 0 to 4 has its tag set to null, including the superclass's
        // textViewFoodName and tvCarbohydrate.
        this.rootLayout.setTag(null);
        this.tvCalory = (android.widget.TextView) bindings[3];
        this.tvCalory.setTag(null);
        this.tvCalorieUnit = (android.widget.TextView) bindings[4];
        this.tvCalorieUnit.setTag(null);
        this.textViewFoodName.setTag(null);
        this.tvCarbohydrate.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty, so the first pass writes all four text views even before
        // any item is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id: the local field count is 0, so no observable is registered
        // that could call this.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted; any other id changes nothing and returns false,
        // and a value of the wrong type fails the cast with ClassCastException.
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
            // True while any dirty bit, including the initial -1, still waits for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: bit 0x2 already forces every write in
                // executeBindings, so older bits need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public void setFoodDetail(@Nullable com.calmedor.weightrecord.common.bean.FoodDetail ItemData) {
        this.foodDetail = ItemData;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear it,
            // so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable 6 changed before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before reading the item means a setFoodDetail that comes after this point
            // starts a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.calmedor.weightrecord.common.bean.FoodDetail ItemData = foodDetail;
        java.lang.Float foodDetailGetCalory = null;
        java.lang.String foodDetailGetUnit = null;
        java.lang.String ItemDataGetCarbohydrate = null;
        java.lang.String ItemDataGetName = null;
        java.lang.String shiqiantuqianka100 = null;
        java.lang.String ItemDataGetCarbohydrateKezhuangshui = null;

        // Either bit 0x1 (new item) or 0x2 (full invalidation) makes the pass re-read every value;
        // there is no finer split per view.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item every read value stays null, yet the concatenations below still
                // run, so the unit label gets the text "null" after its fixed prefix and the
                // carbohydrate text becomes "null" followed by its suffix.
                if (ItemData != null) {
                    // read itemData.calory
                    foodDetailGetCalory = ItemData.getCalory();
                    // read itemData.unit
                    foodDetailGetUnit = ItemData.getUnit();
                    // read itemData.carbohydrate
                    ItemDataGetCarbohydrate = ItemData.getCarbohydrate();
                    // read itemData.name
                    ItemDataGetName = ItemData.getName();
                }

                // calorie label followed by (itemData.unit)
                shiqiantuqianka100 = ("\u5343\u5361/100") + (foodDetailGetUnit);
                // (itemData.carbohydrate) followed by the carbohydrate suffix
                ItemDataGetCarbohydrateKezhuangshui = (ItemDataGetCarbohydrate) + ("\u514b\u78b3\u6c34");
        }
        // All writes happen in a second block under the same mask, after every read. Example: unit
        // "g" and carbohydrate "13.8" give the fixed prefix followed by "g", and "13.8" followed
        // by the suffix.
        if ((dirtyFlags & 0x3L) != 0) {

                com.calmedor.weightrecord.binding2.TextViewBindings.setFloatAsInt(this.tvCalory, foodDetailGetCalory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalorieUnit, shiqiantuqianka100);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFoodName, ItemDataGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarbohydrate, ItemDataGetCarbohydrateKezhuangshui);
        }
    }

}
