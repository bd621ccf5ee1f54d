/*
 * Binds layout_ai_chat_card_loading_pic, a FrameLayout root holding a Lottie animation, a
 * CardView, an image view and two status text views. Callers reach it through inflate or through
 * bind on an existing hierarchy. inflate inflates without attaching, then adds the root to parent
 * if asked. bind checks five ids in a fixed order and builds the binding only when all exist;
 * otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;

public final class LayoutAiChatCardLoadingPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animLoading;

  /**
   * androidx CardView. Its id cv_pic_status is checked second, so its absence is reported ahead of
   * any missing image or text view.
   */
  @NonNull
  public final CardView cvPicStatus;

  @NonNull
  public final ImageView ivPicProgress;

  @NonNull
  public final TextView tvPicStatus;

  /**
   * Bound to tv_pic_status1, an id separate from tv_pic_status; the field and the id each differ
   * from their counterparts only by the trailing digit.
   */
  @NonNull
  public final TextView tvPicStatus1;

  private LayoutAiChatCardLoadingPicBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animLoading, @NonNull CardView cvPicStatus,
      @NonNull ImageView ivPicProgress, @NonNull TextView tvPicStatus,
      @NonNull TextView tvPicStatus1) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.cvPicStatus = cvPicStatus;
    this.ivPicProgress = ivPicProgress;
    this.tvPicStatus = tvPicStatus;
    this.tvPicStatus1 = tvPicStatus1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardLoadingPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardLoadingPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for LayoutParams only; attaching happens below when requested, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_loading_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardLoadingPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Shares the anim_loading id with the plain loading binding, so each layout must define it
      // for its own bind call to succeed.
      id = R.id.anim_loading;
      LottieAnimationView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.cv_pic_status;
      CardView cvPicStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvPicStatus == null) {
        break missingId;
      }

      id = R.id.iv_pic_progress;
      ImageView ivPicProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivPicProgress == null) {
        break missingId;
      }

      id = R.id.tv_pic_status;
      TextView tvPicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPicStatus == null) {
        break missingId;
      }

      id = R.id.tv_pic_status1;
      TextView tvPicStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPicStatus1 == null) {
        break missingId;
      }

      // Reached only after all five lookups pass. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new LayoutAiChatCardLoadingPicBinding((FrameLayout) rootView, animLoading, cvPicStatus,
          ivPicProgress, tvPicStatus, tvPicStatus1);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
