/*
 * Binds the activity_scene_tag_list layout: a LinearLayout root holding a close image, a sort
 * setting image, an add-tag layout, a RecyclerView and a title text view. Either inflate method
 * ends in bind, which looks up the five ids in a fixed order. It builds the binding only when all
 * are present; otherwise it throws a NullPointerException that names the first absent id. The
 * fields are then fixed references into the tree returned by getRoot.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * Instances exist only through bind, since the constructor is private, so every public field is
 * non-null.
 */
public final class ActivitySceneTagListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final ImageView ivSortSetting;

  @NonNull
  public final LinearLayout llAddTag;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private ActivitySceneTagListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull ImageView ivSortSetting,
      @NonNull LinearLayout llAddTag, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.ivSortSetting = ivSortSetting;
    this.llAddTag = llAddTag;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; parent, if
    // given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.activity_scene_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneTagListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_sort_setting;
      ImageView ivSortSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSortSetting == null) {
        break missingId;
      }

      id = R.id.ll_add_tag;
      LinearLayout llAddTag = ViewBindings.findChildViewById(rootView, id);
      if (llAddTag == null) {
        break missingId;
      }

      // recycler_view and title_tv are also ids in the scene tag manager layout. Each lookup
      // searches only under the rootView passed in, so the shared ids do not clash between the two
      // layouts.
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

      // The cast requires the root to be a LinearLayout and throws a ClassCastException for any
      // other root type.
      return new ActivitySceneTagListBinding((LinearLayout) rootView, closeIv, ivSortSetting,
          llAddTag, recyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
