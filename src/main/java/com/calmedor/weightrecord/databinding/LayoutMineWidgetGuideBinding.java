/*
 * Binds a guide layout whose root is a CardView to two children, a RoundLinearLayout and a
 * TextView. The inflate overloads build the tree and pass it to bind. bind resolves rllWidgetAdd,
 * then rllWidgetLater, and throws naming the first one it cannot find. The resulting binding keeps
 * the root and both children in final fields.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutMineWidgetGuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundLinearLayout rllWidgetAdd;

  /**
   * Declared as TextView even though it shares the rll prefix with rllWidgetAdd, so code using it
   * gets only TextView methods.
   */
  @NonNull
  public final TextView rllWidgetLater;

  private LayoutMineWidgetGuideBinding(@NonNull CardView rootView,
      @NonNull RoundLinearLayout rllWidgetAdd, @NonNull TextView rllWidgetLater) {
    this.rootView = rootView;
    this.rllWidgetAdd = rllWidgetAdd;
    this.rllWidgetLater = rllWidgetLater;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView root itself; attaching by addView
    // afterwards keeps that root as bind's input.
    View root = inflater.inflate(R.layout.layout_mine_widget_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineWidgetGuideBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource it was looked up by.
    int id;
    // Each id is recorded before its lookup, so a break leaves id pointing at the missing view; if
    // only rll_widget_later is absent, its name is the one reported.
    missingId: {
      id = R.id.rll_widget_add;
      RoundLinearLayout rllWidgetAdd = ViewBindings.findChildViewById(rootView, id);
      if (rllWidgetAdd == null) {
        break missingId;
      }

      id = R.id.rll_widget_later;
      TextView rllWidgetLater = ViewBindings.findChildViewById(rootView, id);
      if (rllWidgetLater == null) {
        break missingId;
      }

      // The root is cast to CardView; any other root class fails here with ClassCastException,
      // after both lookups have succeeded.
      return new LayoutMineWidgetGuideBinding((CardView) rootView, rllWidgetAdd, rllWidgetLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
