/*
 * Binds the third_sure_dialog layout to typed fields. inflate creates the view tree. bind finds
 * the cancel row and the two text views by ID under a LinearLayoutCompat root, and the private
 * constructor stores them so callers need no repeated lookups. If a view is missing, binding
 * throws an exception that names it instead of leaving a null field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ThirdSureDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundLinearLayout rlCancel;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDelTip;

  private ThirdSureDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout rlCancel, @NonNull TextView tvDel, @NonNull TextView tvDelTip) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.tvDel = tvDel;
    this.tvDelTip = tvDelTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdSureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdSureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout's own root rather than the
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.third_sure_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdSureDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the first ID not found. The
    // checks run in the order cancel row, delete text, delete tip.
    missingId: {
      id = R.id.rl_cancel;
      RoundLinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_del_tip;
      TextView tvDelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDelTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so binding a view of another type throws
      // ClassCastException.
      return new ThirdSureDialogBinding((LinearLayoutCompat) rootView, rlCancel, tvDel, tvDelTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
