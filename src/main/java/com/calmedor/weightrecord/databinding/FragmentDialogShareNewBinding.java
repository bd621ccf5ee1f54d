/*
 * Exposes the fragment_dialog_share_new layout as a FrameLayout root with a background image, a
 * content container and two RecyclerViews. bind verifies all four children exist before the
 * private constructor stores them, and inflate always ends in bind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class FragmentDialogShareNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvFunc;

  /**
   * rvFunc and rvShare are both RecyclerView and differ only by id, rv_func versus rv_share; the
   * lookup order in bind keeps them apart.
   */
  @NonNull
  public final RecyclerView rvShare;

  private FragmentDialogShareNewBinding(@NonNull FrameLayout root, @NonNull ImageView ivBg,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvFunc, @NonNull RecyclerView rvShare) {
    this.root = root;
    this.ivBg = ivBg;
    this.llContent = llContent;
    this.rvFunc = rvFunc;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps bind working on the layout root rather than on parent. parent, if
    // supplied, still determines the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_dialog_share_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShareNewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id naming the first child that was not
    // found; no later lookup runs.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_func;
      RecyclerView rvFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvFunc == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      // Cast happens last, so a wrong root type surfaces as ClassCastException only after every
      // child was found.
      return new FragmentDialogShareNewBinding((FrameLayout) rootView, ivBg, llContent, rvFunc,
          rvShare);
    }
    // getResourceName converts the int id so the message names the view, for example ending in
    // id/rv_func.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
