/*
 * Holds typed references to the twelve SignDetailYearItemView children of the
 * fragment_sign_detail_year layout, under a LinearLayout root. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up every month view by ID and calls the private
 * constructor only after all twelve are found, so a binding with a missing month cannot exist. If
 * a view is absent, bind throws a NullPointerException that names that view's resource ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.sign.SignDetailYearItemView;

public final class FragmentSignDetailYearBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The month fields are declared, passed and looked up in sorted ID order (month1, month10,
   * month11, month12, month2 and so on), not calendar order. All twelve share one type, so
   * swapping two constructor arguments would still compile; keep every list in the same order.
   */
  @NonNull
  public final SignDetailYearItemView month1;

  @NonNull
  public final SignDetailYearItemView month10;

  @NonNull
  public final SignDetailYearItemView month11;

  @NonNull
  public final SignDetailYearItemView month12;

  @NonNull
  public final SignDetailYearItemView month2;

  @NonNull
  public final SignDetailYearItemView month3;

  @NonNull
  public final SignDetailYearItemView month4;

  @NonNull
  public final SignDetailYearItemView month5;

  @NonNull
  public final SignDetailYearItemView month6;

  @NonNull
  public final SignDetailYearItemView month7;

  @NonNull
  public final SignDetailYearItemView month8;

  @NonNull
  public final SignDetailYearItemView month9;

  private FragmentSignDetailYearBinding(@NonNull LinearLayout rootView,
      @NonNull SignDetailYearItemView month1, @NonNull SignDetailYearItemView month10,
      @NonNull SignDetailYearItemView month11, @NonNull SignDetailYearItemView month12,
      @NonNull SignDetailYearItemView month2, @NonNull SignDetailYearItemView month3,
      @NonNull SignDetailYearItemView month4, @NonNull SignDetailYearItemView month5,
      @NonNull SignDetailYearItemView month6, @NonNull SignDetailYearItemView month7,
      @NonNull SignDetailYearItemView month8, @NonNull SignDetailYearItemView month9) {
    this.rootView = rootView;
    this.month1 = month1;
    this.month10 = month10;
    this.month11 = month11;
    this.month12 = month12;
    this.month2 = month2;
    this.month3 = month3;
    this.month4 = month4;
    this.month5 = month5;
    this.month6 = month6;
    this.month7 = month7;
    this.month8 = month8;
    this.month9 = month9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignDetailYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignDetailYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. With true it would
    // return parent instead, and bind would search and cast the wrong view. A non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sign_detail_year, parent, false);
    // Attaching happens here through addView on parent, so a caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignDetailYearBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.month1;
      SignDetailYearItemView month1 = ViewBindings.findChildViewById(rootView, id);
      if (month1 == null) {
        break missingId;
      }

      id = R.id.month10;
      SignDetailYearItemView month10 = ViewBindings.findChildViewById(rootView, id);
      if (month10 == null) {
        break missingId;
      }

      id = R.id.month11;
      SignDetailYearItemView month11 = ViewBindings.findChildViewById(rootView, id);
      if (month11 == null) {
        break missingId;
      }

      id = R.id.month12;
      SignDetailYearItemView month12 = ViewBindings.findChildViewById(rootView, id);
      if (month12 == null) {
        break missingId;
      }

      id = R.id.month2;
      SignDetailYearItemView month2 = ViewBindings.findChildViewById(rootView, id);
      if (month2 == null) {
        break missingId;
      }

      id = R.id.month3;
      SignDetailYearItemView month3 = ViewBindings.findChildViewById(rootView, id);
      if (month3 == null) {
        break missingId;
      }

      id = R.id.month4;
      SignDetailYearItemView month4 = ViewBindings.findChildViewById(rootView, id);
      if (month4 == null) {
        break missingId;
      }

      id = R.id.month5;
      SignDetailYearItemView month5 = ViewBindings.findChildViewById(rootView, id);
      if (month5 == null) {
        break missingId;
      }

      id = R.id.month6;
      SignDetailYearItemView month6 = ViewBindings.findChildViewById(rootView, id);
      if (month6 == null) {
        break missingId;
      }

      id = R.id.month7;
      SignDetailYearItemView month7 = ViewBindings.findChildViewById(rootView, id);
      if (month7 == null) {
        break missingId;
      }

      id = R.id.month8;
      SignDetailYearItemView month8 = ViewBindings.findChildViewById(rootView, id);
      if (month8 == null) {
        break missingId;
      }

      id = R.id.month9;
      SignDetailYearItemView month9 = ViewBindings.findChildViewById(rootView, id);
      if (month9 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSignDetailYearBinding((LinearLayout) rootView, month1, month10, month11,
          month12, month2, month3, month4, month5, month6, month7, month8, month9);
    }
    // getResourceName returns the package:type/entry form, so the message ends in :id/month10 when
    // month10 is absent. If month10 and month2 are both missing, month10 is reported because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
