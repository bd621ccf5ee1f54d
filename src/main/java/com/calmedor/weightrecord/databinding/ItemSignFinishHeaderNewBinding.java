/*
 * Wraps the views of the item_sign_finish_header_new layout so callers reach each child through a
 * typed final field. The two inflate methods build the view tree from that layout and hand its
 * root to bind. bind finds every required child by id, stops at the first one absent and throws,
 * and otherwise passes them all to the private constructor. Callers then read the public fields
 * and use getRoot as the item's view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calmedor.weightrecord.ui.widget.ai.AICenterChatItemView;
import com.calmedor.weightrecord.widget.markdown.MarkdownChatView;

/**
 * Instances exist only through bind, so holding one means the root and all fourteen child views
 * were found.
 */
public final class ItemSignFinishHeaderNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AICenterChatItemView chatItemView;

  @NonNull
  public final ImageView ivSignPost;

  @NonNull
  public final ImageView ivSignShare;

  @NonNull
  public final LinearLayout llFinishMore;

  @NonNull
  public final LinearLayout llFinishTop;

  @NonNull
  public final LinearLayout llPostDivider;

  @NonNull
  public final LinearLayout llSignPost;

  @NonNull
  public final LinearLayout llSignShare;

  @NonNull
  public final MarkdownChatView markdownView;

  @NonNull
  public final RoundLinearLayout rllShareAdFree;

  @NonNull
  public final RoundLinearLayout rllSignAi;

  @NonNull
  public final TextView tvSignPost;

  @NonNull
  public final TextView tvSignShare;

  @NonNull
  public final View viewDividerFinishMore;

  /**
   * Private, so its non-null contract rests on bind having checked every argument first; it only
   * stores references and does no lookup of its own.
   */
  private ItemSignFinishHeaderNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AICenterChatItemView chatItemView, @NonNull ImageView ivSignPost,
      @NonNull ImageView ivSignShare, @NonNull LinearLayout llFinishMore,
      @NonNull LinearLayout llFinishTop, @NonNull LinearLayout llPostDivider,
      @NonNull LinearLayout llSignPost, @NonNull LinearLayout llSignShare,
      @NonNull MarkdownChatView markdownView, @NonNull RoundLinearLayout rllShareAdFree,
      @NonNull RoundLinearLayout rllSignAi, @NonNull TextView tvSignPost,
      @NonNull TextView tvSignShare, @NonNull View viewDividerFinishMore) {
    this.rootView = rootView;
    this.chatItemView = chatItemView;
    this.ivSignPost = ivSignPost;
    this.ivSignShare = ivSignShare;
    this.llFinishMore = llFinishMore;
    this.llFinishTop = llFinishTop;
    this.llPostDivider = llPostDivider;
    this.llSignPost = llSignPost;
    this.llSignShare = llSignShare;
    this.markdownView = markdownView;
    this.rllShareAdFree = rllShareAdFree;
    this.rllSignAi = rllSignAi;
    this.tvSignPost = tvSignPost;
    this.tvSignShare = tvSignShare;
    this.viewDividerFinishMore = viewDividerFinishMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignFinishHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignFinishHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent
    // without adding the root to it, and makes inflate return the layout's own root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_sign_finish_header_new, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignFinishHeaderNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on a break, id names the view that failed;
      // lookups run in this fixed order and later ones are skipped.
      id = R.id.chat_item_view;
      AICenterChatItemView chatItemView = ViewBindings.findChildViewById(rootView, id);
      if (chatItemView == null) {
        break missingId;
      }

      id = R.id.iv_sign_post;
      ImageView ivSignPost = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPost == null) {
        break missingId;
      }

      id = R.id.iv_sign_share;
      ImageView ivSignShare = ViewBindings.findChildViewById(rootView, id);
      if (ivSignShare == null) {
        break missingId;
      }

      id = R.id.ll_finish_more;
      LinearLayout llFinishMore = ViewBindings.findChildViewById(rootView, id);
      if (llFinishMore == null) {
        break missingId;
      }

      id = R.id.ll_finish_top;
      LinearLayout llFinishTop = ViewBindings.findChildViewById(rootView, id);
      if (llFinishTop == null) {
        break missingId;
      }

      id = R.id.ll_post_divider;
      LinearLayout llPostDivider = ViewBindings.findChildViewById(rootView, id);
      if (llPostDivider == null) {
        break missingId;
      }

      id = R.id.ll_sign_post;
      LinearLayout llSignPost = ViewBindings.findChildViewById(rootView, id);
      if (llSignPost == null) {
        break missingId;
      }

      id = R.id.ll_sign_share;
      LinearLayout llSignShare = ViewBindings.findChildViewById(rootView, id);
      if (llSignShare == null) {
        break missingId;
      }

      id = R.id.markdown_view;
      MarkdownChatView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.rll_share_ad_free;
      RoundLinearLayout rllShareAdFree = ViewBindings.findChildViewById(rootView, id);
      if (rllShareAdFree == null) {
        break missingId;
      }

      id = R.id.rll_sign_ai;
      RoundLinearLayout rllSignAi = ViewBindings.findChildViewById(rootView, id);
      if (rllSignAi == null) {
        break missingId;
      }

      id = R.id.tv_sign_post;
      TextView tvSignPost = ViewBindings.findChildViewById(rootView, id);
      if (tvSignPost == null) {
        break missingId;
      }

      id = R.id.tv_sign_share;
      TextView tvSignShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSignShare == null) {
        break missingId;
      }

      id = R.id.view_divider_finish_more;
      View viewDividerFinishMore = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFinishMore == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast throws ClassCastException if the layout's
      // root element is not a ConstraintLayout.
      return new ItemSignFinishHeaderNewBinding((ConstraintLayout) rootView, chatItemView,
          ivSignPost, ivSignShare, llFinishMore, llFinishTop, llPostDivider, llSignPost,
          llSignShare, markdownView, rllShareAdFree, rllSignAi, tvSignPost, tvSignShare,
          viewDividerFinishMore);
    }
    // For example, if only iv_sign_post is absent, chat_item_view is found, id is left at
    // iv_sign_post, and getResourceName yields a name in package:type/entry form ending in
    // id/iv_sign_post.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException rather than as a null field read
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
