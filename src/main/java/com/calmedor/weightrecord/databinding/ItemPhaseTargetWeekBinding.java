/*
 * Binds the item_phase_target_week layout, whose FrameLayout root holds a rank image and three
 * TextViews for the week, the weight and the weight change. bind casts the root once for the extra
 * rootFrame field and then resolves the four children by id. It throws with the name of the first
 * missing id.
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

public final class ItemPhaseTargetWeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and rootFrame are interchangeable.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView weightChangeText;

  private ItemPhaseTargetWeekBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrame, @NonNull ImageView rankImage, @NonNull TextView weekText,
      @NonNull TextView weightText, @NonNull TextView weightChangeText) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.rankImage = rankImage;
    this.weekText = weekText;
    this.weightText = weightText;
    this.weightChangeText = weightChangeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhaseTargetWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhaseTargetWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is always the
    // inflated root that bind expects. Attachment happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phase_target_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhaseTargetWeekBinding bind(@NonNull View rootView) {
    // The root itself is also exposed as a bound view.
    FrameLayout rootFrame = (FrameLayout) rootView;

    int id;
    // A failed lookup breaks out of this block with id left at the missing view's id; all four
    // children must be present to reach the constructor.
    missingId: {
      id = R.id.iv_phase_rank;
      ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.tv_phase_week;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.tv_phase_weight;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      id = R.id.tv_phase_weight_change;
      TextView weightChangeText = ViewBindings.findChildViewById(rootView, id);
      if (weightChangeText == null) {
        break missingId;
      }

      // Casts rootView a second time for the rootView field. The earlier cast at the top of bind
      // already throws ClassCastException, before any lookup, if the root is not a FrameLayout.
      return new ItemPhaseTargetWeekBinding((FrameLayout) rootView, rootFrame, rankImage, weekText,
          weightText, weightChangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
