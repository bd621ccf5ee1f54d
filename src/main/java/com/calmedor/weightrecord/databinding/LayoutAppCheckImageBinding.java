/*
 * Binds layout_app_check_image, whose root is a RoundLinearLayout holding an ImageView and a
 * FontWeightTextView. inflate builds the tree, attaches it if asked, then passes it to bind, which
 * checks both children by id. llSelectTab is the root itself, so it and getRoot() return the same
 * view. Nothing is stored beyond these final references.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAppCheckImageBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final RoundLinearLayout llSelectTab;

  @NonNull
  public final FontWeightTextView tvButtonText;

  private LayoutAppCheckImageBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivButton, @NonNull RoundLinearLayout llSelectTab,
      @NonNull FontWeightTextView tvButtonText) {
    this.rootView = rootView;
    this.ivButton = ivButton;
    this.llSelectTab = llSelectTab;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppCheckImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so the caller's attachToParent alone decides attachment
   * through addView. A null parent combined with true fails at that addView call.
   */
  @NonNull
  public static LayoutAppCheckImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_check_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppCheckImageBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      // llSelectTab needs no id lookup because it is the root. The cast throws ClassCastException
      // if the root is another type, and it runs before tv_button_text is checked.
      RoundLinearLayout llSelectTab = (RoundLinearLayout) rootView;

      id = R.id.tv_button_text;
      FontWeightTextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      return new LayoutAppCheckImageBinding((RoundLinearLayout) rootView, ivButton, llSelectTab,
          tvButtonText);
    }
    // The named id is the first one found absent, checking iv_button and then tv_button_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
