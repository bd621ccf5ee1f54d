/*
 * Wraps an inflated item_manager_scene_tag layout in a holder of typed child references, so
 * callers use fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * looks up each required child by id in a fixed order and builds the holder only if every lookup
 * succeeds. The root view is stored twice, as the private rootView returned by getRoot and as the
 * public container field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ljp.swipemenu.SwipeMenuLayout;

import com.calmedor.weightrecord.R;

public final class ItemManagerSceneTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Same object as rootView: bind casts the root itself, so this field never comes from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SwipeMenuLayout swipeMenu;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final TextView tagDeleteText;

  @NonNull
  public final AppCompatImageView tagImage;

  @NonNull
  public final TextView tagName;

  private ItemManagerSceneTagBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout container,
      @NonNull SwipeMenuLayout swipeMenu, @NonNull AppCompatImageView sortIcon,
      @NonNull TextView tagDeleteText, @NonNull AppCompatImageView tagImage,
      @NonNull TextView tagName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.container = container;
    this.swipeMenu = swipeMenu;
    this.sortIcon = sortIcon;
    this.tagDeleteText = tagDeleteText;
    this.tagImage = tagImage;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerSceneTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerSceneTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent instead of the new root and bind would search the wrong view; parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_manager_scene_tag, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerSceneTagBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first child not found
    // and skips the lookups after it.
    missingId: {
      id = R.id.content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException before
      // the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.sml_view;
      SwipeMenuLayout swipeMenu = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenu == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      AppCompatImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.tag_delete_tv;
      TextView tagDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tagDeleteText == null) {
        break missingId;
      }

      id = R.id.tag_img_iv;
      AppCompatImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tag_name_tv;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      return new ItemManagerSceneTagBinding((RelativeLayout) rootView, contentLayout, container,
          swipeMenu, sortIcon, tagDeleteText, tagImage, tagName);
    }
    // getResourceName converts the failing numeric id into its resource name, so a missing
    // sml_view is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
