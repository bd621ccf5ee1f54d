/*
 * Binds the layout dialog_add_date_and_scene to seven children under a RoundLinearLayout root: two
 * WheelPickers, two FrameLayouts, a MainShadowLayout and two TextViews. Callers reach bind either
 * directly or through inflate, and bind builds the instance only after resolving all seven IDs, so
 * the final fields are never null. The first ID it cannot find is reported by resource name in a
 * NullPointerException, and the lookups stop at that point.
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

public final class DialogAddDateAndSceneBinding implements ViewBinding {
  /**
   * Root of the bound tree, private behind getRoot.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Shares its ID name id_date_wheel with the date wheel in DialogAddBodyGirthDateBinding; each
   * binding searches only its own tree.
   */
  @NonNull
  public final WheelPicker idDateWheel;

  @NonNull
  public final WheelPicker idLabelWheel;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final FrameLayout imgLabelSetting;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSure;

  private DialogAddDateAndSceneBinding(@NonNull RoundLinearLayout rootView,
      @NonNull WheelPicker idDateWheel, @NonNull WheelPicker idLabelWheel,
      @NonNull FrameLayout imgClose, @NonNull FrameLayout imgLabelSetting,
      @NonNull MainShadowLayout slSave, @NonNull TextView titleTv, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.idDateWheel = idDateWheel;
    this.idLabelWheel = idLabelWheel;
    this.imgClose = imgClose;
    this.imgLabelSetting = imgLabelSetting;
    this.slSave = slSave;
    this.titleTv = titleTv;
    this.tvSure = tvSure;
  }

  /**
   * Exposes the root as RoundLinearLayout so callers can skip the cast.
   */
  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is returned detached.
   */
  @NonNull
  public static DialogAddDateAndSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDateAndSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the layout root; attachToParent
    // true then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_date_and_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RoundLinearLayout containing all seven IDs below it; a different root type
   * fails at the cast.
   */
  @NonNull
  public static DialogAddDateAndSceneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // The order of lookups decides which ID is reported. With both id_label_wheel and tv_sure
    // absent, id is R.id.id_label_wheel at the break, because that lookup comes first.
    missingId: {
      id = R.id.id_date_wheel;
      WheelPicker idDateWheel = ViewBindings.findChildViewById(rootView, id);
      if (idDateWheel == null) {
        break missingId;
      }

      id = R.id.id_label_wheel;
      WheelPicker idLabelWheel = ViewBindings.findChildViewById(rootView, id);
      if (idLabelWheel == null) {
        break missingId;
      }

      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_label_setting;
      FrameLayout imgLabelSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgLabelSetting == null) {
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

      // Constructed only after every one of the seven checks passed.
      return new DialogAddDateAndSceneBinding((RoundLinearLayout) rootView, idDateWheel, idLabelWheel,
          imgClose, imgLabelSetting, slSave, titleTv, tvSure);
    }
    // Turns the failing numeric ID into a package:type/entry name, for example one ending in
    // id/id_label_wheel, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
