/*
 * Wraps the fragment_dialog_share_eating_anim layout, whose FrameLayout root contains two Lottie
 * animation views and two text views. inflate produces the tree, and bind checks that all four
 * children exist before the private constructor stores them in final fields.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;

public final class FragmentDialogShareEatingAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LottieAnimationView animView01;

  @NonNull
  public final LottieAnimationView animView02;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogShareEatingAnimBinding(@NonNull FrameLayout root,
      @NonNull LottieAnimationView animView01, @NonNull LottieAnimationView animView02,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.root = root;
    this.animView01 = animView01;
    this.animView02 = animView02;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogShareEatingAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no LayoutParams from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShareEatingAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_share_eating_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShareEatingAnimBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anim_view_01;
      // animView01 and animView02 share a type, so only their ids tell them apart. Swapping these
      // two lookups would still bind without any error.
      LottieAnimationView animView01 = ViewBindings.findChildViewById(rootView, id);
      if (animView01 == null) {
        break missingId;
      }

      id = R.id.anim_view_02;
      LottieAnimationView animView02 = ViewBindings.findChildViewById(rootView, id);
      if (animView02 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast needs the layout's root to be a
      // FrameLayout, otherwise ClassCastException.
      return new FragmentDialogShareEatingAnimBinding((FrameLayout) rootView, animView01, animView02,
          tvDesc, tvTitle);
    }
    // id still holds the lookup that broke out of the block; if tv_desc was absent, the message
    // names id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
