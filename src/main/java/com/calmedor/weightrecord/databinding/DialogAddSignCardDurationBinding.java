/*
 * Binds the views of the dialog_add_sign_card_duration layout to typed fields, so callers reach
 * them without their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind finds five children by id, checks each against null and stores them with the root
 * through the private constructor. Because bind is the only caller of that constructor, a binding
 * exists only when every child was found, and its fields can be used without null checks.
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

public final class DialogAddSignCardDurationBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final WheelPicker durationWheel;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSure;

  private DialogAddSignCardDurationBinding(@NonNull RoundLinearLayout rootView,
      @NonNull WheelPicker durationWheel, @NonNull FrameLayout imgClose,
      @NonNull MainShadowLayout slSave, @NonNull TextView titleTv, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.durationWheel = durationWheel;
    this.imgClose = imgClose;
    this.slSave = slSave;
    this.titleTv = titleTv;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSignCardDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated with nothing to attach to and no parent to
    // take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSignCardDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout's own root rather than the
    // parent; attaching is done by hand below. When attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_add_sign_card_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSignCardDurationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found. If both img_close and tv_sure are absent, img_close is reported because it is
      // checked first.
      id = R.id.id_duration_wheel;
      // The result is cast to WheelPicker at this assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the break.
      WheelPicker durationWheel = ViewBindings.findChildViewById(rootView, R.id.id_duration_wheel);
      if (durationWheel == null) {
        break missingId;
      }

      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, R.id.sl_save);
      if (slSave == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root itself must be a RoundLinearLayout
      // or this cast throws ClassCastException.
      return new DialogAddSignCardDurationBinding((RoundLinearLayout) rootView, durationWheel,
          imgClose, slSave, titleTv, tvSure);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
