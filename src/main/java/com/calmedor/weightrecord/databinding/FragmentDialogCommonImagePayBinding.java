/*
 * Binds the pay-tips dialog layout, a RoundLinearLayout root holding a gradient next button, a
 * framed tips image, a dismiss image and a description text, to typed fields. Either inflate
 * overload parses the layout and passes its root to bind. bind looks up each child by id in a
 * fixed order and stops at the first one absent. The private constructor only stores what bind
 * found, so callers get the fields and getRoot only through one of the static factories.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogCommonImagePayBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppGradientButtonView nextButton;

  @NonNull
  public final FrameLayout payTipsLayout;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final ImageView payTipsImage;

  @NonNull
  public final FontWeightTextView descText;

  /**
   * Private, so every instance comes out of bind and each field has already passed its null check
   * there.
   */
  private FragmentDialogCommonImagePayBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppGradientButtonView nextButton, @NonNull FrameLayout payTipsLayout,
      @NonNull ImageView dismissImage, @NonNull ImageView payTipsImage,
      @NonNull FontWeightTextView descText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.payTipsLayout = payTipsLayout;
    this.dismissImage = dismissImage;
    this.payTipsImage = payTipsImage;
    this.descText = descText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonImagePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonImagePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so parent only supplies layout
    // params for the root. Attaching is done separately by addView, which throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_dialog_common_image_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonImagePayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run btn_next, fl_pay_tips, iv_dismiss, iv_pay_tips, tv_desc. Only the first absent
    // one is reported, even when several are absent.
    missingId: {
      id = R.id.btn_next;
      AppGradientButtonView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.fl_pay_tips;
      FrameLayout payTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTipsLayout == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = R.id.iv_pay_tips;
      ImageView payTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (payTipsImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontWeightTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RoundLinearLayout. Any other root type
      // throws ClassCastException here, and only after all five children were found.
      return new FragmentDialogCommonImagePayBinding((RoundLinearLayout) rootView, nextButton,
          payTipsLayout, dismissImage, payTipsImage, descText);
    }
    // id still holds the value set just before the failed lookup. For example, if btn_next is
    // found but fl_pay_tips is not, getResourceName turns that id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
