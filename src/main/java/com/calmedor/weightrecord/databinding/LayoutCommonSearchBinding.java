/*
 * Holds the search field and delete button of the layout_common_search layout, whose root is the
 * app's RoundLinearLayout. The inflate overloads inflate the layout, optionally attach it, and
 * pass the root to bind. bind finds et_search, then ib_del, and throws on the first one absent.
 * Otherwise it returns an instance with both set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutCommonSearchBinding implements ViewBinding {
  /**
   * Typed as RoundLinearLayout. The cast in bind therefore rejects any other root class with a
   * ClassCastException.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageButton ibDel;

  /**
   * Private. Only bind creates instances, after both views are found.
   */
  private LayoutCommonSearchBinding(@NonNull RoundLinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageButton ibDel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibDel = ibDel;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container LayoutParams, which the caller must add to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the LayoutParams. Attaching is done by the
    // explicit addView.
    View root = inflater.inflate(R.layout.layout_common_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSearchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to it. If et_search is missing, ib_del is never
    // searched and the message names et_search.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_del;
      ImageButton ibDel = ViewBindings.findChildViewById(rootView, id);
      if (ibDel == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast needs the passed root to be a
      // RoundLinearLayout.
      return new LayoutCommonSearchBinding((RoundLinearLayout) rootView, etSearch, ibDel);
    }
    // Turns the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
