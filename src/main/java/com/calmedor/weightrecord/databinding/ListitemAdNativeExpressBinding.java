/*
 * Binds the listitem_ad_native_express layout, whose root is a CardView, and exposes the
 * ATNativeView found under the id rl_ad_container. inflate creates the tree and defers to bind,
 * which fails with the name of the missing id if that view is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeView;
import com.calmedor.weightrecord.R;

public final class ListitemAdNativeExpressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ATNativeView adContainer;

  private ListitemAdNativeExpressBinding(@NonNull CardView rootView,
      @NonNull ATNativeView adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAdNativeExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAdNativeExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView root itself, which bind requires;
    // attaching, when asked, is done by hand afterwards.
    View root = inflater.inflate(R.layout.listitem_ad_native_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAdNativeExpressBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      id = R.id.rl_ad_container;
      // findChildViewById searches only the views below rootView, not rootView itself. The result
      // is assigned to an ATNativeView, so the view with this id must be of that type or a
      // ClassCastException follows.
      ATNativeView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ListitemAdNativeExpressBinding((CardView) rootView, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
