/*
 * Binds the welcome_activity layout, whose root must be a RelativeLayout, to typed references for
 * its two required children: the AppFreeAdvertView under app_free_view and the FrameLayout under
 * splash_container. inflate builds the layout and passes its root to bind. bind looks up both IDs
 * in that order and either constructs the binding or throws NullPointerException naming the first
 * ID not found.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.vip.AppFreeAdvertView;

public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppFreeAdvertView appFreeView;

  @NonNull
  public final FrameLayout splashContainer;

  private WelcomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppFreeAdvertView appFreeView, @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.appFreeView = appFreeView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the returned view is the layout root. The parent, if any,
    // only supplies LayoutParams, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.app_free_view;
      AppFreeAdvertView appFreeView = ViewBindings.findChildViewById(rootView, id);
      if (appFreeView == null) {
        break missingId;
      }

      // Reached only when app_free_view was found, so if both views are missing the message names
      // app_free_view alone.
      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      return new WelcomeActivityBinding((RelativeLayout) rootView, appFreeView, splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
