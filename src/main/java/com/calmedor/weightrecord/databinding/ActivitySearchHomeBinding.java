/*
 * Binds the activity_search_home layout to typed fields for its seven child views, among them a
 * text input, a SlidingTabLayout and a ViewPager. inflate builds the layout and hands the root to
 * bind; bind resolves each child id and builds the binding only when all seven are found,
 * otherwise it throws.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;

public final class ActivitySearchHomeBinding implements ViewBinding {
  /**
   * The root given to bind, cast there to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * Bound from R.id.tb_view; the layout must declare a SlidingTabLayout there or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind after every view has passed its null check, so no field is null.
   */
  private ActivitySearchHomeBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView closeIcon, @NonNull ImageView clearIcon,
      @NonNull FrameLayout searchContainer, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView searchText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.closeIcon = closeIcon;
    this.clearIcon = clearIcon;
    this.searchContainer = searchContainer;
    this.tabLayout = tabLayout;
    this.searchText = searchText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root rather than the parent; parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_search_home, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out here past the return, with id left on the identifier that failed.
    missingId: {
      id = R.id.et_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // iv_close is also looked up by ActivitySearchAiBinding; each binding searches only beneath
      // its own root, so the shared id name does not clash.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tb_view;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySearchHomeBinding((LinearLayout) rootView, searchInput, closeIcon,
          clearIcon, searchContainer, tabLayout, searchText, viewPager);
    }
    // Example: with et_search and iv_close found but iv_search_clear absent, id is
    // R.id.iv_search_clear and the message names package:id/iv_search_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
