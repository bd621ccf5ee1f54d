/*
 * Binds the onboarding completion item, a FrameLayout root holding one LottieAnimationView and one
 * FrameLayout container. inflate creates the root and delegates to bind. bind checks both ids in
 * order, throwing with the name of the first that is missing. If both are present, it returns the
 * binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;

public final class ItemOnboardAnimCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final FrameLayout animContainer;

  private ItemOnboardAnimCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull FrameLayout animContainer) {
    this.rootView = rootView;
    this.animView = animView;
    this.animContainer = animContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardAnimCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardAnimCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_onboard_anim_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardAnimCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // If anim_View is missing, the break leaves id on anim_View and fl_anim is never searched.
    missingId: {
      id = R.id.anim_View;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.fl_anim;
      FrameLayout animContainer = ViewBindings.findChildViewById(rootView, id);
      if (animContainer == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means a layout whose root is another class fails here with
      // ClassCastException.
      return new ItemOnboardAnimCompleteBinding((FrameLayout) rootView, animView, animContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
