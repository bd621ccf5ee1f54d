/*
 * Binds the popup_ai_bubble_feedback layout: a FrameLayout root holding a RoundLinearLayout, two
 * RecyclerViews, a TriangleView and two FontWeightTextViews. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the six views in order, throws naming the first
 * one that is absent, and otherwise returns a binding whose fields are all non-null. The binding
 * only holds references, and no adapter or text is set on the views here.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.TriangleView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class PopupAiBubbleFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout rllFeedback;

  @NonNull
  public final RecyclerView rvAnim;

  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final TriangleView topTriangleView;

  @NonNull
  public final FontWeightTextView tvAnim;

  @NonNull
  public final FontWeightTextView tvFeedback;

  /**
   * Private so instances come only from bind, which supplies every view only after checking it is
   * non-null.
   */
  private PopupAiBubbleFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout rllFeedback, @NonNull RecyclerView rvAnim,
      @NonNull RecyclerView rvText, @NonNull TriangleView topTriangleView,
      @NonNull FontWeightTextView tvAnim, @NonNull FontWeightTextView tvFeedback) {
    this.rootView = rootView;
    this.rllFeedback = rllFeedback;
    this.rvAnim = rvAnim;
    this.rvText = rvText;
    this.topTriangleView = topTriangleView;
    this.tvAnim = tvAnim;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAiBubbleFeedbackBinding bind(@NonNull View view) {
    // Set before each lookup so that, after a break, it identifies which of the six views was
    // missing.
    int id;
    missingId: {
      id = R.id.rll_feedback;
      RoundLinearLayout rllFeedback = ViewBindings.findChildViewById(view, id);
      if (rllFeedback == null) {
        break missingId;
      }

      id = R.id.rv_anim;
      RecyclerView rvAnim = ViewBindings.findChildViewById(view, id);
      if (rvAnim == null) {
        break missingId;
      }

      id = R.id.rv_text;
      RecyclerView rvText = ViewBindings.findChildViewById(view, id);
      if (rvText == null) {
        break missingId;
      }

      // top_triangle_view is also looked up by PopupAiAdvertMoreBinding; each binding searches
      // only within its own root, so the shared id does not mix the two trees.
      id = R.id.top_triangle_view;
      TriangleView topTriangleView = ViewBindings.findChildViewById(view, id);
      if (topTriangleView == null) {
        break missingId;
      }

      id = R.id.tv_anim;
      FontWeightTextView tvAnim = ViewBindings.findChildViewById(view, id);
      if (tvAnim == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      FontWeightTextView tvFeedback = ViewBindings.findChildViewById(view, id);
      if (tvFeedback == null) {
        break missingId;
      }

      return new PopupAiBubbleFeedbackBinding((FrameLayout) view, rllFeedback, rvAnim, rvText,
          topTriangleView, tvAnim, tvFeedback);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupAiBubbleFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAiBubbleFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater returns the layout's own FrameLayout
    // root, which bind casts; attaching happens below only when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_ai_bubble_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
