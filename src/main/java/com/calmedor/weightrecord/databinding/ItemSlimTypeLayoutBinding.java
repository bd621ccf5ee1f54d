/*
 * Binds the item_slim_type_layout, whose root is a RoundLinearLayout holding a tv_type TextView.
 * bind casts the root first, then looks up tv_type and builds the binding; inflate reaches bind
 * after inflating the layout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSlimTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * The root itself, not a child: bind assigns the same cast view here and to rootView, so
   * typeLayout and getRoot return one object.
   */
  @NonNull
  public final RoundLinearLayout typeLayout;

  @NonNull
  public final TextView tvType;

  private ItemSlimTypeLayoutBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout typeLayout, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.typeLayout = typeLayout;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlimTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlimTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slim_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlimTypeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type throws ClassCastException even
      // when tv_type is also missing.
      RoundLinearLayout typeLayout = (RoundLinearLayout) rootView;

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemSlimTypeLayoutBinding((RoundLinearLayout) rootView, typeLayout, tvType);
    }
    // Reachable only when tv_type is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
