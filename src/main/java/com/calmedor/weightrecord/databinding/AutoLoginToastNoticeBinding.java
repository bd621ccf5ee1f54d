/*
 * Wraps the auto_login_toast_notice layout and exposes only its LinearLayout root. The inflate
 * overloads inflate the layout detached, add it to a parent when asked, and pass the root to bind,
 * which needs no child lookups.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;

public final class AutoLoginToastNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AutoLoginToastNoticeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLoginToastNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoLoginToastNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than the parent. A manual attach then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.auto_login_toast_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLoginToastNoticeBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard against a null root, because casting null would
    // otherwise succeed and give a holder whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new AutoLoginToastNoticeBinding((LinearLayout) rootView);
  }
}
