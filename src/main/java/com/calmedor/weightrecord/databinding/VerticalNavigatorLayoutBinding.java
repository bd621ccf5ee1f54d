/*
 * Binds the vertical_navigator_layout, whose ScrollView root holds an indicator container and a
 * title container. inflate builds the tree and hands its root to bind. bind finds both
 * LinearLayout children by ID and passes them, with the root, to the private constructor. The
 * scrollView field and getRoot return the same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class VerticalNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout titleContainer;

  private VerticalNavigatorLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull ScrollView scrollView,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the ScrollView, not the parent, as the view passed to
    // bind. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.vertical_navigator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalNavigatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the missing ID. indicator_container is
    // checked first, so if both children are missing only it is named.
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // The root itself is the scroll view
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new VerticalNavigatorLayoutBinding((ScrollView) rootView, indicatorContainer,
          scrollView, titleContainer);
    }
    // getResourceName turns the integer ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
