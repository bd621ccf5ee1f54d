/*
 * Binds the item_ai_chat_question_detail_01 layout, whose root is itself a RoundLinearLayout, to
 * its two required children. These are a nested RoundLinearLayout for the selection area and a
 * FontWeightTextView for the question. inflate builds the layout and passes the root to bind. bind
 * finds both children, throws if either is missing, and only then calls the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemAiChatQuestionDetail01Binding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * This is a separate view from rootView even though it has the same class. It is the child with
   * ID rll_selection, found by searching below the root, and is not the root itself.
   */
  @NonNull
  public final RoundLinearLayout selectionLayout;

  @NonNull
  public final FontWeightTextView questionText;

  private ItemAiChatQuestionDetail01Binding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout selectionLayout, @NonNull FontWeightTextView questionText) {
    this.rootView = rootView;
    this.selectionLayout = selectionLayout;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatQuestionDetail01Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatQuestionDetail01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_chat_question_detail_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatQuestionDetail01Binding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress. If both children are absent, rll_selection is checked
    // before tv_question and is the one named in the exception.
    missingId: {
      id = R.id.rll_selection;
      RoundLinearLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.tv_question;
      FontWeightTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new ItemAiChatQuestionDetail01Binding((RoundLinearLayout) rootView, selectionLayout,
          questionText);
    }
    // Turns the failing numeric ID into a resource name. The local variable shares the label's
    // name, which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
