/*
 * Gives typed, non-null access to the views of the activity_group_create_special layout, whose
 * top-level view is a RelativeLayout. inflate builds the view tree and passes it to bind. bind
 * looks up twenty-one required views by ID, one after another, and throws a NullPointerException
 * naming the first absent ID. Only a complete set of views reaches the private constructor, so
 * every public field refers to a view that was present in the tree. getRoot returns the same root
 * that was given to bind.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityGroupCreateSpecialBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type. A layout with a different
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonBottomView bottomView;

  /**
   * Typed as LastInputEditText rather than plain EditText. The view with ID et_group_count must be
   * that class or a subclass, since bind assigns the lookup result to this type and the implied
   * cast would otherwise throw ClassCastException.
   */
  @NonNull
  public final LastInputEditText etGroupCount;

  @NonNull
  public final EditText etGroupIntroduce;

  @NonNull
  public final ImageView ivGroupAgreement;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llGroupCount;

  @NonNull
  public final LinearLayout llGroupIcon;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llGroupSort;

  /**
   * Declared as LinearLayout, so the view with ID rl_group_agreement must be a LinearLayout.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlGroupAgreement;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvGroupAgreement;

  @NonNull
  public final TextView tvGroupExamine;

  @NonNull
  public final TextView tvGroupMake;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupPartake;

  @NonNull
  public final TextView tvGroupRecruit;

  @NonNull
  public final TextView tvGroupSort;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private. bind calls it only after all twenty-one lookups return non-null, passing the views in
   * the same alphabetical order in which the fields are declared.
   */
  private ActivityGroupCreateSpecialBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonBottomView bottomView, @NonNull LastInputEditText etGroupCount,
      @NonNull EditText etGroupIntroduce, @NonNull ImageView ivGroupAgreement,
      @NonNull ImageView ivGroupIcon, @NonNull ImageView ivLeft, @NonNull LinearLayout llGroupCount,
      @NonNull LinearLayout llGroupIcon, @NonNull LinearLayout llGroupName,
      @NonNull LinearLayout llGroupSort, @NonNull LinearLayout rlGroupAgreement,
      @NonNull OverScrollScrollView scrollView, @NonNull ConstraintLayout titleView,
      @NonNull TextView tvGroupAgreement, @NonNull TextView tvGroupExamine,
      @NonNull TextView tvGroupMake, @NonNull TextView tvGroupName, @NonNull TextView tvGroupPartake,
      @NonNull TextView tvGroupRecruit, @NonNull TextView tvGroupSort,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.etGroupCount = etGroupCount;
    this.etGroupIntroduce = etGroupIntroduce;
    this.ivGroupAgreement = ivGroupAgreement;
    this.ivGroupIcon = ivGroupIcon;
    this.ivLeft = ivLeft;
    this.llGroupCount = llGroupCount;
    this.llGroupIcon = llGroupIcon;
    this.llGroupName = llGroupName;
    this.llGroupSort = llGroupSort;
    this.rlGroupAgreement = rlGroupAgreement;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvGroupAgreement = tvGroupAgreement;
    this.tvGroupExamine = tvGroupExamine;
    this.tvGroupMake = tvGroupMake;
    this.tvGroupName = tvGroupName;
    this.tvGroupPartake = tvGroupPartake;
    this.tvGroupRecruit = tvGroupRecruit;
    this.tvGroupSort = tvGroupSort;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCreateSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent, for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCreateSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to obtain layout params. Attaching is left to the next step
    // so that bind gets the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_group_create_special, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCreateSpecialBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that, after a break, it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the throw below. Lookups follow alphabetical order of ID name, so with
    // et_group_count and tv_group_sort both missing the message names et_group_count.
    missingId: {
      id = R.id.bottom_view;
      CommonBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.et_group_count;
      LastInputEditText etGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (etGroupCount == null) {
        break missingId;
      }

      id = R.id.et_group_introduce;
      EditText etGroupIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etGroupIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_group_agreement;
      ImageView ivGroupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAgreement == null) {
        break missingId;
      }

      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      // R.id.iv_left is a single constant that the other two bindings in this package also look
      // up. The view only has to carry that ID somewhere within this layout's tree.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_group_count;
      LinearLayout llGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (llGroupCount == null) {
        break missingId;
      }

      id = R.id.ll_group_icon;
      LinearLayout llGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (llGroupIcon == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.ll_group_sort;
      LinearLayout llGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSort == null) {
        break missingId;
      }

      id = R.id.rl_group_agreement;
      LinearLayout rlGroupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupAgreement == null) {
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

      id = R.id.tv_group_agreement;
      TextView tvGroupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAgreement == null) {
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

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_partake;
      TextView tvGroupPartake = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPartake == null) {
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

      // Reached only when every lookup returned non-null. The cast additionally requires rootView
      // itself to be a RelativeLayout.
      return new ActivityGroupCreateSpecialBinding((RelativeLayout) rootView, bottomView,
          etGroupCount, etGroupIntroduce, ivGroupAgreement, ivGroupIcon, ivLeft, llGroupCount,
          llGroupIcon, llGroupName, llGroupSort, rlGroupAgreement, scrollView, titleView,
          tvGroupAgreement, tvGroupExamine, tvGroupMake, tvGroupName, tvGroupPartake,
          tvGroupRecruit, tvGroupSort, tvTitleName);
    }
    // Converts the numeric ID into its package:type/entry name for the message. For example, the
    // name ends in id/bottom_view when the very first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract, so a layout lacking any of these views fails at
    // binding time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
