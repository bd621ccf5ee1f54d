/*
 * Binds item_ai_bubble_feedback, whose RoundLinearLayout root is itself the bubble and holds a
 * single TextView. Inflation passes the root to bind, which only has to find tv_bubble_feedback;
 * if it is absent bind throws NullPointerException naming that id, so a returned binding always
 * has its text view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemAiBubbleFeedbackBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout bubble;

  @NonNull
  public final TextView text;

  private ItemAiBubbleFeedbackBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout bubble, @NonNull TextView text) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.text = text;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBubbleFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBubbleFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_bubble_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBubbleFeedbackBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // No lookup is made for the bubble because it is the root, so a non-RoundLinearLayout root
      // fails here with ClassCastException before any id is checked.
      RoundLinearLayout bubble = (RoundLinearLayout) rootView;

      // The only id searched, so any missing-view error names tv_bubble_feedback.
      id = R.id.tv_bubble_feedback;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemAiBubbleFeedbackBinding((RoundLinearLayout) rootView, bubble, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
