/*
 * Binds the inflated R.layout.activity_eating_share hierarchy to typed fields through the same
 * inflate-then-bind path: bind checks a fixed list of twelve ids and throws on the first absent
 * one. Several fields have names unlike their ids and constructor parameters. shareBottomSheet
 * comes from ll_config, themeBottomSheet from ll_content, shareDaysView from share_day_hide_view
 * and shareFuncView from share_view. viewOutside is not looked up by id at all, so it is the only
 * one of the thirteen public fields without an id check.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.eating.share.ShareEatingCoverView;
import com.calmedor.weightrecord.ui.eating.share.ShareEatingDayView;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomTabTemplateView;
import com.calmedor.weightrecord.ui.share.widget.ShareBottomTabThemeView;
import com.calmedor.weightrecord.ui.share.widget.ShareFuncNewView;
import com.calmedor.weightrecord.ui.widget.check.CheckButtonListView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

/**
 * Holds typed references to the views of R.layout.activity_eating_share. viewOutside is not a
 * separate child but the root itself, so it and getRoot() return the same object.
 */
public final class ActivityEatingShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckButtonListView cblView;

  @NonNull
  public final LinearLayout shareBottomSheet;

  @NonNull
  public final LinearLayout themeBottomSheet;

  @NonNull
  public final RelativeLayout viewOutside;

  @NonNull
  public final ShareBottomTabTemplateView shareBottomTemplate;

  @NonNull
  public final ShareBottomTabThemeView shareBottomTheme;

  @NonNull
  public final ShareEatingCoverView shareCoverView;

  @NonNull
  public final ShareEatingDayView shareDaysView;

  @NonNull
  public final ShareEatingDayView shareDayView;

  @NonNull
  public final ShareFuncNewView shareFuncView;

  @NonNull
  public final FontWeightTextView tvShareCancel;

  @NonNull
  public final FontWeightTextView tvShareConfirm;

  @NonNull
  public final TextView tvShareTips;

  /**
   * Parameter order must match the single call in bind. cancelText and confirmText share a type,
   * as do the two day views, so swapping any such pair compiles and silently exchanges the fields.
   */
  private ActivityEatingShareBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckButtonListView checkButtonListView, @NonNull LinearLayout configLayout,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout shareRootLayout,
      @NonNull ShareBottomTabTemplateView bottomTemplateView,
      @NonNull ShareBottomTabThemeView bottomThemeView, @NonNull ShareEatingCoverView coverView,
      @NonNull ShareEatingDayView dayHideView, @NonNull ShareEatingDayView dayView,
      @NonNull ShareFuncNewView shareFuncView, @NonNull FontWeightTextView cancelText,
      @NonNull FontWeightTextView confirmText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.cblView = checkButtonListView;
    this.shareBottomSheet = configLayout;
    this.themeBottomSheet = contentLayout;
    this.viewOutside = shareRootLayout;
    this.shareBottomTemplate = bottomTemplateView;
    this.shareBottomTheme = bottomThemeView;
    this.shareCoverView = coverView;
    this.shareDaysView = dayHideView;
    this.shareDayView = dayView;
    this.shareFuncView = shareFuncView;
    this.tvShareCancel = cancelText;
    this.tvShareConfirm = confirmText;
    this.tvShareTips = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it receives addView.
   */
  @NonNull
  public static ActivityEatingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the inflated RelativeLayout rather than becoming
    // parent; the attach step follows by hand.
    View root = inflater.inflate(R.layout.activity_eating_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the listed order. The first null lookup breaks out with id holding that
   * view's id, and the code after the block turns it into an exception. Example: if only
   * share_cover_view is missing, the six lookups before it succeed and the message names
   * share_cover_view.
   */
  @NonNull
  public static ActivityEatingShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbl_view;
      CheckButtonListView checkButtonListView = ViewBindings.findChildViewById(rootView, id);
      if (checkButtonListView == null) {
        break missingId;
      }

      id = R.id.ll_config;
      LinearLayout configLayout = ViewBindings.findChildViewById(rootView, id);
      if (configLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup because findChildViewById searches only descendants
      // and would never return the root. The cast sits between lookups, so a root that is not a
      // RelativeLayout throws ClassCastException here, after ll_content resolves but before the
      // later ids are checked.
      RelativeLayout shareRootLayout = (RelativeLayout) rootView;

      id = R.id.share_bottom_template;
      ShareBottomTabTemplateView bottomTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTemplateView == null) {
        break missingId;
      }

      id = R.id.share_bottom_theme;
      ShareBottomTabThemeView bottomThemeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomThemeView == null) {
        break missingId;
      }

      id = R.id.share_cover_view;
      ShareEatingCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.share_day_hide_view;
      // shareDaysView and shareDayView have the same type but are bound from separate ids. Swapping the
      // ids would swap the two fields without any error.
      ShareEatingDayView dayHideView = ViewBindings.findChildViewById(rootView, id);
      if (dayHideView == null) {
        break missingId;
      }

      id = R.id.share_day_view;
      ShareEatingDayView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.share_view;
      ShareFuncNewView shareFuncView = ViewBindings.findChildViewById(rootView, id);
      if (shareFuncView == null) {
        break missingId;
      }

      id = R.id.tv_share_cancel;
      FontWeightTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_share_confirm;
      FontWeightTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_share_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one above and cannot fail once execution reaches
      // it.
      return new ActivityEatingShareBinding((RelativeLayout) rootView, checkButtonListView,
          configLayout, contentLayout, shareRootLayout, bottomTemplateView, bottomThemeView,
          coverView, dayHideView, dayView, shareFuncView, cancelText, confirmText, tipsText);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time, so a layout lacking any required id never yields a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
