/*
 * Binds the item_sign_detail_title_list layout, a LinearLayout with a line view and a tag name
 * text view, to typed fields. inflate delegates to bind after inflating. bind finds line_view and
 * then tag_name_tv, and throws a NullPointerException naming whichever is missing first.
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

public final class ItemSignDetailTitleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Declared as a plain View, so the lookup accepts any view type under line_view.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tagNameText;

  private ItemSignDetailTitleListBinding(@NonNull LinearLayout rootLayout, @NonNull View lineView,
      @NonNull TextView tagNameText) {
    this.rootLayout = rootLayout;
    this.lineView = lineView;
    this.tagNameText = tagNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSignDetailTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDetailTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned for bind; attaching, if asked for, is done by
    // addView.
    View root = inflater.inflate(R.layout.item_sign_detail_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDetailTitleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tag_name_tv;
      TextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; this happens only
      // after both children were found.
      return new ItemSignDetailTitleListBinding((LinearLayout) rootView, lineView, tagNameText);
    }
    // id is line_view or tag_name_tv, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
