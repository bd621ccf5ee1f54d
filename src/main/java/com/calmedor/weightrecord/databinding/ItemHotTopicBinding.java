/*
 * Binds the item_hot_topic layout, whose root is a ConstraintLayout. contentLayout is not looked
 * up by id; it is the root view itself, so contentLayout and getRoot() return the same object. The
 * other five fields are descendants that bind finds by id. Both inflate methods end in bind, which
 * throws naming the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemHotTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root. bind sets it from the cast root view rather than by an id search.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final RoundLinearLayout badgeLayout;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView nameText;

  private ItemHotTopicBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout topicLayout,
      @NonNull RoundLinearLayout badgeLayout, @NonNull TextView badgeText,
      @NonNull TextView describeText, @NonNull TextView nameText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.topicLayout = topicLayout;
    this.badgeLayout = badgeLayout;
    this.badgeText = badgeText;
    this.describeText = describeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. If attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTopicBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is taken by a cast because findChildViewById searches only below rootView and so
      // cannot return the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Because contentLayout needs no lookup, id is first assigned here, so every later break
      // leaves id holding a real lookup id.
      id = R.id.ll_topic;
      LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.rl_badge;
      RoundLinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.tv_topic_describe;
      TextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootView is cast again for the root field and is the same object passed as contentLayout.
      return new ItemHotTopicBinding((ConstraintLayout) rootView, contentLayout, topicLayout,
          badgeLayout, badgeText, describeText, nameText);
    }
    // The stored int id is turned into its resource name, so the message shows, for example,
    // id/tv_badge rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
