/*
 * Binds item_category_topic_list: a ConstraintLayout root holding a RoundLinearLayout badge
 * container, a badge TextView and two topic TextViews. inflate passes the new root to bind, which
 * looks up rl_badge, tv_badge, tv_topic_describe and tv_topic_name in that order. The first
 * missing view stops the lookup, and its resource name goes into the thrown NullPointerException.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemCategoryTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById searches the descendants of the root, so the views bound here need not be
   * its direct children.
   */
  @NonNull
  public final RoundLinearLayout rlBadge;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvTopicDescribe;

  @NonNull
  public final TextView tvTopicName;

  private ItemCategoryTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout rlBadge, @NonNull TextView tvBadge,
      @NonNull TextView tvTopicDescribe, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.rlBadge = rlBadge;
    this.tvBadge = tvBadge;
    this.tvTopicDescribe = tvTopicDescribe;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. It must be non-null when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_category_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTopicListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any null lookup breaks out of this block with id still naming that lookup.
    missingId: {
      id = R.id.rl_badge;
      RoundLinearLayout rlBadge = ViewBindings.findChildViewById(rootView, id);
      if (rlBadge == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_topic_describe;
      TextView tvTopicDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDescribe == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed; a root of
      // another type throws ClassCastException here.
      return new ItemCategoryTopicListBinding((ConstraintLayout) rootView, rlBadge, tvBadge,
          tvTopicDescribe, tvTopicName);
    }
    // For example, if rl_badge and tv_badge are present but tv_topic_describe is not, the message
    // ends with id/tv_topic_describe and tv_topic_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
