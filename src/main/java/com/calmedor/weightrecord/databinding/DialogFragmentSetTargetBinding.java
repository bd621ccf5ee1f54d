/*
 * Binds the dialog_fragment_set_target layout to typed fields. That layout is a FrameLayout root
 * holding a TargetRulerWheel, text views for the target value, normal weight, day count, unit,
 * type and title, a done button, a close icon and an add row. Both inflate methods end in bind,
 * which runs twelve lookups in a fixed order. It builds the binding only when every one succeeds,
 * and otherwise throws naming the first absent id. Each instance refers to one view tree and keeps
 * no other state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.rulerwheel.TargetRulerWheel;

public final class DialogFragmentSetTargetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared with an AppCompat type. Because findChildViewById is generic, a view of an
   * incompatible type under this id fails with ClassCastException at the assignment in bind,
   * rather than producing null.
   */
  @NonNull
  public final AppCompatImageView imgTypeBg;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final RoundLinearLayout llAdd;

  @NonNull
  public final TextView normalWeightTv;

  /**
   * Typed as a LinearLayout despite its rl prefix, so the layout must declare rl_detail as a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout rlDetail;

  @NonNull
  public final TextView targetDayTv;

  /**
   * The ruler widget is looked up like any other child; nothing in this class configures it.
   */
  @NonNull
  public final TargetRulerWheel targetRuler;

  @NonNull
  public final TextView targetValueTv;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView unitTv;

  /**
   * Parameters arrive in bind's lookup order and are stored one-to-one, and each field is assigned
   * exactly once.
   */
  private DialogFragmentSetTargetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgTypeBg, @NonNull ImageView ivDialogClose,
      @NonNull RoundLinearLayout llAdd, @NonNull TextView normalWeightTv,
      @NonNull LinearLayout rlDetail, @NonNull TextView targetDayTv,
      @NonNull TargetRulerWheel targetRuler, @NonNull TextView targetValueTv,
      @NonNull AppCompatTextView tvDone, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.imgTypeBg = imgTypeBg;
    this.ivDialogClose = ivDialogClose;
    this.llAdd = llAdd;
    this.normalWeightTv = normalWeightTv;
    this.rlDetail = rlDetail;
    this.targetDayTv = targetDayTv;
    this.targetRuler = targetRuler;
    this.targetValueTv = targetValueTv;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSetTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done separately below. Passing
    // true for attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_set_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSetTargetBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a missing view can be reported by name.
    int id;
    // id changes before every lookup, so at the break it holds the view that failed. For example,
    // if target_ruler is missing, the six views before it were found, the five after it are
    // skipped, and the message names target_ruler.
    missingId: {
      id = R.id.img_type_bg;
      AppCompatImageView imgTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeBg == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.ll_add;
      RoundLinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.normal_weight_tv;
      TextView normalWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (normalWeightTv == null) {
        break missingId;
      }

      id = R.id.rl_detail;
      LinearLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.target_day_tv;
      TextView targetDayTv = ViewBindings.findChildViewById(rootView, id);
      if (targetDayTv == null) {
        break missingId;
      }

      id = R.id.target_ruler;
      TargetRulerWheel targetRuler = ViewBindings.findChildViewById(rootView, id);
      if (targetRuler == null) {
        break missingId;
      }

      id = R.id.target_value_tv;
      TextView targetValueTv = ViewBindings.findChildViewById(rootView, id);
      if (targetValueTv == null) {
        break missingId;
      }

      id = R.id.tv_done;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The cast requires the inflated root to
      // be a FrameLayout.
      return new DialogFragmentSetTargetBinding((FrameLayout) rootView, imgTypeBg, ivDialogClose,
          llAdd, normalWeightTv, rlDetail, targetDayTv, targetRuler, targetValueTv, tvDone, tvTitle,
          tvType, unitTv);
    }
    // Maps the failing id to its resource name so the exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
