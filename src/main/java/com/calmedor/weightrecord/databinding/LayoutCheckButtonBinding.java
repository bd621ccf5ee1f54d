/*
 * Binds the check button layout, whose root RoundLinearLayout doubles as the button, and exposes
 * the FontWeightTextView inside it. The inflate overloads inflate that layout and pass the root to
 * bind. bind needs only one lookup, because the button is the root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutCheckButtonBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout button;

  @NonNull
  public final FontWeightTextView buttonText;

  private LayoutCheckButtonBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout button, @NonNull FontWeightTextView buttonText) {
    this.rootView = rootView;
    this.button = button;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the button root itself; addView attaches it only
    // when requested.
    View root = inflater.inflate(R.layout.layout_check_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // button is the root cast to RoundLinearLayout, so button and getRoot() return the same
      // object. A root of another type fails here with ClassCastException, before any lookup.
      RoundLinearLayout button = (RoundLinearLayout) rootView;

      // tv_button_text is the only child looked up, so it is the only id the exception message can
      // name.
      id = R.id.tv_button_text;
      FontWeightTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new LayoutCheckButtonBinding((RoundLinearLayout) rootView, button, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
