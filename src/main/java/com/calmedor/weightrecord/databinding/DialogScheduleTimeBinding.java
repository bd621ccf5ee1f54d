/*
 * Wraps the dialog_schedule_time layout in an object whose fields give typed access to an hour
 * wheel, a minute wheel, a close layout, a save layout and two text views, with a
 * RoundLinearLayout as root. The inflate overloads inflate the layout and then hand it to bind.
 * bind resolves each child in a fixed order and throws on the first one that is absent. Once
 * constructed, the binding's fields are final and non-null, so callers can read the wheels'
 * selections or set listeners without further null checks.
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

public final class DialogScheduleTimeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Found under R.id.id_hour_wheel; paired with minuteWheel below.
   */
  @NonNull
  public final WheelPicker hourWheel;

  @NonNull
  public final WheelPicker minuteWheel;

  /**
   * Typed as a FrameLayout, although its ID is img_close, so it is a container and not an image
   * view.
   */
  @NonNull
  public final FrameLayout closeLayout;

  /**
   * A MainShadowLayout under R.id.sl_save, not a RoundLinearLayout.
   */
  @NonNull
  public final MainShadowLayout saveLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sureText;

  /**
   * Only reachable from bind, after all six children have been resolved.
   */
  private DialogScheduleTimeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull WheelPicker hourWheel, @NonNull WheelPicker minuteWheel,
      @NonNull FrameLayout closeLayout, @NonNull MainShadowLayout saveLayout,
      @NonNull TextView titleText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.closeLayout = closeLayout;
    this.saveLayout = saveLayout;
    this.titleText = titleText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call returns the layout root. A true attachToParent then
    // adds it by hand, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_schedule_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookup order decides which ID is reported when several are absent: if both minute wheel and
    // save layout are absent, the error names id_min_wheel, because it is checked first.
    missingId: {
      id = R.id.id_hour_wheel;
      WheelPicker hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.id_min_wheel;
      WheelPicker minuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheel == null) {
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

      // Throws ClassCastException if rootView is not a RoundLinearLayout.
      return new DialogScheduleTimeBinding((RoundLinearLayout) rootView, hourWheel, minuteWheel,
          closeLayout, saveLayout, titleText, sureText);
    }
    // id is the ID that failed. getResourceName gives its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
