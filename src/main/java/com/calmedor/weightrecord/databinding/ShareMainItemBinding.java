/*
 * Wraps an inflated share_main_item layout so callers reach its RecycleItemView root and nine
 * children as typed fields. Both inflate overloads inflate the layout and hand the root to bind,
 * which resolves each child in a fixed order and builds the instance; bind also works on a view
 * tree inflated elsewhere. The root is kept twice, privately for getRoot and publicly as rootItem.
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

public final class ShareMainItemBinding implements ViewBinding {
  @NonNull
  private final RecycleItemView rootView;

  /**
   * Same object as the root returned by getRoot; bind casts the root once and stores it under both
   * names.
   */
  @NonNull
  public final RecycleItemView rootItem;

  /**
   * day1 to day7 are looked up in that order, each under the id of the same name, before rectview
   * and top_img.
   */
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

  private ShareMainItemBinding(@NonNull RecycleItemView rootView, @NonNull RecycleItemView rootItem,
      @NonNull EmojiView day1, @NonNull EmojiView day2, @NonNull EmojiView day3,
      @NonNull EmojiView day4, @NonNull EmojiView day5, @NonNull EmojiView day6,
      @NonNull EmojiView day7, @NonNull RectView rectview, @NonNull LinearLayout topImg) {
    this.rootView = rootView;
    this.rootItem = rootItem;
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
  public static ShareMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params of the parent's kind, while false
    // keeps the returned view the layout's own root. Attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.share_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMainItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    RecycleItemView rootItem = (RecycleItemView) rootView;
    int id;
    // id always holds the last id tried, so after a break the code below reads the failing one. If
    // day3 and rectview are both absent, day1 and day2 are found, the break happens at day3, and
    // only day3 is named.
    missingId: {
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

      return new ShareMainItemBinding((RecycleItemView) rootView, rootItem, day1, day2, day3, day4,
          day5, day6, day7, rectview, topImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
