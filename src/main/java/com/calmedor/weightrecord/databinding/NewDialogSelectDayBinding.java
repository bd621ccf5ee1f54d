/*
 * Holds typed references to the day-selection dialog's views under a RoundLinearLayout root: a
 * WheelPicker, a close frame, a save shadow layout and two text views. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout, optionally adds it to a parent
 * and passes the result to bind. bind finds each child by ID and builds the instance, or throws
 * naming the first ID it cannot find.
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

public final class NewDialogSelectDayBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final WheelPicker datePicker;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final MainShadowLayout saveLayout;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  private NewDialogSelectDayBinding(@NonNull RoundLinearLayout rootView,
      @NonNull WheelPicker datePicker, @NonNull FrameLayout closeLayout,
      @NonNull MainShadowLayout saveLayout, @NonNull TextView sureText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.closeLayout = closeLayout;
    this.saveLayout = saveLayout;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogSelectDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching the
    // view. Attaching is done afterwards with addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_dialog_select_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogSelectDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the ID names, not in field order, so when several
      // children are missing, the first one in this order is the one reported.
      id = R.id.id_date_wheel;
      WheelPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.img_close;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RoundLinearLayout; any other root type fails here
      // with a ClassCastException, even after all five children were found.
      return new NewDialogSelectDayBinding((RoundLinearLayout) rootView, datePicker, closeLayout,
          saveLayout, sureText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
