/*
 * Binds the group member remark screen to typed view references. inflate loads
 * R.layout.activity_group_member_remark and passes the root to bind. bind looks up eight required
 * views by id and builds the binding only when every one is found. The fields are fixed at
 * construction, so callers inflate or bind once and then read the public fields or getRoot.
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

public final class ActivityGroupMemberRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RoundLinearLayout completeLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView titleNameText;

  /**
   * Private, so bind is the only caller inside this class, and it passes views it has already
   * checked for null.
   */
  private ActivityGroupMemberRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText remarkEdit, @NonNull ImageView leftIcon,
      @NonNull RoundLinearLayout completeLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView cancelText, @NonNull TextView editText, @NonNull TextView remarkText,
      @NonNull TextView titleNameText) {
    this.rootView = rootView;
    this.remarkEdit = remarkEdit;
    this.leftIcon = leftIcon;
    this.completeLayout = completeLayout;
    this.titleLayout = titleLayout;
    this.cancelText = cancelText;
    this.editText = editText;
    this.remarkText = remarkText;
    this.titleNameText = titleNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout parameters for the root. Attaching
    // is always false here and is done by addView below instead. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_group_member_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberRemarkBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order, and the first miss ends the block, so later ids are never
    // checked. For example, if et_remark is found but iv_left is not, id still holds R.id.iv_left
    // on exit.
    missingId: {
      id = R.id.et_remark;
      EditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      RoundLinearLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView titleNameText = ViewBindings.findChildViewById(rootView, id);
      if (titleNameText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityGroupMemberRemarkBinding((LinearLayout) rootView, remarkEdit, leftIcon,
          completeLayout, titleLayout, cancelText, editText, remarkText, titleNameText);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
