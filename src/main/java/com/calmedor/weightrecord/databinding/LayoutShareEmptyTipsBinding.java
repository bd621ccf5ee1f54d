/*
 * Binds layout_share_empty_tips, a LinearLayout root with one tips TextView, and exposes that text
 * view as tipsText. Both inflate paths go through bind, which throws when tv_share_tips is absent,
 * so tipsText is never null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutShareEmptyTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tipsText;

  private LayoutShareEmptyTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvShareTips) {
    this.rootView = rootView;
    this.tipsText = tvShareTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareEmptyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareEmptyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_empty_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareEmptyTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.tv_share_tips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutShareEmptyTipsBinding((LinearLayout) rootView, tvShareTips);
    }
    // Reached only after the single lookup failed, so id here is always tv_share_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
