/*
 * Wraps the login_toast_notice layout, whose LinearLayout root has no child views referenced by
 * id, so the binding holds only the root. Because there is nothing to look up, bind only checks
 * for null and casts.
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

public final class LoginToastNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoginToastNoticeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginToastNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginToastNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_toast_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginToastNoticeBinding bind(@NonNull View rootView) {
    // The annotation does not block a null argument at run time. Without this check, casting null
    // would succeed and produce a binding whose root is null, so it fails early with the message
    // "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or the cast throws.
    return new LoginToastNoticeBinding((LinearLayout) rootView);
  }
}
