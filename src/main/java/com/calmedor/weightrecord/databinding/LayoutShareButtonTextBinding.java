/*
 * Binds layout_share_button_text, whose root is a RoundLinearLayout that holds an icon ImageView
 * and a FontWeightTextView. inflate builds the tree and delegates to bind. bind returns a holder
 * only when both children are found, and it exposes the root twice: as getRoot and as
 * buttonLayout. Both refer to the same view instance, so changing one changes the other.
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

public final class LayoutShareButtonTextBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final RoundLinearLayout buttonLayout;

  @NonNull
  public final FontWeightTextView buttonText;

  private LayoutShareButtonTextBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView buttonIcon, @NonNull RoundLinearLayout buttonLayout,
      @NonNull FontWeightTextView buttonText) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the root receives layout params from parent without being added. The
    // explicit addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_button_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareButtonTextBinding bind(@NonNull View rootView) {
    int id;
    // iv_button is checked first. If it is missing, the block ends before the root is cast, and id
    // names iv_button in the message.
    missingId: {
      id = R.id.iv_button;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      // The root view itself is also exposed as the button layout
      RoundLinearLayout buttonLayout = (RoundLinearLayout) rootView;

      // This lookup runs after the root cast. A root that is not a RoundLinearLayout therefore
      // throws ClassCastException before tv_button_text is ever searched.
      id = R.id.tv_button_text;
      FontWeightTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and buttonLayout hold the
      // same object.
      return new LayoutShareButtonTextBinding((RoundLinearLayout) rootView, buttonIcon,
          buttonLayout, buttonText);
    }
    // Only iv_button or tv_button_text can be missing here. The root is taken as given and never
    // looked up, so its id is never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
