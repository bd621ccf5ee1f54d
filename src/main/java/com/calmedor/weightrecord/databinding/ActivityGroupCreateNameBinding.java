/*
 * Binds the group-name entry layout. The inflate methods create the view tree and pass it to bind,
 * which looks up six children by ID and stores them, with the LinearLayout root, in final fields.
 * A missing child stops binding with a NullPointerException naming the first absent ID. A root of
 * another class fails the cast.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityGroupCreateNameBinding implements ViewBinding {
  /**
   * Private top view, returned by getRoot and typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Every public field is a non-null descendant of root, because bind throws before construction
   * if any one is absent.
   */
  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ImageView ivGroupNameClear;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RoundLinearLayout llComplete;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityGroupCreateNameBinding(@NonNull LinearLayout root, @NonNull EditText etGroupName,
      @NonNull ImageView ivGroupNameClear, @NonNull ImageView ivLeft,
      @NonNull RoundLinearLayout llComplete, @NonNull ConstraintLayout llTitle,
      @NonNull TextView tvTitleName) {
    this.root = root;
    this.etGroupName = etGroupName;
    this.ivGroupNameClear = ivGroupNameClear;
    this.ivLeft = ivLeft;
    this.llComplete = llComplete;
    this.llTitle = llTitle;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGroupCreateNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand when asked, so root is always the layout's own top
   * view. A null parent with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityGroupCreateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_create_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCreateNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block
    // with its ID, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order. If both et_group_name and ll_complete are missing, the message
      // names et_group_name.
      id = R.id.et_group_name;
      // A view under this ID that is not an EditText fails with ClassCastException on assignment
      // rather than being reported as missing.
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.iv_group_name_clear;
      ImageView ivGroupNameClear = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupNameClear == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      RoundLinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ActivityGroupCreateNameBinding((LinearLayout) rootView, etGroupName,
          ivGroupNameClear, ivLeft, llComplete, llTitle, tvTitleName);
    }
    // The resource name, not the raw integer, goes into the message so the absent entry can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
