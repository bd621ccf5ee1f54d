/*
 * Gives typed access to the views of the item_banner_msg layout: a LinearLayout root with two
 * icons, a nested LinearLayout and four NoPaddingTextView fields in two numbered sets of name and
 * time. The inflate overloads create the tree and pass it to bind, which is also the entry point
 * for a view that already exists. bind resolves the seven children in a fixed order and returns a
 * binding only when every one is present. The first absent id is reported by name in a
 * NullPointerException.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;

public final class ItemBannerMsgBinding implements ViewBinding {
  /**
   * Top view of the item; getRoot returns it so callers can add or display the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTip2;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final NoPaddingTextView tvCommentTime1;

  @NonNull
  public final NoPaddingTextView tvCommentTime2;

  @NonNull
  public final NoPaddingTextView tvMsgName1;

  @NonNull
  public final NoPaddingTextView tvMsgName2;

  /**
   * Private, so every instance comes from bind and every field is known to be non-null.
   */
  private ItemBannerMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTip1,
      @NonNull ImageView ivTip2, @NonNull LinearLayout llSecond,
      @NonNull NoPaddingTextView tvCommentTime1, @NonNull NoPaddingTextView tvCommentTime2,
      @NonNull NoPaddingTextView tvMsgName1, @NonNull NoPaddingTextView tvMsgName2) {
    this.rootView = rootView;
    this.ivTip1 = ivTip1;
    this.ivTip2 = ivTip2;
    this.llSecond = llSecond;
    this.tvCommentTime1 = tvCommentTime1;
    this.tvCommentTime2 = tvCommentTime2;
    this.tvMsgName1 = tvMsgName1;
    this.tvMsgName2 = tvMsgName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root with no parent LayoutParams, equal to inflate(inflater,
    // null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps parent-derived LayoutParams on the root
    // while letting the caller choose when to attach; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_banner_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one that is missing.
    int id;
    // Lookups run in declaration order, so when several ids are absent the error names only the
    // earliest, iv_tip1 before iv_tip2 and so on.
    missingId: {
      id = R.id.iv_tip1;
      ImageView ivTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip1 == null) {
        break missingId;
      }

      id = R.id.iv_tip2;
      ImageView ivTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip2 == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.tv_comment_time1;
      // The result is typed by the assignment, so a view with this id that is not a
      // NoPaddingTextView throws ClassCastException here instead of returning null.
      NoPaddingTextView tvCommentTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime1 == null) {
        break missingId;
      }

      id = R.id.tv_comment_time2;
      NoPaddingTextView tvCommentTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime2 == null) {
        break missingId;
      }

      id = R.id.tv_msg_name1;
      NoPaddingTextView tvMsgName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgName1 == null) {
        break missingId;
      }

      id = R.id.tv_msg_name2;
      NoPaddingTextView tvMsgName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgName2 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws.
      return new ItemBannerMsgBinding((LinearLayout) rootView, ivTip1, ivTip2, llSecond,
          tvCommentTime1, tvCommentTime2, tvMsgName1, tvMsgName2);
    }
    // getResourceName gives the package, type and entry of the id, which makes the message name
    // the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
