/*
 * Binds layout_share_diary_card_sign, whose root is a LinearLayout, to its
 * ShareDiaryCardNutrientView and RecyclerView children. inflate builds the tree and passes the
 * root to bind. bind checks card_nutrient_view first, then rv_view, and only then creates the
 * binding, so both fields are non-null whenever an instance exists.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.weekly.ShareDiaryCardNutrientView;

public final class LayoutShareDiaryCardSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShareDiaryCardNutrientView cardNutrientView;

  @NonNull
  public final RecyclerView rvView;

  private LayoutShareDiaryCardSignBinding(@NonNull LinearLayout rootView,
      @NonNull ShareDiaryCardNutrientView cardNutrientView, @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.cardNutrientView = cardNutrientView;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDiaryCardSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDiaryCardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root itself, which bind and the
    // LinearLayout cast rely on.
    View root = inflater.inflate(R.layout.layout_share_diary_card_sign, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDiaryCardSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.card_nutrient_view;
      ShareDiaryCardNutrientView cardNutrientView = ViewBindings.findChildViewById(rootView, id);
      if (cardNutrientView == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the inflated layout is not a
      // LinearLayout.
      return new LayoutShareDiaryCardSignBinding((LinearLayout) rootView, cardNutrientView, rvView);
    }
    // If card_nutrient_view is present but rv_view is absent, id holds R.id.rv_view, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
