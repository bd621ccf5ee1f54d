/*
 * Binds the activity_user_information_detail layout to typed fields. Inflate loads the layout and
 * hands its root to bind, which looks up the horizontal scroll view, the date row with its icon
 * and text, the RecyclerView and the TitleView in a fixed order. Bind either returns a binding
 * whose fields are all non-null or throws naming the first id it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityUserInformationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvView;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvDate;

  private ActivityUserInformationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hsvView, @NonNull ImageView ivDate,
      @NonNull LinearLayout llDate, @NonNull RecyclerView rvView, @NonNull TitleView titleView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.hsvView = hsvView;
    this.ivDate = ivDate;
    this.llDate = llDate;
    this.rvView = rvView;
    this.titleView = titleView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params, so the
    // caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_information_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only route to the error path. Every failed lookup breaks out with
    // id still holding the id just tried, so for a layout lacking iv_date the message names
    // iv_date and the lookups from ll_date onward are skipped.
    missingId: {
      id = R.id.hsv_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when the id is absent.
      HorizontalScrollView hsvView = ViewBindings.findChildViewById(rootView, id);
      if (hsvView == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityUserInformationDetailBinding((LinearLayout) rootView, hsvView, ivDate,
          llDate, rvView, titleView, tvDate);
    }
    // getResourceName gives the readable name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
