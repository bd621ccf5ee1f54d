/*
 * Holds typed references to the views of the group-creation details layout, so callers reach each
 * widget without doing their own ID lookups. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated tree to bind. Both paths end in bind, which
 * resolves twenty-five child views by ID and hands them, with the root, to the private
 * constructor. Every reference is final and set once, so a binding always points at one fixed view
 * tree. If any expected child is absent, no binding is produced and a NullPointerException names
 * the first missing ID.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupCreateDataBinding implements ViewBinding {
  /**
   * The top view of the inflated tree. It is kept private, reached only through getRoot, and typed
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Each public field below refers to a descendant of root found by its ID in bind. None can be
   * null, because bind throws before construction when any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clGroupCount;

  @NonNull
  public final EditText etGroupIntroduce;

  @NonNull
  public final ImageView ivGroupAgreement;

  @NonNull
  public final ImageView ivGroupCountTip;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RoundLinearLayout llBottom;

  @NonNull
  public final LinearLayout llGroupIcon;

  @NonNull
  public final LinearLayout llGroupInvite;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llGroupSort;

  /**
   * The field is typed LinearLayout, and the generic lookup in bind casts to that type. The view
   * with ID rl_group_agreement in the layout must therefore be a LinearLayout, or a
   * ClassCastException results.
   */
  @NonNull
  public final LinearLayout rlGroupAgreement;

  @NonNull
  public final SwitchButton sbGroupExamine;

  @NonNull
  public final SwitchButton sbGroupMake;

  @NonNull
  public final SwitchButton sbGroupPartake;

  @NonNull
  public final SwitchButton sbGroupRecruit;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvGroupAgreement;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvGroupInvite;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupSort;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so instances come only from bind after all lookups have succeeded. The arguments
   * arrive in the same order as the fields are declared.
   */
  private ActivityGroupCreateDataBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout clGroupCount, @NonNull EditText etGroupIntroduce,
      @NonNull ImageView ivGroupAgreement, @NonNull ImageView ivGroupCountTip,
      @NonNull ImageView ivGroupIcon, @NonNull ImageView ivLeft, @NonNull RoundLinearLayout llBottom,
      @NonNull LinearLayout llGroupIcon, @NonNull LinearLayout llGroupInvite,
      @NonNull LinearLayout llGroupName, @NonNull LinearLayout llGroupSort,
      @NonNull LinearLayout rlGroupAgreement, @NonNull SwitchButton sbGroupExamine,
      @NonNull SwitchButton sbGroupMake, @NonNull SwitchButton sbGroupPartake,
      @NonNull SwitchButton sbGroupRecruit, @NonNull OverScrollScrollView scrollView,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvBottom,
      @NonNull TextView tvGroupAgreement, @NonNull TextView tvGroupCount,
      @NonNull TextView tvGroupInvite, @NonNull TextView tvGroupName, @NonNull TextView tvGroupSort,
      @NonNull TextView tvTitleName) {
    this.root = root;
    this.clGroupCount = clGroupCount;
    this.etGroupIntroduce = etGroupIntroduce;
    this.ivGroupAgreement = ivGroupAgreement;
    this.ivGroupCountTip = ivGroupCountTip;
    this.ivGroupIcon = ivGroupIcon;
    this.ivLeft = ivLeft;
    this.llBottom = llBottom;
    this.llGroupIcon = llGroupIcon;
    this.llGroupInvite = llGroupInvite;
    this.llGroupName = llGroupName;
    this.llGroupSort = llGroupSort;
    this.rlGroupAgreement = rlGroupAgreement;
    this.sbGroupExamine = sbGroupExamine;
    this.sbGroupMake = sbGroupMake;
    this.sbGroupPartake = sbGroupPartake;
    this.sbGroupRecruit = sbGroupRecruit;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvBottom = tvBottom;
    this.tvGroupAgreement = tvGroupAgreement;
    this.tvGroupCount = tvGroupCount;
    this.tvGroupInvite = tvGroupInvite;
    this.tvGroupName = tvGroupName;
    this.tvGroupSort = tvGroupSort;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Returns the same root view that bind received, narrowed to RelativeLayout through the
   * covariant return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the new root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityGroupCreateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so parent can supply layout
   * params while the attachment is done by hand below. parent may be null only when attachToParent
   * is false; otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityGroupCreateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_create_data, parent, false);
    // Attaching after inflation keeps root as the layout's own top view rather than parent. bind
    // needs that view to find the children and to cast the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Running the lookups here makes a layout that lacks any expected child fail at inflation
    // time, not at the first use of a field.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere. rootView must be a RelativeLayout with every listed ID
   * below it. A missing ID throws NullPointerException, and a root of another class throws
   * ClassCastException once all lookups succeed.
   */
  @NonNull
  public static ActivityGroupCreateDataBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block
    // with its ID, which is then reported.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    missingId: {
      id = R.id.cl_group_count;
      // The generic lookup takes its type from the variable. A view of a different class under
      // this ID therefore fails with ClassCastException on assignment instead of returning null.
      ConstraintLayout clGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (clGroupCount == null) {
        break missingId;
      }

      // Checks run in declaration order, so when several children are missing only the first is
      // reported. For example, with both et_group_introduce and tv_bottom absent, the message
      // names et_group_introduce.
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

      id = R.id.iv_group_count_tip;
      ImageView ivGroupCountTip = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupCountTip == null) {
        break missingId;
      }

      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RoundLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_group_icon;
      LinearLayout llGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (llGroupIcon == null) {
        break missingId;
      }

      id = R.id.ll_group_invite;
      LinearLayout llGroupInvite = ViewBindings.findChildViewById(rootView, id);
      if (llGroupInvite == null) {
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

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_group_agreement;
      TextView tvGroupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupAgreement == null) {
        break missingId;
      }

      id = R.id.tv_group_count;
      TextView tvGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = R.id.tv_group_invite;
      TextView tvGroupInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupInvite == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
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

      // Reached only when all twenty-five lookups found a view. The cast assumes the layout's top
      // element is a RelativeLayout.
      return new ActivityGroupCreateDataBinding((RelativeLayout) rootView, clGroupCount,
          etGroupIntroduce, ivGroupAgreement, ivGroupCountTip, ivGroupIcon, ivLeft, llBottom,
          llGroupIcon, llGroupInvite, llGroupName, llGroupSort, rlGroupAgreement, sbGroupExamine,
          sbGroupMake, sbGroupPartake, sbGroupRecruit, scrollView, titleView, tvBottom,
          tvGroupAgreement, tvGroupCount, tvGroupInvite, tvGroupName, tvGroupSort, tvTitleName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message points
    // at a layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so no partly filled binding can escape to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
