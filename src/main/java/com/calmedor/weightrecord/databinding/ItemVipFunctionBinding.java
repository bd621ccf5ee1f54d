/*
 * Binds the item_vip_function layout, a LinearLayout root with two images and two
 * FontWeightTextView labels, into a holder of final public fields. Both inflate overloads end in
 * bind, which finds the four children in a fixed order and returns the holder only when all are
 * present. bind can also wrap a tree the caller inflated some other way.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemVipFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final ImageView vipFuncImage;

  @NonNull
  public final FontWeightTextView vipFunNameText;

  @NonNull
  public final FontWeightTextView vipFuncDescText;

  private ItemVipFunctionBinding(@NonNull LinearLayout rootView, @NonNull ImageView tagImage,
      @NonNull ImageView vipFuncImage, @NonNull FontWeightTextView vipFunNameText,
      @NonNull FontWeightTextView vipFuncDescText) {
    this.rootView = rootView;
    this.tagImage = tagImage;
    this.vipFuncImage = vipFuncImage;
    this.vipFunNameText = vipFunNameText;
    this.vipFuncDescText = vipFuncDescText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a container, so no parent-derived layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while passing false separates building layout params from
    // attaching. The following addView attaches only on request.
    View root = inflater.inflate(R.layout.item_vip_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipFunctionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_tag;
      // Children are searched under rootView, and a null result marks the id as missing. A view of
      // an incompatible class for the id throws ClassCastException instead.
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.iv_vip_func;
      ImageView vipFuncImage = ViewBindings.findChildViewById(rootView, id);
      if (vipFuncImage == null) {
        break missingId;
      }

      id = R.id.tv_vip_fun_name;
      // Both text lookups expect FontWeightTextView, so a layout using a plain TextView for these
      // ids fails at the assignment.
      FontWeightTextView vipFunNameText = ViewBindings.findChildViewById(rootView, id);
      if (vipFunNameText == null) {
        break missingId;
      }

      id = R.id.tv_vip_func_desc;
      FontWeightTextView vipFuncDescText = ViewBindings.findChildViewById(rootView, id);
      if (vipFuncDescText == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after every child has been found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing id.
      return new ItemVipFunctionBinding((LinearLayout) rootView, tagImage, vipFuncImage,
          vipFunNameText, vipFuncDescText);
    }
    // id is left at the failed check. For example, if both images are present but tv_vip_fun_name
    // is absent, the message reports tv_vip_fun_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
