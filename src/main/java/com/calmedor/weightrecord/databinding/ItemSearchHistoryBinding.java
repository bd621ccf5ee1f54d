/*
 * Holds typed references to the views of the item_search_history layout. inflate builds the view
 * tree and passes its root to bind, which looks up six required children by ID and hands them to
 * the private constructor. A binding can only come from inflate or bind, so its public fields are
 * filled whenever one exists; a missing child makes bind throw rather than return a partial
 * binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemSearchHistoryBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonDividerView dividerView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FontWeightTextView contentText;

  @NonNull
  public final TextView titleText;

  private ItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CommonDividerView dividerView, @NonNull ImageView arrowImage,
      @NonNull ImageView searchImage, @NonNull LinearLayout contentLayout,
      @NonNull FontWeightTextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.arrowImage = arrowImage;
    this.searchImage = searchImage;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which would then return the parent instead of
    // the layout root; the parent here only supplies layout params, and attaching is done
    // separately below so bind receives the real root.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Each missing required child view breaks out to the error below.
    int id;
    // Lookups run in field order and id is set before each one, so after a break it names the
    // first missing view. For example, with divider_view found but iv_arrow absent, the block
    // exits holding iv_arrow and the later IDs are never checked.
    missingId: {
      id = R.id.divider_view;
      CommonDividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontWeightTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type fails here with
      // ClassCastException even after every lookup succeeded.
      return new ItemSearchHistoryBinding((LinearLayout) rootView, dividerView, arrowImage,
          searchImage, contentLayout, contentText, titleText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
