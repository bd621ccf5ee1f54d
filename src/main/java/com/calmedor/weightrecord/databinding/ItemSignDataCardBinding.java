/*
 * Binds the item_sign_data_card layout to a container layout, a title layout and two text views,
 * plus its root. inflate hands its freshly inflated root to bind, which looks up
 * ll_sign_container, title_ll, tv_type_calories and tv_type_name in that order. The first one
 * missing ends the lookup with a NullPointerException carrying its resource name. Otherwise the
 * references are stored once in final fields.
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
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Binding for R.layout.item_sign_data_card, whose root must be a MainShadowLayout.
 */
public final class ItemSignDataCardBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final LinearLayout signContainer;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView typeNameText;

  private ItemSignDataCardBinding(@NonNull MainShadowLayout rootView,
      @NonNull LinearLayout signContainer, @NonNull LinearLayout titleLayout,
      @NonNull TextView caloriesText, @NonNull TextView typeNameText) {
    this.rootView = rootView;
    this.signContainer = signContainer;
    this.titleLayout = titleLayout;
    this.caloriesText = caloriesText;
    this.typeNameText = typeNameText;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignDataCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDataCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root for bind; when attachToParent is
    // true, addView attaches it afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sign_data_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDataCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it identifies the failing view. If
    // both title_ll and tv_type_name were missing, only title_ll would be reported.
    missingId: {
      id = R.id.ll_sign_container;
      LinearLayout signContainer = ViewBindings.findChildViewById(rootView, id);
      if (signContainer == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_type_calories;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root of the wrong type raises ClassCastException.
      return new ItemSignDataCardBinding((MainShadowLayout) rootView, signContainer, titleLayout,
          caloriesText, typeNameText);
    }
    // Reached only by a break; builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
