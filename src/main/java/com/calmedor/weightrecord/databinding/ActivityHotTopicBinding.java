/*
 * Binds the activity_hot_topic layout, whose root is a RelativeLayout, to seven typed fields.
 * inflate builds the tree from the layout and passes its root to bind. bind resolves six children
 * by id, takes the seventh, main, directly from the root, and then calls the private constructor.
 * A missing child aborts bind with a NullPointerException that names the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityHotTopicBinding implements ViewBinding {
  /**
   * getRoot is the only way to reach this reference, and it returns the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final AppCompatTextView idTitleTv;

  /**
   * ProgressBar under id loading. Showing or hiding it is left to the caller.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * Refers to the same object as rootView, exposed under its own name.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final RecyclerView rvHotTopic;

  /**
   * Private, so every instance comes from bind with all references already checked for null.
   */
  private ActivityHotTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView idLeftIv, @NonNull FrameLayout idLeftLayout,
      @NonNull AppCompatTextView idTitleTv, @NonNull ProgressBar loading,
      @NonNull RelativeLayout main, @NonNull ConstraintLayout rlTitle,
      @NonNull RecyclerView rvHotTopic) {
    this.rootView = rootView;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.idTitleTv = idTitleTv;
    this.loading = loading;
    this.main = main;
    this.rlTitle = rlTitle;
    this.rvHotTopic = rvHotTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout's root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotTopicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup skip to the throw, with id set to the failing id.
    // Lookups follow alphabetical id order.
    missingId: {
      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout idLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLeftLayout == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, because findChildViewById looks only
      // below the root. This step cannot fail and leaves id unchanged. It throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_hot_topic;
      RecyclerView rvHotTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvHotTopic == null) {
        break missingId;
      }

      return new ActivityHotTopicBinding((RelativeLayout) rootView, idLeftIv, idLeftLayout,
          idTitleTv, loading, main, rlTitle, rvHotTopic);
    }
    // Example: if rl_title is missing, id_left_iv through loading succeed, main is cast, and the
    // message names a resource of the form package:id/rl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
