/*
 * Inflates item_unit_layout and gathers ten child views under its LinearLayout root. These are two
 * frame layouts, two text views, two RoundFrameLayouts, a LinearLayout container, a RecyclerView
 * and two more text views. bind resolves them one by one in declaration order inside a labelled
 * block. It returns a binding only when all ten exist and otherwise throws with the resource name
 * of the first absent id. Callers get the views through the public final fields, and getRoot
 * yields the same LinearLayout that was bound.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

public final class ItemUnitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView firstRadio;

  @NonNull
  public final TextView secondRadio;

  @NonNull
  public final RoundFrameLayout firstRoundFrame;

  @NonNull
  public final RoundFrameLayout secondRoundFrame;

  /**
   * Declared as LinearLayout, so the layout may use LinearLayout or any subclass of it for this
   * id.
   */
  @NonNull
  public final LinearLayout unitRadioGroup;

  @NonNull
  public final RecyclerView unitRecyclerView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView unitView;

  private ItemUnitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull TextView firstRadio, @NonNull TextView secondRadio,
      @NonNull RoundFrameLayout firstRoundFrame, @NonNull RoundFrameLayout secondRoundFrame,
      @NonNull LinearLayout unitRadioGroup, @NonNull RecyclerView unitRecyclerView,
      @NonNull TextView tipView, @NonNull TextView unitView) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.firstRoundFrame = firstRoundFrame;
    this.secondRoundFrame = secondRoundFrame;
    this.unitRadioGroup = unitRadioGroup;
    this.unitRecyclerView = unitRecyclerView;
    this.tipView = tipView;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step because the inflater is
    // always told not to attach, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_unit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Worked case: if rd_second is absent, fl_first, fl_second and rd_first are found, then id
      // becomes R.id.rd_second, the lookup returns null and the break leaves id set to rd_second,
      // which is what the message reports.
      id = R.id.fl_first;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.fl_second;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.rd_first;
      // Bound as TextView, so the layout can use any TextView subclass with this id. A
      // non-TextView child with this id fails with a ClassCastException, not the missing-view
      // exception.
      TextView firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.rd_second;
      TextView secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.rfl_first;
      RoundFrameLayout firstRoundFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstRoundFrame == null) {
        break missingId;
      }

      id = R.id.rfl_second;
      RoundFrameLayout secondRoundFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondRoundFrame == null) {
        break missingId;
      }

      id = R.id.rg_unit;
      // The lookup searches only inside rootView, so a view with the same id elsewhere in the
      // window is never picked up.
      LinearLayout unitRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (unitRadioGroup == null) {
        break missingId;
      }

      id = R.id.rv_unit;
      // Only the view is bound here. Adapter and layout manager setup is left to the caller.
      RecyclerView unitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unitRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast requires a LinearLayout
      // root, and the argument order must match the constructor parameters.
      return new ItemUnitLayoutBinding((LinearLayout) rootView, firstFrame, secondFrame,
          firstRadio, secondRadio, firstRoundFrame, secondRoundFrame, unitRadioGroup,
          unitRecyclerView, tipView, unitView);
    }
    // getResourceName gives a full resource name for the id, so the NullPointerException points to
    // the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
