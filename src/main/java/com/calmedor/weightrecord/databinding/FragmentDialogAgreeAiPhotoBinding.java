/*
 * Binds the fragment_dialog_agree_ai_photo layout, a RoundLinearLayout with a bottom button view,
 * a title row, a description text in FontWeightTextView and two plain text views. inflate creates
 * the tree and hands it to bind, which verifies five children in order. Any gap stops construction
 * with a NullPointerException naming the first missing ID, so a returned binding always has every
 * field set.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogAgreeAiPhotoBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FontWeightTextView tvDesc;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogAgreeAiPhotoBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull LinearLayout llTitle,
      @NonNull FontWeightTextView tvDesc, @NonNull TextView tvRefuse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.llTitle = llTitle;
    this.tvDesc = tvDesc;
    this.tvRefuse = tvRefuse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAgreeAiPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps only its own layout attributes and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAgreeAiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; with attachToParent true the addView below needs a
    // non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dialog_agree_ai_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAgreeAiPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block acts as a single exit for every failed lookup, with id left at the ID that
    // failed.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The lookup is typed as FontWeightTextView, so the view with this ID must be that class or
      // a subclass; a plain TextView here would fail the assignment with ClassCastException.
      id = R.id.tv_desc;
      FontWeightTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // RoundLinearLayout is the required root type; the cast runs only once all five children are
      // found.
      return new FragmentDialogAgreeAiPhotoBinding((RoundLinearLayout) rootView, bottomView, llTitle,
          tvDesc, tvRefuse, tvTitle);
    }
    // For example, a layout lacking tv_refuse produces a message ending in :id/tv_refuse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
