/*
 * Inflates the item_fat_rate layout and holds its LinearLayout root with eight child views: a
 * RelativeLayout, an EasySwipeMenuLayout, a LinearLayout and five TextViews. The inflate overloads
 * delegate to bind, which searches each id under the root in a fixed order. It builds the binding
 * only if all eight are present, and otherwise throws with the resource name of the first one
 * missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calmedor.weightrecord.R;

public final class ItemFatRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final EasySwipeMenuLayout menuLayout;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView weightTv;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private ItemFatRateBinding(@NonNull LinearLayout root, @NonNull RelativeLayout content,
      @NonNull TextView deleteTv, @NonNull TextView editTv,
      @NonNull EasySwipeMenuLayout menuLayout, @NonNull LinearLayout right,
      @NonNull TextView tvTime, @NonNull TextView tvValue, @NonNull TextView weightTv) {
    this.root = root;
    this.content = content;
    this.deleteTv = deleteTv;
    this.editTv = editTv;
    this.menuLayout = menuLayout;
    this.right = right;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFatRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFatRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the view returned here is the item root, not the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_fat_rate, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFatRateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      // The generic lookup result is cast to the declared type on assignment. A view of another
      // class under menu_layout therefore throws ClassCastException here rather than breaking out.
      EasySwipeMenuLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTv == null) {
        break missingId;
      }

      return new ItemFatRateBinding((LinearLayout) rootView, content, deleteTv, editTv, menuLayout,
          right, tvTime, tvValue, weightTv);
    }
    // For example, if content, delete_tv and edit_tv are found but menu_layout is not, id still
    // holds R.id.menu_layout at the break. That is the name carried in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
