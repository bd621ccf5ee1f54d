/*
 * Gives typed access to the views of the item_banner layout: a RelativeLayout root holding a
 * background image, a text container and three text views. Both inflate overloads build the tree
 * and pass it to bind, which looks up every child by id and builds the binding only when all five
 * exist. Otherwise it throws before any binding object is created.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBannerBg;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvBannerContent;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvEn;

  private ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBannerBg,
      @NonNull LinearLayout llText, @NonNull TextView tvBannerContent,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvEn) {
    this.rootView = rootView;
    this.ivBannerBg = ivBannerBg;
    this.llText = llText;
    this.tvBannerContent = tvBannerContent;
    this.tvBannerTitle = tvBannerTitle;
    this.tvEn = tvEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root, and attaching is deferred to the next
    // step; a true attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one that is missing.
    int id;
    // Every break jumps past the return to the throw below, so reaching the constructor means all
    // five lookups succeeded.
    missingId: {
      id = R.id.iv_banner_bg;
      ImageView ivBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBg == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_banner_content;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_en;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      // The cast requires rootView to be the RelativeLayout root of item_banner; any other view
      // type throws ClassCastException.
      return new ItemBannerBinding((RelativeLayout) rootView, ivBannerBg, llText, tvBannerContent,
          tvBannerTitle, tvEn);
    }
    // Turns the numeric id into a readable resource name, for example one ending in id/tv_en when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
