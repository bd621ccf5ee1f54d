/*
 * Turns the item_group_member_no_sign layout into one object with typed fields. Its root is a
 * ConstraintLayout. inflate builds the view tree and passes the root to bind. bind finds three
 * image views (avatar, delete, vip) and three text views (content, name, time) under that root and
 * stores them with the root in final fields. Callers show getRoot() and fill the row through the
 * public fields.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemGroupMemberNoSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Found under R.id.iv_delete and typed as an ImageView here, so code that expects a TextView
   * delete will not compile against this binding.
   */
  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView vip;

  /**
   * A TextView found under R.id.tv_content.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  /**
   * Found under R.id.tv_time.
   */
  @NonNull
  public final TextView time;

  private ItemGroupMemberNoSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView delete, @NonNull ImageView vip,
      @NonNull TextView content, @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.delete = delete;
    this.vip = vip;
    this.content = content;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberNoSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberNoSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view, and parent is used only to
    // build the root's layout params. A true attachToParent attaches the root through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_member_no_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberNoSignBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The block is left either by the return, once all six views exist, or by a break, which jumps
    // straight to the exception below.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all six lookups succeed.
      return new ItemGroupMemberNoSignBinding((ConstraintLayout) rootView, avatar, delete, vip,
          content, name, time);
    }
    // id is the ID that failed, because nothing changes it after the break. For example, a layout
    // lacking tv_content passes three lookups, stops at the fourth, and reports tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
