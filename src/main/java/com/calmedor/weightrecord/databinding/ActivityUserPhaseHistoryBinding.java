/*
 * Binds the activity_user_phase_history layout, whose LinearLayout root holds a RecyclerView and a
 * TitleView. Inflate loads the layout, and bind resolves both children or throws naming the first
 * one absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityUserPhaseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TitleView titleView;

  /**
   * Reached only from bind once both lookups succeeded, so neither field is ever null.
   */
  private ActivityUserPhaseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyList, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPhaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPhaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_phase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPhaseHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The historyList field is filled from the view with id rv_view, so layout edits must keep
      // that id on the list. title_view is looked up only after rv_view was found.
      id = R.id.rv_view;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityUserPhaseHistoryBinding((LinearLayout) rootView, historyList, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
