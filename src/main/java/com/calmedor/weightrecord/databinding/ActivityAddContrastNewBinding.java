/*
 * Binds R.layout.activity_add_contrast_new to typed fields: the title bar views, a
 * WeightPhotoGridView, a RoundLinearLayout save view and two text views. inflate loads the layout
 * and delegates to bind. bind finds ten required views under the root and builds the instance, or
 * throws an exception naming the first view it could not find. The fields are final and set once,
 * so the binding stays tied to the tree it was built from.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridView;

public final class ActivityAddContrastNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleRl;

  @NonNull
  public final TextView appTitleTv;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final RoundLinearLayout llSave;

  /**
   * The only WeightPhotoGridView field; it is looked up by R.id.photo_grid_layout and, like the
   * others, must be present or bind throws.
   */
  @NonNull
  public final WeightPhotoGridView photoGridLayout;

  @NonNull
  public final AppCompatImageView pullIv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final LinearLayout titleCenterLl;

  @NonNull
  public final TextView tvTip;

  /**
   * Reachable only through bind, so every argument is already known to be non-null when it is
   * stored.
   */
  private ActivityAddContrastNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleRl, @NonNull TextView appTitleTv,
      @NonNull AppCompatImageView idLeftIv, @NonNull FrameLayout idLeftLayout,
      @NonNull RoundLinearLayout llSave, @NonNull WeightPhotoGridView photoGridLayout,
      @NonNull AppCompatImageView pullIv, @NonNull TextView sureTv,
      @NonNull LinearLayout titleCenterLl, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.appTitleRl = appTitleRl;
    this.appTitleTv = appTitleTv;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.llSave = llSave;
    this.photoGridLayout = photoGridLayout;
    this.pullIv = pullIv;
    this.sureTv = sureTv;
    this.titleCenterLl = titleCenterLl;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContrastNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so no layout params come from
    // one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContrastNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root even when a parent
    // is given; bind needs that root, not the parent.
    View root = inflater.inflate(R.layout.activity_add_contrast_new, parent, false);
    // addView on a null parent throws, so attachToParent set to true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContrastNewBinding bind(@NonNull View rootView) {
    // Tracks the last requested ID; its value at the break is what the exception reports.
    int id;
    missingId: {
      id = R.id.app_title_rl;
      RelativeLayout appTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (appTitleRl == null) {
        break missingId;
      }

      id = R.id.app_title_tv;
      TextView appTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appTitleTv == null) {
        break missingId;
      }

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

      id = R.id.ll_save;
      RoundLinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      // The lookup order sets which view gets reported: if both photo_grid_layout and tv_tip are
      // missing, the error names only photo_grid_layout.
      id = R.id.photo_grid_layout;
      WeightPhotoGridView photoGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoGridLayout == null) {
        break missingId;
      }

      id = R.id.pull_iv;
      AppCompatImageView pullIv = ViewBindings.findChildViewById(rootView, id);
      if (pullIv == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.title_center_ll;
      LinearLayout titleCenterLl = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterLl == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityAddContrastNewBinding((LinearLayout) rootView, appTitleRl, appTitleTv,
          idLeftIv, idLeftLayout, llSave, photoGridLayout, pullIv, sureTv, titleCenterLl, tvTip);
    }
    // getResourceName turns the numeric ID into its resource name, so the message carries a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
