/*
 * Binds the eleven named children of layout_ai_chat_card_food_exercise plus its LinearLayout root.
 * The children are a bottom container, a FrameLayout under ll_sign_more, a RecyclerView, a calorie
 * value and unit, and three numbered title and value text views. bind resolves the ids in the same
 * order the constructor takes them, and builds the binding only when every lookup returns a view.
 * The first null stops the chain and becomes a NullPointerException naming that id. Callers go
 * through inflate or bind, then read the public final fields, which stay fixed for the binding's
 * lifetime.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAiChatCardFoodExerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Declared as FrameLayout, so if the view under ll_sign_more is not a FrameLayout, bind fails
   * with ClassCastException at its lookup.
   */
  @NonNull
  public final FrameLayout llSignMore;

  /**
   * Bound to rv_view, the same id the body and habit bindings read into their list fields.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontWeightTextView tvCardCalorieUnit;

  @NonNull
  public final FontWeightTextView tvCardCalorieValue;

  /**
   * The three titles are FontWeightTextView while the three values below are plain TextView.
   * Anything specific to FontWeightTextView is therefore reachable only through the titles.
   */
  @NonNull
  public final FontWeightTextView tvSignTitle01;

  @NonNull
  public final FontWeightTextView tvSignTitle02;

  @NonNull
  public final FontWeightTextView tvSignTitle03;

  @NonNull
  public final TextView tvSignValue01;

  @NonNull
  public final TextView tvSignValue02;

  @NonNull
  public final TextView tvSignValue03;

  private LayoutAiChatCardFoodExerciseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull FrameLayout llSignMore,
      @NonNull RecyclerView recyclerView, @NonNull FontWeightTextView tvCardCalorieUnit,
      @NonNull FontWeightTextView tvCardCalorieValue, @NonNull FontWeightTextView tvSignTitle01,
      @NonNull FontWeightTextView tvSignTitle02, @NonNull FontWeightTextView tvSignTitle03,
      @NonNull TextView tvSignValue01, @NonNull TextView tvSignValue02,
      @NonNull TextView tvSignValue03) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.llSignMore = llSignMore;
    this.recyclerView = recyclerView;
    this.tvCardCalorieUnit = tvCardCalorieUnit;
    this.tvCardCalorieValue = tvCardCalorieValue;
    this.tvSignTitle01 = tvSignTitle01;
    this.tvSignTitle02 = tvSignTitle02;
    this.tvSignTitle03 = tvSignTitle03;
    this.tvSignValue01 = tvSignValue01;
    this.tvSignValue02 = tvSignValue02;
    this.tvSignValue03 = tvSignValue03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardFoodExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardFoodExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for LayoutParams. The inflater never attaches it; the next step
    // attaches it if asked.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_food_exercise, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardFoodExerciseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the error names. With both ll_sign_more and
      // tv_sign_value_03 absent, the exception names ll_sign_more, and tv_sign_value_03 is never
      // checked.
      id = R.id.fl_card_bottom;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_sign_more;
      FrameLayout llSignMore = ViewBindings.findChildViewById(rootView, id);
      if (llSignMore == null) {
        break missingId;
      }

      id = R.id.rv_view;
      // The generic lookup result is cast on assignment, so a view that is not a RecyclerView
      // throws ClassCastException here instead of reaching the null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_card_calorie_unit;
      FontWeightTextView tvCardCalorieUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCalorieUnit == null) {
        break missingId;
      }

      id = R.id.tv_card_calorie_value;
      FontWeightTextView tvCardCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCalorieValue == null) {
        break missingId;
      }

      id = R.id.tv_sign_title_01;
      FontWeightTextView tvSignTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle01 == null) {
        break missingId;
      }

      id = R.id.tv_sign_title_02;
      FontWeightTextView tvSignTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle02 == null) {
        break missingId;
      }

      id = R.id.tv_sign_title_03;
      FontWeightTextView tvSignTitle03 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle03 == null) {
        break missingId;
      }

      id = R.id.tv_sign_value_01;
      TextView tvSignValue01 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignValue01 == null) {
        break missingId;
      }

      id = R.id.tv_sign_value_02;
      TextView tvSignValue02 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignValue02 == null) {
        break missingId;
      }

      id = R.id.tv_sign_value_03;
      TextView tvSignValue03 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignValue03 == null) {
        break missingId;
      }

      // All eleven lookups passed. The LinearLayout cast is the last check and throws
      // ClassCastException for any other root type.
      return new LayoutAiChatCardFoodExerciseBinding((LinearLayout) rootView, bottomContainer,
          llSignMore, recyclerView, tvCardCalorieUnit, tvCardCalorieValue, tvSignTitle01,
          tvSignTitle02, tvSignTitle03, tvSignValue01, tvSignValue02, tvSignValue03);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
