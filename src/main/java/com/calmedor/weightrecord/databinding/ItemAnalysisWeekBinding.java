/*
 * Binds the item_analysis_week layout, a FrameLayout root with a single text view under ID
 * tv_analysis_week. The inflate overloads build the tree and pass its root to bind, which throws a
 * NullPointerException naming that ID if the text view is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemAnalysisWeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView analysisWeekTv;

  private ItemAnalysisWeekBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView analysisWeekTv) {
    this.rootLayout = rootLayout;
    this.analysisWeekTv = analysisWeekTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAnalysisWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent while keeping
    // it detached; addView below attaches it only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_analysis_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_analysis_week;
      TextView analysisWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (analysisWeekTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root has another type fails here with
      // ClassCastException.
      return new ItemAnalysisWeekBinding((FrameLayout) rootView, analysisWeekTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
