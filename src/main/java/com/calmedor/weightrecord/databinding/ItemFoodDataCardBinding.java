/*
 * Gives typed access to a food data card: a title row with type-name and type-calories texts, and
 * a container for sign views. inflate creates the card, and bind resolves its four children in
 * order, building the binding only when none is missing.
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
 * Holds typed references to the views of item_food_data_card, whose root is a MainShadowLayout.
 */
public final class ItemFoodDataCardBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as MainShadowLayout, so callers need no cast.
   */
  @NonNull
  private final MainShadowLayout root;

  @NonNull
  public final LinearLayout signContainer;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView typeCaloriesText;

  @NonNull
  public final TextView typeNameText;

  /**
   * Callable only from bind, which supplies the cast root and the four children it found.
   */
  private ItemFoodDataCardBinding(@NonNull MainShadowLayout root,
      @NonNull LinearLayout signContainer, @NonNull LinearLayout titleLayout,
      @NonNull TextView typeCaloriesText, @NonNull TextView typeNameText) {
    this.root = root;
    this.signContainer = signContainer;
    this.titleLayout = titleLayout;
    this.typeCaloriesText = typeCaloriesText;
    this.typeNameText = typeNameText;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFoodDataCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false: the card is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodDataCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens through addView,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_food_data_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodDataCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leads to an error naming exactly the
    // absent view, and later ids are not checked.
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
      TextView typeCaloriesText = ViewBindings.findChildViewById(rootView, id);
      if (typeCaloriesText == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      // A root that is not a MainShadowLayout fails this cast with ClassCastException.
      return new ItemFoodDataCardBinding((MainShadowLayout) rootView, signContainer, titleLayout,
          typeCaloriesText, typeNameText);
    }
    // For example, a missing tv_type_name leaves id as R.id.tv_type_name after three successful
    // lookups, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
