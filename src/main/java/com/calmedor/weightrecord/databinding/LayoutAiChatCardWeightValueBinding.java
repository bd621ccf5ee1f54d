/*
 * Binds a small value layout: a LinearLayout root holding a FontWeightTextView for the value and a
 * TextView for the unit. Both inflate overloads end in bind, which requires tv_weight_value and
 * tv_weight_value_unit to be present and otherwise throws with the first absent ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAiChatCardWeightValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontWeightTextView valueText;

  @NonNull
  public final TextView unitText;

  private LayoutAiChatCardWeightValueBinding(@NonNull LinearLayout rootView,
      @NonNull FontWeightTextView valueText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardWeightValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardWeightValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens only through the addView below when
    // requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_weight_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardWeightValueBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // If tv_weight_value is missing, the block exits before tv_weight_value_unit is checked, so
    // only the first gap is reported per call.
    missingId: {
      FontWeightTextView valueText = ViewBindings.findChildViewById(rootView, R.id.tv_weight_value);
      if (valueText == null) {
        id = R.id.tv_weight_value;
        break missingId;
      }
      TextView unitText = ViewBindings.findChildViewById(rootView, R.id.tv_weight_value_unit);
      if (unitText == null) {
        id = R.id.tv_weight_value_unit;
        break missingId;
      }
      // The cast to LinearLayout fails with ClassCastException for another root type.
      return new LayoutAiChatCardWeightValueBinding((LinearLayout) rootView, valueText, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
