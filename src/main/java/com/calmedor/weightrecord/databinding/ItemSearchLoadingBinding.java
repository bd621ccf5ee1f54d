/*
 * Binds the item_search_loading layout, whose FrameLayout root holds a Lottie animation, an image
 * and a text view. bind looks up those three children by ID and reuses the root itself as
 * loadingLayout, so that field and getRoot return the same object. inflate creates the layout and
 * defers to bind, which throws if any looked-up child is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemSearchLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Same object as rootView; bind makes no separate lookup for it.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final FontWeightTextView loadingText;

  private ItemSearchLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout loadingLayout,
      @NonNull ImageView loadingImage, @NonNull FontWeightTextView loadingText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.loadingLayout = loadingLayout;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; attaching happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLoadingBinding bind(@NonNull View rootView) {
    // Each missing required child view breaks out to the error below.
    int id;
    // Only three IDs are checked: anim_loading, iv_search_loading and tv_search_loading. A missing
    // one leaves id set to it for the message, and later ones are skipped.
    missingId: {
      id = R.id.anim_loading;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The loading layout is the root view itself.
      FrameLayout loadingLayout = (FrameLayout) rootView;

      id = R.id.iv_search_loading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.tv_search_loading;
      FontWeightTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout twice, once for loadingLayout and once here; a root of
      // another type fails at the first cast, right after anim_loading is found and before
      // iv_search_loading is looked up.
      return new ItemSearchLoadingBinding((FrameLayout) rootView, animationView, loadingLayout,
          loadingImage, loadingText);
    }
    // The failing ID is converted to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
