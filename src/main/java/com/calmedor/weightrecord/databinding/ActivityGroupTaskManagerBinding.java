/*
 * Wraps the activity_group_task_manager layout so callers reach its title bar, sort controls, list
 * and bottom bar through typed fields instead of repeated id lookups. Callers either inflate,
 * which creates the layout and then hands it to bind, or call bind on a view they already have.
 * bind resolves every child once, in a fixed order, and passes them to the private constructor.
 * The root must be a LinearLayout and all seven ids must be found under it, otherwise bind throws
 * before any binding is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonBottomView;

public final class ActivityGroupTaskManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonBottomView bottomView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivSortSetting;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvSortComplete;

  @NonNull
  public final TextView tvTitleName;

  private ActivityGroupTaskManagerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBottomView bottomView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivSortSetting, @NonNull ConstraintLayout llTitle,
      @NonNull RecyclerView rvView, @NonNull TextView tvSortComplete,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivLeft = ivLeft;
    this.ivSortSetting = ivSortSetting;
    this.llTitle = llTitle;
    this.rvView = rvView;
    this.tvSortComplete = tvSortComplete;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, so it already contains every view held in the
    // public fields.
    return rootView;
  }

  @NonNull
  public static ActivityGroupTaskManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupTaskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout
    // parameters for the root, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_group_task_manager, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced only
      // here; bind then runs on the already attached root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupTaskManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order listed, so if both bottom_view and iv_left are absent the
      // exception names bottom_view, the first one checked.
      id = R.id.bottom_view;
      CommonBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_sort_setting;
      ImageView ivSortSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSortSetting == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_sort_complete;
      TextView tvSortComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSortComplete == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a LinearLayout, even
      // when every child was found.
      return new ActivityGroupTaskManagerBinding((LinearLayout) rootView, bottomView, ivLeft,
          ivSortSetting, llTitle, rvView, tvSortComplete, tvTitleName);
    }
    // Reached only through a break, while id still holds the id of the view that was not found;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
