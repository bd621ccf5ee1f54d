/*
 * Binds the activity_home_sort layout to typed fields: two RecyclerViews and a TitleView under a
 * LinearLayout root. inflate builds the tree and calls bind, which resolves the three ids in order
 * and constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * that names the missing id.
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

public final class ActivityHomeSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rvView and rvViewNo are separate lists. A RecyclerView shows nothing until the caller gives it
   * an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final RecyclerView rvViewNo;

  @NonNull
  public final TitleView titleView;

  private ActivityHomeSortBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvView,
      @NonNull RecyclerView rvViewNo, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.rvViewNo = rvViewNo;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned View is the layout root itself, then attaches it only on
    // request. That requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the order rv_view, rv_view_no, title_view. A break jumps to the throw with id
    // holding the one not found.
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.rv_view_no;
      RecyclerView rvViewNo = ViewBindings.findChildViewById(rootView, id);
      if (rvViewNo == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityHomeSortBinding((LinearLayout) rootView, rvView, rvViewNo, titleView);
    }
    // Example: a tree lacking rv_view_no reports a name of the form package:id/rv_view_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
