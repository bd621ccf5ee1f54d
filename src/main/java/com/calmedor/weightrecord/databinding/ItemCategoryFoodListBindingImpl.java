/*
 * Fills a food row from a FoodDetail: the name, a calorie figure, a unit line and a carbohydrate
 * line. The constructor maps the views into a ten-slot array and ends with invalidateAll, which
 * schedules the first pass. setItemData stores the item, sets bit 0x1 of mDirtyFlags and requests
 * a rebind. executeBindings then reads and clears the flags under the lock, reads four values from
 * the item and writes them. The calorie goes through TextViewBindings.setFloatAsInt, and the three
 * text values go through the standard setText adapter.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.FoodDetail;

public class ItemCategoryFoodListBindingImpl extends ItemCategoryFoodListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 9 are views with ids but no expression. Slots 1 to 4 are the bound text
        // views, found by their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.view_dot, 5);
        sViewsWithIds.put(R.id.fl_rank, 6);
        sViewsWithIds.put(R.id.iv_rank, 7);
        sViewsWithIds.put(R.id.tv_rank, 8);
        sViewsWithIds.put(R.id.linearLayout_1, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvCalorie;
    @NonNull
    private final android.widget.TextView tvCalorieUnit;

    public ItemCategoryFoodListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, numbered 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCategoryFoodListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 feeds textViewFoodName and slot 1 feeds tvCarbohydrate, so slot numbers do not
        // follow the parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The two calorie views are held here because the parent class declares no field for them.
        this.tvCalorie = (android.widget.TextView) bindings[3];
        this.tvCalorie.setTag(null);
        this.tvCalorieUnit = (android.widget.TextView) bindings[4];
        this.tvCalorieUnit.setTag(null);
        this.textViewFoodName.setTag(null);
        this.tvCarbohydrate.setTag(null);
        setRootTag(root);
        // Flags become 0x2, so even with no item every view is written once: the calorie with null
        // and the two lines with their null-based strings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (zero were declared to the parent), so no change inside a FoodDetail
        // causes a rebind on its own.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask, so assigning it is enough to force a full
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is set, meaning an item change or an invalidation has not yet
            // been written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one this layout accepts, and other ids return false. A value
        // that is not a FoodDetail makes the cast throw.
        if (6 == variableId) {
            setItemData((com.calmedor.weightrecord.common.bean.FoodDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.calmedor.weightrecord.common.bean.FoodDetail FoodDetail) {
        this.mFoodDetail = FoodDetail;
        synchronized(this) {
            // ORed so that a pending 0x2 invalidation survives.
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
            // Copy and clear happen together under the lock, so a setItemData call during the
            // writes below sets new bits and leads to another pass.
            mDirtyFlags = 0;
        }
        FoodDetail foodDetail = this.mFoodDetail;
        java.lang.Float foodDetailCalory = null;
        java.lang.String foodDetailUnit = null;
        java.lang.String foodDetailCarbohydrate = null;
        java.lang.String foodDetailName = null;
        java.lang.String calorieUnitText = null;
        java.lang.String carbohydrateText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item set, all four values stay null.
                if (foodDetail != null) {
                    // read foodDetail.calory
                    foodDetailCalory = foodDetail.getCalory();
                    // read foodDetail.unit
                    foodDetailUnit = foodDetail.getUnit();
                    // read foodDetail.carbohydrate
                    foodDetailCarbohydrate = foodDetail.getCarbohydrate();
                    // read foodDetail.name
                    foodDetailName = foodDetail.getName();
                }


                // A fixed literal ending in /100, then the unit. With unit g the line is that
                // literal followed by g. With no item, Java string concatenation appends the text
                // null.
                calorieUnitText = "\u5343\u5361/100" + foodDetailUnit;
                // The carbohydrate string comes first and a fixed literal follows it, so 12.5
                // gives 12.5 and then the literal. The line is built on every pass, like the unit
                // line.
                carbohydrateText = foodDetailCarbohydrate + "\u514b\u78b3\u6c34";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Calorie is a boxed Float and is null when no item is set; formatting is left to
            // TextViewBindings.setFloatAsInt.
            com.calmedor.weightrecord.binding2.TextViewBindings.setFloatAsInt(this.tvCalorie, foodDetailCalory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalorieUnit, calorieUnitText);
            // The name goes in as is, and null when no item is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFoodName, foodDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarbohydrate, carbohydrateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
