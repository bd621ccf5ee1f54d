/*
 * Binds the item_screening_tag layout, whose LinearLayout root serves as both the root and the tag
 * layout and holds one required name TextView. inflate loads the layout and passes the root to
 * bind, which checks that child before constructing.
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

public final class ItemScreeningTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagNameTv;

  private ItemScreeningTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tagLayout, @NonNull TextView tagNameTv) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreeningTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreeningTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching separately keeps the
    // returned view as the item root that bind casts to LinearLayout, and a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_screening_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreeningTagBinding bind(@NonNull View rootView) {
    // The root view doubles as the tag layout; the name view is required.
    LinearLayout tagLayout = (LinearLayout) rootView;

    int id;
    // The cast above runs before this lookup, so a root that is not a LinearLayout throws
    // ClassCastException before a missing name view could be reported.
    missingId: {
      id = R.id.tag_name_tv;
      TextView tagNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tagNameTv == null) {
        break missingId;
      }

      return new ItemScreeningTagBinding((LinearLayout) rootView, tagLayout, tagNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
