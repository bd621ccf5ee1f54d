/*
 * Gives typed access to the five required children of layout_share_bottom under a LinearLayout
 * root: a rounded container, a fold icon, nar_view, the share toolbar view and a bottom shadow
 * layout. inflate creates the tree and delegates to bind. bind looks the children up in a fixed
 * order and builds the holder only after every one of them is found. The holder keeps no other
 * state, and its fields do not change after construction.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomToolbarView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class LayoutShareBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout container;

  @NonNull
  public final ImageView foldIcon;

  @NonNull
  public final View narView;

  @NonNull
  public final ShareBottomToolbarView toolbarView;

  @NonNull
  public final MainShadowLayout bottomShadow;

  private LayoutShareBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout container, @NonNull ImageView foldIcon, @NonNull View narView,
      @NonNull ShareBottomToolbarView toolbarView, @NonNull MainShadowLayout bottomShadow) {
    this.rootView = rootView;
    this.container = container;
    this.foldIcon = foldIcon;
    this.narView = narView;
    this.toolbarView = toolbarView;
    this.bottomShadow = bottomShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent provide layout params for the
    // root. The explicit addView then attaches it only on request, so passing attachToParent true
    // with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.layout_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break out of this labeled block leaves id naming
    // the first view not found. For example, if fl_container exists but iv_share_bottom_fold does
    // not, the block stops at the second lookup with id equal to R.id.iv_share_bottom_fold. The
    // last three views are then never searched.
    missingId: {
      id = R.id.fl_container;
      RoundLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_share_bottom_fold;
      ImageView foldIcon = ViewBindings.findChildViewById(rootView, id);
      if (foldIcon == null) {
        break missingId;
      }

      id = R.id.nar_view;
      View narView = ViewBindings.findChildViewById(rootView, id);
      if (narView == null) {
        break missingId;
      }

      id = R.id.share_bottom_toolbar;
      ShareBottomToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new LayoutShareBottomBinding((LinearLayout) rootView, container, foldIcon, narView,
          toolbarView, bottomShadow);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
