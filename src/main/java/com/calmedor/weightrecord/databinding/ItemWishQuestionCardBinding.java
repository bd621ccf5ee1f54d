/*
 * Wraps the item_wish_question_card layout, whose root is a ConstraintLayout, and exposes a check
 * box, a RoundLinearLayout container and two text views as typed fields. Both inflate overloads
 * inflate the layout and then call bind. bind finds each child by ID in turn and either returns a
 * complete binding or throws an exception that names the first missing ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemWishQuestionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  /**
   * rlContent keeps its RoundLinearLayout type from the app's ui.view package, so callers can use
   * that class's own methods without casting.
   */
  @NonNull
  public final RoundLinearLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvWeekReduce;

  private ItemWishQuestionCardBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb,
      @NonNull RoundLinearLayout rlContent, @NonNull TextView tvContent,
      @NonNull TextView tvWeekReduce) {
    this.rootView = rootView;
    this.cb = cb;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvWeekReduce = tvWeekReduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_wish_question_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishQuestionCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The order of the lookups decides which ID is reported when more than one is missing. Here
    // the check box is tested first and tv_week_reduce last.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RoundLinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_week_reduce;
      TextView tvWeekReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekReduce == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four children were found. A root
      // of another type throws ClassCastException instead of the missing-view error.
      return new ItemWishQuestionCardBinding((ConstraintLayout) rootView, cb, rlContent, tvContent,
          tvWeekReduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
