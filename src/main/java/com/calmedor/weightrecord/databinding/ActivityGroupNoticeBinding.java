/*
 * Binds the group notice screen to twelve typed views: an edit field, three icons, title and
 * completion containers, and six text views. inflate builds the view tree from
 * R.layout.activity_group_notice and always ends in bind. bind checks every required id in order
 * and creates the binding only when the whole set is present, so a caller holding an instance can
 * use each field without null checks. A missing view aborts with a NullPointerException carrying
 * its resource name.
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

public final class ActivityGroupNoticeBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. bind assumes it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText noticeEdit;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final RoundLinearLayout completeLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView groupNoticeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleNameText;

  /**
   * Private, so bind is the only caller inside this class. The argument order mirrors the lookup
   * order in bind.
   */
  private ActivityGroupNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText noticeEdit, @NonNull ImageView headIcon, @NonNull ImageView leftIcon,
      @NonNull ImageView vipIcon, @NonNull RoundLinearLayout completeLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView cancelText, @NonNull TextView editText,
      @NonNull TextView groupNoticeText, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull TextView titleNameText) {
    this.rootView = rootView;
    this.noticeEdit = noticeEdit;
    this.headIcon = headIcon;
    this.leftIcon = leftIcon;
    this.vipIcon = vipIcon;
    this.completeLayout = completeLayout;
    this.titleLayout = titleLayout;
    this.cancelText = cancelText;
    this.editText = editText;
    this.groupNoticeText = groupNoticeText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.titleNameText = titleNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind was given, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving an unattached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout parameters, while attachToRoot
    // stays false. With attachToParent true and a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.activity_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the result is the same either
    // way.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    // Twelve lookups, each setting id before searching. A break leaves id on the first missing
    // view and skips the rest.
    missingId: {
      id = R.id.et_group_notice;
      // The lookup searches the root's descendants. A typed result throws ClassCastException if
      // the view at that id is of another class.
      EditText noticeEdit = ViewBindings.findChildViewById(rootView, id);
      if (noticeEdit == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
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

      id = R.id.tv_group_notice;
      TextView groupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // For example, if tv_name is missing, id is R.id.tv_name here, the three later lookups never
      // run, and the message names tv_name.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView titleNameText = ViewBindings.findChildViewById(rootView, id);
      if (titleNameText == null) {
        break missingId;
      }

      // Every argument is non-null here. The cast to LinearLayout fails with ClassCastException
      // for any other root class.
      return new ActivityGroupNoticeBinding((LinearLayout) rootView, noticeEdit, headIcon, leftIcon,
          vipIcon, completeLayout, titleLayout, cancelText, editText, groupNoticeText, nameText,
          timeText, titleNameText);
    }
    // Resolves the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
