/*
 * Gives typed access to the views of the activity_sign_card_relative layout, so callers get typed
 * fields in place of lookups by id. The inflate overloads inflate that layout and hand its
 * top-level view to bind. bind finds eight required child views by id in declaration order. If all
 * are present it builds an immutable binding; otherwise it throws, naming the first missing id.
 * getRoot returns the top-level LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivitySignCardRelativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RecyclerView rvSignCard;

  @NonNull
  public final TextView tvCurrentType;

  @NonNull
  public final TextView tvRelativeDate;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSet;

  /**
   * Private, so instances only come from bind, which calls this only once every lookup has
   * succeeded, keeping all fields non-null.
   */
  private ActivitySignCardRelativeBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView idLeftIv,
      @NonNull AppCompatTextView idTitleTv, @NonNull RecyclerView rvSignCard,
      @NonNull TextView tvCurrentType, @NonNull TextView tvRelativeDate, @NonNull TextView tvRight,
      @NonNull TextView tvSet) {
    this.root = root;
    this.clTitle = clTitle;
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.rvSignCard = rvSignCard;
    this.tvCurrentType = tvCurrentType;
    this.tvRelativeDate = tvRelativeDate;
    this.tvRight = tvRight;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySignCardRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and isn't attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignCardRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root itself, which bind needs,
    // while parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_sign_card_relative, parent, false);
    // Attaching needs a non-null parent; calling with attachToParent true and a null parent fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignCardRelativeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    // Lookups run in field order, and the first null breaks to the throw below, so later views are
    // not searched for once one is missing.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.rv_sign_card;
      RecyclerView rvSignCard = ViewBindings.findChildViewById(rootView, id);
      if (rvSignCard == null) {
        break missingId;
      }

      id = R.id.tv_current_type;
      TextView tvCurrentType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentType == null) {
        break missingId;
      }

      id = R.id.tv_relative_date;
      TextView tvRelativeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelativeDate == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView isn't a LinearLayout, for example when it belongs to
      // a different layout.
      return new ActivitySignCardRelativeBinding((LinearLayout) rootView, clTitle, idLeftIv,
          idTitleTv, rvSignCard, tvCurrentType, tvRelativeDate, tvRight, tvSet);
    }
    // Turns the numeric id of the failed lookup into its resource name; for example, a layout
    // without tv_set but with the other seven views reports tv_set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
