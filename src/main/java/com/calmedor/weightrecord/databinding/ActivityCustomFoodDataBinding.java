/*
 * Binds the views of the activity_custom_food_data layout to typed final fields, so callers reach
 * each widget without repeated lookups. inflate builds the view tree and hands it to bind, and
 * bind can also be called on a tree inflated elsewhere. bind calls the private constructor only
 * after every required child is found, so an instance never holds a null field. A missing child
 * ends binding with a NullPointerException that names the resource. The root must be a
 * LinearLayout for the cast in bind to succeed.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityCustomFoodDataBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object passed to bind,
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class the layout places under this
   * ID; the same holds for myUnit.
   */
  @NonNull
  public final View diveMyUnit;

  /**
   * Typed fields like this one depend on the generic return of ViewBindings.findChildViewById. If
   * the layout puts a different view class under the ID, the implicit cast in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final EditText etFoodName;

  @NonNull
  public final FrameLayout flPullDown;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNutritionImage;

  @NonNull
  public final LinearLayout llChooseTip;

  @NonNull
  public final LinearLayout llFoodSystem;

  @NonNull
  public final LinearLayout llMyUnit;

  @NonNull
  public final LinearLayout llNutritionDetail;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llRecentUnitTitle;

  @NonNull
  public final LinearLayout llSelectUnit;

  @NonNull
  public final LinearLayout llUnitRoom;

  @NonNull
  public final View myUnit;

  @NonNull
  public final RoundRelativeLayout rlFoodPic;

  /**
   * The three RecyclerView fields are only located here. This class attaches no adapter or layout
   * manager, so the caller must add them before any rows can appear.
   */
  @NonNull
  public final RecyclerView rvChooseFood;

  @NonNull
  public final RecyclerView rvCustomUnit;

  @NonNull
  public final RecyclerView rvSystemUnit;

  @NonNull
  public final TextView text;

  @NonNull
  public final RoundLinearLayout textLl;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodNutritionContent;

  @NonNull
  public final TextView tvFoodUnit;

  @NonNull
  public final TextView tvItemCustomDes;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvUnitList;

  @NonNull
  public final TextView tvUnitTips;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for every parameter;
   * each argument is stored in the field of the same name.
   */
  private ActivityCustomFoodDataBinding(@NonNull LinearLayout rootView, @NonNull View diveMyUnit,
      @NonNull EditText etFoodName, @NonNull FrameLayout flPullDown,
      @NonNull ImageView imageCamera, @NonNull ImageView ivMore,
      @NonNull ImageView ivNutritionImage, @NonNull LinearLayout llChooseTip,
      @NonNull LinearLayout llFoodSystem, @NonNull LinearLayout llMyUnit,
      @NonNull LinearLayout llNutritionDetail, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llRecentUnitTitle, @NonNull LinearLayout llSelectUnit,
      @NonNull LinearLayout llUnitRoom, @NonNull View myUnit,
      @NonNull RoundRelativeLayout rlFoodPic, @NonNull RecyclerView rvChooseFood,
      @NonNull RecyclerView rvCustomUnit, @NonNull RecyclerView rvSystemUnit, @NonNull TextView text,
      @NonNull RoundLinearLayout textLl, @NonNull TitleView titleView,
      @NonNull TextView tvFoodName, @NonNull TextView tvFoodNutritionContent,
      @NonNull TextView tvFoodUnit, @NonNull TextView tvItemCustomDes, @NonNull TextView tvRight,
      @NonNull TextView tvUnitList, @NonNull TextView tvUnitTips) {
    this.rootView = rootView;
    this.diveMyUnit = diveMyUnit;
    this.etFoodName = etFoodName;
    this.flPullDown = flPullDown;
    this.imageCamera = imageCamera;
    this.ivMore = ivMore;
    this.ivNutritionImage = ivNutritionImage;
    this.llChooseTip = llChooseTip;
    this.llFoodSystem = llFoodSystem;
    this.llMyUnit = llMyUnit;
    this.llNutritionDetail = llNutritionDetail;
    this.llOther = llOther;
    this.llRecentUnitTitle = llRecentUnitTitle;
    this.llSelectUnit = llSelectUnit;
    this.llUnitRoom = llUnitRoom;
    this.myUnit = myUnit;
    this.rlFoodPic = rlFoodPic;
    this.rvChooseFood = rvChooseFood;
    this.rvCustomUnit = rvCustomUnit;
    this.rvSystemUnit = rvSystemUnit;
    this.text = text;
    this.textLl = textLl;
    this.titleView = titleView;
    this.tvFoodName = tvFoodName;
    this.tvFoodNutritionContent = tvFoodNutritionContent;
    this.tvFoodUnit = tvFoodUnit;
    this.tvItemCustomDes = tvItemCustomDes;
    this.tvRight = tvRight;
    this.tvUnitList = tvUnitList;
    this.tvUnitTips = tvUnitTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomFoodDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the XML root are not applied; use
    // the three-argument form when the view will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomFoodDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so LayoutInflater uses parent only to build layout
    // params and returns the layout root itself rather than parent. Attaching is done by hand
    // below so that bind receives that root.
    View root = inflater.inflate(R.layout.activity_custom_food_data, parent, false);
    if (attachToParent) {
      // parent is marked nullable but must be non-null whenever attachToParent is true, or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // If the inflated layout lacks a required child, bind throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomFoodDataBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup skip the constructor call with break. id is
    // assigned before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.dive_my_unit;
      // findChildViewById searches the children of rootView and their descendants, so a match on
      // rootView's own ID is not counted; it returns null when nothing matches.
      View diveMyUnit = ViewBindings.findChildViewById(rootView, id);
      if (diveMyUnit == null) {
        break missingId;
      }

      id = R.id.et_food_name;
      EditText etFoodName = ViewBindings.findChildViewById(rootView, id);
      if (etFoodName == null) {
        break missingId;
      }

      id = R.id.fl_pull_down;
      FrameLayout flPullDown = ViewBindings.findChildViewById(rootView, id);
      if (flPullDown == null) {
        break missingId;
      }

      id = R.id.image_camera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_nutrition_image;
      ImageView ivNutritionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNutritionImage == null) {
        break missingId;
      }

      id = R.id.ll_choose_tip;
      LinearLayout llChooseTip = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTip == null) {
        break missingId;
      }

      id = R.id.ll_food_system;
      LinearLayout llFoodSystem = ViewBindings.findChildViewById(rootView, id);
      if (llFoodSystem == null) {
        break missingId;
      }

      id = R.id.ll_my_unit;
      LinearLayout llMyUnit = ViewBindings.findChildViewById(rootView, id);
      if (llMyUnit == null) {
        break missingId;
      }

      id = R.id.ll_nutrition_detail;
      LinearLayout llNutritionDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNutritionDetail == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_recent_unit_title;
      LinearLayout llRecentUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRecentUnitTitle == null) {
        break missingId;
      }

      id = R.id.ll_select_unit;
      LinearLayout llSelectUnit = ViewBindings.findChildViewById(rootView, id);
      if (llSelectUnit == null) {
        break missingId;
      }

      id = R.id.ll_unit_room;
      LinearLayout llUnitRoom = ViewBindings.findChildViewById(rootView, id);
      if (llUnitRoom == null) {
        break missingId;
      }

      id = R.id.my_unit;
      View myUnit = ViewBindings.findChildViewById(rootView, id);
      if (myUnit == null) {
        break missingId;
      }

      id = R.id.rl_food_pic;
      RoundRelativeLayout rlFoodPic = ViewBindings.findChildViewById(rootView, id);
      if (rlFoodPic == null) {
        break missingId;
      }

      id = R.id.rv_choose_food;
      RecyclerView rvChooseFood = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseFood == null) {
        break missingId;
      }

      id = R.id.rv_custom_unit;
      RecyclerView rvCustomUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomUnit == null) {
        break missingId;
      }

      id = R.id.rv_system_unit;
      RecyclerView rvSystemUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemUnit == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_ll;
      RoundLinearLayout textLl = ViewBindings.findChildViewById(rootView, id);
      if (textLl == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first one in
      // the sequence is reported. For example, if both tv_food_name and tv_unit_tips are absent,
      // the message names tv_food_name.
      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_food_nutrition_content;
      TextView tvFoodNutritionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodNutritionContent == null) {
        break missingId;
      }

      id = R.id.tv_food_unit;
      TextView tvFoodUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodUnit == null) {
        break missingId;
      }

      id = R.id.tv_item_custom_des;
      TextView tvItemCustomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomDes == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_unit_list;
      TextView tvUnitList = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitList == null) {
        break missingId;
      }

      id = R.id.tv_unit_tips;
      TextView tvUnitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTips == null) {
        break missingId;
      }

      // Reached only when all 29 child lookups succeeded. The cast requires the root to be a
      // LinearLayout; any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityCustomFoodDataBinding((LinearLayout) rootView, diveMyUnit, etFoodName,
          flPullDown, imageCamera, ivMore, ivNutritionImage, llChooseTip, llFoodSystem, llMyUnit,
          llNutritionDetail, llOther, llRecentUnitTitle, llSelectUnit, llUnitRoom, myUnit, rlFoodPic,
          rvChooseFood, rvCustomUnit, rvSystemUnit, text, textLl, titleView, tvFoodName,
          tvFoodNutritionContent, tvFoodUnit, tvItemCustomDes, tvRight, tvUnitList, tvUnitTips);
    }
    // Converts the numeric ID into its full package:type/entry resource name, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that no longer matches this class fail at
    // bind time rather than at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
