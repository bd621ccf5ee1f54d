/*
 * Wraps the item_search_feedback layout, whose root is itself a single TextView, so the binding
 * holds only that view and bind makes no child lookups.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;

public final class ItemSearchFeedbackBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSearchFeedbackBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the TextView root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_search_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFeedbackBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, and a root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchFeedbackBinding((TextView) rootView);
  }
}
