/*
 * Inflates the fragment_share_diary_card layout and exposes its NestedScrollView root plus six
 * required children, among them three custom card views and a RoundLinearLayout. Either inflate
 * overload ends in bind, which looks the children up in a fixed order and builds the binding only
 * once all six are found, so a binding never holds a null field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.weekly.ShareDiaryCardDataView;
import com.calmedor.weightrecord.ui.share.widget.weekly.ShareDiaryCardSignView;
import com.calmedor.weightrecord.ui.share.widget.weekly.ShareDiaryCardTopView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class FragmentShareDiaryCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View bottomViewDivider;

  @NonNull
  public final ShareDiaryCardDataView cardDataView;

  @NonNull
  public final ShareDiaryCardSignView cardSignView;

  @NonNull
  public final ShareDiaryCardTopView cardTopView;

  @NonNull
  public final RoundLinearLayout flShareContainer;

  @NonNull
  public final LinearLayout llSlogan;

  private FragmentShareDiaryCardBinding(@NonNull NestedScrollView rootView,
      @NonNull View bottomViewDivider, @NonNull ShareDiaryCardDataView cardDataView,
      @NonNull ShareDiaryCardSignView cardSignView, @NonNull ShareDiaryCardTopView cardTopView,
      @NonNull RoundLinearLayout flShareContainer, @NonNull LinearLayout llSlogan) {
    this.rootView = rootView;
    this.bottomViewDivider = bottomViewDivider;
    this.cardDataView = cardDataView;
    this.cardSignView = cardSignView;
    this.cardTopView = cardTopView;
    this.flShareContainer = flShareContainer;
    this.llSlogan = llSlogan;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareDiaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareDiaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot because true would make inflate return the parent instead of
    // this layout's root; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_share_diary_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareDiaryCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id left at the ID it tried,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.bottom_view_divider;
      View bottomViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewDivider == null) {
        break missingId;
      }

      id = R.id.card_data_view;
      ShareDiaryCardDataView cardDataView = ViewBindings.findChildViewById(rootView, id);
      if (cardDataView == null) {
        break missingId;
      }

      id = R.id.card_sign_view;
      ShareDiaryCardSignView cardSignView = ViewBindings.findChildViewById(rootView, id);
      if (cardSignView == null) {
        break missingId;
      }

      id = R.id.card_top_view;
      ShareDiaryCardTopView cardTopView = ViewBindings.findChildViewById(rootView, id);
      if (cardTopView == null) {
        break missingId;
      }

      id = R.id.fl_share_container;
      RoundLinearLayout flShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (flShareContainer == null) {
        break missingId;
      }

      id = R.id.ll_slogan;
      LinearLayout llSlogan = ViewBindings.findChildViewById(rootView, id);
      if (llSlogan == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView; the cast runs only after
      // every child lookup has succeeded.
      return new FragmentShareDiaryCardBinding((NestedScrollView) rootView, bottomViewDivider,
          cardDataView, cardSignView, cardTopView, flShareContainer, llSlogan);
    }
    // Example: if card_sign_view is absent, the lookups for bottom_view_divider and card_data_view
    // pass, id is card_sign_view at the break, and getResourceName yields a name ending in
    // id/card_sign_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
