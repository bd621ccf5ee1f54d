/*
 * Binds the main_item layout, whose root is a RecycleItemView, and exposes seven EmojiView cells
 * day1 to day7, a RectView and the LinearLayout top_img. bind casts the root first, then looks up
 * the nine child ids in order and stops at the first one that is missing. The root is stored
 * twice, as the rootView returned by getRoot and as the public itemView, so both always refer to
 * the same object.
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
import com.calmedor.weightrecord.ui.view.EmojiView;
import com.calmedor.weightrecord.ui.view.RectView;
import com.calmedor.weightrecord.ui.view.RecycleItemView;

public final class MainItemBinding implements ViewBinding {
  @NonNull
  private final RecycleItemView rootView;

  @NonNull
  public final RecycleItemView itemView;

  @NonNull
  public final EmojiView day1;

  @NonNull
  public final EmojiView day2;

  @NonNull
  public final EmojiView day3;

  @NonNull
  public final EmojiView day4;

  @NonNull
  public final EmojiView day5;

  @NonNull
  public final EmojiView day6;

  @NonNull
  public final EmojiView day7;

  @NonNull
  public final RectView rectview;

  @NonNull
  public final LinearLayout topImg;

  private MainItemBinding(@NonNull RecycleItemView rootView, @NonNull RecycleItemView itemView,
      @NonNull EmojiView day1, @NonNull EmojiView day2, @NonNull EmojiView day3,
      @NonNull EmojiView day4, @NonNull EmojiView day5, @NonNull EmojiView day6,
      @NonNull EmojiView day7, @NonNull RectView rectview, @NonNull LinearLayout topImg) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.rectview = rectview;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public RecycleItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RecycleItemView root itself, which bind casts
    // before anything else.
    View root = inflater.inflate(R.layout.main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root of another type throws ClassCastException
      // even when all children exist. Because itemView is not found by id, no missing-id message
      // can ever name it.
      RecycleItemView itemView = (RecycleItemView) rootView;

      // For example, if day1 to day4 exist but day5 is missing, id ends as R.id.day5 and the
      // exception names day5; day6, day7, rectview and top_img are never looked up.
      id = R.id.day1;
      EmojiView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      EmojiView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      EmojiView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      EmojiView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      EmojiView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      EmojiView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      EmojiView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.rectview;
      RectView rectview = ViewBindings.findChildViewById(rootView, id);
      if (rectview == null) {
        break missingId;
      }

      id = R.id.top_img;
      LinearLayout topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      // The second argument is the same object as the first, which is why rootView and itemView
      // stay identical.
      return new MainItemBinding((RecycleItemView) rootView, itemView, day1, day2, day3, day4, day5,
          day6, day7, rectview, topImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
