/*
 * Binds the item_search_home layout, which carries eleven required child views, among them a
 * RecyclerView, three LinearLayout containers and a RoundLinearLayout. inflate produces the view
 * tree and delegates to bind, which resolves each child by ID in a fixed sequence and passes them
 * all to the private constructor. Callers read the public final fields afterwards; none can be
 * null, because bind stops with an exception at the first child it cannot locate.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemSearchHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView historyDeleteImage;

  @NonNull
  public final ImageView openImage;

  @NonNull
  public final ImageView searchTypeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final RoundLinearLayout lineLayout;

  /**
   * This class only holds the reference; it sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontWeightTextView openText;

  @NonNull
  public final FontWeightTextView titleText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  /**
   * Stores views that bind has already resolved; being private, it can only be reached through
   * bind, which null-checks each argument first.
   */
  private ItemSearchHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView historyDeleteImage,
      @NonNull ImageView openImage, @NonNull ImageView searchTypeImage,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout moreLayout,
      @NonNull LinearLayout openLayout, @NonNull RoundLinearLayout lineLayout,
      @NonNull RecyclerView recyclerView, @NonNull FontWeightTextView openText,
      @NonNull FontWeightTextView titleText, @NonNull View lineView) {
    this.rootView = rootView;
    this.historyDeleteImage = historyDeleteImage;
    this.openImage = openImage;
    this.searchTypeImage = searchTypeImage;
    this.contentLayout = contentLayout;
    this.moreLayout = moreLayout;
    this.openLayout = openLayout;
    this.lineLayout = lineLayout;
    this.recyclerView = recyclerView;
    this.openText = openText;
    this.titleText = titleText;
    this.lineView = lineView;
  }

  /**
   * Returns the same object bind received as rootView, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent decides separately whether the new root is
    // added to parent, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_search_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHomeBinding bind(@NonNull View rootView) {
    // Each missing required child view breaks out to the error below.
    int id;
    // The eleven IDs are tried in the order written below; whichever lookup fails first leaves its
    // ID in id, and no later view is searched for.
    missingId: {
      id = R.id.iv_history_del;
      ImageView historyDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (historyDeleteImage == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView openImage = ViewBindings.findChildViewById(rootView, id);
      if (openImage == null) {
        break missingId;
      }

      id = R.id.iv_search_type;
      ImageView searchTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeImage == null) {
        break missingId;
      }

      // ll_content and tv_title are also looked up by the history item binding; each lookup covers
      // only the children of this rootView, so the same ID in another layout does not interfere.
      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.rll_line;
      RoundLinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_open;
      FontWeightTextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      // tv_title is a FontWeightTextView here, while the history item declares it as TextView; the
      // declared type must match the class used in this particular layout.
      id = R.id.tv_title;
      FontWeightTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // All eleven views were found at this point; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemSearchHomeBinding((LinearLayout) rootView, historyDeleteImage, openImage,
          searchTypeImage, contentLayout, moreLayout, openLayout, lineLayout, recyclerView,
          openText, titleText, lineView);
    }
    // The ID of the failed lookup becomes a readable resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
