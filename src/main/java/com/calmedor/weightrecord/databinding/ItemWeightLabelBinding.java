/*
 * Abstract binding for the item_weight_label layout. It exposes the icon, label and selected-check
 * views as public fields and keeps six bindable inputs: a WeightTag, an isTag flag, a selection
 * listener, the row position, the selected position and a skin colour. The static bind and inflate
 * overloads all end in ViewDataBinding's bind or inflateInternal with that layout id. Those
 * without a component use DataBindingUtil.getDefaultComponent(). Subclasses implement each setter
 * and must store the value in the matching protected field, because the getters here only read
 * those fields back.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.listeners.OnWeightLabelSelectedListener;

public abstract class ItemWeightLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Supplies the label text through its tag name. A null tag leaves the label empty.
   */
  @Bindable
  protected WeightTag tag;

  /**
   * Boxed, so it may be null; the subclass unboxes it with safeUnbox, which treats null as false.
   */
  @Bindable
  protected Boolean isTag;

  @Bindable
  protected OnWeightLabelSelectedListener listener;

  /**
   * Compared with selectPosition to decide whether this row shows its check icon. Position 0 also
   * switches which of two plain views is visible.
   */
  @Bindable
  protected int position;

  @Bindable
  protected int selectPosition;

  /**
   * A colour int that the subclass applies as the tint of selectedIcon.
   */
  @Bindable
  protected int skinColor;

  /**
   * The three views arrive already resolved from the layout by the subclass, and the count of
   * observed local fields is passed on to ViewDataBinding.
   */
  protected ItemWeightLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText, ImageView selectedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.selectedIcon = selectedIcon;
  }

  @Deprecated
  public static ItemWeightLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWeightLabelBinding)bind(component, view, R.layout.item_weight_label);
  }

  public static ItemWeightLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeightLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemWeightLabelBinding)inflateInternal(inflater, R.layout.item_weight_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWeightLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return (ItemWeightLabelBinding)inflateInternal(inflater, R.layout.item_weight_label, null, false, component);
  }

  @NonNull
  public static ItemWeightLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeightLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setTag(@Nullable WeightTag Bean);

  @Nullable
  public WeightTag getTag() {
    return tag;
  }

  public abstract void setIsTag(@Nullable Boolean IsTag);

  @Nullable
  public Boolean getIsTag() {
    return isTag;
  }

  public abstract void setListener(@Nullable OnWeightLabelSelectedListener Listener);

  @Nullable
  public OnWeightLabelSelectedListener getListener() {
    return listener;
  }

  public abstract void setPosition(int Position);

  public int getPosition() {
    return position;
  }

  public abstract void setSelectPosition(int SelectPosition);

  public int getSelectPosition() {
    return selectPosition;
  }

  public abstract void setSkinColor(int SkinColor);

  public int getSkinColor() {
    return skinColor;
  }
}
