/*
 * Binds the root LinearLayout of the item_diet_plan_detail_text layout to typed fields for its two
 * children, a CommonTextImageView and a MainShadowLayout. Both inflate overloads pass the new tree
 * to bind, which resolves the children under the given root and hands them to the private
 * constructor. A binding therefore exists only once both children have been found. Callers read
 * the public final fields after creation, and nothing is shared between instances.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.CommonTextImageView;

/**
 * A view binding for the {@code item_diet_plan_detail_text.xml} layout file.
 * <p>
 * To access an instance of this view binding, use one of the provided {@code inflate()} or {@code
 * bind()} static methods.
 */
public final class ItemDietPlanDetailTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTextImageView textImage;

  @NonNull
  public final MainShadowLayout shadowLayout;

  /**
   * Private so that instances come only from bind, which has already checked that neither child is
   * null.
   */
  private ItemDietPlanDetailTextBinding(@NonNull LinearLayout root,
      @NonNull CommonTextImageView textImage, @NonNull MainShadowLayout shadowLayout) {
    this.root = root;
    this.textImage = textImage;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDietPlanDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietPlanDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from parent. A
    // true attachToParent then adds it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_diet_plan_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietPlanDetailTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked before sl_view, so if both are absent the exception names cti_view.
      CommonTextImageView textImage = ViewBindings.findChildViewById(rootView, R.id.cti_view);
      if (textImage == null) {
        id = R.id.cti_view;
        break missingId;
      }

      MainShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.sl_view);
      if (shadowLayout == null) {
        id = R.id.sl_view;
        break missingId;
      }

      return new ItemDietPlanDetailTextBinding((LinearLayout) rootView, textImage, shadowLayout);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // com.calmedor.weightrecord:id/sl_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
