/*
 * Wraps the item_share_tab_mark layout, whose root is itself a ShareButtonTextView, so bind makes
 * no child lookups. The inflate methods inflate the layout and hand the root to bind, which only
 * checks it for null and casts it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.ShareButtonTextView;

public final class ItemShareTabMarkBinding implements ViewBinding {
  @NonNull
  private final ShareButtonTextView rootView;

  @NonNull
  public final ShareButtonTextView shareTabMark;

  private ItemShareTabMarkBinding(@NonNull ShareButtonTextView rootView,
      @NonNull ShareButtonTextView shareTabMark) {
    this.rootView = rootView;
    this.shareTabMark = shareTabMark;
  }

  @Override
  @NonNull
  public ShareButtonTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTabMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTabMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_tab_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTabMarkBinding bind(@NonNull View rootView) {
    // This check rejects a null root with a NullPointerException whose message is just the
    // parameter name, before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and shareTabMark are the same object, so both fields hold that one view. The cast
    // throws ClassCastException if the view is of another type.
    ShareButtonTextView shareTabMark = (ShareButtonTextView) rootView;

    return new ItemShareTabMarkBinding((ShareButtonTextView) rootView, shareTabMark);
  }
}
