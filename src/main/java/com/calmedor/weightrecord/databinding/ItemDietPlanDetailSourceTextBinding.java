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

/**
 * A view binding for the {@code item_diet_plan_detail_source_text.xml} layout file.
 * <p>
 * To access an instance of this view binding, use one of the provided {@code inflate()} or {@code
 * bind()} static methods.
 */
public final class ItemDietPlanDetailSourceTextBinding implements ViewBinding {
  /**
   * Instances come only from bind, so every field holds a view found in the inflated layout. The
   * root is typed LinearLayout because bind casts the layout's root element to it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView sourceDetail;

  private ItemDietPlanDetailSourceTextBinding(@NonNull LinearLayout root,
      @NonNull TextView sourceDetail) {
    this.root = root;
    this.sourceDetail = sourceDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDietPlanDetailSourceTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes get no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietPlanDetailSourceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply LayoutParams, and
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_diet_plan_detail_source_text, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietPlanDetailSourceTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView sourceDetail = ViewBindings.findChildViewById(rootView, R.id.tv_source_detail);
      if (sourceDetail == null) {
        id = R.id.tv_source_detail;
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemDietPlanDetailSourceTextBinding((LinearLayout) rootView, sourceDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
