/*
 * Binds the views of the activity_day_weight_list layout, whose root is a LinearLayout, to typed
 * final fields. inflate inflates the layout and hands the root to bind; bind can also be called on
 * a root that already exists. bind resolves nine children by id in a fixed order, treats the root
 * itself as rootLinearLayout, and throws on the first id it cannot find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityDayWeightListBinding implements ViewBinding {
  /**
   * The layout's root; rootLinearLayout refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  /**
   * Filled from the root view, not from an id lookup.
   */
  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvEditMode;

  @NonNull
  public final TextView tvWeightConsume;

  @NonNull
  public final AppCompatImageView tvWeightTips;

  @NonNull
  public final TextView tvWeightWave;

  @NonNull
  public final TextView tvWeightYesterday;

  /**
   * Only bind calls this, after checking each child for null.
   */
  private ActivityDayWeightListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView idLeftIv, @NonNull FrameLayout idLeftLayout,
      @NonNull LinearLayout rootLinearLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv, @NonNull TextView tvEditMode, @NonNull TextView tvWeightConsume,
      @NonNull AppCompatImageView tvWeightTips, @NonNull TextView tvWeightWave,
      @NonNull TextView tvWeightYesterday) {
    this.rootView = rootView;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.rootLinearLayout = rootLinearLayout;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
    this.tvEditMode = tvEditMode;
    this.tvWeightConsume = tvWeightConsume;
    this.tvWeightTips = tvWeightTips;
    this.tvWeightWave = tvWeightWave;
    this.tvWeightYesterday = tvWeightYesterday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayWeightListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayWeightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually below, so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.activity_day_weight_list, parent, false);
    // A true attachToParent requires a non-null parent, which addView is called on.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayWeightListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this labeled block leads to the exception below, with id set to the failing
    // lookup.
    missingId: {
      // Checks run top to bottom; with several views absent, the message names the first, here
      // id_left_iv before id_left_layout.
      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout idLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLeftLayout == null) {
        break missingId;
      }

      // A cast placed between lookups; it does not touch id, and a root that is not a LinearLayout
      // fails with ClassCastException.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_edit_mode;
      TextView tvEditMode = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMode == null) {
        break missingId;
      }

      id = R.id.tv_weight_consume;
      TextView tvWeightConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightConsume == null) {
        break missingId;
      }

      id = R.id.tv_weight_tips;
      // Declared as AppCompatImageView, so the view at tv_weight_tips must be an image view or the
      // cast on assignment fails.
      AppCompatImageView tvWeightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTips == null) {
        break missingId;
      }

      id = R.id.tv_weight_wave;
      TextView tvWeightWave = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightWave == null) {
        break missingId;
      }

      id = R.id.tv_weight_yesterday;
      TextView tvWeightYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightYesterday == null) {
        break missingId;
      }

      // Runs only when all nine lookups found their views.
      return new ActivityDayWeightListBinding((LinearLayout) rootView, idLeftIv, idLeftLayout,
          rootLinearLayout, recyclerView, titleTv, tvEditMode, tvWeightConsume, tvWeightTips,
          tvWeightWave, tvWeightYesterday);
    }
    // Gives the full resource name of the missing id, such as package:id/tv_edit_mode, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
