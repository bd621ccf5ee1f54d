/*
 * Binds the main screen layout, whose root FrameLayout holds a content container, a second
 * container and a tab layout. inflate creates the layout and calls bind, which looks up the three
 * child ids beneath the root and fails on the first one missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.MainTabLayout;
import com.calmedor.weightrecord.ui.view.WindowInsetsFrameLayout;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WindowInsetsFrameLayout flMoreContainer;

  /**
   * This is the same object as the root view, so mainFrame and getRoot return one instance.
   */
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final WindowInsetsFrameLayout mainFragmentLayout;

  @NonNull
  public final MainTabLayout mainTabLayout;

  private ActivityNewMainBinding(@NonNull FrameLayout rootView,
      @NonNull WindowInsetsFrameLayout flMoreContainer, @NonNull FrameLayout mainFrame,
      @NonNull WindowInsetsFrameLayout mainFragmentLayout, @NonNull MainTabLayout mainTabLayout) {
    this.rootView = rootView;
    this.flMoreContainer = flMoreContainer;
    this.mainFrame = mainFrame;
    this.mainFragmentLayout = mainFragmentLayout;
    this.mainTabLayout = mainTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_more_container;
      WindowInsetsFrameLayout flMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMoreContainer == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is this view. id is not reassigned, so it
      // still holds fl_more_container, which has already been found.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.main_fragment_layout;
      WindowInsetsFrameLayout mainFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentLayout == null) {
        break missingId;
      }

      id = R.id.main_tab_layout;
      MainTabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      // The root is cast twice, once for mainFrame and once for the root field. Both refer to the
      // same object, and a root that is not a FrameLayout already failed at the cast above.
      return new ActivityNewMainBinding((FrameLayout) rootView, flMoreContainer, mainFrame,
          mainFragmentLayout, mainTabLayout);
    }
    // id names the first missing view in the order fl_more_container, main_fragment_layout,
    // main_tab_layout. If only main_tab_layout is absent, the message ends in id/main_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
