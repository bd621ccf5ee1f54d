/*
 * Binds the general tips dialog layout, a RoundLinearLayout root with a bottom button, a dismiss
 * image, a title, content text, and two confirm rows, to typed fields. The second confirm row has
 * round cancel and confirm buttons, each with its own text. inflate parses the layout and passes
 * the root to bind, which resolves ten children by id in a fixed order and throws on the first
 * absent one. A binding is built only from views that were all found, so every public field is
 * non-null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentDialogCommonTipsBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final LinearLayout confirmOneLayout;

  @NonNull
  public final LinearLayout confirmTwoLayout;

  @NonNull
  public final RoundLinearLayout cancelLayout;

  @NonNull
  public final RoundLinearLayout confirmLayout;

  @NonNull
  public final FontWeightTextView cancelText;

  @NonNull
  public final FontWeightTextView confirmText;

  @NonNull
  public final FontWeightTextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes all ten children plus the root. Kept private so the only way to get one is through
   * bind's checks.
   */
  private FragmentDialogCommonTipsBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView dismissImage,
      @NonNull LinearLayout confirmOneLayout, @NonNull LinearLayout confirmTwoLayout,
      @NonNull RoundLinearLayout cancelLayout, @NonNull RoundLinearLayout confirmLayout,
      @NonNull FontWeightTextView cancelText, @NonNull FontWeightTextView confirmText,
      @NonNull FontWeightTextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.dismissImage = dismissImage;
    this.confirmOneLayout = confirmOneLayout;
    this.confirmTwoLayout = confirmTwoLayout;
    this.cancelLayout = cancelLayout;
    this.confirmLayout = confirmLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params. The caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the root's layout params.
    // Attaching is done by addView, which throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonTipsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups go bottom_view, iv_dismiss, ll_confirm_one, ll_confirm_two, rll_cancel, rll_confirm,
    // tv_cancel, tv_confirm, tv_content, tv_title. That puts the title last, so it is reported
    // only if all nine earlier views exist.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = R.id.ll_confirm_one;
      LinearLayout confirmOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmOneLayout == null) {
        break missingId;
      }

      id = R.id.ll_confirm_two;
      LinearLayout confirmTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmTwoLayout == null) {
        break missingId;
      }

      // cancelLayout and confirmLayout are typed as RoundLinearLayout. A view with this id of a
      // different class would fail the assignment with ClassCastException, not with the
      // missing-view message.
      id = R.id.rll_cancel;
      RoundLinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.rll_confirm;
      RoundLinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      // The cancel and confirm texts are looked up separately from their RoundLinearLayout
      // containers. Both a container and its text must be present for binding to succeed.
      id = R.id.tv_cancel;
      FontWeightTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontWeightTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontWeightTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root must be a RoundLinearLayout or this cast throws
      // ClassCastException.
      return new FragmentDialogCommonTipsBinding((RoundLinearLayout) rootView, bottomView,
          dismissImage, confirmOneLayout, confirmTwoLayout, cancelLayout, confirmLayout, cancelText,
          confirmText, contentText, titleText);
    }
    // id holds the last id tried, the one that returned null. For example, with rll_cancel present
    // and rll_confirm absent, the message names rll_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
