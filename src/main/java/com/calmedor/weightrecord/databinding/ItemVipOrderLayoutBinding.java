/*
 * Binds the item_vip_order_layout layout, a ConstraintLayout root with three text views, into a
 * holder with final public fields. The inflate overloads create the tree and pass it to bind,
 * which checks the three ids in order and throws on the first absent one. Callers can also call
 * bind directly on an already inflated tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemVipOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyTimeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  private ItemVipOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyTimeText, @NonNull TextView nameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.buyTimeText = buyTimeText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of layout params; attaching is done separately by addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipOrderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_buy_time;
      // findChildViewById looks only below rootView and returns null when nothing carries the id.
      // A mismatched view class for the id throws at this assignment.
      TextView buyTimeText = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // All three children exist at this point. The root must still be a ConstraintLayout or the
      // cast throws.
      return new ItemVipOrderLayoutBinding((ConstraintLayout) rootView, buyTimeText, nameText,
          statusText);
    }
    // The message names the first absent child in the order tv_buy_time, tv_name, tv_status. For
    // example, a layout lacking only tv_status reports tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
