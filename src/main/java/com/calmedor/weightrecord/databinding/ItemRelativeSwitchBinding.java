/*
 * Binds the item_relative_switch layout, whose root is a RelativeLayout, to a head image and three
 * text views. inflate builds the tree from the resource and hands it to bind, which looks up
 * iv_head, tv_left, tv_name and tv_vip in that order and throws, naming the first one absent. A
 * returned instance therefore always holds all four children.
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

public final class ItemRelativeSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVip;

  private ItemRelativeSwitchBinding(@NonNull RelativeLayout root, @NonNull ImageView ivHead,
      @NonNull TextView tvLeft, @NonNull TextView tvName, @NonNull TextView tvVip) {
    this.root = root;
    this.ivHead = ivHead;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRelativeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelativeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the item root, not parent; parent only decides the
    // LayoutParams type.
    View root = inflater.inflate(R.layout.item_relative_switch, parent, false);
    // A true value requires a non-null parent, and the root is added before bind validates it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelativeSwitchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // For example, with iv_head and tv_left present but tv_name absent, id is R.id.tv_name at the
    // break, so tv_vip is never checked and the message names tv_name.
    missingId: {
      id = R.id.iv_head;
      // The found view is cast to ImageView on assignment, so a view with this id but of another
      // class throws ClassCastException instead of breaking out.
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all four children are found, so a wrong root class
      // is reported after them.
      return new ItemRelativeSwitchBinding((RelativeLayout) rootView, ivHead, tvLeft, tvName,
          tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
