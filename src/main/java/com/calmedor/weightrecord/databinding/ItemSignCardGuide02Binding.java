/*
 * Binds item_sign_card_guide_02, a LinearLayout root holding a TextView and a TriangleView. They
 * are looked up under the same text_view and triangle_view ids that the guide_01 binding uses, so
 * the two layouts share child ids. Both inflate overloads inflate the resource and pass the root
 * to bind, which returns a binding only once both children are found.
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
import com.calmedor.weightrecord.ui.view.TriangleView;

public final class ItemSignCardGuide02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TriangleView triangleView;

  /**
   * Private; bind is the only caller, and it passes only views already checked non-null.
   */
  private ItemSignCardGuide02Binding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull TriangleView triangleView) {
    this.rootView = rootView;
    this.textView = textView;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardGuide02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardGuide02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters at this point. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_sign_card_guide_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardGuide02Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.triangle_view;
      TriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      return new ItemSignCardGuide02Binding((LinearLayout) rootView, textView, triangleView);
    }
    // Reached only by a break. For example, a layout lacking triangle_view gets here with id set
    // to it, after textView was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
