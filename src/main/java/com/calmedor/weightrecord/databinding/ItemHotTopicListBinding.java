/*
 * Binds the item_hot_topic_list layout: a ConstraintLayout root with a badge container, badge
 * text, description text and name text. It looks up the same badge and text ids as item_hot_topic,
 * but has no topic container and no separate content field. inflate builds the tree and delegates
 * to bind. bind either returns a binding holding all four views or throws naming the first id it
 * did not find.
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

public final class ItemHotTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundLinearLayout badgeLayout;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView nameText;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private ItemHotTopicListBinding(@NonNull ConstraintLayout root,
      @NonNull RoundLinearLayout badgeLayout, @NonNull TextView badgeText,
      @NonNull TextView describeText, @NonNull TextView nameText) {
    this.root = root;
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

  @NonNull
  public static ItemHotTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_hot_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTopicListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The lookups run in the order rl_badge, tv_badge, tv_topic_describe, tv_topic_name. If both
    // text views are missing, the error names tv_topic_describe, the earlier of the two.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemHotTopicListBinding((ConstraintLayout) rootView, badgeLayout, badgeText,
          describeText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
