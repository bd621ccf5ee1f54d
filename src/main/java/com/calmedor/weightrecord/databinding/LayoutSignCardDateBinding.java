/*
 * Binds layout_sign_card_date, a layout that is inflated straight into a caller-supplied parent,
 * so the binding's root is that parent rather than a view of its own. inflate adds the layout's
 * views to parent and then passes parent to bind. bind finds the five required views in order and
 * throws a NullPointerException naming the first ID that is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutSignCardDateBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view and stores it uncast; via inflate, this is
   * the parent that received the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dateBgView;

  @NonNull
  public final AppCompatImageView dotIv;

  @NonNull
  public final View grayBgView;

  @NonNull
  public final AppCompatTextView weekDayNameTv;

  @NonNull
  public final AppCompatTextView weekDayTv;

  private LayoutSignCardDateBinding(@NonNull View rootView, @NonNull View dateBgView,
      @NonNull AppCompatImageView dotIv, @NonNull View grayBgView,
      @NonNull AppCompatTextView weekDayNameTv, @NonNull AppCompatTextView weekDayTv) {
    this.rootView = rootView;
    this.dateBgView = dateBgView;
    this.dotIv = dotIv;
    this.grayBgView = grayBgView;
    this.weekDayNameTv = weekDayNameTv;
    this.weekDayTv = weekDayTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, so the inflated content always ends
   * up inside parent.
   */
  @NonNull
  public static LayoutSignCardDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check that fails at once with a message naming the argument, because both
    // inflation into parent and the following bind depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so its views become part of parent's
    // hierarchy; calling this twice on the same parent adds a second set of views.
    inflater.inflate(R.layout.layout_sign_card_date, parent);
    // parent, not the inflated content, is handed to bind, so the lookups search everything below
    // parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutSignCardDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_bg_view;
      View dateBgView = ViewBindings.findChildViewById(rootView, id);
      if (dateBgView == null) {
        break missingId;
      }

      id = R.id.dot_iv;
      AppCompatImageView dotIv = ViewBindings.findChildViewById(rootView, id);
      if (dotIv == null) {
        break missingId;
      }

      id = R.id.gray_bg__view;
      View grayBgView = ViewBindings.findChildViewById(rootView, id);
      if (grayBgView == null) {
        break missingId;
      }

      id = R.id.week_day_name_tv;
      AppCompatTextView weekDayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayNameTv == null) {
        break missingId;
      }

      id = R.id.week_day_tv;
      AppCompatTextView weekDayTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTv == null) {
        break missingId;
      }

      // rootView is passed without a cast, so unlike the other bindings this one accepts a root of
      // any View type.
      return new LayoutSignCardDateBinding(rootView, dateBgView, dotIv, grayBgView, weekDayNameTv,
          weekDayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
