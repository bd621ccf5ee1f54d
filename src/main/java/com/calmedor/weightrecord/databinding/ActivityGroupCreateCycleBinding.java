/*
 * Binds the activity_group_create_cycle layout, whose root is a RelativeLayout, to twenty-four
 * typed child views: four LastInputEditText fields, a CommonBottomView, an OverScrollScrollView, a
 * title ConstraintLayout, and the image, LinearLayout and TextView children. inflate creates the
 * tree from the layout resource and passes its root to bind, which resolves every child by id
 * before calling the private constructor. Because construction happens only after all twenty-four
 * lookups succeed, each public field is final and non-null for the life of the binding. A missing
 * child stops binding with a NullPointerException that names the first absent id in lookup order.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.LastInputEditText;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.CommonBottomView;

public final class ActivityGroupCreateCycleBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed RelativeLayout because bind casts the root to that class, unlike
   * the LinearLayout roots of the other group screens.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonBottomView bottomView;

  @NonNull
  public final LastInputEditText etGroupId;

  @NonNull
  public final LastInputEditText etGroupMember;

  @NonNull
  public final LastInputEditText etGroupName;

  @NonNull
  public final LastInputEditText etGroupTime;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llGroupIcon;

  @NonNull
  public final LinearLayout llGroupId;

  @NonNull
  public final LinearLayout llGroupMember;

  @NonNull
  public final LinearLayout llGroupMore;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llGroupSign;

  @NonNull
  public final LinearLayout llGroupSort;

  @NonNull
  public final LinearLayout llGroupTime;

  @NonNull
  public final LinearLayout llGroupTimeStart;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvGroupMore;

  @NonNull
  public final TextView tvGroupSign;

  @NonNull
  public final TextView tvGroupSort;

  @NonNull
  public final TextView tvGroupTimeEnd;

  @NonNull
  public final TextView tvGroupTimeStart;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Takes the root plus twenty-four views in the same alphabetical-by-id order used by the lookups
   * in bind; a new view must be added at the matching position here, in the fields, and in bind.
   */
  private ActivityGroupCreateCycleBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonBottomView bottomView, @NonNull LastInputEditText etGroupId,
      @NonNull LastInputEditText etGroupMember, @NonNull LastInputEditText etGroupName,
      @NonNull LastInputEditText etGroupTime, @NonNull ImageView ivGroupIcon,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llGroupIcon,
      @NonNull LinearLayout llGroupId, @NonNull LinearLayout llGroupMember,
      @NonNull LinearLayout llGroupMore, @NonNull LinearLayout llGroupName,
      @NonNull LinearLayout llGroupSign, @NonNull LinearLayout llGroupSort,
      @NonNull LinearLayout llGroupTime, @NonNull LinearLayout llGroupTimeStart,
      @NonNull OverScrollScrollView scrollView, @NonNull ConstraintLayout titleView,
      @NonNull TextView tvGroupMore, @NonNull TextView tvGroupSign, @NonNull TextView tvGroupSort,
      @NonNull TextView tvGroupTimeEnd, @NonNull TextView tvGroupTimeStart,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.etGroupId = etGroupId;
    this.etGroupMember = etGroupMember;
    this.etGroupName = etGroupName;
    this.etGroupTime = etGroupTime;
    this.ivGroupIcon = ivGroupIcon;
    this.ivLeft = ivLeft;
    this.llGroupIcon = llGroupIcon;
    this.llGroupId = llGroupId;
    this.llGroupMember = llGroupMember;
    this.llGroupMore = llGroupMore;
    this.llGroupName = llGroupName;
    this.llGroupSign = llGroupSign;
    this.llGroupSort = llGroupSort;
    this.llGroupTime = llGroupTime;
    this.llGroupTimeStart = llGroupTimeStart;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvGroupMore = tvGroupMore;
    this.tvGroupSign = tvGroupSign;
    this.tvGroupSort = tvGroupSort;
    this.tvGroupTimeEnd = tvGroupTimeEnd;
    this.tvGroupTimeStart = tvGroupTimeStart;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityGroupCreateCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving a root without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCreateCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded here; the root is attached by the explicit
    // addView below, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_group_create_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCreateCycleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets all twenty-four lookups share one failure path: any null jumps past
    // the return to the code after the block, carrying the current id.
    missingId: {
      id = R.id.bottom_view;
      // bottom_view is checked first only because of its name; if it and tv_title_name were both
      // missing, the exception would name bottom_view.
      CommonBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.et_group_id;
      // Each of the four edit fields must be a LastInputEditText; a plain EditText under the same
      // id would fail this assignment with ClassCastException.
      LastInputEditText etGroupId = ViewBindings.findChildViewById(rootView, id);
      if (etGroupId == null) {
        break missingId;
      }

      id = R.id.et_group_member;
      LastInputEditText etGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (etGroupMember == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      LastInputEditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.et_group_time;
      LastInputEditText etGroupTime = ViewBindings.findChildViewById(rootView, id);
      if (etGroupTime == null) {
        break missingId;
      }

      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      // Same app-wide id as in the other two bindings; each binding searches only the tree it was
      // given, so the ids do not collide.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_group_icon;
      LinearLayout llGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (llGroupIcon == null) {
        break missingId;
      }

      id = R.id.ll_group_id;
      LinearLayout llGroupId = ViewBindings.findChildViewById(rootView, id);
      if (llGroupId == null) {
        break missingId;
      }

      id = R.id.ll_group_member;
      LinearLayout llGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMember == null) {
        break missingId;
      }

      id = R.id.ll_group_more;
      LinearLayout llGroupMore = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMore == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.ll_group_sign;
      LinearLayout llGroupSign = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSign == null) {
        break missingId;
      }

      id = R.id.ll_group_sort;
      LinearLayout llGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSort == null) {
        break missingId;
      }

      id = R.id.ll_group_time;
      LinearLayout llGroupTime = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTime == null) {
        break missingId;
      }

      id = R.id.ll_group_time_start;
      LinearLayout llGroupTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTimeStart == null) {
        break missingId;
      }

      // scroll_view must be an OverScrollScrollView here, as in the group-create binding; a
      // standard ScrollView under this id fails the cast.
      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // title_view is a ConstraintLayout as in the apply-message binding, so a layout change there
      // does not affect this lookup.
      id = R.id.title_view;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_group_more;
      TextView tvGroupMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMore == null) {
        break missingId;
      }

      id = R.id.tv_group_sign;
      TextView tvGroupSign = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSign == null) {
        break missingId;
      }

      id = R.id.tv_group_sort;
      TextView tvGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSort == null) {
        break missingId;
      }

      id = R.id.tv_group_time_end;
      TextView tvGroupTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_group_time_start;
      TextView tvGroupTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views; the RelativeLayout cast
      // is the last check that can fail.
      return new ActivityGroupCreateCycleBinding((RelativeLayout) rootView, bottomView, etGroupId,
          etGroupMember, etGroupName, etGroupTime, ivGroupIcon, ivLeft, llGroupIcon, llGroupId,
          llGroupMember, llGroupMore, llGroupName, llGroupSign, llGroupSort, llGroupTime,
          llGroupTimeStart, scrollView, titleView, tvGroupMore, tvGroupSign, tvGroupSort,
          tvGroupTimeEnd, tvGroupTimeStart, tvTitleName);
    }
    // id still holds the failing lookup's id, e.g. R.id.ll_group_sort if every view before it in
    // the order was found.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout mismatch must catch NullPointerException, as no
    // dedicated exception type is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
