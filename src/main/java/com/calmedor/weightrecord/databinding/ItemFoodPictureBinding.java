/*
 * Gives typed access to the views of the item_food_picture layout. inflate builds the layout and
 * hands its root to bind, which looks up four children by id in a fixed order. When all four are
 * present, bind stores them with the FrameLayout root in final fields. The first child that cannot
 * be found ends the lookup, and bind throws a NullPointerException that names it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemFoodPictureBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. The object is built only by bind, so this field
   * and every public field below are non-null.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final RoundLinearLayout picStrokeLayout;

  @NonNull
  public final RoundLinearLayout picUseLayout;

  @NonNull
  public final TextView picUseText;

  private ItemFoodPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView picImage,
      @NonNull RoundLinearLayout picStrokeLayout, @NonNull RoundLinearLayout picUseLayout,
      @NonNull TextView picUseText) {
    this.rootView = rootView;
    this.picImage = picImage;
    this.picStrokeLayout = picStrokeLayout;
    this.picUseLayout = picUseLayout;
    this.picUseText = picUseText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while passing false lets it build layout params for that
    // parent, yet it still returns the inflated root, which bind needs; with true it would return
    // parent instead. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_food_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_pic;
      // findChildViewById searches the root's descendants and yields null when none of them
      // carries the id.
      ImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.rll_pic_stroke;
      RoundLinearLayout picStrokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (picStrokeLayout == null) {
        break missingId;
      }

      id = R.id.rll_pic_use;
      RoundLinearLayout picUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (picUseLayout == null) {
        break missingId;
      }

      id = R.id.tv_pic_use;
      TextView picUseText = ViewBindings.findChildViewById(rootView, id);
      if (picUseText == null) {
        break missingId;
      }

      return new ItemFoodPictureBinding((FrameLayout) rootView, picImage, picStrokeLayout,
          picUseLayout, picUseText);
    }
    // getResourceName gives "package:type/entry", e.g. "com.calmedor.weightrecord:id/iv_pic" when the
    // image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
