/*
 * Gives typed, final access to the views of the fragment_dialog_eating_recipe_diet layout. Both
 * inflate overloads inflate that layout and pass it to bind. bind finds each of six required
 * children by id, stops at the first one not found and throws with that id's resource name. Only
 * when all six are found does it call the private constructor, so an instance always holds every
 * view non-null, and getRoot returns the top RoundLinearLayout for the caller to place.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class FragmentDialogEatingRecipeDietBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Same object as rootView: bind casts the top view itself instead of searching for a child, so
   * root and getRoot() return one view.
   */
  @NonNull
  public final RoundLinearLayout root;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind after every lookup has succeeded, which is what backs the
   * NonNull on each field.
   */
  private FragmentDialogEatingRecipeDietBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llTitle, @NonNull RoundLinearLayout root, @NonNull RecyclerView rvView,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.flContainer = flContainer;
    this.llTitle = llTitle;
    this.root = root;
    this.rvView = rvView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEatingRecipeDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attachToRoot false, so layout params can be built
   * from it without attaching. The view is added afterwards only when attachToParent is true, and
   * then parent must not be null or addView throws.
   */
  @NonNull
  public static FragmentDialogEatingRecipeDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_eating_recipe_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEatingRecipeDietBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // This cast comes before the rv_view lookup, so a top view that is not a RoundLinearLayout
      // throws ClassCastException even when later ids are also missing.
      RoundLinearLayout root = (RoundLinearLayout) rootView;

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDialogEatingRecipeDietBinding((RoundLinearLayout) rootView, bottomView,
          flContainer, llTitle, root, rvView, tvSubTitle, tvTitle);
    }
    // id still holds the value set before the failed lookup, and getResourceName gives it in
    // package:id/entry form. A missing tv_title therefore produces a message ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
