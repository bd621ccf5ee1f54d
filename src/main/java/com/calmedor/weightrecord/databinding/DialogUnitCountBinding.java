/*
 * Binds the dialog_unit_count layout, whose root is a RelativeLayout, to five typed child fields,
 * one of them a RulerWheel. inflate creates the layout and passes its root to bind. bind finds
 * each child by id and throws on the first one absent, so a returned binding always has every
 * field set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel;

public final class DialogUnitCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final AppCompatTextView numberTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RulerWheel unitRuler;

  @NonNull
  public final AppCompatTextView unitTv;

  /**
   * Private, so bind is the only way to build a binding, and every argument it receives has passed
   * a null check.
   */
  private DialogUnitCountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull AppCompatTextView numberTv,
      @NonNull TextView titleTv, @NonNull RulerWheel unitRuler, @NonNull AppCompatTextView unitTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.numberTv = numberTv;
    this.titleTv = titleTv;
    this.unitRuler = unitRuler;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnitCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root unattached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnitCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed to the inflater, the returned view is always the layout root;
    // attachToParent then adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unit_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnitCountBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // id is updated before each lookup so the error path can name the view that was missing;
      // content_ll is checked first, so its absence is reported ahead of any other.
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, R.id.content_ll);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.number_tv;
      AppCompatTextView numberTv = ViewBindings.findChildViewById(rootView, R.id.number_tv);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unit_ruler;
      // RulerWheel is a view type of this app; a different view class under unit_ruler fails the
      // cast made at this assignment.
      RulerWheel unitRuler = ViewBindings.findChildViewById(rootView, R.id.unit_ruler);
      if (unitRuler == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      AppCompatTextView unitTv = ViewBindings.findChildViewById(rootView, R.id.unit_tv);
      if (unitTv == null) {
        break missingId;
      }

      // Every child is present at this point; the root must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new DialogUnitCountBinding((RelativeLayout) rootView, contentLl, numberTv, titleTv,
          unitRuler, unitTv);
    }
    // Resolves the failed id to its resource name for the message of the unchecked
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
