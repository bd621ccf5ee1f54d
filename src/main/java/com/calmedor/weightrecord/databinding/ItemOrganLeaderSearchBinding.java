/*
 * Wraps the item_organ_leader_search layout, whose root is a RelativeLayout, in typed fields:
 * avatar and VIP images, a rounded status container, and name, content and status texts. inflate
 * creates the layout and hands its root to bind. bind casts the root, resolves each child id in
 * turn, and throws a NullPointerException at the first id it cannot find. The container field and
 * rootView refer to the same view, so getRoot() and container are interchangeable.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemOrganLeaderSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not a child lookup: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RoundLinearLayout rllStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemOrganLeaderSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivAvatar, @NonNull ImageView ivVip,
      @NonNull RoundLinearLayout rllStatus, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.rllStatus = rllStatus;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganLeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganLeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params can be resolved. Attaching is done
    // separately so the result is the item root, and a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_organ_leader_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganLeaderSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rll_status;
      // The generic lookup result is cast to RoundLinearLayout on assignment. If a view with this
      // id has a different class, this line throws ClassCastException instead of breaking out of
      // the block.
      RoundLinearLayout rllStatus = ViewBindings.findChildViewById(rootView, id);
      if (rllStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemOrganLeaderSearchBinding((RelativeLayout) rootView, container, ivAvatar, ivVip,
          rllStatus, tvContent, tvName, tvStatus);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    // For example, if only the name text is absent, the message ends with the tv_name resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
