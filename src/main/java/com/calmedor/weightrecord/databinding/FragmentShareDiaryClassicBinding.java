/*
 * Inflates the fragment_share_diary_classic layout and holds typed references to its
 * NestedScrollView root and ten required children of several view types, including the custom
 * ShareEmptyTipsView, RoundFrameLayout and FontWeightTextView. Construction goes only through
 * bind, reached directly or from either inflate overload, and bind checks every child before the
 * private constructor runs. The fields are final and set once, so callers can read them without
 * null checks.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.ShareEmptyTipsView;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentShareDiaryClassicBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bottomViewDivider;

  @NonNull
  public final ShareEmptyTipsView emptyView;

  @NonNull
  public final FrameLayout flShareContainer;

  @NonNull
  public final ImageView ivShareLogo;

  @NonNull
  public final RoundFrameLayout rflShareText;

  @NonNull
  public final TextView tvCopyText;

  @NonNull
  public final TextView tvEditCustom;

  @NonNull
  public final TextView tvShareDate;

  @NonNull
  public final FontWeightTextView tvShareSlogan;

  @NonNull
  public final AppCompatTextView tvShareText;

  private FragmentShareDiaryClassicBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomViewDivider, @NonNull ShareEmptyTipsView emptyView,
      @NonNull FrameLayout flShareContainer, @NonNull ImageView ivShareLogo,
      @NonNull RoundFrameLayout rflShareText, @NonNull TextView tvCopyText,
      @NonNull TextView tvEditCustom, @NonNull TextView tvShareDate,
      @NonNull FontWeightTextView tvShareSlogan, @NonNull AppCompatTextView tvShareText) {
    this.rootView = rootView;
    this.bottomViewDivider = bottomViewDivider;
    this.emptyView = emptyView;
    this.flShareContainer = flShareContainer;
    this.ivShareLogo = ivShareLogo;
    this.rflShareText = rflShareText;
    this.tvCopyText = tvCopyText;
    this.tvEditCustom = tvEditCustom;
    this.tvShareDate = tvShareDate;
    this.tvShareSlogan = tvShareSlogan;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareDiaryClassicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root stays detached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareDiaryClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would return the parent instead of the new root that
    // bind must search; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_share_diary_classic, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareDiaryClassicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below and stop at the first failure, so when several children are
    // missing only the earliest one is reported.
    missingId: {
      id = R.id.bottom_view_divider;
      View bottomViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewDivider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ShareEmptyTipsView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_share_container;
      FrameLayout flShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (flShareContainer == null) {
        break missingId;
      }

      id = R.id.iv_share_logo;
      ImageView ivShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLogo == null) {
        break missingId;
      }

      id = R.id.rfl_share_text;
      RoundFrameLayout rflShareText = ViewBindings.findChildViewById(rootView, id);
      if (rflShareText == null) {
        break missingId;
      }

      id = R.id.tv_copy_text;
      TextView tvCopyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyText == null) {
        break missingId;
      }

      id = R.id.tv_edit_custom;
      TextView tvEditCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCustom == null) {
        break missingId;
      }

      id = R.id.tv_share_date;
      TextView tvShareDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDate == null) {
        break missingId;
      }

      id = R.id.tv_share_slogan;
      FontWeightTextView tvShareSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSlogan == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      AppCompatTextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView.
      return new FragmentShareDiaryClassicBinding((NestedScrollView) rootView, bottomViewDivider,
          emptyView, flShareContainer, ivShareLogo, rflShareText, tvCopyText, tvEditCustom,
          tvShareDate, tvShareSlogan, tvShareText);
    }
    // Example: with only tv_share_date missing, seven lookups succeed, id stays tv_share_date, and
    // the message ends in id/tv_share_date; the tv_share_slogan and tv_share_text lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
