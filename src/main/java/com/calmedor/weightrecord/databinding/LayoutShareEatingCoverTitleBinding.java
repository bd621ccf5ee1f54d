/*
 * Binds the share cover title layout. inflate builds the tree and calls bind, which finds the
 * cover frame and the three text views by id and either returns them together or throws, naming
 * the first id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmedor.weightrecord.R;

/**
 * Typed references to the views of layout_share_eating_cover_title, the title block of the
 * recipe-share cover: the cover frame and its day, name and meal-count texts.
 */
public final class LayoutShareEatingCoverTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout coverView;

  @NonNull
  public final TextView dayView;

  @NonNull
  public final TextView mealCountView;

  @NonNull
  public final TextView nameView;

  private LayoutShareEatingCoverTitleBinding(@NonNull View rootView, @NonNull FrameLayout coverView,
      @NonNull TextView dayView, @NonNull TextView mealCountView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.dayView = dayView;
    this.mealCountView = mealCountView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareEatingCoverTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareEatingCoverTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflater call so the returned view is the layout root, which is
    // then added by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_eating_cover_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareEatingCoverTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id. cover_view may be the root itself.
    int id;
    missingId: {
      id = R.id.cover_view;
      // Unlike ViewBindings.findChildViewById, View.findViewById also matches the view it is
      // called on, so a root carrying the cover_view id is returned here as coverView.
      FrameLayout coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.day_view;
      TextView dayView = rootView.findViewById(id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.meal_count_view;
      TextView mealCountView = rootView.findViewById(id);
      if (mealCountView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      return new LayoutShareEatingCoverTitleBinding(rootView, coverView, dayView, mealCountView,
          nameView);
    }
    // id still holds the lookup that failed: for example R.id.meal_count_view when the day view
    // was found but the meal count view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
