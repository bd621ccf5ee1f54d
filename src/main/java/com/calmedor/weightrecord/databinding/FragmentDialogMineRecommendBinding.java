/*
 * Binds the recommendation dialog with a RelativeLayout root and exposes fourteen child views:
 * layout containers, images for the logo, code, avatar and emoji share, a dismiss image, a share
 * function view and several text views. The inflate overloads build the tree from
 * R.layout.fragment_dialog_mine_recommend and pass it to bind. bind checks each id in a fixed
 * order, stops at the first one that is missing, and throws with that id's resource name. All
 * references are final and set once by the private constructor, so a binding stays tied to the
 * tree it was built from.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.ui.widget.AppShareFuncView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

/**
 * A view binding class for the layout fragment_dialog_mine_recommend.xml
 */
public final class FragmentDialogMineRecommendBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Two ConstraintLayouts are bound: this one from R.id.cl_bottom and shareEmojiLayout from
   * R.id.cl_share_emoji.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout shareEmojiLayout;

  @NonNull
  public final FrameLayout shareEmojiFrame;

  @NonNull
  public final ImageView appCode;

  /**
   * Typed as RoundImageView rather than ImageView, so callers get that subclass directly without a
   * cast.
   */
  @NonNull
  public final RoundImageView appLogo;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView emojiShare;

  @NonNull
  public final ImageView emojiShareSlogan;

  @NonNull
  public final AppShareFuncView shareFuncView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final FontWeightTextView appPublicize;

  @NonNull
  public final TextView emojiShareText;

  /**
   * Bound from R.id.tv_name; the field name does not match the id.
   */
  @NonNull
  public final FontWeightTextView userNameText;

  /**
   * Private, so instances come only from bind, which passes the fourteen views in the same order
   * it found them.
   */
  private FragmentDialogMineRecommendBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout shareEmojiLayout,
      @NonNull FrameLayout shareEmojiFrame, @NonNull ImageView appCode,
      @NonNull RoundImageView appLogo, @NonNull ImageView avatar, @NonNull ImageView dismiss,
      @NonNull ImageView emojiShare, @NonNull ImageView emojiShareSlogan,
      @NonNull AppShareFuncView shareFuncView, @NonNull TextView appName,
      @NonNull FontWeightTextView appPublicize, @NonNull TextView emojiShareText,
      @NonNull FontWeightTextView userNameText) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.shareEmojiLayout = shareEmojiLayout;
    this.shareEmojiFrame = shareEmojiFrame;
    this.appCode = appCode;
    this.appLogo = appLogo;
    this.avatar = avatar;
    this.dismiss = dismiss;
    this.emojiShare = emojiShare;
    this.emojiShareSlogan = emojiShareSlogan;
    this.shareFuncView = shareFuncView;
    this.appName = appName;
    this.appPublicize = appPublicize;
    this.emojiShareText = emojiShareText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogMineRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogMineRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when attachToParent is true; parent
    // must be non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.fragment_dialog_mine_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogMineRecommendBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break out of the block can report
    // which view failed.
    int id;
    missingId: {
      // Lookups run from cl_bottom to tv_name; reordering these blocks changes which id is
      // reported when several views are missing.
      id = R.id.cl_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_share_emoji;
      ConstraintLayout shareEmojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareEmojiLayout == null) {
        break missingId;
      }

      id = R.id.fl_share_emoji;
      FrameLayout shareEmojiFrame = ViewBindings.findChildViewById(rootView, id);
      if (shareEmojiFrame == null) {
        break missingId;
      }

      id = R.id.iv_app_code;
      ImageView appCode = ViewBindings.findChildViewById(rootView, id);
      if (appCode == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      // findChildViewById is generic, so its result is assigned to RoundImageView with no explicit
      // cast; a view of another type with this id would throw a ClassCastException here.
      RoundImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.iv_emoji_share;
      ImageView emojiShare = ViewBindings.findChildViewById(rootView, id);
      if (emojiShare == null) {
        break missingId;
      }

      id = R.id.iv_emoji_share_slogan;
      ImageView emojiShareSlogan = ViewBindings.findChildViewById(rootView, id);
      if (emojiShareSlogan == null) {
        break missingId;
      }

      id = R.id.share_func_view;
      AppShareFuncView shareFuncView = ViewBindings.findChildViewById(rootView, id);
      if (shareFuncView == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tv_app_publicize;
      FontWeightTextView appPublicize = ViewBindings.findChildViewById(rootView, id);
      if (appPublicize == null) {
        break missingId;
      }

      id = R.id.tv_emoji_share;
      TextView emojiShareText = ViewBindings.findChildViewById(rootView, id);
      if (emojiShareText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Last lookup; if tv_name is missing, id still holds R.id.tv_name when control leaves the
      // block.
      FontWeightTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found; the root must be a RelativeLayout or the
      // cast throws.
      return new FragmentDialogMineRecommendBinding((RelativeLayout) rootView, bottomLayout,
          shareEmojiLayout, shareEmojiFrame, appCode, appLogo, avatar, dismiss, emojiShare,
          emojiShareSlogan, shareFuncView, appName, appPublicize, emojiShareText, userNameText);
    }
    // The error names the first missing id in lookup order, for example the one for iv_dismiss if
    // that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
