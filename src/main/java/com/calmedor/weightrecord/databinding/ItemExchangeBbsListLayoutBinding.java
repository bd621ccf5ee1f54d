/*
 * Binds a row layout whose root is a RelativeLayout to its four required children: a like
 * container and label, a title container and a horizontal over-scrolling list. Both inflate
 * overloads end in bind. bind looks the children up by id in a fixed order and builds the binding
 * only when all four exist, so a constructed instance holds no null views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView;

/**
 * A view binding for {@code item_exchange_bbs_list_layout.xml}.
 */
public final class ItemExchangeBbsListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RoundLinearLayout likeLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final OverScrollHorizontalRecyclerView bbsList;

  @NonNull
  public final TextView likeText;

  private ItemExchangeBbsListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull RoundLinearLayout likeLayout,
      @NonNull RelativeLayout titleLayout, @NonNull OverScrollHorizontalRecyclerView bbsList,
      @NonNull TextView likeText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.likeLayout = likeLayout;
    this.titleLayout = titleLayout;
    this.bbsList = bbsList;
    this.likeText = likeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeBbsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeBbsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching nothing lets the inflater give the root the parent's layout
    // params; the actual attach happens just below, and only when requested.
    View root = inflater.inflate(R.layout.item_exchange_bbs_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeBbsListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if every child is present.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_like;
      RoundLinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_bbs;
      OverScrollHorizontalRecyclerView bbsList = ViewBindings.findChildViewById(rootView, id);
      if (bbsList == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      return new ItemExchangeBbsListLayoutBinding((RelativeLayout) rootView, rootLayout, likeLayout,
          titleLayout, bbsList, likeText);
    }
    // Turns the numeric id left by the break into its resource name; if both rl_title and tv_like
    // were absent, the message names rl_title because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
