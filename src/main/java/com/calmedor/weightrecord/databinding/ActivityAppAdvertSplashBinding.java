/*
 * Wraps the splash layout's RelativeLayout root and its single required FrameLayout child in a
 * holder whose fields never change. Either inflate overload ends in bind. Bind looks the child up
 * by id and then builds the holder or throws, so a caller never receives an instance with a
 * missing view.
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

public final class ActivityAppAdvertSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivityAppAdvertSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppAdvertSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppAdvertSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater give the root the parent's
    // layout params without adding it. Adding happens below only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_app_advert_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppAdvertSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.splash_container;
      // A null here means the id is absent below rootView. Breaking out leaves id set to this
      // lookup, so the message below names it.
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      return new ActivityAppAdvertSplashBinding((RelativeLayout) rootView, splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
