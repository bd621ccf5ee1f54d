/*
 * Binds the fragment_dialog_food_recognition_pay layout: a RoundLinearLayout root and four
 * children, each held in a final field. inflate creates the view tree and passes its root to bind.
 * bind finds the children by ID in declaration order and throws, naming the ID, as soon as one is
 * missing.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogFoodRecognitionPayBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppGradientButtonView btnNext;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivPayTips;

  @NonNull
  public final FontWeightTextView tvDesc;

  /**
   * Private, so every instance comes from bind, after all four lookups have succeeded.
   */
  private FragmentDialogFoodRecognitionPayBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppGradientButtonView btnNext, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivPayTips, @NonNull FontWeightTextView tvDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivDismiss = ivDismiss;
    this.ivPayTips = ivPayTips;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build the root's layout params from the XML; the code that
   * later adds the root must supply them.
   */
  @NonNull
  public static FragmentDialogFoodRecognitionPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach argument to inflate stays false so the inflated root is returned rather than
   * parent; addView attaches it when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentDialogFoodRecognitionPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_food_recognition_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so if iv_pay_tips is missing, the break leaves id equal to
   * R.id.iv_pay_tips, tv_desc is never searched, and the message names iv_pay_tips.
   */
  @NonNull
  public static FragmentDialogFoodRecognitionPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      AppGradientButtonView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_pay_tips;
      ImageView ivPayTips = ViewBindings.findChildViewById(rootView, id);
      if (ivPayTips == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontWeightTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a
      // RoundLinearLayout.
      return new FragmentDialogFoodRecognitionPayBinding((RoundLinearLayout) rootView, btnNext,
          ivDismiss, ivPayTips, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
