/*
 * Gives typed, non-null access to the views of the activity_group_create_task layout, whose
 * top-level view is a RelativeLayout. inflate builds the view tree and passes it to bind. bind
 * looks up twenty-three required views by ID, including a SwitchButton from the
 * com.kyleduo.switchbutton library, and throws a NullPointerException naming the first ID not
 * found. The private constructor is reached only after every lookup succeeds, so each public field
 * is set once and holds a view present in the tree.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.LastInputEditText;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupCreateTaskBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * etTaskDesc, etTaskName and etTaskScore share the type LastInputEditText, so only their IDs
   * tell them apart. If two of those IDs were swapped in the layout, bind would still succeed,
   * with the fields pointing at each other's views.
   */
  @NonNull
  public final LastInputEditText etTaskDesc;

  @NonNull
  public final LastInputEditText etTaskName;

  @NonNull
  public final LastInputEditText etTaskScore;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivTaskDescInput;

  @NonNull
  public final ImageView ivTaskType;

  /**
   * The view with ID ll_complete must be a RoundLinearLayout or a subclass, since bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final RoundLinearLayout llComplete;

  @NonNull
  public final LinearLayout llTaskDescInput;

  @NonNull
  public final LinearLayout llTaskLimitDay;

  @NonNull
  public final LinearLayout llTaskLimitWeek;

  @NonNull
  public final LinearLayout llTaskScene;

  @NonNull
  public final LinearLayout llTaskType;

  /**
   * Typed as SwitchButton from com.kyleduo.switchbutton, so that library must be on the classpath
   * for this binding to compile. The view with ID sb_group_force must be of that class.
   */
  @NonNull
  public final SwitchButton sbGroupForce;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvComplete;

  /**
   * Distinct from etTaskDesc: this view is found under tv_task_desc and the edit field under
   * et_task_desc, and bind requires both.
   */
  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskDescInput;

  @NonNull
  public final TextView tvTaskLimitDay;

  @NonNull
  public final TextView tvTaskLimitWeek;

  @NonNull
  public final TextView tvTaskScene;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private. bind calls it only after all twenty-three lookups succeed, passing the views in the
   * same alphabetical order as the field declarations.
   */
  private ActivityGroupCreateTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull LastInputEditText etTaskDesc, @NonNull LastInputEditText etTaskName,
      @NonNull LastInputEditText etTaskScore, @NonNull ImageView ivLeft,
      @NonNull ImageView ivTaskDescInput, @NonNull ImageView ivTaskType,
      @NonNull RoundLinearLayout llComplete, @NonNull LinearLayout llTaskDescInput,
      @NonNull LinearLayout llTaskLimitDay, @NonNull LinearLayout llTaskLimitWeek,
      @NonNull LinearLayout llTaskScene, @NonNull LinearLayout llTaskType,
      @NonNull SwitchButton sbGroupForce, @NonNull OverScrollScrollView scrollView,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvComplete,
      @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskDescInput,
      @NonNull TextView tvTaskLimitDay, @NonNull TextView tvTaskLimitWeek,
      @NonNull TextView tvTaskScene, @NonNull TextView tvTaskType,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.etTaskDesc = etTaskDesc;
    this.etTaskName = etTaskName;
    this.etTaskScore = etTaskScore;
    this.ivLeft = ivLeft;
    this.ivTaskDescInput = ivTaskDescInput;
    this.ivTaskType = ivTaskType;
    this.llComplete = llComplete;
    this.llTaskDescInput = llTaskDescInput;
    this.llTaskLimitDay = llTaskLimitDay;
    this.llTaskLimitWeek = llTaskLimitWeek;
    this.llTaskScene = llTaskScene;
    this.llTaskType = llTaskType;
    this.sbGroupForce = sbGroupForce;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.tvComplete = tvComplete;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskDescInput = tvTaskDescInput;
    this.tvTaskLimitDay = tvTaskLimitDay;
    this.tvTaskLimitWeek = tvTaskLimitWeek;
    this.tvTaskScene = tvTaskScene;
    this.tvTaskType = tvTaskType;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params and stays unattached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching happens in the next step so that bind works on the inflated root.
    View root = inflater.inflate(R.layout.activity_group_create_task, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCreateTaskBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. A break leaves it pointing at the view that was not
    // found, and the code after the block uses it to build the message.
    int id;
    // Lookups follow alphabetical order of ID name. If sb_group_force and tv_task_type are both
    // absent, the block stops at sb_group_force and never reaches the later lookup.
    missingId: {
      id = R.id.et_task_desc;
      LastInputEditText etTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (etTaskDesc == null) {
        break missingId;
      }

      id = R.id.et_task_name;
      LastInputEditText etTaskName = ViewBindings.findChildViewById(rootView, id);
      if (etTaskName == null) {
        break missingId;
      }

      id = R.id.et_task_score;
      LastInputEditText etTaskScore = ViewBindings.findChildViewById(rootView, id);
      if (etTaskScore == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_task_desc_input;
      ImageView ivTaskDescInput = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskDescInput == null) {
        break missingId;
      }

      id = R.id.iv_task_type;
      ImageView ivTaskType = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskType == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      RoundLinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.ll_task_desc_input;
      LinearLayout llTaskDescInput = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDescInput == null) {
        break missingId;
      }

      id = R.id.ll_task_limit_day;
      LinearLayout llTaskLimitDay = ViewBindings.findChildViewById(rootView, id);
      if (llTaskLimitDay == null) {
        break missingId;
      }

      id = R.id.ll_task_limit_week;
      LinearLayout llTaskLimitWeek = ViewBindings.findChildViewById(rootView, id);
      if (llTaskLimitWeek == null) {
        break missingId;
      }

      id = R.id.ll_task_scene;
      LinearLayout llTaskScene = ViewBindings.findChildViewById(rootView, id);
      if (llTaskScene == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = ViewBindings.findChildViewById(rootView, id);
      if (llTaskType == null) {
        break missingId;
      }

      // The lookup result is assigned to SwitchButton, so a view with this ID of another class
      // throws ClassCastException here rather than returning null.
      id = R.id.sb_group_force;
      SwitchButton sbGroupForce = ViewBindings.findChildViewById(rootView, id);
      if (sbGroupForce == null) {
        break missingId;
      }

      // scroll_view and iv_left are the same R.id constants the other two bindings in this package
      // look up, each within its own layout's tree.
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

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_desc_input;
      TextView tvTaskDescInput = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescInput == null) {
        break missingId;
      }

      id = R.id.tv_task_limit_day;
      TextView tvTaskLimitDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskLimitDay == null) {
        break missingId;
      }

      id = R.id.tv_task_limit_week;
      TextView tvTaskLimitWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskLimitWeek == null) {
        break missingId;
      }

      id = R.id.tv_task_scene;
      TextView tvTaskScene = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskScene == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Runs only when none of the lookups above broke out. The cast requires rootView to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new ActivityGroupCreateTaskBinding((RelativeLayout) rootView, etTaskDesc, etTaskName,
          etTaskScore, ivLeft, ivTaskDescInput, ivTaskType, llComplete, llTaskDescInput,
          llTaskLimitDay, llTaskLimitWeek, llTaskScene, llTaskType, sbGroupForce, scrollView,
          titleView, tvComplete, tvTaskDesc, tvTaskDescInput, tvTaskLimitDay, tvTaskLimitWeek,
          tvTaskScene, tvTaskType, tvTitleName);
    }
    // getResourceName yields a package:type/entry string, so a failed et_task_desc lookup gives a
    // name ending in id/et_task_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at binding time with the missing view's name rather than returning a binding with null
    // fields, which keeps every field's @NonNull annotation true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
