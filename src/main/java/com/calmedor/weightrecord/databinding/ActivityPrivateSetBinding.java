/*
 * Turns the activity_private_set layout into typed references to eight required children of a
 * LinearLayout root: five AppActionItemView rows, two AppActionToggleView rows and a TitleView.
 * Both inflate overloads end in bind, which throws on the first missing id and otherwise passes
 * every view to the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * All eight public fields are non-null on any instance, since the private constructor is reached
 * only after bind has found each of them.
 */
public final class ActivityPrivateSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppActionItemView blackSetItem;

  @NonNull
  public final AppActionItemView cancelPrivacyItem;

  @NonNull
  public final AppActionItemView otherOperateItem;

  @NonNull
  public final AppActionItemView postPrivateSetItem;

  @NonNull
  public final AppActionItemView privacyPolicyItem;

  @NonNull
  public final AppActionToggleView relativeSetToggle;

  @NonNull
  public final AppActionToggleView suggestSetToggle;

  @NonNull
  public final TitleView titleView;

  private ActivityPrivateSetBinding(@NonNull LinearLayout rootView,
      @NonNull AppActionItemView blackSetItem, @NonNull AppActionItemView cancelPrivacyItem,
      @NonNull AppActionItemView otherOperateItem, @NonNull AppActionItemView postPrivateSetItem,
      @NonNull AppActionItemView privacyPolicyItem, @NonNull AppActionToggleView relativeSetToggle,
      @NonNull AppActionToggleView suggestSetToggle, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.blackSetItem = blackSetItem;
    this.cancelPrivacyItem = cancelPrivacyItem;
    this.otherOperateItem = otherOperateItem;
    this.postPrivateSetItem = postPrivateSetItem;
    this.privacyPolicyItem = privacyPolicyItem;
    this.relativeSetToggle = relativeSetToggle;
    this.suggestSetToggle = suggestSetToggle;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step, so the
    // inflater returns the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_private_set, parent, false);
    // Requires a non-null parent when attachToParent is true, and attaches the root before bind
    // checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the id it was searching for, so the throw
    // below reports the first missing view in this order.
    missingId: {
      id = R.id.ll_black_set;
      AppActionItemView blackSetItem = ViewBindings.findChildViewById(rootView, id);
      if (blackSetItem == null) {
        break missingId;
      }

      id = R.id.ll_cancel_privacy;
      AppActionItemView cancelPrivacyItem = ViewBindings.findChildViewById(rootView, id);
      if (cancelPrivacyItem == null) {
        break missingId;
      }

      id = R.id.ll_other_operate;
      AppActionItemView otherOperateItem = ViewBindings.findChildViewById(rootView, id);
      if (otherOperateItem == null) {
        break missingId;
      }

      id = R.id.ll_post_private_set;
      AppActionItemView postPrivateSetItem = ViewBindings.findChildViewById(rootView, id);
      if (postPrivateSetItem == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      AppActionItemView privacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyItem == null) {
        break missingId;
      }

      id = R.id.ll_relative_set;
      // The toggle ids are cast to AppActionToggleView, so a layout using another class for them
      // fails with a ClassCastException instead of the missing-view message.
      AppActionToggleView relativeSetToggle = ViewBindings.findChildViewById(rootView, id);
      if (relativeSetToggle == null) {
        break missingId;
      }

      id = R.id.ll_suggest_set;
      AppActionToggleView suggestSetToggle = ViewBindings.findChildViewById(rootView, id);
      if (suggestSetToggle == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityPrivateSetBinding((LinearLayout) rootView, blackSetItem, cancelPrivacyItem,
          otherOperateItem, postPrivateSetItem, privacyPolicyItem, relativeSetToggle, suggestSetToggle,
          titleView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
