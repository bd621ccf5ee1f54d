/*
 * Binds the item_app_share_func layout: a LinearLayout root holding one image view and one text
 * view. The inflate overloads produce the view tree, and bind finds both children by ID before
 * building the binding. If either child is missing, bind throws a NullPointerException whose
 * message carries that child's resource name.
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

public final class ItemAppShareFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView shareFuncIv;

  @NonNull
  public final TextView shareFuncTv;

  private ItemAppShareFuncBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView shareFuncIv,
      @NonNull TextView shareFuncTv) {
    this.rootLayout = rootLayout;
    this.shareFuncIv = shareFuncIv;
    this.shareFuncTv = shareFuncTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAppShareFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppShareFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand when attachToParent is set, so bind always
    // receives the item root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_app_share_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppShareFuncBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it holds the missing view's ID;
    // iv_share_func is checked first and reported even if tv_share_func is also absent.
    missingId: {
      id = R.id.iv_share_func;
      ImageView shareFuncIv = ViewBindings.findChildViewById(rootView, id);
      if (shareFuncIv == null) {
        break missingId;
      }

      id = R.id.tv_share_func;
      TextView shareFuncTv = ViewBindings.findChildViewById(rootView, id);
      if (shareFuncTv == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemAppShareFuncBinding((LinearLayout) rootView, shareFuncIv, shareFuncTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
