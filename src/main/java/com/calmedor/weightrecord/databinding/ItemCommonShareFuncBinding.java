/*
 * Binds the item_common_share_func layout, a LinearLayout root with a red-dot image, a function
 * icon and a label, to typed fields. inflate always delegates to bind. bind resolves the three
 * children by id in order and returns the binding only when all are present; otherwise it throws,
 * naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemCommonShareFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivShareFunc;

  @NonNull
  public final TextView tvShareFunc;

  private ItemCommonShareFuncBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRedDot,
      @NonNull ImageView ivShareFunc, @NonNull TextView tvShareFunc) {
    this.rootView = rootView;
    this.ivRedDot = ivRedDot;
    this.ivShareFunc = ivShareFunc;
    this.tvShareFunc = tvShareFunc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonShareFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonShareFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the item view itself. If attachToParent is true,
    // parent must not be null because the view is added to it directly.
    View root = inflater.inflate(R.layout.item_common_share_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonShareFuncBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break from any check skips the constructor call. For example, a missing iv_share_func
    // stops the search there, so tv_share_func is never looked up.
    missingId: {
      id = R.id.iv_red_dot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.iv_share_func;
      ImageView ivShareFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFunc == null) {
        break missingId;
      }

      id = R.id.tv_share_func;
      TextView tvShareFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFunc == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type and throws ClassCastException
      // on a mismatch.
      return new ItemCommonShareFuncBinding((LinearLayout) rootView, ivRedDot, ivShareFunc,
          tvShareFunc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
