/*
 * Binds the weight card layout, whose LinearLayout root holds nine required children: a bottom
 * FrameLayout, an ImageView, two LinearLayout sections, two FontWeightTextViews and three
 * AICardWeightValueView instances. Every path in goes through bind, which resolves the nine IDs in
 * declaration order and builds the holder only when all are found; otherwise it reports the first
 * missing ID. Callers then reach each child through its public final field and the root through
 * getRoot.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.ai.card.weight.AICardWeightValueView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAiChatCardWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from fl_card_bottom.
   */
  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * Bound from iv_weight_to.
   */
  @NonNull
  public final ImageView weightToIcon;

  /**
   * Bound from ll_analysis_value_03.
   */
  @NonNull
  public final LinearLayout analysisValue03Layout;

  /**
   * Bound from ll_weight_record.
   */
  @NonNull
  public final LinearLayout weightRecordLayout;

  /**
   * Bound from tv_weight_tag.
   */
  @NonNull
  public final FontWeightTextView weightTag;

  /**
   * Only the second title is bound; weight_title_02 is the sole title ID this class looks up.
   */
  @NonNull
  public final FontWeightTextView weightTitle02;

  /**
   * The three value views are bound from weight_value_01, weight_value_02 and weight_value_03.
   */
  @NonNull
  public final AICardWeightValueView weightValue01;

  @NonNull
  public final AICardWeightValueView weightValue02;

  @NonNull
  public final AICardWeightValueView weightValue03;

  /**
   * The private constructor takes the children in the same order bind resolves them. Adding a view
   * means updating the field, this parameter list, the assignments and a new lookup block in bind
   * together.
   */
  private LayoutAiChatCardWeightBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull ImageView weightToIcon,
      @NonNull LinearLayout analysisValue03Layout, @NonNull LinearLayout weightRecordLayout,
      @NonNull FontWeightTextView weightTag, @NonNull FontWeightTextView weightTitle02,
      @NonNull AICardWeightValueView weightValue01, @NonNull AICardWeightValueView weightValue02,
      @NonNull AICardWeightValueView weightValue03) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.weightToIcon = weightToIcon;
    this.analysisValue03Layout = analysisValue03Layout;
    this.weightRecordLayout = weightRecordLayout;
    this.weightTag = weightTag;
    this.weightTitle02 = weightTitle02;
    this.weightValue01 = weightValue01;
    this.weightValue02 = weightValue02;
    this.weightValue03 = weightValue03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then optionally calls addView; a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardWeightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // With nine sequential checks, the reported ID depends on order: if weight_title_02 and
    // weight_value_03 are both missing, the message names weight_title_02, and the weight_value
    // lookups are skipped.
    missingId: {
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.fl_card_bottom);
      if (bottomLayout == null) {
        id = R.id.fl_card_bottom;
        break missingId;
      }
      ImageView weightToIcon = ViewBindings.findChildViewById(rootView, R.id.iv_weight_to);
      if (weightToIcon == null) {
        id = R.id.iv_weight_to;
        break missingId;
      }
      LinearLayout analysisValue03Layout = ViewBindings.findChildViewById(rootView, R.id.ll_analysis_value_03);
      if (analysisValue03Layout == null) {
        id = R.id.ll_analysis_value_03;
        break missingId;
      }
      LinearLayout weightRecordLayout = ViewBindings.findChildViewById(rootView, R.id.ll_weight_record);
      if (weightRecordLayout == null) {
        id = R.id.ll_weight_record;
        break missingId;
      }
      FontWeightTextView weightTag = ViewBindings.findChildViewById(rootView, R.id.tv_weight_tag);
      if (weightTag == null) {
        id = R.id.tv_weight_tag;
        break missingId;
      }
      FontWeightTextView weightTitle02 = ViewBindings.findChildViewById(rootView, R.id.weight_title_02);
      if (weightTitle02 == null) {
        id = R.id.weight_title_02;
        break missingId;
      }
      AICardWeightValueView weightValue01 = ViewBindings.findChildViewById(rootView, R.id.weight_value_01);
      if (weightValue01 == null) {
        id = R.id.weight_value_01;
        break missingId;
      }
      AICardWeightValueView weightValue02 = ViewBindings.findChildViewById(rootView, R.id.weight_value_02);
      if (weightValue02 == null) {
        id = R.id.weight_value_02;
        break missingId;
      }
      AICardWeightValueView weightValue03 = ViewBindings.findChildViewById(rootView, R.id.weight_value_03);
      if (weightValue03 == null) {
        id = R.id.weight_value_03;
        break missingId;
      }
      // The root is cast to LinearLayout; other root types fail with ClassCastException.
      return new LayoutAiChatCardWeightBinding((LinearLayout) rootView, bottomLayout, weightToIcon,
          analysisValue03Layout, weightRecordLayout, weightTag, weightTitle02, weightValue01,
          weightValue02, weightValue03);
    }
    // The name lookup happens only on the failure path, after the labeled block exits through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
