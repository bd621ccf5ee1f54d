/*
 * Gives typed access to the views of the activity_user_information layout. The inflate methods
 * load that layout and pass its root to bind, which looks up each required child by id and either
 * builds the binding or throws. Once built, getRoot returns the LinearLayout root, and the public
 * final fields expose the four AppActionItemView rows and the TitleView, none of which change for
 * the life of the binding.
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
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityUserInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppActionItemView llUserInfo01;

  @NonNull
  public final AppActionItemView llUserInfo02;

  @NonNull
  public final AppActionItemView llUserInfo03;

  @NonNull
  public final AppActionItemView llUserInfo04;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup returned
   * non-null.
   */
  private ActivityUserInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppActionItemView llUserInfo01, @NonNull AppActionItemView llUserInfo02,
      @NonNull AppActionItemView llUserInfo03, @NonNull AppActionItemView llUserInfo04,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.llUserInfo01 = llUserInfo01;
    this.llUserInfo02 = llUserInfo02;
    this.llUserInfo03 = llUserInfo03;
    this.llUserInfo04 = llUserInfo04;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it while attaching is done here instead. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first absent view. For
    // example, if ll_user_info_03 is missing, the message names it, and ll_user_info_04 and
    // title_view are never looked up.
    missingId: {
      id = R.id.ll_user_info_01;
      AppActionItemView llUserInfo01 = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo01 == null) {
        break missingId;
      }

      id = R.id.ll_user_info_02;
      AppActionItemView llUserInfo02 = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo02 == null) {
        break missingId;
      }

      id = R.id.ll_user_info_03;
      AppActionItemView llUserInfo03 = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo03 == null) {
        break missingId;
      }

      id = R.id.ll_user_info_04;
      AppActionItemView llUserInfo04 = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo04 == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityUserInformationBinding((LinearLayout) rootView, llUserInfo01, llUserInfo02,
          llUserInfo03, llUserInfo04, titleView);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
