/*
 * Binds the fragment_dialog_emoji_more layout: a RoundLinearLayout top view holding an
 * ll_emoji_bubble LinearLayout, three FontWeightTextViews and a divider. bind checks the five ids
 * in alphabetical order and throws naming the first one that is absent. Otherwise it builds the
 * instance through the private constructor, so each public field is non-null. Both inflate
 * overloads end in bind.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogEmojiMoreBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * ll_emoji_bubble and tv_emoji_bubble are separate ids bound to different types, a LinearLayout
   * and a FontWeightTextView, and both must be present.
   */
  @NonNull
  public final LinearLayout llEmojiBubble;

  @NonNull
  public final FontWeightTextView tvCancel;

  @NonNull
  public final FontWeightTextView tvEmojiBubble;

  @NonNull
  public final FontWeightTextView tvEmojiClose;

  /**
   * Typed as plain View, so any view class under view_divider binds. For this field only absence,
   * not type, makes bind fail.
   */
  @NonNull
  public final View viewDivider;

  private FragmentDialogEmojiMoreBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout llEmojiBubble, @NonNull FontWeightTextView tvCancel,
      @NonNull FontWeightTextView tvEmojiBubble, @NonNull FontWeightTextView tvEmojiClose,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.llEmojiBubble = llEmojiBubble;
    this.tvCancel = tvCancel;
    this.tvEmojiBubble = tvEmojiBubble;
    this.tvEmojiClose = tvEmojiClose;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEmojiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the view to parent only when attachToParent is true, which then requires parent to be
   * non-null. Otherwise parent just provides layout params.
   */
  @NonNull
  public static FragmentDialogEmojiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_emoji_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEmojiMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_emoji_bubble;
      LinearLayout llEmojiBubble = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiBubble == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontWeightTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_emoji_bubble;
      FontWeightTextView tvEmojiBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiBubble == null) {
        break missingId;
      }

      id = R.id.tv_emoji_close;
      FontWeightTextView tvEmojiClose = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiClose == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new FragmentDialogEmojiMoreBinding((RoundLinearLayout) rootView, llEmojiBubble,
          tvCancel, tvEmojiBubble, tvEmojiClose, viewDivider);
    }
    // id is the one whose lookup returned null, so a layout without tv_cancel throws
    // NullPointerException with a message ending in id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
