/*
 * Holds typed references to the views of the dialog_add_sign_card_time layout, whose root is a
 * RoundLinearLayout holding three WheelPicker children (dateWheel, hourWheel, minWheel), a
 * FrameLayout, a MainShadowLayout and two text views. The inflate overloads inflate the layout and
 * hand the root to bind. bind resolves all seven children by id in a fixed order and constructs
 * the binding only if each one is found, so callers never see a partly filled instance.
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

public final class DialogAddSignCardTimeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout root;

  @NonNull
  public final WheelPicker dateWheel;

  @NonNull
  public final WheelPicker hourWheel;

  @NonNull
  public final WheelPicker minWheel;

  @NonNull
  public final FrameLayout closeImg;

  @NonNull
  public final MainShadowLayout saveLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView sureTv;

  private DialogAddSignCardTimeBinding(@NonNull RoundLinearLayout root,
      @NonNull WheelPicker dateWheel, @NonNull WheelPicker hourWheel,
      @NonNull WheelPicker minWheel, @NonNull FrameLayout closeImg,
      @NonNull MainShadowLayout saveLayout, @NonNull TextView titleTv, @NonNull TextView sureTv) {
    this.root = root;
    this.dateWheel = dateWheel;
    this.hourWheel = hourWheel;
    this.minWheel = minWheel;
    this.closeImg = closeImg;
    this.saveLayout = saveLayout;
    this.titleTv = titleTv;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAddSignCardTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSignCardTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but still passing parent lets the inflater build the
    // root's layout params from that container; the explicit addView below then attaches it only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_sign_card_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSignCardTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.id_date_wheel;
      // Lookups run in the order the fields are declared, so when several views are absent only
      // the first one in this sequence is reported.
      WheelPicker dateWheel = ViewBindings.findChildViewById(rootView, id);
      if (dateWheel == null) {
        break missingId;
      }

      id = R.id.id_hour_wheel;
      WheelPicker hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.id_min_wheel;
      WheelPicker minWheel = ViewBindings.findChildViewById(rootView, id);
      if (minWheel == null) {
        break missingId;
      }

      id = R.id.img_close;
      FrameLayout closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RoundLinearLayout; any other root type
      // throws ClassCastException here even though every child was found.
      return new DialogAddSignCardTimeBinding((RoundLinearLayout) rootView, dateWheel, hourWheel,
          minWheel, closeImg, saveLayout, titleTv, sureTv);
    }
    // getResourceName turns the numeric id into its package, type and entry name so the exception
    // message shows which layout id could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
