/*
 * Turns the fragment_dialog_search_feedback layout into an object holding its seven required child
 * views as typed final fields, with a RoundLinearLayout as the root. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up every child by id and only then calls the
 * private constructor, so bind is the one way an instance is made. Nothing changes after
 * construction.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentDialogSearchFeedbackBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout root;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final LinearLayout llConfirmOne;

  @NonNull
  public final TagFlowLayout tagView;

  @NonNull
  public final FontWeightTextView tvReportSubtitle;

  @NonNull
  public final FontWeightTextView tvTitle;

  private FragmentDialogSearchFeedbackBinding(@NonNull RoundLinearLayout root,
      @NonNull AppButtonView bottomView, @NonNull EditText etFeedback,
      @NonNull ImageView ivDismiss, @NonNull LinearLayout llConfirmOne,
      @NonNull TagFlowLayout tagView, @NonNull FontWeightTextView tvReportSubtitle,
      @NonNull FontWeightTextView tvTitle) {
    this.root = root;
    this.bottomView = bottomView;
    this.etFeedback = etFeedback;
    this.ivDismiss = ivDismiss;
    this.llConfirmOne = llConfirmOne;
    this.tagView = tagView;
    this.tvReportSubtitle = tvReportSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is always the layout's
    // own root rather than parent. When parent is given it still supplies that root's
    // LayoutParams, and attaching afterwards with addView leaves bind working on the right view.
    View root = inflater.inflate(R.layout.fragment_dialog_search_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSearchFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block and skips the return, so control falls to the throw with
    // id holding the lookup that failed. Lookups stop at the first absent view, so only that one
    // is reported.
    missingId: {
      id = R.id.bottom_view;
      // The result type is inferred from the variable. A view found under this id but of another
      // class therefore fails with ClassCastException instead of giving null.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.ll_confirm_one;
      LinearLayout llConfirmOne = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmOne == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TagFlowLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_report_subtitle;
      FontWeightTextView tvReportSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all seven children are found, and throws ClassCastException
      // if the root is not a RoundLinearLayout.
      return new FragmentDialogSearchFeedbackBinding((RoundLinearLayout) rootView, bottomView,
          etFeedback, ivDismiss, llConfirmOne, tagView, tvReportSubtitle, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing et_feedback yields a message
    // ending in id/et_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
