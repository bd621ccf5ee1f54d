/*
 * Inflates and binds the dialog_recipe_edition_change layout, whose root must be a
 * RoundLinearLayout. inflate creates the tree and hands its root to bind. bind resolves
 * bottom_view, fl_bottom, iv_close, rv_view and tv_title in that order and constructs the binding
 * only once all of them are non-null. The first failed lookup ends in a NullPointerException
 * naming that id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

/**
 * Binding for R.layout.dialog_recipe_edition_change. rvView is a MaxHeightRecyclerView and
 * flBottom a MainShadowLayout, not the plain framework classes.
 */
public final class DialogRecipeEditionChangeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Uses the same id, bottom_view, as the privacy dialog binding. Each binding searches only
   * within its own root, so the two do not collide.
   */
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final MainShadowLayout flBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaxHeightRecyclerView rvView;

  @NonNull
  public final TextView tvTitle;

  private DialogRecipeEditionChangeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull MainShadowLayout flBottom,
      @NonNull ImageView ivClose, @NonNull MaxHeightRecyclerView rvView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.flBottom = flBottom;
    this.ivClose = ivClose;
    this.rvView = rvView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecipeEditionChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecipeEditionChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching it
    // manually below is what lets bind cast it to RoundLinearLayout.
    View root = inflater.inflate(R.layout.dialog_recipe_edition_change, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecipeEditionChangeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the error path, with id still set to the view that failed.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      MainShadowLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_view;
      // The generic lookup returns the declared type, so a plain RecyclerView under rv_view would
      // fail here with ClassCastException, not be reported as a missing view.
      MaxHeightRecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView assumes a RoundLinearLayout root; the child lookups above do not check
      // the root's type.
      return new DialogRecipeEditionChangeBinding((RoundLinearLayout) rootView, bottomView,
          flBottom, ivClose, rvView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
