/*
 * Wraps the item_sign_share_food_detail_text layout. inflate builds the view tree from the layout
 * resource and passes it to bind, which finds each required child by id and keeps it in a final
 * field, so callers can reach the views without searching. The root view is stored both as
 * rootView and as shadowLayout, so it must be a MainShadowLayout. Lookups run in a fixed order,
 * and the first absent child stops binding with an exception that names its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Binds the views of item_sign_share_food_detail_text. Every field is assigned once, in bind, and
 * none is null afterwards. rootView and shadowLayout refer to the same MainShadowLayout object.
 */
public final class ItemSignShareFoodDetailTextBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top of the bound tree. It is kept private and exposed with its
   * MainShadowLayout type, so callers need no cast.
   */
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RelativeLayout rlPicTitle;

  @NonNull
  public final RelativeLayout rlTextTitle;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final TextView tvFoodTotal;

  @NonNull
  public final TextView tvFoodTotalImg;

  @NonNull
  public final TextView tvFoodType;

  @NonNull
  public final TextView tvFoodTypeImg;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemSignShareFoodDetailTextBinding(@NonNull MainShadowLayout rootView,
      @NonNull ImageView ivPic, @NonNull RelativeLayout rlPicTitle,
      @NonNull RelativeLayout rlTextTitle, @NonNull RecyclerView rvView,
      @NonNull MainShadowLayout shadowLayout, @NonNull TextView tvFoodTotal,
      @NonNull TextView tvFoodTotalImg, @NonNull TextView tvFoodType,
      @NonNull TextView tvFoodTypeImg) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.rlPicTitle = rlPicTitle;
    this.rlTextTitle = rlTextTitle;
    this.rvView = rvView;
    this.shadowLayout = shadowLayout;
    this.tvFoodTotal = tvFoodTotal;
    this.tvFoodTotalImg = tvFoodTotalImg;
    this.tvFoodType = tvFoodType;
    this.tvFoodTypeImg = tvFoodTypeImg;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignShareFoodDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareFoodDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's own root rather than the
    // parent, while a given parent still supplies layout params. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_share_food_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareFoodDetailTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_pic;
      // findChildViewById searches the descendants of rootView, not rootView itself. For example,
      // if rl_pic_title is absent, id still holds R.id.rl_pic_title when the break runs, and
      // rv_view and the later ids are never searched.
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rl_pic_title;
      RelativeLayout rlPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlPicTitle == null) {
        break missingId;
      }

      id = R.id.rl_text_title;
      RelativeLayout rlTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTextTitle == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // The shadow layout is the root itself, so it is taken by cast rather than by lookup,
      // because the child search skips the root. A root of another type throws ClassCastException
      // here, after the first four lookups have passed.
      MainShadowLayout shadowLayout = (MainShadowLayout) rootView;

      id = R.id.tv_food_total;
      TextView tvFoodTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTotal == null) {
        break missingId;
      }

      id = R.id.tv_food_total_img;
      TextView tvFoodTotalImg = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTotalImg == null) {
        break missingId;
      }

      id = R.id.tv_food_type;
      TextView tvFoodType = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodType == null) {
        break missingId;
      }

      id = R.id.tv_food_type_img;
      TextView tvFoodTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTypeImg == null) {
        break missingId;
      }

      return new ItemSignShareFoodDetailTextBinding((MainShadowLayout) rootView, ivPic, rlPicTitle,
          rlTextTitle, rvView, shadowLayout, tvFoodTotal, tvFoodTotalImg, tvFoodType,
          tvFoodTypeImg);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
