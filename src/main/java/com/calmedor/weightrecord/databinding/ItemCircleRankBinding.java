/*
 * Binds the item_circle_rank layout, whose root is a RoundConstraintLayout, to a RecyclerView and
 * two FontWeightTextView fields. The inflate overloads and bind share one path: the view is
 * inflated unattached, optionally added to a parent, and then bind resolves each child by id. bind
 * fails fast with a NullPointerException naming the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemCircleRankBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final FontWeightTextView tvRank;

  @NonNull
  public final FontWeightTextView tvRankNum;

  private ItemCircleRankBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView rvRank, @NonNull FontWeightTextView tvRank,
      @NonNull FontWeightTextView tvRankNum) {
    this.rootView = rootView;
    this.rvRank = rvRank;
    this.tvRank = tvRank;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not the parent. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_circle_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleRankBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root and yields null when no view there
      // has the id, which sends control to the throw.
      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      FontWeightTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      FontWeightTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      return new ItemCircleRankBinding((RoundConstraintLayout) rootView, rvRank, tvRank, tvRankNum);
    }
    // Only reached through a break, so id holds the first lookup that failed, e.g. R.id.tv_rank
    // when rv_rank was found but tv_rank was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
