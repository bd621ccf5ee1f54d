/*
 * Binds the analysis-summary layout: a LinearLayout root with two arrow icons, a rounded
 * container, two description texts and three record texts. inflate builds the tree and passes it
 * to bind. bind resolves each child by ID exactly once and keeps it in a final field for callers.
 * Every one of the eight children is required. A single absent view makes bind throw instead of
 * returning a binding, so a constructed binding never holds a null field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAnalysisSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowDownIcon;

  @NonNull
  public final AppCompatImageView arrowUpIcon;

  @NonNull
  public final RoundLinearLayout signAiLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView descNoText;

  @NonNull
  public final FontWeightTextView recordDownText;

  @NonNull
  public final TextView recordTitleText;

  @NonNull
  public final FontWeightTextView recordUpText;

  /**
   * The constructor is private; bind is the only caller and passes views it has already checked
   * for null.
   */
  private LayoutAnalysisSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowDownIcon, @NonNull AppCompatImageView arrowUpIcon,
      @NonNull RoundLinearLayout signAiLayout, @NonNull TextView descText,
      @NonNull TextView descNoText, @NonNull FontWeightTextView recordDownText,
      @NonNull TextView recordTitleText, @NonNull FontWeightTextView recordUpText) {
    this.rootView = rootView;
    this.arrowDownIcon = arrowDownIcon;
    this.arrowUpIcon = arrowUpIcon;
    this.signAiLayout = signAiLayout;
    this.descText = descText;
    this.descNoText = descNoText;
    this.recordDownText = recordDownText;
    this.recordTitleText = recordTitleText;
    this.recordUpText = recordUpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalysisSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalysisSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // searches the correct tree. The parent still provides layout params. The manual addView then
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_analysis_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalysisSummaryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    // Checks follow declaration order, and id is reassigned before each lookup. When several views
    // are absent, only the earliest is reported: with rll_sign_ai and tv_desc_no both missing, the
    // message names rll_sign_ai.
    missingId: {
      id = R.id.iv_arrow_down;
      AppCompatImageView arrowDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      AppCompatImageView arrowUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIcon == null) {
        break missingId;
      }

      id = R.id.rll_sign_ai;
      RoundLinearLayout signAiLayout = ViewBindings.findChildViewById(rootView, id);
      if (signAiLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_desc_no;
      TextView descNoText = ViewBindings.findChildViewById(rootView, id);
      if (descNoText == null) {
        break missingId;
      }

      id = R.id.tv_record_down;
      FontWeightTextView recordDownText = ViewBindings.findChildViewById(rootView, id);
      if (recordDownText == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView recordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleText == null) {
        break missingId;
      }

      id = R.id.tv_record_up;
      FontWeightTextView recordUpText = ViewBindings.findChildViewById(rootView, id);
      if (recordUpText == null) {
        break missingId;
      }

      // The top view of the layout must be a LinearLayout for this cast to succeed; otherwise
      // ClassCastException is thrown.
      return new LayoutAnalysisSummaryBinding((LinearLayout) rootView, arrowDownIcon, arrowUpIcon,
          signAiLayout, descText, descNoText, recordDownText, recordTitleText, recordUpText);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
