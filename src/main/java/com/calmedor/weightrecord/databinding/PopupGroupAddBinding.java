/*
 * Binds the popup_group_add layout, whose root is a RoundLinearLayout, to typed fields: an
 * EditText, two LinearLayouts, two RoundLinearLayouts and three TextViews. The inflate overloads
 * build the view tree and pass it to bind. bind finds all eight child views by id, in field order.
 * It constructs the binding only when every one is present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class PopupGroupAddBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the RoundLinearLayout type so callers need no
   * cast.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final EditText etGroupAddMsg;

  @NonNull
  public final LinearLayout llAddApply;

  @NonNull
  public final LinearLayout llAddTip;

  @NonNull
  public final RoundLinearLayout rllCancel;

  @NonNull
  public final RoundLinearLayout rllSure;

  @NonNull
  public final TextView tvAddName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private; bind calls it only after every argument has been found non-null.
   */
  private PopupGroupAddBinding(@NonNull RoundLinearLayout rootView, @NonNull EditText etGroupAddMsg,
      @NonNull LinearLayout llAddApply, @NonNull LinearLayout llAddTip,
      @NonNull RoundLinearLayout rllCancel, @NonNull RoundLinearLayout rllSure,
      @NonNull TextView tvAddName, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etGroupAddMsg = etGroupAddMsg;
    this.llAddApply = llAddApply;
    this.llAddTip = llAddTip;
    this.rllCancel = rllCancel;
    this.rllSure = rllSure;
    this.tvAddName = tvAddName;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still provides LayoutParams. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.popup_group_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGroupAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out of this block, which skips the constructor call and falls
    // through to the throw below.
    missingId: {
      id = R.id.et_group_add_msg;
      EditText etGroupAddMsg = ViewBindings.findChildViewById(rootView, id);
      if (etGroupAddMsg == null) {
        break missingId;
      }

      id = R.id.ll_add_apply;
      LinearLayout llAddApply = ViewBindings.findChildViewById(rootView, id);
      if (llAddApply == null) {
        break missingId;
      }

      id = R.id.ll_add_tip;
      LinearLayout llAddTip = ViewBindings.findChildViewById(rootView, id);
      if (llAddTip == null) {
        break missingId;
      }

      id = R.id.rll_cancel;
      RoundLinearLayout rllCancel = ViewBindings.findChildViewById(rootView, id);
      if (rllCancel == null) {
        break missingId;
      }

      id = R.id.rll_sure;
      RoundLinearLayout rllSure = ViewBindings.findChildViewById(rootView, id);
      if (rllSure == null) {
        break missingId;
      }

      id = R.id.tv_add_name;
      TextView tvAddName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a
      // RoundLinearLayout, even when all children were found.
      return new PopupGroupAddBinding((RoundLinearLayout) rootView, etGroupAddMsg, llAddApply,
          llAddTip, rllCancel, rllSure, tvAddName, tvCancel, tvSure);
    }
    // getResourceName gives the package-qualified name; for example, a missing rll_sure is
    // reported as com.calmedor.weightrecord:id/rll_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
