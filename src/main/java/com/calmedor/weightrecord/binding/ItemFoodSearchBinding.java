/*
 * Declares the food-name, dot and linear-layout views and the FoodDetail variable for the
 * item_food_search_list layout, plus static helpers that create or attach a binding for it. The
 * overloads without a binding component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * setFoodDetail is abstract, so a subclass stores the item and writes it to the views.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.FoodDetail;

public abstract class ItemFoodSearchBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final TextView tvFoodName;
    @NonNull
    public final ImageView viewDot;
    /**
     * Holds the current item; getFoodDetail returns it and the subclass's binding pass reads it.
     */
    @Bindable
    protected FoodDetail foodDetail;

    /**
     * The constructor parameter textViewFoodName is stored in the field tvFoodName.
     */
    protected ItemFoodSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout linearLayout1
            , TextView textViewFoodName
            , ImageView viewDot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout1 = linearLayout1;
        this.tvFoodName = textViewFoodName;
        this.viewDot = viewDot;
    }

    @Nullable
    public FoodDetail getFoodDetail() {
        // Returns null until an item has been set.
        return foodDetail;
    }

    @NonNull
    public static ItemFoodSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFoodSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setFoodDetail(@Nullable FoodDetail foodDetail);

    @NonNull
    @Deprecated
    public static ItemFoodSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both deprecated overloads and bind name R.layout.item_food_search_list, so the three
        // must stay in step.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_food_search_list, root, attachToRoot, bindingComponent);
    }

    public static ItemFoodSearchBinding bind(@NonNull View view) {
        // view is expected to be the root of an inflated item_food_search_list for the cast in the
        // overload below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFoodSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_food_search_list, null, false, bindingComponent);
    }

    @Deprecated
    public static ItemFoodSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFoodSearchBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_food_search_list);
    }
}
