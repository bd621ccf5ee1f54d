/*
 * Holds typed references to the children of layout_ai_chat_card_habit: a bottom FrameLayout, a
 * RecyclerView and two value text views under a LinearLayout root. inflate creates the hierarchy
 * and passes it to bind. bind checks the four ids in order and either constructs the binding or
 * throws a NullPointerException with the first absent id's resource name.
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

public final class LayoutAiChatCardHabitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as TextView, while tv_card_habit_value2 is held as a FontWeightTextView, so the two
   * value fields expose different APIs.
   */
  @NonNull
  public final TextView tvCardHabitValue1;

  @NonNull
  public final FontWeightTextView tvCardHabitValue2;

  private LayoutAiChatCardHabitBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCardHabitValue1, @NonNull FontWeightTextView tvCardHabitValue2) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.recyclerView = recyclerView;
    this.tvCardHabitValue1 = tvCardHabitValue1;
    this.tvCardHabitValue2 = tvCardHabitValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching LayoutParams; attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_habit, parent, false);
    // Needs a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardHabitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // fl_card_bottom and rv_view are the same ids the body and food-exercise bindings read, and
      // they are checked first here too.
      id = R.id.fl_card_bottom;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_card_habit_value1;
      // A view under this id that is not a TextView throws ClassCastException on assignment rather
      // than reaching the null check.
      TextView tvCardHabitValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHabitValue1 == null) {
        break missingId;
      }

      id = R.id.tv_card_habit_value2;
      FontWeightTextView tvCardHabitValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHabitValue2 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutAiChatCardHabitBinding((LinearLayout) rootView, bottomContainer,
          recyclerView, tvCardHabitValue1, tvCardHabitValue2);
    }
    // id holds the last value assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
