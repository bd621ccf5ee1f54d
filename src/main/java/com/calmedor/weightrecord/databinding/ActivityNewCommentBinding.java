/*
 * Binds the new-comment layout: a LinearLayout root with a ConstraintLayout title bar, an icon, a
 * title text and a FrameLayout container. inflate builds the tree and delegates to bind. bind
 * finds the four views in order and throws on the first one missing. Two fields are named
 * differently from their layout IDs, so searching the layout for them means looking for id_left_iv
 * and id_title_tv.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityNewCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Bound from the ID id_left_iv, not from an ID matching the field name.
   */
  @NonNull
  public final AppCompatImageView leftIcon;

  /**
   * Bound from the ID id_title_tv.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound from set_fragment_container. Nothing here places a fragment or view in it.
   */
  @NonNull
  public final FrameLayout setFragmentContainer;

  private ActivityNewCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatTextView titleText, @NonNull FrameLayout setFragmentContainer) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.setFragmentContainer = setFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned rather than parent. Attaching by hand below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCommentBinding bind(@NonNull View rootView) {
    int id;
    // Order is cl_title, id_left_iv, id_title_tv, then set_fragment_container. For example, if
    // only id_title_tv is missing, the first two succeed and the message names id_title_tv.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.set_fragment_container;
      FrameLayout setFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (setFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityNewCommentBinding((LinearLayout) rootView, clTitle, leftIcon, titleText,
          setFragmentContainer);
    }
    // Reached only when a lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
