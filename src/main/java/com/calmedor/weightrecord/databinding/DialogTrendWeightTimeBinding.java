/*
 * Binds the dialog_trend_weight_time layout, which holds a title, a cancel text and three time
 * rows (week, month, quarter), each with its own image and vip marker. inflate creates the tree
 * from the layout and forwards the root to bind. bind checks thirteen child ids in a fixed order
 * and builds the binding only if every one resolves. Otherwise it reports the first missing id, so
 * a layout that lacks several views shows only the earliest of them in this lookup order.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogTrendWeightTimeBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivTime1;

  @NonNull
  public final ImageView ivTime2;

  @NonNull
  public final ImageView ivTime3;

  /**
   * The vip markers are uneven: images exist for positions 2 and 3 only, while texts exist for 1
   * to 3, so no iv_vip_1 is looked up or bound.
   */
  @NonNull
  public final ImageView ivVip2;

  @NonNull
  public final ImageView ivVip3;

  /**
   * The three time rows are RelativeLayouts, so code that treats them as click targets works on
   * these containers rather than on the images inside them.
   */
  @NonNull
  public final RelativeLayout rlTimeMonth;

  @NonNull
  public final RelativeLayout rlTimeQuarter;

  @NonNull
  public final RelativeLayout rlTimeWeek;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip1;

  @NonNull
  public final TextView tvVip2;

  @NonNull
  public final TextView tvVip3;

  private DialogTrendWeightTimeBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView ivTime1, @NonNull ImageView ivTime2, @NonNull ImageView ivTime3,
      @NonNull ImageView ivVip2, @NonNull ImageView ivVip3, @NonNull RelativeLayout rlTimeMonth,
      @NonNull RelativeLayout rlTimeQuarter, @NonNull RelativeLayout rlTimeWeek,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull TextView tvVip1,
      @NonNull TextView tvVip2, @NonNull TextView tvVip3) {
    this.rootView = rootView;
    this.ivTime1 = ivTime1;
    this.ivTime2 = ivTime2;
    this.ivTime3 = ivTime3;
    this.ivVip2 = ivVip2;
    this.ivVip3 = ivVip3;
    this.rlTimeMonth = rlTimeMonth;
    this.rlTimeQuarter = rlTimeQuarter;
    this.rlTimeWeek = rlTimeWeek;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvVip1 = tvVip1;
    this.tvVip2 = tvVip2;
    this.tvVip3 = tvVip3;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrendWeightTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrendWeightTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Actual attachment happens on the next lines,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_trend_weight_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrendWeightTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id always holds the id of the most recent lookup. A break therefore leaves it pointing at
    // the view that returned null. For example, with the images and rl_time_month present but
    // rl_time_quarter absent, the seventh check breaks and the error names rl_time_quarter.
    missingId: {
      id = R.id.iv_time_1;
      ImageView ivTime1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime1 == null) {
        break missingId;
      }

      id = R.id.iv_time_2;
      ImageView ivTime2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime2 == null) {
        break missingId;
      }

      id = R.id.iv_time_3;
      ImageView ivTime3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTime3 == null) {
        break missingId;
      }

      id = R.id.iv_vip_2;
      ImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip2 == null) {
        break missingId;
      }

      id = R.id.iv_vip_3;
      ImageView ivVip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip3 == null) {
        break missingId;
      }

      id = R.id.rl_time_month;
      // findChildViewById returns a generic type, so if the view under this id is not a
      // RelativeLayout, the mismatch surfaces as a ClassCastException at this assignment rather
      // than as a null.
      RelativeLayout rlTimeMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeMonth == null) {
        break missingId;
      }

      id = R.id.rl_time_quarter;
      RelativeLayout rlTimeQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeQuarter == null) {
        break missingId;
      }

      id = R.id.rl_time_week;
      RelativeLayout rlTimeWeek = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeWeek == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_1;
      TextView tvVip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_2;
      TextView tvVip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_3;
      TextView tvVip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip3 == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the lookup order. When adding a view,
      // both lists and the constructor must be changed together.
      return new DialogTrendWeightTimeBinding((RoundLinearLayout) rootView, ivTime1, ivTime2,
          ivTime3, ivVip2, ivVip3, rlTimeMonth, rlTimeQuarter, rlTimeWeek, tvCancel, tvTitle, tvVip1,
          tvVip2, tvVip3);
    }
    // getResourceName gives the full name in package:type/entry form, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
