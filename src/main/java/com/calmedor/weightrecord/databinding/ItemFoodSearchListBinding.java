/*
 * Declares the binding for a food search result row: public references to three views, the
 * FoodDetail kept for binding, and static helpers that inflate or attach
 * R.layout.item_food_search_list. Subclasses provide setItemData, which in
 * ItemFoodSearchListBindingImpl stores into mFoodDetail for getFoodDetail to return. The inflate
 * overloads end in inflateInternal with the default component unless one is given, and bind wraps
 * a view already built from this layout.
 */
package com.calmedor.weightrecord.databinding;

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

public abstract class ItemFoodSearchListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textViewFoodName;

  @NonNull
  public final ImageView viewDot;

  /**
   * Null until setItemData assigns it. The getter below reads this field directly.
   */
  @Bindable
  protected FoodDetail mFoodDetail;

  /**
   * Stores the views handed over by the subclass, already cast from its binding array.
   */
  protected ItemFoodSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout1, TextView textViewFoodName, ImageView viewDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout1 = linearLayout1;
    this.textViewFoodName = textViewFoodName;
    this.viewDot = viewDot;
  }

  public abstract void setItemData(@Nullable FoodDetail itemData);

  @Nullable
  public FoodDetail getFoodDetail() {
    return mFoodDetail;
  }

  @NonNull
  public static ItemFoodSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent view. The default component is passed on to the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFoodSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params for the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFoodSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFoodSearchListBinding>inflateInternal(inflater, R.layout.item_food_search_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFoodSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The four-argument form with no parent and no attaching.
    return ViewDataBinding.<ItemFoodSearchListBinding>inflateInternal(inflater, R.layout.item_food_search_list, null, false, component);
  }

  public static ItemFoodSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFoodSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id, so the cast fits only views inflated
    // from item_food_search_list.
    return (ItemFoodSearchListBinding)bind(component, view, R.layout.item_food_search_list);
  }
}
