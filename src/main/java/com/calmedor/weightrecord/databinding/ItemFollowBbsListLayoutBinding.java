/*
 * Wraps an inflated item_follow_bbs_list_layout view tree in an object whose final fields point at
 * its title row, right-side text and arrow, and horizontal over-scroll recycler view. Both inflate
 * overloads create the layout and hand its root to bind. bind looks up each required child once,
 * then either builds the binding or throws, naming the first missing id. The fields are set once
 * in the constructor and never reassigned.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView;

public final class ItemFollowBbsListLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; rootLayout refers to this same RelativeLayout object.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final OverScrollHorizontalRecyclerView bbsRecyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemFollowBbsListLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView rightArrow,
      @NonNull LinearLayout rightLayout, @NonNull AppCompatTextView rightText,
      @NonNull RelativeLayout titleLayout,
      @NonNull OverScrollHorizontalRecyclerView bbsRecyclerView,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.rightArrow = rightArrow;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
    this.titleLayout = titleLayout;
    this.bbsRecyclerView = bbsRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFollowBbsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBbsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached. Attaching, when asked, happens through addView below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_bbs_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowBbsListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that failed.
    missingId: {
      // The root is not searched for; it is rootView cast to RelativeLayout, which throws
      // ClassCastException if the layout root is another type.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_tv;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_bbs;
      OverScrollHorizontalRecyclerView bbsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bbsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemFollowBbsListLayoutBinding((RelativeLayout) rootView, rootLayout, rightArrow,
          rightLayout, rightText, titleLayout, bbsRecyclerView, titleText);
    }
    // For example, if rv_bbs is absent, the break leaves id at R.id.rv_bbs, tv_title is never
    // searched, and the message reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
