/*
 * Binds the five id-bearing views of activity_sign_topic_layout to typed fields under a
 * LinearLayout root. Either inflate overload ends in bind, which looks up cl_title, id_left_iv,
 * id_right_iv, id_title_tv and rv_topic beneath the root. It throws on the first one missing and
 * otherwise builds an immutable holder through the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;

public final class ActivitySignTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Declared as ImageDraweeView; the lookup result is assigned to this type without a check, so
   * the layout must use that class at id_right_iv or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageDraweeView rightImage;

  @NonNull
  public final RecyclerView topicRecyclerView;

  /**
   * Only bind calls this, once all five views are known non-null.
   */
  private ActivitySignTopicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageDraweeView rightImage,
      @NonNull RecyclerView topicRecyclerView) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.rightImage = rightImage;
    this.topicRecyclerView = topicRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignTopicLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break leaves id at the failing lookup; with cl_title checked first, a layout missing both
    // cl_title and rv_topic reports cl_title.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.id_right_iv;
      ImageDraweeView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      // bind throws ClassCastException here if given a view that is not a LinearLayout.
      return new ActivitySignTopicLayoutBinding((LinearLayout) rootView, leftImage, titleText,
          titleLayout, rightImage, topicRecyclerView);
    }
    // The message names the id in package:id/entry form, for example ending in id/rv_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
