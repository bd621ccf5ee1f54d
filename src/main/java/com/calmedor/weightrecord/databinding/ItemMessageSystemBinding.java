/*
 * Provides typed handles to the item_message_system layout: a LinearLayout root, one LinearLayout
 * child and four FontWeightTextView children. inflate builds the layout and delegates to bind.
 * bind looks up the five children in order and either throws a NullPointerException naming the
 * first missing one or builds the binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemMessageSystemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llJump;

  @NonNull
  public final FontWeightTextView tvContent;

  @NonNull
  public final FontWeightTextView tvJumpText;

  @NonNull
  public final FontWeightTextView tvTime;

  @NonNull
  public final FontWeightTextView tvTitle;

  private ItemMessageSystemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llJump,
      @NonNull FontWeightTextView tvContent, @NonNull FontWeightTextView tvJumpText,
      @NonNull FontWeightTextView tvTime, @NonNull FontWeightTextView tvTitle) {
    this.rootView = rootView;
    this.llJump = llJump;
    this.tvContent = tvContent;
    this.tvJumpText = tvJumpText;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done afterwards and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSystemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the unresolved view. Example: if ll_jump and tv_content resolve
    // but tv_jump_text does not, the error names tv_jump_text.
    missingId: {
      id = R.id.ll_jump;
      LinearLayout llJump = ViewBindings.findChildViewById(rootView, id);
      if (llJump == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontWeightTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_jump_text;
      FontWeightTextView tvJumpText = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontWeightTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; the cast expects the layout root to be a
      // LinearLayout.
      return new ItemMessageSystemBinding((LinearLayout) rootView, llJump, tvContent, tvJumpText,
          tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
