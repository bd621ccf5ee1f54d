/*
 * Ties one inflated item_group_task_manager layout, whose root is an EasySwipeMenuLayout, to typed
 * references for a RelativeLayout, an AppCompatImageView, a LinearLayout and four text views. bind
 * resolves the children by ID in a fixed order and takes esmlItem from the root itself rather than
 * from a lookup. It throws naming the first missing ID. After construction, getRoot() and esmlItem
 * refer to the same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calmedor.weightrecord.R;

public final class ItemGroupTaskManagerBinding implements ViewBinding {
  /**
   * Same object as esmlItem; both come from the single root view passed to bind.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Not a separate child: it holds the root view, so anything done through it also affects what
   * getRoot() returns.
   */
  @NonNull
  public final EasySwipeMenuLayout esmlItem;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemGroupTaskManagerBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull RelativeLayout content, @NonNull EasySwipeMenuLayout esmlItem,
      @NonNull AppCompatImageView ivSort, @NonNull LinearLayout right, @NonNull TextView tvDelete,
      @NonNull TextView tvEdit, @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.content = content;
    this.esmlItem = esmlItem;
    this.ivSort = ivSort;
    this.right = right;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTaskManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTaskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the EasySwipeMenuLayout root rather than parent, and
    // that root is what bind casts.
    View root = inflater.inflate(R.layout.item_group_task_manager, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTaskManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken by casting the root instead of a lookup. Because this follows the content check, a
      // layout missing content reports that ID first. A layout with content present but a root
      // that is not an EasySwipeMenuLayout throws ClassCastException here.
      EasySwipeMenuLayout esmlItem = (EasySwipeMenuLayout) rootView;

      id = R.id.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new ItemGroupTaskManagerBinding((EasySwipeMenuLayout) rootView, content, esmlItem,
          ivSort, right, tvDelete, tvEdit, tvTaskDesc, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With content present but tv_edit and tv_task_title both missing, the checks stop at tv_edit,
    // so that is the name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
