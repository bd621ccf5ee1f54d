/*
 * Turns the item_group_member layout into one object with typed fields. The layout's root is an
 * EasySwipeMenuLayout. inflate builds the tree and passes the root to bind. bind finds the
 * RelativeLayout content, a LinearLayout right and the image and text children, and stores them
 * with the root in final fields. Because the root is also exposed as swipeMenu, callers can reach
 * the swipe container through either that field or getRoot(). The one rule the methods share is
 * that the layout's root must be an EasySwipeMenuLayout.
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

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calmedor.weightrecord.R;

public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  /**
   * Found under R.id.content. Do not confuse it with contentText, which is a TextView found under
   * R.id.tv_content.
   */
  @NonNull
  public final RelativeLayout content;

  /**
   * Not a child at all: bind assigns the root view itself, so this is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeMenu;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView vip;

  /**
   * Found under R.id.right and typed as a LinearLayout.
   */
  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView contentText;

  /**
   * A TextView found under R.id.tv_delete.
   */
  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView leader;

  /**
   * Found under R.id.tv_name.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView signTime;

  private ItemGroupMemberBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull RelativeLayout content, @NonNull EasySwipeMenuLayout swipeMenu,
      @NonNull ImageView avatar, @NonNull ImageView vip, @NonNull LinearLayout right,
      @NonNull TextView contentText, @NonNull TextView delete, @NonNull TextView leader,
      @NonNull TextView name, @NonNull TextView remarks, @NonNull TextView signTime) {
    this.rootView = rootView;
    this.content = content;
    this.swipeMenu = swipeMenu;
    this.avatar = avatar;
    this.vip = vip;
    this.right = right;
    this.contentText = contentText;
    this.delete = delete;
    this.leader = leader;
    this.name = name;
    this.remarks = remarks;
    this.signTime = signTime;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches the view; parent only shapes the root's
    // layout params. When attachToParent is true, attaching is done by addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast happens only after content was found. So if content is missing, the missing-view
      // exception is thrown first. If content is present but the root is not an
      // EasySwipeMenuLayout, this line throws ClassCastException.
      EasySwipeMenuLayout swipeMenu = (EasySwipeMenuLayout) rootView;

      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_leader;
      TextView leader = ViewBindings.findChildViewById(rootView, id);
      if (leader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.tv_sign_time;
      TextView signTime = ViewBindings.findChildViewById(rootView, id);
      if (signTime == null) {
        break missingId;
      }

      return new ItemGroupMemberBinding((EasySwipeMenuLayout) rootView, content, swipeMenu, avatar,
          vip, right, contentText, delete, leader, name, remarks, signTime);
    }
    // id is the one assigned just before the failed lookup; for example, a layout without
    // tv_leader is reported as tv_leader. swipeMenu is never looked up by ID, so it can never be
    // the missing view named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
