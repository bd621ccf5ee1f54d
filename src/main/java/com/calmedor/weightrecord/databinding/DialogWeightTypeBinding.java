/*
 * Binds the dialog_weight_type layout: a wheel picker, a close frame, a MainShadowLayout save
 * area, and confirm and title texts under a RoundLinearLayout root. inflate builds the tree and
 * hands it to bind. bind resolves five ids in a fixed order and either returns the binding or
 * throws with the first missing id. The field names and types match DialogYearBinding exactly;
 * only the layout resource differs.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

public final class DialogWeightTypeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Named after height, but here it is the single wheel for this dialog. It is a WheelPicker, so
   * its items and selection come from that class.
   */
  @NonNull
  public final WheelPicker idHeightWheel;

  /**
   * img_close is a FrameLayout, not an image. Click handling attaches to the frame.
   */
  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView titleTv;

  private DialogWeightTypeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull WheelPicker idHeightWheel, @NonNull FrameLayout imgClose,
      @NonNull MainShadowLayout slSave, @NonNull TextView sureTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.idHeightWheel = idHeightWheel;
    this.imgClose = imgClose;
    this.slSave = slSave;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.dialog_weight_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.id_height_wheel;
      // Here id_height_wheel must be a WheelPicker. DialogYearBinding reads the same id
      // as a plain WheelPicker, so the type depends on the layout.
      WheelPicker idHeightWheel = ViewBindings.findChildViewById(rootView, id);
      if (idHeightWheel == null) {
        break missingId;
      }

      // Checked only after id_height_wheel is found, so with both views missing the error names
      // id_height_wheel.
      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs a RoundLinearLayout root. A different root type throws ClassCastException
      // after all five children resolve.
      return new DialogWeightTypeBinding((RoundLinearLayout) rootView, idHeightWheel, imgClose,
          slSave, sureTv, titleTv);
    }
    // id still holds the last id tried, which is turned into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
