/*
 * Wraps the view tree inflated from R.layout.page_error_layout, exposing its root LinearLayout, a
 * RoundFrameLayout under rl_reload and a TextView under tv_reply. The inflate overloads feed the
 * inflated root into bind, which looks up both children and throws a NullPointerException naming
 * the first missing ID.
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
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

public final class PageErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout reloadLayout;

  @NonNull
  public final TextView replyText;

  /**
   * Private, so every instance comes from bind with both child views already checked for null.
   */
  private PageErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout reloadLayout, @NonNull TextView replyText) {
    this.rootView = rootView;
    this.reloadLayout = reloadLayout;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; parent, if given, supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rl_reload is checked first, so if both views are missing the message names rl_reload only.
      id = R.id.rl_reload;
      RoundFrameLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PageErrorLayoutBinding((LinearLayout) rootView, reloadLayout, replyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
