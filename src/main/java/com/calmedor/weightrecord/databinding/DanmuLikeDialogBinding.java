/*
 * Binds the layout danmu_like_dialog to two RoundLinearLayouts and two TextViews under a
 * LinearLayoutCompat root. inflate produces the tree and defers to bind, which checks all four IDs
 * before constructing, so every field of a returned binding is set. The first absent child aborts
 * binding with its resource name in a NullPointerException.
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

public final class DanmuLikeDialogBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundLinearLayout rlCancle;

  @NonNull
  public final RoundLinearLayout rlRevser;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  private DanmuLikeDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundLinearLayout rlCancle, @NonNull RoundLinearLayout rlRevser,
      @NonNull TextView tvCancel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rlCancle = rlCancle;
    this.rlRevser = rlRevser;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  /**
   * Covariant return, so the root needs no cast at the call site.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmuLikeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmuLikeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view stays the layout root; the optional addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.danmu_like_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat with all four IDs below it. Lookup order is rl_cancle,
   * rl_revser, tv_cancel, tv_content, and the first missing one is reported.
   */
  @NonNull
  public static DanmuLikeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.rl_cancle;
      RoundLinearLayout rlCancle = ViewBindings.findChildViewById(rootView, id);
      if (rlCancle == null) {
        break missingId;
      }

      id = R.id.rl_revser;
      RoundLinearLayout rlRevser = ViewBindings.findChildViewById(rootView, id);
      if (rlRevser == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Every argument here has passed its null check.
      return new DanmuLikeDialogBinding((LinearLayoutCompat) rootView, rlCancle, rlRevser, tvCancel,
          tvContent);
    }
    // Builds the message from the last assigned id, for example one ending in id/tv_cancel when
    // only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
