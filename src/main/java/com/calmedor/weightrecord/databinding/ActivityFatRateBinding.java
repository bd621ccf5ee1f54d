/*
 * Binds the activity_fat_rate layout, rooted in a LinearLayout, to six required child views: an
 * AppCompatImageView, a FrameLayout, two AppCompatTextViews, a RecyclerView and a
 * MainShadowLayout. inflate builds the tree and passes it to bind. bind looks up each ID in turn
 * and throws a NullPointerException naming the first one it cannot find. Otherwise it passes all
 * six with the root to the private constructor, so the public fields are set once and are never
 * null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ActivityFatRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up from the root like every other field, independently of where it sits in the tree
   * relative to idLeftLayout.
   */
  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RecyclerView rvFatRate;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final AppCompatTextView tvSave;

  private ActivityFatRateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView idLeftIv, @NonNull FrameLayout idLeftLayout,
      @NonNull AppCompatTextView idTitleTv, @NonNull RecyclerView rvFatRate,
      @NonNull MainShadowLayout slSave, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.idTitleTv = idTitleTv;
    this.rvFatRate = rvFatRate;
    this.slSave = slSave;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFatRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFatRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the layout's own root and LayoutParams
    // suited to parent. The manual addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_fat_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFatRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup so that on break it holds exactly the ID that failed.
      // With id_left_iv found and id_left_layout missing, the message names id_left_layout.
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

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.rv_fat_rate;
      RecyclerView rvFatRate = ViewBindings.findChildViewById(rootView, id);
      if (rvFatRate == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Every view reaching this line has passed its null check, which is what lets the fields
      // carry @NonNull. The cast still fails if the root is not a LinearLayout.
      return new ActivityFatRateBinding((LinearLayout) rootView, idLeftIv, idLeftLayout, idTitleTv,
          rvFatRate, slSave, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
