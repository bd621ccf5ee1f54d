/*
 * Binds the inflated R.layout.activity_eating_share_exchange hierarchy to five typed child fields
 * plus the RelativeLayout root. inflate creates the views and passes the root to bind, which
 * resolves bottom_view, et_eating_share, ll_recipe_func, title_view and tv_eating_share_hint in
 * that order and throws, naming the first one that is missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityEatingShareExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final EditText exchangeEditText;

  @NonNull
  public final RoundLinearLayout recipeFuncLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView hintText;

  private ActivityEatingShareExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull EditText exchangeEditText,
      @NonNull RoundLinearLayout recipeFuncLayout, @NonNull TitleView titleView,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.exchangeEditText = exchangeEditText;
    this.recipeFuncLayout = recipeFuncLayout;
    this.titleView = titleView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingShareExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingShareExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the new view rather than parent. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_eating_share_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only ll_recipe_func is absent, bottom_view and et_eating_share resolve, the break
   * leaves id as R.id.ll_recipe_func, and the exception message names it.
   */
  @NonNull
  public static ActivityEatingShareExchangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.et_eating_share;
      EditText exchangeEditText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeEditText == null) {
        break missingId;
      }

      id = R.id.ll_recipe_func;
      RoundLinearLayout recipeFuncLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeFuncLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_eating_share_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a RelativeLayout.
      return new ActivityEatingShareExchangeBinding((RelativeLayout) rootView, bottomView,
          exchangeEditText, recipeFuncLayout, titleView, hintText);
    }
    // getResourceName gives the full package:type/entry name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
