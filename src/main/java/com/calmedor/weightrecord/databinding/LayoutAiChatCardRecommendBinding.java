/*
 * Binds a ConstraintLayout-rooted tree holding a more icon, a RecyclerView and a
 * FontWeightTextView title, and exposes each as a final field. inflate(inflater) delegates to the
 * three-argument inflate, which inflates the layout and passes the root to bind. bind resolves
 * every child before constructing, so a binding object never exists with a missing child.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAiChatCardRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecommendMore;

  @NonNull
  public final RecyclerView rvView;

  /**
   * Bound from the tv_title ID, so the field name and the ID differ.
   */
  @NonNull
  public final FontWeightTextView title;

  private LayoutAiChatCardRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecommendMore, @NonNull RecyclerView rvView,
      @NonNull FontWeightTextView title) {
    this.rootView = rootView;
    this.ivRecommendMore = ivRecommendMore;
    this.rvView = rvView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ai_chat_card_recommend, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardRecommendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so if both iv_recommend_more and
    // tv_title are absent, the exception names iv_recommend_more only.
    missingId: {
      ImageView ivRecommendMore = ViewBindings.findChildViewById(rootView, R.id.iv_recommend_more);
      if (ivRecommendMore == null) {
        id = R.id.iv_recommend_more;
        break missingId;
      }
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, R.id.rv_view);
      if (rvView == null) {
        id = R.id.rv_view;
        break missingId;
      }
      FontWeightTextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root is cast to ConstraintLayout; a layout with another root type fails with
      // ClassCastException.
      return new LayoutAiChatCardRecommendBinding((ConstraintLayout) rootView, ivRecommendMore,
          rvView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
