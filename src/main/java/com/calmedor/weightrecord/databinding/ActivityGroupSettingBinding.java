/*
 * Wraps the views of the activity_group_setting layout in one object, so callers reach each of
 * them through a typed final field instead of repeated lookups. Control enters through either
 * inflate overload, which inflates the layout and hands the new root to bind, or through bind
 * directly when the caller already holds an inflated root. bind looks up all thirty-five required
 * child ids in a fixed order and builds the object through the private constructor only when every
 * one is found. The first absent id ends the lookups and becomes the message of a
 * NullPointerException. Once built, the object holds no other state and its fields never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RatioImageView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupSettingBinding implements ViewBinding {
  /**
   * Holds the view bind received, already cast to LinearLayout; getRoot hands it back, and it is
   * the same object the inflate overloads create.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is filled once by the constructor with a view that bind has already
   * checked for null, so callers can use them without null checks for as long as they hold the
   * binding.
   */
  @NonNull
  public final ImageView ivGroupEliminateCount;

  @NonNull
  public final ImageView ivGroupEliminateDay;

  @NonNull
  public final ImageView ivGroupPushTime;

  /**
   * Declared with its own view class rather than ImageView, so the lookup in bind casts the found
   * view to RatioImageView; a view of another class under iv_group_qrcode would fail that cast.
   */
  @NonNull
  public final RatioImageView ivGroupQrcode;

  @NonNull
  public final ImageView ivGroupSort;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llGroupEliminateCount;

  @NonNull
  public final LinearLayout llGroupEliminateDay;

  @NonNull
  public final LinearLayout llGroupEliminateSetting;

  @NonNull
  public final LinearLayout llGroupPushTime;

  @NonNull
  public final LinearLayout llGroupQrcode;

  @NonNull
  public final LinearLayout llGroupSort;

  @NonNull
  public final RoundLinearLayout rllGroupQrcode;

  @NonNull
  public final SwitchButton sbGroupEliminate;

  @NonNull
  public final SwitchButton sbGroupExamine;

  @NonNull
  public final SwitchButton sbGroupMake;

  @NonNull
  public final SwitchButton sbGroupPartake;

  @NonNull
  public final SwitchButton sbGroupPush;

  @NonNull
  public final SwitchButton sbGroupRecruit;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvGroupEliminate;

  @NonNull
  public final TextView tvGroupEliminateCount;

  @NonNull
  public final TextView tvGroupEliminateDay;

  @NonNull
  public final TextView tvGroupEliminateTip;

  @NonNull
  public final TextView tvGroupExamine;

  @NonNull
  public final TextView tvGroupMake;

  @NonNull
  public final TextView tvGroupPartake;

  @NonNull
  public final TextView tvGroupPush;

  @NonNull
  public final TextView tvGroupPushTime;

  @NonNull
  public final TextView tvGroupQrcode;

  @NonNull
  public final TextView tvGroupQrcodeAdd;

  @NonNull
  public final TextView tvGroupRecruit;

  @NonNull
  public final TextView tvGroupSort;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private so that bind is the only way in: every argument comes from a lookup that passed its
   * null check, which is what backs the NonNull marks on the fields.
   */
  private ActivityGroupSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGroupEliminateCount, @NonNull ImageView ivGroupEliminateDay,
      @NonNull ImageView ivGroupPushTime, @NonNull RatioImageView ivGroupQrcode,
      @NonNull ImageView ivGroupSort, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llGroupEliminateCount, @NonNull LinearLayout llGroupEliminateDay,
      @NonNull LinearLayout llGroupEliminateSetting, @NonNull LinearLayout llGroupPushTime,
      @NonNull LinearLayout llGroupQrcode, @NonNull LinearLayout llGroupSort,
      @NonNull RoundLinearLayout rllGroupQrcode, @NonNull SwitchButton sbGroupEliminate,
      @NonNull SwitchButton sbGroupExamine, @NonNull SwitchButton sbGroupMake,
      @NonNull SwitchButton sbGroupPartake, @NonNull SwitchButton sbGroupPush,
      @NonNull SwitchButton sbGroupRecruit, @NonNull OverScrollScrollView scrollView,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvGroupEliminate,
      @NonNull TextView tvGroupEliminateCount, @NonNull TextView tvGroupEliminateDay,
      @NonNull TextView tvGroupEliminateTip, @NonNull TextView tvGroupExamine,
      @NonNull TextView tvGroupMake, @NonNull TextView tvGroupPartake, @NonNull TextView tvGroupPush,
      @NonNull TextView tvGroupPushTime, @NonNull TextView tvGroupQrcode,
      @NonNull TextView tvGroupQrcodeAdd, @NonNull TextView tvGroupRecruit,
      @NonNull TextView tvGroupSort, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivGroupEliminateCount = ivGroupEliminateCount;
    this.ivGroupEliminateDay = ivGroupEliminateDay;
    this.ivGroupPushTime = ivGroupPushTime;
    this.ivGroupQrcode = ivGroupQrcode;
    this.ivGroupSort = ivGroupSort;
    this.ivLeft = ivLeft;
    this.llGroupEliminateCount = llGroupEliminateCount;
    this.llGroupEliminateDay = llGroupEliminateDay;
    this.llGroupEliminateSetting = llGroupEliminateSetting;
    this.llGroupPushTime = llGroupPushTime;
    this.llGroupQrcode = llGroupQrcode;
    this.llGroupSort = llGroupSort;
    this.rllGroupQrcode = rllGroupQrcode;
    this.sbGroupEliminate = sbGroupEliminate;
    this.sbGroupExamine = sbGroupExamine;
    this.sbGroupMake = sbGroupMake;
    this.sbGroupPartake = sbGroupPartake;
    this.sbGroupPush = sbGroupPush;
    this.sbGroupRecruit = sbGroupRecruit;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvGroupEliminate = tvGroupEliminate;
    this.tvGroupEliminateCount = tvGroupEliminateCount;
    this.tvGroupEliminateDay = tvGroupEliminateDay;
    this.tvGroupEliminateTip = tvGroupEliminateTip;
    this.tvGroupExamine = tvGroupExamine;
    this.tvGroupMake = tvGroupMake;
    this.tvGroupPartake = tvGroupPartake;
    this.tvGroupPush = tvGroupPush;
    this.tvGroupPushTime = tvGroupPushTime;
    this.tvGroupQrcode = tvGroupQrcode;
    this.tvGroupQrcodeAdd = tvGroupQrcodeAdd;
    this.tvGroupRecruit = tvGroupRecruit;
    this.tvGroupSort = tvGroupSort;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Meets the ViewBinding contract by returning the root layout, which stays detached unless
   * inflate was called with attachToParent true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a parent; it
   * behaves exactly like the three-argument form called with null and false.
   */
  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while forcing attachment off lets the inflater build layout params for the
    // root from parent without adding it; attachment is then done by hand just below.
    View root = inflater.inflate(R.layout.activity_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so an inflated layout lacking any expected id fails with the same
    // exception bind throws; if attachToParent was true, the root has already been added to parent
    // and stays there when bind throws.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be a LinearLayout, because the constructor call
   * casts it, and a root of another class fails with ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static ActivityGroupSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is assigned before each lookup so that, after a break, it
    // still names the view that was not found.
    int id;
    // Labeled block used as a forward jump: each failed check breaks out to the error code after
    // the block, and only the return at its end leaves bind normally.
    missingId: {
      id = R.id.iv_group_eliminate_count;
      // findChildViewById is generic, so the declared type of each local decides the cast applied
      // to the found view; it returns null when no child of rootView carries the id, which is the
      // case each check below catches.
      ImageView ivGroupEliminateCount = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupEliminateCount == null) {
        break missingId;
      }

      id = R.id.iv_group_eliminate_day;
      ImageView ivGroupEliminateDay = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupEliminateDay == null) {
        break missingId;
      }

      id = R.id.iv_group_push_time;
      ImageView ivGroupPushTime = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupPushTime == null) {
        break missingId;
      }

      id = R.id.iv_group_qrcode;
      RatioImageView ivGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupQrcode == null) {
        break missingId;
      }

      id = R.id.iv_group_sort;
      ImageView ivGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSort == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_group_eliminate_count;
      LinearLayout llGroupEliminateCount = ViewBindings.findChildViewById(rootView, id);
      if (llGroupEliminateCount == null) {
        break missingId;
      }

      id = R.id.ll_group_eliminate_day;
      LinearLayout llGroupEliminateDay = ViewBindings.findChildViewById(rootView, id);
      if (llGroupEliminateDay == null) {
        break missingId;
      }

      id = R.id.ll_group_eliminate_setting;
      LinearLayout llGroupEliminateSetting = ViewBindings.findChildViewById(rootView, id);
      if (llGroupEliminateSetting == null) {
        break missingId;
      }

      id = R.id.ll_group_push_time;
      LinearLayout llGroupPushTime = ViewBindings.findChildViewById(rootView, id);
      if (llGroupPushTime == null) {
        break missingId;
      }

      id = R.id.ll_group_qrcode;
      LinearLayout llGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llGroupQrcode == null) {
        break missingId;
      }

      id = R.id.ll_group_sort;
      LinearLayout llGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSort == null) {
        break missingId;
      }

      id = R.id.rll_group_qrcode;
      RoundLinearLayout rllGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rllGroupQrcode == null) {
        break missingId;
      }

      id = R.id.sb_group_eliminate;
      SwitchButton sbGroupEliminate = ViewBindings.findChildViewById(rootView, id);
      if (sbGroupEliminate == null) {
        break missingId;
      }

      id = R.id.sb_group_examine;
      SwitchButton sbGroupExamine = ViewBindings.findChildViewById(rootView, id);
      if (sbGroupExamine == null) {
        break missingId;
      }

      id = R.id.sb_group_make;
      SwitchButton sbGroupMake = ViewBindings.findChildViewById(rootView, id);
      if (sbGroupMake == null) {
        break missingId;
      }

      id = R.id.sb_group_partake;
      SwitchButton sbGroupPartake = ViewBindings.findChildViewById(rootView, id);
      if (sbGroupPartake == null) {
        break missingId;
      }

      id = R.id.sb_group_push;
      SwitchButton sbGroupPush = ViewBindings.findChildViewById(rootView, id);
      if (sbGroupPush == null) {
        break missingId;
      }

      id = R.id.sb_group_recruit;
      SwitchButton sbGroupRecruit = ViewBindings.findChildViewById(rootView, id);
      if (sbGroupRecruit == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_group_eliminate;
      TextView tvGroupEliminate = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupEliminate == null) {
        break missingId;
      }

      id = R.id.tv_group_eliminate_count;
      TextView tvGroupEliminateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupEliminateCount == null) {
        break missingId;
      }

      id = R.id.tv_group_eliminate_day;
      TextView tvGroupEliminateDay = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupEliminateDay == null) {
        break missingId;
      }

      id = R.id.tv_group_eliminate_tip;
      TextView tvGroupEliminateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupEliminateTip == null) {
        break missingId;
      }

      id = R.id.tv_group_examine;
      TextView tvGroupExamine = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupExamine == null) {
        break missingId;
      }

      id = R.id.tv_group_make;
      TextView tvGroupMake = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMake == null) {
        break missingId;
      }

      id = R.id.tv_group_partake;
      TextView tvGroupPartake = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPartake == null) {
        break missingId;
      }

      id = R.id.tv_group_push;
      TextView tvGroupPush = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPush == null) {
        break missingId;
      }

      id = R.id.tv_group_push_time;
      TextView tvGroupPushTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPushTime == null) {
        break missingId;
      }

      id = R.id.tv_group_qrcode;
      TextView tvGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupQrcode == null) {
        break missingId;
      }

      id = R.id.tv_group_qrcode_add;
      TextView tvGroupQrcodeAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupQrcodeAdd == null) {
        break missingId;
      }

      id = R.id.tv_group_recruit;
      TextView tvGroupRecruit = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRecruit == null) {
        break missingId;
      }

      id = R.id.tv_group_sort;
      TextView tvGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSort == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups found a view; the arguments must follow the
      // constructor's parameter order exactly, since many neighbours share a type and a swap would
      // still compile.
      return new ActivityGroupSettingBinding((LinearLayout) rootView, ivGroupEliminateCount,
          ivGroupEliminateDay, ivGroupPushTime, ivGroupQrcode, ivGroupSort, ivLeft,
          llGroupEliminateCount, llGroupEliminateDay, llGroupEliminateSetting, llGroupPushTime,
          llGroupQrcode, llGroupSort, rllGroupQrcode, sbGroupEliminate, sbGroupExamine, sbGroupMake,
          sbGroupPartake, sbGroupPush, sbGroupRecruit, scrollView, titleView, tvGroupEliminate,
          tvGroupEliminateCount, tvGroupEliminateDay, tvGroupEliminateTip, tvGroupExamine,
          tvGroupMake, tvGroupPartake, tvGroupPush, tvGroupPushTime, tvGroupQrcode,
          tvGroupQrcodeAdd, tvGroupRecruit, tvGroupSort, tvTitleName);
    }
    // Turns the numeric id left over from the break into its resource name. For example, if
    // iv_group_eliminate_count is found but iv_group_eliminate_day is not, id still holds
    // R.id.iv_group_eliminate_day at the break, and the message carries that name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; ids after it are never checked, so a layout lacking
    // several views shows them one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
