/*
 * Turns the item_group_member_info layout into one object with typed fields. Its root is a
 * LinearLayout. inflate builds the tree from the layout and passes the root to bind. bind finds
 * the image view more, a RelativeLayout that holds the remarks, and three text views, and stores
 * them with the root in final fields. Callers show getRoot() and set the remark name, text and
 * time through those fields.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemGroupMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.iv_more.
   */
  @NonNull
  public final ImageView more;

  /**
   * Found under R.id.rl_member_remarks and typed as a RelativeLayout. It is a separate view from
   * memberRemarksText, which is the TextView found under R.id.tv_member_remarks.
   */
  @NonNull
  public final RelativeLayout memberRemarksLayout;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberRemarksText;

  /**
   * Found under R.id.tv_member_remarks_time.
   */
  @NonNull
  public final TextView memberRemarksTime;

  private ItemGroupMemberInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView more,
      @NonNull RelativeLayout memberRemarksLayout, @NonNull TextView memberName,
      @NonNull TextView memberRemarksText, @NonNull TextView memberRemarksTime) {
    this.rootView = rootView;
    this.more = more;
    this.memberRemarksLayout = memberRemarksLayout;
    this.memberName = memberName;
    this.memberRemarksText = memberRemarksText;
    this.memberRemarksTime = memberRemarksTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, while parent still sets the
    // root's layout params. Attaching happens only through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The lookups run in this fixed order, so when several views are missing, only the first in
    // this sequence is reported.
    missingId: {
      id = R.id.iv_more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rl_member_remarks;
      RelativeLayout memberRemarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberRemarksLayout == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.tv_member_remarks;
      TextView memberRemarksText = ViewBindings.findChildViewById(rootView, id);
      if (memberRemarksText == null) {
        break missingId;
      }

      id = R.id.tv_member_remarks_time;
      TextView memberRemarksTime = ViewBindings.findChildViewById(rootView, id);
      if (memberRemarksTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException once all five lookups have passed.
      return new ItemGroupMemberInfoBinding((LinearLayout) rootView, more, memberRemarksLayout,
          memberName, memberRemarksText, memberRemarksTime);
    }
    // After a break, id holds the ID that was just searched for. For example, a missing
    // rl_member_remarks stops the second lookup and names rl_member_remarks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
