package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemQuestionCardSourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSource;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final RoundLinearLayout rlContent;

  @NonNull
  public final FontWeightTextView tvContent;

  private ItemQuestionCardSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSource, @NonNull ImageView ivSource,
      @NonNull RoundLinearLayout rlContent, @NonNull FontWeightTextView tvContent) {
    this.rootView = rootView;
    this.etSource = etSource;
    this.ivSource = ivSource;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionCardSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no parent-derived
    // layout params and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionCardSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question_card_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionCardSourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_source;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. The result is cast to the declared type, so a view
      // with this ID but of another class would fail with a ClassCastException.
      EditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RoundLinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontWeightTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemQuestionCardSourceBinding((ConstraintLayout) rootView, etSource, ivSource,
          rlContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
