/*
 * Binds the item_ai_chat_card_habit layout. It keeps a HabitIconView, an arrow ImageView, a label
 * TextView, a FontWeightTextView count and a divider as public final fields, beside the private
 * RelativeLayout root. inflate creates the layout without letting the inflater attach it, adds it
 * to the parent if asked, and then delegates to bind. bind finds every child first and only then
 * constructs the binding, so all the fields are set together or none are.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.habit.HabitIconView;

public final class ItemAiChatCardHabitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HabitIconView habitIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView habitText;

  @NonNull
  public final FontWeightTextView habitNumber;

  @NonNull
  public final View divider;

  private ItemAiChatCardHabitBinding(@NonNull RelativeLayout rootView,
      @NonNull HabitIconView habitIcon, @NonNull ImageView arrowIcon, @NonNull TextView habitText,
      @NonNull FontWeightTextView habitNumber, @NonNull View divider) {
    this.rootView = rootView;
    this.habitIcon = habitIcon;
    this.arrowIcon = arrowIcon;
    this.habitText = habitText;
    this.habitNumber = habitNumber;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatCardHabitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatCardHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root. The parent only informs
    // its layout params, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_ai_chat_card_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatCardHabitBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block serves as the single exit for every failed lookup. Each step writes id
    // before searching and breaks on null, which leaves id at the view that was not found. hi_view
    // is checked first, so a layout missing both hi_view and tv_habit reports hi_view.
    missingId: {
      id = R.id.hi_view;
      HabitIconView habitIcon = ViewBindings.findChildViewById(rootView, id);
      if (habitIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_habit;
      TextView habitText = ViewBindings.findChildViewById(rootView, id);
      if (habitText == null) {
        break missingId;
      }

      id = R.id.tv_habit_num;
      FontWeightTextView habitNumber = ViewBindings.findChildViewById(rootView, id);
      if (habitNumber == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Runs only when all five children were found. The cast needs the root to be a
      // RelativeLayout.
      return new ItemAiChatCardHabitBinding((RelativeLayout) rootView, habitIcon, arrowIcon,
          habitText, habitNumber, divider);
    }
    // Exit for a failed lookup. The numeric ID is turned into its resource name so the exception
    // text names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
