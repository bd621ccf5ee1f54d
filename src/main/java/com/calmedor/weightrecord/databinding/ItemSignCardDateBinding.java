/*
 * Binds the item_sign_card_date layout: a LinearLayout root plus seven SignCardDateView children
 * with ids day1 through day7, kept in fields of the same names. The inflate overloads create the
 * view tree and hand it to bind. bind casts the root first, then resolves the seven days in order
 * and throws NullPointerException with the resource name of the first day it cannot find.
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
import com.calmedor.weightrecord.ui.view.SignCardDateView;

public final class ItemSignCardDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, exposed as a public field while rootView stays
   * behind getRoot.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Each day field holds the view found under its own matching id, and none is null once bind
   * returns.
   */
  @NonNull
  public final SignCardDateView day1;

  @NonNull
  public final SignCardDateView day2;

  @NonNull
  public final SignCardDateView day3;

  @NonNull
  public final SignCardDateView day4;

  @NonNull
  public final SignCardDateView day5;

  @NonNull
  public final SignCardDateView day6;

  @NonNull
  public final SignCardDateView day7;

  private ItemSignCardDateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull SignCardDateView day1, @NonNull SignCardDateView day2,
      @NonNull SignCardDateView day3, @NonNull SignCardDateView day4,
      @NonNull SignCardDateView day5, @NonNull SignCardDateView day6,
      @NonNull SignCardDateView day7) {
    this.rootView = rootView;
    this.layout = layout;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attachment is done by the addView
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_card_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardDateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout layout = (LinearLayout) rootView;

      // Each lookup breaks out at the first null. If day3 and day6 were both absent, day4 onward
      // is never searched and only day3 is named.
      id = R.id.day1;
      SignCardDateView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      SignCardDateView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      SignCardDateView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      SignCardDateView day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      SignCardDateView day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      SignCardDateView day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day7;
      SignCardDateView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      return new ItemSignCardDateBinding((LinearLayout) rootView, layout, day1, day2, day3, day4,
          day5, day6, day7);
    }
    // Reached only through a break, with id still set to the day that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
