/*
 * Binds the item_comment_title_layout layout, rooted at a CommonTitleLayout, to typed fields.
 * These cover its bottom line, the left icon, text and container, the right images and text, the
 * title, the subtitle, and a red-node badge with its text. Inflation is unattached, the view is
 * added to the parent only if asked, and then it goes to bind. bind checks eleven child ids in a
 * fixed order and throws on the first that is absent. The root itself is stored twice: as rootView
 * for getRoot() and as the public commonTitleLayout field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemCommentTitleLayoutBinding implements ViewBinding {
  /**
   * Same object as commonTitleLayout, kept private and returned by getRoot() with its concrete
   * type.
   */
  @NonNull
  private final CommonTitleLayout rootView;

  @NonNull
  public final View idBottomLine;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final AppCompatTextView idLeftTv;

  @NonNull
  public final ImageDraweeView idRightIv;

  @NonNull
  public final ImageDraweeView idRightIv2;

  @NonNull
  public final AppCompatTextView idRightTv;

  /**
   * Not a child: bind fills it with the root view, so it is the very instance getRoot() returns.
   */
  @NonNull
  public final CommonTitleLayout commonTitleLayout;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RoundLinearLayout redNodeRl;

  @NonNull
  public final TextView redNodeTv;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  private ItemCommentTitleLayoutBinding(@NonNull CommonTitleLayout rootView,
      @NonNull View idBottomLine, @NonNull AppCompatImageView idLeftIv,
      @NonNull FrameLayout idLeftLayout, @NonNull AppCompatTextView idLeftTv,
      @NonNull ImageDraweeView idRightIv, @NonNull ImageDraweeView idRightIv2,
      @NonNull AppCompatTextView idRightTv, @NonNull CommonTitleLayout commonTitleLayout,
      @NonNull AppCompatTextView idTitleTv, @NonNull RoundLinearLayout redNodeRl,
      @NonNull TextView redNodeTv, @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.idBottomLine = idBottomLine;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.idLeftTv = idLeftTv;
    this.idRightIv = idRightIv;
    this.idRightIv2 = idRightIv2;
    this.idRightTv = idRightTv;
    this.commonTitleLayout = commonTitleLayout;
    this.idTitleTv = idTitleTv;
    this.redNodeRl = redNodeRl;
    this.redNodeTv = redNodeTv;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public CommonTitleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means inflate returns the inflated CommonTitleLayout rather than the parent,
    // which bind needs for its cast. The parent is still used for layout params, and addView below
    // requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTitleLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, bypassing the return. Because checks run top to
    // bottom, only the earliest missing id in this order is reported, not every missing one.
    missingId: {
      id = R.id.id_bottom_line;
      View idBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (idBottomLine == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout idLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLeftLayout == null) {
        break missingId;
      }

      id = R.id.id_left_tv;
      AppCompatTextView idLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftTv == null) {
        break missingId;
      }

      id = R.id.id_right_iv;
      ImageDraweeView idRightIv = ViewBindings.findChildViewById(rootView, id);
      if (idRightIv == null) {
        break missingId;
      }

      id = R.id.id_right_iv2;
      ImageDraweeView idRightIv2 = ViewBindings.findChildViewById(rootView, id);
      if (idRightIv2 == null) {
        break missingId;
      }

      id = R.id.id_right_tv;
      AppCompatTextView idRightTv = ViewBindings.findChildViewById(rootView, id);
      if (idRightTv == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it can never be missing and leaves id
      // untouched. A root that is not a CommonTitleLayout throws ClassCastException here, before
      // the remaining lookups run.
      CommonTitleLayout commonTitleLayout = (CommonTitleLayout) rootView;

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.red_node_rl;
      RoundLinearLayout redNodeRl = ViewBindings.findChildViewById(rootView, id);
      if (redNodeRl == null) {
        break missingId;
      }

      id = R.id.red_node_tv;
      TextView redNodeTv = ViewBindings.findChildViewById(rootView, id);
      if (redNodeTv == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ItemCommentTitleLayoutBinding((CommonTitleLayout) rootView, idBottomLine, idLeftIv,
          idLeftLayout, idLeftTv, idRightIv, idRightIv2, idRightTv, commonTitleLayout, idTitleTv,
          redNodeRl, redNodeTv, tvSubtitle);
    }
    // id still holds the failed lookup's value, so getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
