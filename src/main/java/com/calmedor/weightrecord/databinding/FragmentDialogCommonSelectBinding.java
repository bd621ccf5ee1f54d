/*
 * Binds the wheel-picker selection dialog layout, a FrameLayout root with a bottom button, a
 * dismiss image, a confirm row, a title text and a WheelPicker, to typed fields. inflate passes
 * the parsed root to bind. bind looks up the five children by id in a fixed order and throws on
 * the first absent one. The private constructor just stores the found views, so the public fields
 * are usable as soon as a factory returns.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class FragmentDialogCommonSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelPicker wheelPicker;

  private FragmentDialogCommonSelectBinding(@NonNull FrameLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView dismissImage,
      @NonNull LinearLayout confirmLayout, @NonNull TextView titleText,
      @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.dismissImage = dismissImage;
    this.confirmLayout = confirmLayout;
    this.titleText = titleText;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be built for that
    // parent without adding it. The addView below does the attaching, and throws if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_common_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonSelectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Order is bottom_view, iv_dismiss, ll_confirm_one, tv_title, wheel_picker. The picker is
    // checked last, so any earlier absent view is reported instead of it.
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

      // The single confirm row is looked up under ll_confirm_one, the same id the tips dialog uses
      // for its first confirm row.
      id = R.id.ll_confirm_one;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException, after all five
      // children were found.
      return new FragmentDialogCommonSelectBinding((FrameLayout) rootView, bottomView, dismissImage,
          confirmLayout, titleText, wheelPicker);
    }
    // id is the one that just failed, for example R.id.tv_title when the first three lookups
    // succeeded. It is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
