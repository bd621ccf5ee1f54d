/*
 * Gives typed access to the seven child views of the dialog_edit_diet_unit layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind resolves the children
 * in a fixed order and calls the private constructor once all are present; otherwise it throws,
 * naming the missing id. Instances are made only this way, so every public field is set and never
 * changes.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class DialogEditDietUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final AppCompatTextView countTv;

  @NonNull
  public final AppCompatEditText nameEt;

  @NonNull
  public final AppCompatTextView requiredTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatTextView unitTv;

  /**
   * Called only from bind, after each argument has been checked against null.
   */
  private DialogEditDietUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView completeTv, @NonNull AppCompatTextView countTv,
      @NonNull AppCompatEditText nameEt, @NonNull AppCompatTextView requiredTv,
      @NonNull TextView titleTv, @NonNull AppCompatTextView unitTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.completeTv = completeTv;
    this.countTv = countTv;
    this.nameEt = nameEt;
    this.requiredTv = requiredTv;
    this.titleTv = titleTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDietUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is left unattached; the caller decides where the view
    // returned by getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDietUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root even when a parent is supplied;
    // the manual addView then attaches it. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_edit_diet_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDietUnitBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor call.
    missingId: {
      // Lookups run in alphabetical order of the ids, and id always holds the one being tried, so
      // the message names the first absent view in that order.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, R.id.cancel_tv);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, R.id.complete_tv);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      AppCompatTextView countTv = ViewBindings.findChildViewById(rootView, R.id.count_tv);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.name_et;
      // An AppCompatEditText is required; a plain EditText under this id fails the cast made at
      // this assignment with ClassCastException.
      AppCompatEditText nameEt = ViewBindings.findChildViewById(rootView, R.id.name_et);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.required_tv;
      AppCompatTextView requiredTv = ViewBindings.findChildViewById(rootView, R.id.required_tv);
      if (requiredTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      AppCompatTextView unitTv = ViewBindings.findChildViewById(rootView, R.id.unit_tv);
      if (unitTv == null) {
        break missingId;
      }

      // All seven children are known non-null here; a root that is not a LinearLayout still fails
      // this cast.
      return new DialogEditDietUnitBinding((LinearLayout) rootView, cancelTv, completeTv, countTv,
          nameEt, requiredTv, titleTv, unitTv);
    }
    // The thrown NullPointerException is unchecked, so callers of bind and inflate are not forced
    // to catch it; its message ends with the name resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
