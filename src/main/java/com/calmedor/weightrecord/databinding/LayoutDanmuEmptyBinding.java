/*
 * Binds layout_danmu_empty, whose only looked-up child is date_tv; the second field is the root
 * itself. bind checks that date_tv exists, then exposes the root both through getRoot and as
 * container. If date_tv is missing it throws with that ID's resource name.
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

public final class LayoutDanmuEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  /**
   * Same object as rootView, not a separate child; both references point at the LinearLayout root.
   */
  @NonNull
  public final LinearLayout container;

  private LayoutDanmuEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDanmuEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDanmuEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_danmu_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDanmuEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not reassigned. A failure at this step is a
      // ClassCastException, never the missing-view error below.
      LinearLayout container = (LinearLayout) rootView;

      return new LayoutDanmuEmptyBinding((LinearLayout) rootView, dateTv, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
