/*
 * Binds the item_tag_list resource, a RelativeLayout root with one required TextView. bind casts
 * the root first, so contentLayout and the private rootView end up as the same object. It then
 * looks up tag_name_tv and either constructs the binding or throws NullPointerException naming
 * that id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemTagListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView tagNameTv;

  private ItemTagListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView tagNameTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when given, supplies layout params, and attachment happens
    // only in the next step.
    View root = inflater.inflate(R.layout.item_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any lookup, so a root that is not a RelativeLayout fails with
   * ClassCastException even if tag_name_tv exists.
   */
  @NonNull
  public static ItemTagListBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content layout.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    // Declared outside the block so its value survives the break and can still be read by the
    // error path.
    int id;
    missingId: {
      // The assignment inside the argument records the id before the lookup, which is the value
      // the error path reads.
      TextView tagNameTv = ViewBindings.findChildViewById(rootView, id = R.id.tag_name_tv);
      if (tagNameTv == null) {
        break missingId;
      }

      return new ItemTagListBinding((RelativeLayout) rootView, contentLayout, tagNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
