/*
 * Binds a layout that inflates straight into a caller's container. inflate adds the layout's views
 * to parent and then binds parent as the root. bind requires five children (an image, two text
 * views and two RoundRelativeLayout views) and checks them in order, throwing on the first missing
 * one. A returned holder therefore always has all five set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class LayoutTwoEllipseviewBinding implements ViewBinding {
  /**
   * Plain View because the root is the container passed to inflate or bind, not a view built by
   * this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatTextView calendarWeightTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final RoundRelativeLayout dotRl;

  @NonNull
  public final RoundRelativeLayout roundLl;

  private LayoutTwoEllipseviewBinding(@NonNull View rootView, @NonNull AppCompatImageView arrowIv,
      @NonNull AppCompatTextView calendarWeightTv, @NonNull TextView dateTv,
      @NonNull RoundRelativeLayout dotRl, @NonNull RoundRelativeLayout roundLl) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.calendarWeightTv = calendarWeightTv;
    this.dateTv = dateTv;
    this.dotRl = dotRl;
    this.roundLl = roundLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoEllipseviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since the layout's views need a container and the annotation alone does not
    // prevent a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to parent, so
    // the return value is not used.
    inflater.inflate(R.layout.layout_two_ellipseview, parent);
    // Binding parent means lookups search the whole container, including any views it held before,
    // so an existing view with a matching ID could be bound instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutTwoEllipseviewBinding bind(@NonNull View rootView) {
    // Lookups run arrow_iv, calendar_weight_tv, date_tv, dot_rl, round_ll; id holds the current
    // one so a failure names it.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.calendar_weight_tv;
      AppCompatTextView calendarWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeightTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.dot_rl;
      // The match must be a RoundRelativeLayout, or the assignment throws ClassCastException.
      RoundRelativeLayout dotRl = ViewBindings.findChildViewById(rootView, id);
      if (dotRl == null) {
        break missingId;
      }

      id = R.id.round_ll;
      RoundRelativeLayout roundLl = ViewBindings.findChildViewById(rootView, id);
      if (roundLl == null) {
        break missingId;
      }

      return new LayoutTwoEllipseviewBinding(rootView, arrowIv, calendarWeightTv, dateTv, dotRl,
          roundLl);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
