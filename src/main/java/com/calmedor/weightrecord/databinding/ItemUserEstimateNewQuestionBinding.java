/*
 * Inflates item_user_estimate_new_question and binds its FrameLayout root to an inner FrameLayout
 * and two text views. Unlike most bindings, getRoot returns a FrameLayout, and bind casts the root
 * to that type. bind checks fl_container, rl_next and tv_title in order and returns a binding only
 * when all exist. Otherwise it throws with the first missing id's resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemUserEstimateNewQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The inner FrameLayout is exposed as a field, so callers can add their own child views into it.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final TextView titleView;

  private ItemUserEstimateNewQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull TextView nextView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.nextView = nextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserEstimateNewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserEstimateNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The root is added to parent below only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_estimate_new_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserEstimateNewQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fl_container;
      // The lookup searches below rootView, so it cannot return the root FrameLayout itself even
      // though both are FrameLayouts.
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.rl_next;
      // Bound as a TextView, so the rl_next element must be a TextView or a subclass, or the cast
      // fails.
      TextView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, or this line throws
      // ClassCastException.
      return new ItemUserEstimateNewQuestionBinding((FrameLayout) rootView, containerLayout,
          nextView, titleView);
    }
    // For example, if rl_next is missing, id holds R.id.rl_next at the break and tv_title is never
    // looked up, so the message names rl_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
