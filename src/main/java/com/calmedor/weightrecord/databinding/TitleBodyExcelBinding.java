/*
 * Wraps the title_body_excel layout, whose only bound view is its LinearLayout root; inflate
 * creates the tree and bind casts it.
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

public final class TitleBodyExcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TitleBodyExcelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBodyExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBodyExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, so bind receives the
    // LinearLayout. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.title_body_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBodyExcelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made, so bind fails only on a null view or on a root that is not a
    // LinearLayout.
    return new TitleBodyExcelBinding((LinearLayout) rootView);
  }
}
