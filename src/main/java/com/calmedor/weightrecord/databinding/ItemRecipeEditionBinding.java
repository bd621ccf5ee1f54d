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

public final class ItemRecipeEditionBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout container;

  @NonNull
  public final TextView tvEditionIntro;

  @NonNull
  public final TextView tvEditionName;

  private ItemRecipeEditionBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout container, @NonNull TextView tvEditionIntro,
      @NonNull TextView tvEditionName) {
    this.rootView = rootView;
    this.container = container;
    this.tvEditionIntro = tvEditionIntro;
    this.tvEditionName = tvEditionName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeEditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recipe_edition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeEditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the container
      RoundLinearLayout container = (RoundLinearLayout) rootView;

      // The cast above runs before any lookup, so a root of another class throws
      // ClassCastException rather than the missing-ID NullPointerException below.
      // findChildViewById searches only beneath the root, so the root could not be found that way.
      id = R.id.tv_edition_intro;
      TextView tvEditionIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvEditionIntro == null) {
        break missingId;
      }

      id = R.id.tv_edition_name;
      TextView tvEditionName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditionName == null) {
        break missingId;
      }

      // Passing container twice means that changes made through container, such as padding or
      // background, also apply to getRoot().
      return new ItemRecipeEditionBinding(container, container, tvEditionIntro,
          tvEditionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
