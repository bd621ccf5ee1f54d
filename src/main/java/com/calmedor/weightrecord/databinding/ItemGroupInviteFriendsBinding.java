/*
 * Turns the item_group_invite_friends layout into one object with typed fields. The inflate
 * methods build the view tree from that layout and pass its root to bind. bind finds the avatar
 * image and three text views under that root and stores them with the root in final fields.
 * Callers show getRoot() as the row and fill it through the public fields.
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

public final class ItemGroupInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView send;

  /**
   * Found under R.id.tv_send_has; it is a different view from send, which comes from R.id.tv_send.
   */
  @NonNull
  public final TextView sendHas;

  private ItemGroupInviteFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView send,
      @NonNull TextView sendHas) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.send = send;
    this.sendHas = sendHas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but parent is still used to build
    // the root's layout params. Attaching is done by the addView call below instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInviteFriendsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_send_has;
      TextView sendHas = ViewBindings.findChildViewById(rootView, id);
      if (sendHas == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new ItemGroupInviteFriendsBinding((RelativeLayout) rootView, avatar, name, send,
          sendHas);
    }
    // id still holds the ID of the lookup that failed, because each break leaves the block right
    // after that ID was assigned. For example, a layout without tv_name stops at the second lookup
    // and reports tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
