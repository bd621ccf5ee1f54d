/*
 * Wraps the item_organ_member layout, whose root is a swipe-menu layout, in typed fields: a
 * content area, avatar and VIP images, a right-hand panel, and content, delete, name and rank
 * texts. The inflate overloads create the layout and hand its root to bind. bind checks eight
 * child ids in a fixed order and throws at the first one missing, so at most one absent id is ever
 * reported. The root view is also exposed as swipeMenu, so getRoot() and that field return the
 * same object.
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

public final class ItemOrganMemberBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final RelativeLayout content;

  /**
   * Filled by casting the root in bind, not by an id lookup, so this field always equals
   * getRoot().
   */
  @NonNull
  public final EasySwipeMenuLayout swipeMenu;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  private ItemOrganMemberBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull RelativeLayout content, @NonNull EasySwipeMenuLayout swipeMenu,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVip, @NonNull LinearLayout right,
      @NonNull TextView tvContent, @NonNull TextView tvDelete, @NonNull TextView tvName,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.content = content;
    this.swipeMenu = swipeMenu;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.right = right;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, which keeps the return
    // value the item root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_organ_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This cast comes after the content lookup, so a layout missing content reports that id. A
      // root that is not an EasySwipeMenuLayout then fails here with ClassCastException.
      EasySwipeMenuLayout swipeMenu = (EasySwipeMenuLayout) rootView;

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

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is the last of eight id checks; reaching the constructor below means every listed
      // child was found.
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // rootView is passed both as the root and as swipeMenu, which is why the same view appears
      // in two constructor slots.
      return new ItemOrganMemberBinding((EasySwipeMenuLayout) rootView, content, swipeMenu, ivAvatar,
          ivVip, right, tvContent, tvDelete, tvName, tvRank);
    }
    // For example, if tv_delete and tv_rank are both absent, the lookups stopped at tv_delete, and
    // only that resource name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
