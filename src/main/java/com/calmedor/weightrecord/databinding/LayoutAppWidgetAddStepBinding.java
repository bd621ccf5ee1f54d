/*
 * Binds the layout_app_widget_add_step layout, whose root is a NestedScrollView holding one
 * ImageView; inflate creates the tree and bind requires that image to be present.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutAppWidgetAddStepBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final ImageView ivWidgetAddStep;

  private LayoutAppWidgetAddStepBinding(@NonNull NestedScrollView root,
      @NonNull ImageView ivWidgetAddStep) {
    this.root = root;
    this.ivWidgetAddStep = ivWidgetAddStep;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAppWidgetAddStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppWidgetAddStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_app_widget_add_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppWidgetAddStepBinding bind(@NonNull View rootView) {
    // A single-entry labeled block: if iv_widget_add_step is absent, the break skips construction
    // and the throw reports that id.
    int id;
    missingId: {
      id = R.id.iv_widget_add_step;
      ImageView ivWidgetAddStep = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetAddStep == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new LayoutAppWidgetAddStepBinding((NestedScrollView) rootView, ivWidgetAddStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resources.getResourceName turns the numeric id into its readable resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
