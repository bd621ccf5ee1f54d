/*
 * Binds the dialog_new_guide_layout view tree, a FrameLayout root with one ImageView, one
 * RoundConstraintLayout and three TextViews looked up by id. inflate creates the tree and passes
 * its root to bind. bind resolves the ids in a fixed order and builds the binding only when all
 * five are present, or throws a NullPointerException naming the first absent one. The resulting
 * fields are final, so a binding never holds a partial set of views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class DialogNewGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final RoundConstraintLayout firstLayout;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView refuseText;

  @NonNull
  public final ImageView topIcon;

  /**
   * Parameters follow bind's lookup order. agreeText, privacyText and refuseText share the
   * TextView type, so a mismatch between this order and the call in bind would compile yet store
   * the wrong text view.
   */
  private DialogNewGuideLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView topIcon,
      @NonNull RoundConstraintLayout firstLayout, @NonNull TextView agreeText,
      @NonNull TextView privacyText, @NonNull TextView refuseText) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.firstLayout = firstLayout;
    this.privacyText = privacyText;
    this.refuseText = refuseText;
    this.topIcon = topIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must come back as the inflated view, not the parent, because bind casts it to
    // FrameLayout; hence attach is false here.
    View root = inflater.inflate(R.layout.dialog_new_guide_layout, parent, false);
    if (attachToParent) {
      // Only reached when attaching was asked for, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGuideLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving the block by break skips construction; id keeps the value of the lookup that
    // returned null.
    missingId: {
      id = R.id.iv_top;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.ll_first;
      RoundConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      // Checked before tv_privacy and tv_refuse, so when several text views are absent the error
      // names tv_agree.
      id = R.id.tv_agree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView refuseText = ViewBindings.findChildViewById(rootView, id);
      if (refuseText == null) {
        break missingId;
      }

      // The root is cast here after every lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      return new DialogNewGuideLayoutBinding((FrameLayout) rootView, topIcon, firstLayout,
          agreeText, privacyText, refuseText);
    }
    // For example, with tv_refuse alone absent, the first four lookups succeed and the message
    // carries the resource name of tv_refuse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
