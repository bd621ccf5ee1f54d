/*
 * Gives typed, non-null access to the views of the activity_group_create_private layout, whose
 * top-level view is a LinearLayout. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up eight required views by ID. It then either builds the binding through the
 * private constructor or throws a NullPointerException naming the ID it could not find. Because
 * bind is the constructor's only caller, each public field is assigned once, to a view that was
 * present in the tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupCreatePrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupCreateOpenTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RoundLinearLayout llBottom;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RoundLinearLayout rllConditionVip;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView tvConditionFansTotal;

  @NonNull
  public final TextView tvConditionVip;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityGroupCreatePrivateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupCreateOpenTitle, @NonNull ImageView ivLeft,
      @NonNull RoundLinearLayout llBottom, @NonNull ConstraintLayout llTitle,
      @NonNull RoundLinearLayout rllConditionVip, @NonNull OverScrollScrollView scrollView,
      @NonNull TextView tvConditionFansTotal, @NonNull TextView tvConditionVip) {
    this.rootView = rootView;
    this.groupCreateOpenTitle = groupCreateOpenTitle;
    this.ivLeft = ivLeft;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.rllConditionVip = rllConditionVip;
    this.scrollView = scrollView;
    this.tvConditionFansTotal = tvConditionFansTotal;
    this.tvConditionVip = tvConditionVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCreatePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCreatePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root while
    // attachToRoot stays false. Attaching is done separately so that bind always receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_group_create_private, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCreatePrivateBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. A failed lookup breaks out of the labeled block with
    // id still set, so the code after the block reports exactly that view.
    int id;
    // Lookups run in alphabetical order of ID name. If both iv_left and ll_title are missing, the
    // lookup for iv_left fails first and only iv_left is reported.
    missingId: {
      id = R.id.group_create_open_title;
      TextView groupCreateOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateOpenTitle == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RoundLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rll_condition_vip;
      RoundLinearLayout rllConditionVip = ViewBindings.findChildViewById(rootView, id);
      if (rllConditionVip == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_condition_fans_total;
      TextView tvConditionFansTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionFansTotal == null) {
        break missingId;
      }

      id = R.id.tv_condition_vip;
      TextView tvConditionVip = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionVip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout, so bind must be
      // given the layout's own root rather than a container holding it.
      return new ActivityGroupCreatePrivateBinding((LinearLayout) rootView, groupCreateOpenTitle,
          ivLeft, llBottom, llTitle, rllConditionVip, scrollView, tvConditionFansTotal,
          tvConditionVip);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so a failed iv_left
    // lookup yields a name ending in id/iv_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
