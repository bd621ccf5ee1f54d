/*
 * Binds the item_app_widget_card_add layout, a FrameLayout root with one image view under ID
 * iv_widget_img. The inflate overloads create the view tree and pass its root to bind, which
 * builds the binding or, if the image view is absent, throws a NullPointerException naming that
 * ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemAppWidgetCardAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView widgetImageIv;

  private ItemAppWidgetCardAddBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView widgetImageIv) {
    this.rootLayout = rootLayout;
    this.widgetImageIv = widgetImageIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAppWidgetCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppWidgetCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps the return value as this
    // layout's root, which bind requires; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_widget_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppWidgetCardAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_widget_img;
      ImageView widgetImageIv = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageIv == null) {
        break missingId;
      }

      // Only runs after the image view was found; the FrameLayout cast throws ClassCastException
      // if the root view is another type.
      return new ItemAppWidgetCardAddBinding((FrameLayout) rootView, widgetImageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
