/*
 * Binds the views of the item_share_new layout to typed fields: a LinearLayout root holding two
 * ImageViews and a TextView. Both inflate methods inflate the layout and end in bind, and bind can
 * also be called on a root that was inflated elsewhere. bind looks up each required child by ID
 * and throws if any is absent, so a returned binding always has every field set.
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

public final class ItemShareNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivShareFunc;

  @NonNull
  public final TextView tvShareFunc;

  private ItemShareNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRedDot,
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
  public static ItemShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is done
    // separately below; when attachToParent is true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_share_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareNewBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view;
    // for example, with iv_red_dot present and iv_share_func absent, the message ends in the full
    // resource name of iv_share_func.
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

      return new ItemShareNewBinding((LinearLayout) rootView, ivRedDot, ivShareFunc,
          tvShareFunc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
