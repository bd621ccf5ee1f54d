/*
 * Binds layout_share_eating_button, whose root is a FrameLayout, to its RoundLinearLayout and
 * TextView children. inflate builds the view tree and hands the root to bind, which checks
 * rll_eating_share and then tv_eating_share before creating the binding. Both fields are therefore
 * non-null once a binding exists.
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutShareEatingButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout rllEatingShare;

  @NonNull
  public final TextView tvEatingShare;

  private LayoutShareEatingButtonBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout rllEatingShare, @NonNull TextView tvEatingShare) {
    this.rootView = rootView;
    this.rllEatingShare = rllEatingShare;
    this.tvEatingShare = tvEatingShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareEatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareEatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the FrameLayout root that bind
    // casts, not the parent.
    View root = inflater.inflate(R.layout.layout_share_eating_button, parent, false);
    // Attaching happens here instead; a true attachToParent with a null parent makes addView throw
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareEatingButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.rll_eating_share;
      RoundLinearLayout rllEatingShare = ViewBindings.findChildViewById(rootView, id);
      if (rllEatingShare == null) {
        break missingId;
      }

      id = R.id.tv_eating_share;
      TextView tvEatingShare = ViewBindings.findChildViewById(rootView, id);
      if (tvEatingShare == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast throws a ClassCastException if the
      // layout's root is not a FrameLayout.
      return new LayoutShareEatingButtonBinding((FrameLayout) rootView, rllEatingShare,
          tvEatingShare);
    }
    // If rll_eating_share was found but tv_eating_share was not, id holds R.id.tv_eating_share,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
