/*
 * Binds the onboarding gift item to an object holding eight child views under a FrameLayout root:
 * an animation view, a button, four images, a ConstraintLayout and a text view. Both inflate paths
 * inflate the layout and pass the root to bind. bind resolves every id in order and only then
 * builds the object through the private constructor. A missing child stops the search and raises
 * an exception naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView;

public final class ItemOnboardAnimGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final AppGradientButtonView nextButton;

  @NonNull
  public final ImageView giftImageOne;

  @NonNull
  public final ImageView giftImageTwo;

  @NonNull
  public final ImageView giftImageThree;

  @NonNull
  public final ImageView giftBackground;

  @NonNull
  public final ConstraintLayout giftOpenLayout;

  @NonNull
  public final TextView giftDesc;

  /**
   * Private so that bind, after every lookup succeeds, is the only source of instances. The four
   * ImageView parameters share a type, so their order must match the call in bind.
   */
  private ItemOnboardAnimGiftBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull AppGradientButtonView nextButton,
      @NonNull ImageView giftImageOne, @NonNull ImageView giftImageTwo,
      @NonNull ImageView giftImageThree, @NonNull ImageView giftBackground,
      @NonNull ConstraintLayout giftOpenLayout, @NonNull TextView giftDesc) {
    this.rootView = rootView;
    this.animView = animView;
    this.nextButton = nextButton;
    this.giftImageOne = giftImageOne;
    this.giftImageTwo = giftImageTwo;
    this.giftImageThree = giftImageThree;
    this.giftBackground = giftBackground;
    this.giftOpenLayout = giftOpenLayout;
    this.giftDesc = giftDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardAnimGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached, and with no parent its layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardAnimGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params. addView attaches when asked and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_onboard_anim_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardAnimGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The first missing view breaks here to the throw, with id still on that lookup. For example,
    // if iv_gift_02 is absent, the error names it and iv_gift_03 onward are not searched.
    missingId: {
      // This id is also used in the completion layout, but the search stays beneath this rootView.
      id = R.id.anim_View;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppGradientButtonView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_gift_01;
      ImageView giftImageOne = ViewBindings.findChildViewById(rootView, id);
      if (giftImageOne == null) {
        break missingId;
      }

      id = R.id.iv_gift_02;
      ImageView giftImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (giftImageTwo == null) {
        break missingId;
      }

      id = R.id.iv_gift_03;
      ImageView giftImageThree = ViewBindings.findChildViewById(rootView, id);
      if (giftImageThree == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg;
      ImageView giftBackground = ViewBindings.findChildViewById(rootView, id);
      if (giftBackground == null) {
        break missingId;
      }

      id = R.id.ll_gift_open;
      // The view under ll_gift_open must be a ConstraintLayout, since the lookup's result is
      // assigned to that type and another class fails with ClassCastException.
      ConstraintLayout giftOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftOpenLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      TextView giftDesc = ViewBindings.findChildViewById(rootView, id);
      if (giftDesc == null) {
        break missingId;
      }

      return new ItemOnboardAnimGiftBinding((FrameLayout) rootView, animView, nextButton,
          giftImageOne, giftImageTwo, giftImageThree, giftBackground, giftOpenLayout, giftDesc);
    }
    // Builds the exception text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
