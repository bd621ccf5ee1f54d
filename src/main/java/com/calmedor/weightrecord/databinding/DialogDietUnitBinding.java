/*
 * Binds the dialog_diet_unit layout, a LinearLayout root holding eleven views. Besides TextViews
 * and LinearLayouts, these are an AppCompatImageView, a RecyclerView, a UnitPicker, a RulerWheel
 * and two AppCompatTextViews. inflate builds the tree and hands it to bind. bind resolves each id
 * in field order and constructs the binding only when all are present. Each field's declared class
 * has to match the class the layout declares for that id. Otherwise binding fails with a
 * ClassCastException rather than the missing-view error.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel;
import com.calmedor.weightrecord.ui.view.wheelpicker.UnitPicker;

public final class DialogDietUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RecyclerView checkGroupRv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * UnitPicker and RulerWheel are app view classes, so the layout has to inflate exactly these
   * types under np_add_diet_dialog and unit_ruler.
   */
  @NonNull
  public final UnitPicker npAddDietDialog;

  /**
   * numberTv and unitTv are typed as AppCompatTextView while the other text fields are plain
   * TextView. Changing the layout's class for either id means changing this type too.
   */
  @NonNull
  public final AppCompatTextView numberTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RulerWheel unitRuler;

  @NonNull
  public final AppCompatTextView unitTv;

  /**
   * Private constructor taking the root plus eleven children in field order. Only bind calls it,
   * after every lookup has succeeded.
   */
  private DialogDietUnitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull LinearLayout arrowLayout,
      @NonNull TextView cancelTv, @NonNull RecyclerView checkGroupRv,
      @NonNull TextView completeTv, @NonNull LinearLayout contentLl,
      @NonNull UnitPicker npAddDietDialog, @NonNull AppCompatTextView numberTv,
      @NonNull TextView titleTv, @NonNull RulerWheel unitRuler, @NonNull AppCompatTextView unitTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.arrowLayout = arrowLayout;
    this.cancelTv = cancelTv;
    this.checkGroupRv = checkGroupRv;
    this.completeTv = completeTv;
    this.contentLl = contentLl;
    this.npAddDietDialog = npAddDietDialog;
    this.numberTv = numberTv;
    this.titleTv = titleTv;
    this.unitRuler = unitRuler;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDietUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDietUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is never attached to during inflation.
    View root = inflater.inflate(R.layout.dialog_diet_unit, parent, false);
    if (attachToParent) {
      // Explicit attach: passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDietUnitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Eleven lookups in field order, from arrow_iv to unit_tv. The first one returning null
    // decides which id the error message names.
    missingId: {
      id = R.id.arrow_iv;
      // findChildViewById is generic, so the assignment casts the found view to the variable's
      // type. A view of another class under this id throws ClassCastException at this line.
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      LinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.check_group_rv;
      RecyclerView checkGroupRv = ViewBindings.findChildViewById(rootView, id);
      if (checkGroupRv == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      // The ids content_ll and title_tv are also used by other layouts. Lookups here search only
      // under this rootView, so those layouts do not interfere.
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.np_add_diet_dialog;
      UnitPicker npAddDietDialog = ViewBindings.findChildViewById(rootView, id);
      if (npAddDietDialog == null) {
        break missingId;
      }

      id = R.id.number_tv;
      AppCompatTextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unit_ruler;
      RulerWheel unitRuler = ViewBindings.findChildViewById(rootView, id);
      if (unitRuler == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      AppCompatTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all eleven children have been found.
      return new DialogDietUnitBinding((LinearLayout) rootView, arrowIv, arrowLayout, cancelTv,
          checkGroupRv, completeTv, contentLl, npAddDietDialog, numberTv, titleTv, unitRuler,
          unitTv);
    }
    // Converts the remembered id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
