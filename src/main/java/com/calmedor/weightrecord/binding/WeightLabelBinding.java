/*
 * Exposes the icon, label and yesIcon views of item_weight_label, together with six bindable
 * values: a WeightTag, a Boolean selected flag, a WeightTagSelectListener and three int indexes
 * for color, count and size. The inflate and bind methods route through ViewDataBinding, which
 * creates the concrete subclass and passes the three views to the protected constructor. The
 * abstract setters leave storing and applying each value to that subclass, and the getters only
 * return the protected fields.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.callback.WeightTagSelectListener;

public abstract class WeightLabelBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final ImageView icon;

  @androidx.annotation.NonNull
  public final TextView label;

  @androidx.annotation.NonNull
  public final ImageView yesIcon;

  /**
   * Java starts the int fields at 0, so getColorIndex, getCountIndex and getSizeIndex return 0 on
   * a fresh binding until a setter stores a value.
   */
  @androidx.databinding.Bindable
  protected int colorIndex;

  @androidx.databinding.Bindable
  protected int countIndex;

  @androidx.databinding.Bindable
  protected WeightTagSelectListener labelSelectListener;

  /**
   * Boxed Boolean, so getSelected returns null rather than false until setSelected stores a value.
   */
  @androidx.databinding.Bindable
  protected Boolean selected;

  @androidx.databinding.Bindable
  protected int sizeIndex;

  @androidx.databinding.Bindable
  protected WeightTag weightTag;

  /**
   * Views are assigned by position: iv0 becomes icon, tv0 becomes label and yesIv becomes yesIcon,
   * so the argument order decides which view lands in which field.
   */
  protected WeightLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv0, TextView tv0, ImageView yesIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = iv0;
    this.label = tv0;
    this.yesIcon = yesIv;
  }

  public abstract void setWeightTag(@androidx.annotation.Nullable WeightTag weightTag);

  @androidx.annotation.Nullable
  public WeightTag getWeightTag() {
    return weightTag;
  }

  public abstract void setSelected(@androidx.annotation.Nullable Boolean selected);

  @androidx.annotation.Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setLabelSelectListener(
      @androidx.annotation.Nullable WeightTagSelectListener labelSelectListener);

  @androidx.annotation.Nullable
  public WeightTagSelectListener getLabelSelectListener() {
    return labelSelectListener;
  }

  public abstract void setColorIndex(int colorIndex);

  public int getColorIndex() {
    return colorIndex;
  }

  public abstract void setCountIndex(int countIndex);

  public int getCountIndex() {
    return countIndex;
  }

  public abstract void setSizeIndex(int sizeIndex);

  public int getSizeIndex() {
    return sizeIndex;
  }

  @androidx.annotation.NonNull
  public static WeightLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by way of the component overload, so the caller
    // must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static WeightLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; with attachToRoot true the item is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static WeightLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // All inflate overloads end here with R.layout.item_weight_label; component may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_weight_label, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static WeightLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_weight_label, null, false, component);
  }

  public static WeightLabelBinding bind(@androidx.annotation.NonNull View view) {
    // Wraps an item view that was already inflated, for example one being reused, instead of
    // creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightLabelBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding for item_weight_label; the result is
    // cast back to this type.
    return (WeightLabelBinding) ViewDataBinding.bind(component, view, R.layout.item_weight_label);
  }
}
