/*
 * Gives typed access to the five required child views of the activity_topic_post_sticky_add
 * layout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * view in a fixed order and either builds the binding through the private constructor or throws
 * for the first id it cannot find. Construction only happens after every lookup succeeds, so no
 * field is ever null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityTopicPostStickyAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppActionToggleView aatSticky;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final EditText etPostId;

  @NonNull
  public final EditText etTopicName;

  @NonNull
  public final TitleView titleView;

  private ActivityTopicPostStickyAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppActionToggleView aatSticky, @NonNull AppButtonView bottomView,
      @NonNull EditText etPostId, @NonNull EditText etTopicName, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.aatSticky = aatSticky;
    this.bottomView = bottomView;
    this.etPostId = etPostId;
    this.etTopicName = etTopicName;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicPostStickyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicPostStickyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the layout root and
    // not the parent. Attaching is done by hand below, so a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_topic_post_sticky_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicPostStickyAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so it still names the failing view after a break.
      // Example: with aat_sticky and bottom_view found but et_post_id absent, the break leaves id
      // = R.id.et_post_id, and et_topic_name and title_view are never looked up.
      id = R.id.aat_sticky;
      AppActionToggleView aatSticky = ViewBindings.findChildViewById(rootView, id);
      if (aatSticky == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.et_post_id;
      EditText etPostId = ViewBindings.findChildViewById(rootView, id);
      if (etPostId == null) {
        break missingId;
      }

      id = R.id.et_topic_name;
      EditText etTopicName = ViewBindings.findChildViewById(rootView, id);
      if (etTopicName == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException here
      // instead of the missing-view error.
      return new ActivityTopicPostStickyAddBinding((LinearLayout) rootView, aatSticky, bottomView,
          etPostId, etTopicName, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
