/*
 * Wraps the fragment_custom_toast layout so callers reach its status image, rounded container and
 * two text views through typed fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds every required child and throws if one is absent,
 * and only then calls the private constructor, so a binding never holds a null field.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class FragmentCustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToastStatus;

  @NonNull
  public final RoundLinearLayout rllToast;

  @NonNull
  public final TextView tvToastContent;

  @NonNull
  public final TextView tvToastInto;

  private FragmentCustomToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToastStatus,
      @NonNull RoundLinearLayout rllToast, @NonNull TextView tvToastContent,
      @NonNull TextView tvToastInto) {
    this.rootView = rootView;
    this.ivToastStatus = ivToastStatus;
    this.rllToast = rllToast;
    this.tvToastContent = tvToastContent;
    this.tvToastInto = tvToastInto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a non-null parent still supplies matching layout params, and
    // the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_custom_toast, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomToastBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id always holds the last ID tried, so a break leaves it naming the absent view; with
    // rll_toast and tv_toast_into both missing, rll_toast is reported because it is checked first.
    missingId: {
      id = R.id.iv_toast_status;
      ImageView ivToastStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivToastStatus == null) {
        break missingId;
      }

      id = R.id.rll_toast;
      RoundLinearLayout rllToast = ViewBindings.findChildViewById(rootView, id);
      if (rllToast == null) {
        break missingId;
      }

      id = R.id.tv_toast_content;
      TextView tvToastContent = ViewBindings.findChildViewById(rootView, id);
      if (tvToastContent == null) {
        break missingId;
      }

      id = R.id.tv_toast_into;
      TextView tvToastInto = ViewBindings.findChildViewById(rootView, id);
      if (tvToastInto == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentCustomToastBinding((LinearLayout) rootView, ivToastStatus, rllToast,
          tvToastContent, tvToastInto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
