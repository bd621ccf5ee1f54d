/*
 * Binds the layout_app_widget_card_add layout: a ConstraintLayout root with an ImageView, two
 * RoundLinearLayouts and two FontWeightTextViews. inflate builds the view tree and hands it to
 * bind, which looks up the five children in a fixed order. On success the binding's public fields
 * give callers direct access; at the first missing child it throws with that child's resource
 * name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAppWidgetCardAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivWidgetCard;

  @NonNull
  public final RoundLinearLayout rllWidgetAdd;

  @NonNull
  public final RoundLinearLayout rllWidgetEdit;

  @NonNull
  public final FontWeightTextView tvWidgetAdd;

  @NonNull
  public final FontWeightTextView tvWidgetTitle;

  private LayoutAppWidgetCardAddBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivWidgetCard, @NonNull RoundLinearLayout rllWidgetAdd,
      @NonNull RoundLinearLayout rllWidgetEdit, @NonNull FontWeightTextView tvWidgetAdd,
      @NonNull FontWeightTextView tvWidgetTitle) {
    this.root = root;
    this.ivWidgetCard = ivWidgetCard;
    this.rllWidgetAdd = rllWidgetAdd;
    this.rllWidgetEdit = rllWidgetEdit;
    this.tvWidgetAdd = tvWidgetAdd;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAppWidgetCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppWidgetCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; addView
    // below runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_app_widget_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppWidgetCardAddBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so any break out of missingId carries the missing view's
    // id to the throw.
    int id;
    missingId: {
      id = R.id.iv_widget_card;
      ImageView ivWidgetCard = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetCard == null) {
        break missingId;
      }

      id = R.id.rll_widget_add;
      RoundLinearLayout rllWidgetAdd = ViewBindings.findChildViewById(rootView, id);
      if (rllWidgetAdd == null) {
        break missingId;
      }

      id = R.id.rll_widget_edit;
      RoundLinearLayout rllWidgetEdit = ViewBindings.findChildViewById(rootView, id);
      if (rllWidgetEdit == null) {
        break missingId;
      }

      id = R.id.tv_widget_add;
      // The lookup is generic, so a view with this id of an incompatible type would fail with
      // ClassCastException rather than the missing-view error.
      FontWeightTextView tvWidgetAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetAdd == null) {
        break missingId;
      }

      id = R.id.tv_widget_title;
      FontWeightTextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups; the root cast requires a ConstraintLayout.
      return new LayoutAppWidgetCardAddBinding((ConstraintLayout) rootView, ivWidgetCard,
          rllWidgetAdd, rllWidgetEdit, tvWidgetAdd, tvWidgetTitle);
    }
    // Example: with iv_widget_card and rll_widget_add found but rll_widget_edit missing, id is
    // R.id.rll_widget_edit and the two text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
