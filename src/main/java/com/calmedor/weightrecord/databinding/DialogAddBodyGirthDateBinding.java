/*
 * Binds the layout dialog_add_body_girth_date to five children under a RoundLinearLayout root: a
 * WheelPicker, a FrameLayout, a MainShadowLayout and two TextViews. Field types follow the views
 * in the layout, so imgClose is a FrameLayout here. inflate and direct bind both end in the same
 * lookup sequence, which succeeds only when all five IDs are present and otherwise throws, naming
 * the first one missing.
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

public final class DialogAddBodyGirthDateBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final WheelPicker idDateWheel;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSure;

  private DialogAddBodyGirthDateBinding(@NonNull RoundLinearLayout rootView,
      @NonNull WheelPicker idDateWheel, @NonNull FrameLayout imgClose,
      @NonNull MainShadowLayout slSave, @NonNull TextView titleTv, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.idDateWheel = idDateWheel;
    this.imgClose = imgClose;
    this.slSave = slSave;
    this.titleTv = titleTv;
    this.tvSure = tvSure;
  }

  /**
   * Returns the root typed as RoundLinearLayout.
   */
  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static DialogAddBodyGirthDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBodyGirthDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. addView runs
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_body_girth_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RoundLinearLayout, or the cast throws ClassCastException; the five IDs are
   * searched below it.
   */
  @NonNull
  public static DialogAddBodyGirthDateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // id tracks the current lookup. If id_date_wheel and img_close exist but sl_save does not,
    // control leaves with id equal to R.id.sl_save.
    missingId: {
      id = R.id.id_date_wheel;
      WheelPicker idDateWheel = ViewBindings.findChildViewById(rootView, id);
      if (idDateWheel == null) {
        break missingId;
      }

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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All five lookups returned non-null by this point.
      return new DialogAddBodyGirthDateBinding((RoundLinearLayout) rootView, idDateWheel, imgClose,
          slSave, titleTv, tvSure);
    }
    // The ID is converted to its resource name, giving a message ending in id/sl_save for the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
