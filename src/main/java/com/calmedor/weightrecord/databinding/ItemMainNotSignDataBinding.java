/*
 * Binds item_main_not_sign_data to its RelativeLayout root and four required children: an inner
 * content layout, a date title text, a background image and a rounded layout. inflate builds the
 * tree and calls bind, which resolves the children in a fixed order and throws a
 * NullPointerException naming the first absent id. A returned instance therefore has every field
 * non-null.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemMainNotSignDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the containerLayout fields in the other bindings, this is a child found by id, not the
   * root itself.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView dateTitleTv;

  @NonNull
  public final ImageView imageBgView;

  /**
   * The view at round_ll must be the project's RoundLinearLayout, otherwise the generic lookup's
   * implicit cast fails.
   */
  @NonNull
  public final RoundLinearLayout roundLl;

  private ItemMainNotSignDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView dateTitleTv,
      @NonNull ImageView imageBgView, @NonNull RoundLinearLayout roundLl) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dateTitleTv = dateTitleTv;
    this.imageBgView = imageBgView;
    this.roundLl = roundLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNotSignDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNotSignDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the value passed to bind; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_main_not_sign_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNotSignDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order content_layout, date_title_tv, image_bg_view, round_ll. If only
    // round_ll is missing, the first three succeed and the message names round_ll.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date_title_tv;
      TextView dateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleTv == null) {
        break missingId;
      }

      id = R.id.image_bg_view;
      ImageView imageBgView = ViewBindings.findChildViewById(rootView, id);
      if (imageBgView == null) {
        break missingId;
      }

      id = R.id.round_ll;
      RoundLinearLayout roundLl = ViewBindings.findChildViewById(rootView, id);
      if (roundLl == null) {
        break missingId;
      }

      return new ItemMainNotSignDataBinding((RelativeLayout) rootView, contentLayout, dateTitleTv,
          imageBgView, roundLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
