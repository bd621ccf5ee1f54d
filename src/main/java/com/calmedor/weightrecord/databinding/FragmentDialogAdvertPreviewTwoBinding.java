/*
 * Binds the fragment_dialog_advert_preview_two layout, a RoundLinearLayout with a bottom
 * AppButtonView and an emoji image. inflate builds the tree and calls bind. bind requires both
 * children, checking bottom_view first, and builds the binding only when both are present.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class FragmentDialogAdvertPreviewTwoBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView icEmoji;

  private FragmentDialogAdvertPreviewTwoBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView icEmoji) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.icEmoji = icEmoji;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAdvertPreviewTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAdvertPreviewTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent is used only for layout params, and
    // attachToParent true requires one for the addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_advert_preview_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAdvertPreviewTwoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Only two lookups; when both children are absent, bottom_view is named because its check
    // breaks first.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ic_emoji;
      ImageView icEmoji = ViewBindings.findChildViewById(rootView, id);
      if (icEmoji == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before any wrong root type.
      return new FragmentDialogAdvertPreviewTwoBinding((RoundLinearLayout) rootView, bottomView,
          icEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
