/*
 * Binds the item_sex_question_card layout, a ConstraintLayout root with three child views, to
 * typed final fields. inflate or an existing view leads into bind, which finds each child and
 * builds the holder only once all three exist.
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

public final class ItemSexQuestionCardBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only after all lookups pass, so a wrong root type
   * surfaces as ClassCastException rather than as a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RoundLinearLayout rllContent;

  @NonNull
  public final TextView tvContent;

  private ItemSexQuestionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull RoundLinearLayout rllContent,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.rllContent = rllContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSexQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSexQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; adding to
    // parent below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sex_question_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSexQuestionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from IDs here: checkBox is found under cb and rllContent under
      // rl_content, which matters when renaming either side.
      id = R.id.cb;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RoundLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
      if (rllContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemSexQuestionCardBinding((ConstraintLayout) rootView, checkBox, rllContent,
          tvContent);
    }
    // id still holds the first missing of cb, rl_content and tv_content, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
