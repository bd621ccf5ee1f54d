/*
 * Binds item_main_bottom_ad: a RelativeLayout root, which also serves as containerLayout, plus an
 * entry image and a title text found by id. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming the first required child it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemMainBottomAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; no child lookup is made for it.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final AppCompatImageView entryIv;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemMainBottomAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull AppCompatImageView entryIv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.entryIv = entryIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBottomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching happens on the next lines and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_main_bottom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBottomAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast happens before the child lookups, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      // entry_iv is checked before title_tv, so when both are absent only entry_iv is reported.
      id = R.id.entry_iv;
      AppCompatImageView entryIv = ViewBindings.findChildViewById(rootView, id);
      if (entryIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemMainBottomAdBinding((RelativeLayout) rootView, containerLayout, entryIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
