/*
 * Binds fragment_dialog_common, whose RoundRelativeLayout root holds a content LinearLayout, a
 * shadow layout and a cancel text view. Callers inflate through either overload, which ends in
 * bind, or they bind an existing tree directly. bind resolves the three children in order and
 * throws with the first missing id, so every field of a returned binding is non-null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class FragmentDialogCommonBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MainShadowLayout slView;

  @NonNull
  public final TextView tvCancel;

  private FragmentDialogCommonBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull MainShadowLayout slView, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.slView = slView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView below when
    // attachToParent is true, and a null parent there throws.
    View root = inflater.inflate(R.layout.fragment_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search covers the descendants of rootView but not rootView itself.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sl_view;
      MainShadowLayout slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Unlike the RoundLinearLayout-rooted layouts, this one casts the root to
      // RoundRelativeLayout; any other root type throws ClassCastException.
      return new FragmentDialogCommonBinding((RoundRelativeLayout) rootView, llContent, slView,
          tvCancel);
    }
    // Example: if ll_content is found but sl_view is not, id holds R.id.sl_view and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
