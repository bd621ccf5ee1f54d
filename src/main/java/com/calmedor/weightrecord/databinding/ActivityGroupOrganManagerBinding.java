/*
 * Binds the group organization management screen. It has a title bar, a scroll view and three
 * RelativeLayout rows at rl_organ_cycle, rl_organ_leader and rl_organ_report. inflate creates the
 * view tree from R.layout.activity_group_organ_manager and passes it to bind. bind resolves seven
 * ids in a fixed order and either returns a fully populated binding or throws with the name of the
 * first missing id.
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
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupOrganManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final RelativeLayout cycleLayout;

  /**
   * These rows are found by id at any depth under the root, not only as direct children.
   */
  @NonNull
  public final RelativeLayout leaderLayout;

  @NonNull
  public final RelativeLayout reportLayout;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView titleNameText;

  /**
   * Private. Fields are assigned once from views that bind has already null-checked.
   */
  private ActivityGroupOrganManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ConstraintLayout titleLayout,
      @NonNull RelativeLayout cycleLayout, @NonNull RelativeLayout leaderLayout,
      @NonNull RelativeLayout reportLayout, @NonNull OverScrollScrollView scrollView,
      @NonNull TextView titleNameText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.titleLayout = titleLayout;
    this.cycleLayout = cycleLayout;
    this.leaderLayout = leaderLayout;
    this.reportLayout = reportLayout;
    this.scrollView = scrollView;
    this.titleNameText = titleNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the view given to bind, cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityGroupOrganManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupOrganManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attaching left to addView.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_organ_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupOrganManagerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id naming the
    // view that was missing.
    missingId: {
      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_organ_cycle;
      RelativeLayout cycleLayout = ViewBindings.findChildViewById(rootView, id);
      if (cycleLayout == null) {
        break missingId;
      }

      id = R.id.rl_organ_leader;
      RelativeLayout leaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderLayout == null) {
        break missingId;
      }

      id = R.id.rl_organ_report;
      RelativeLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Assigning the generic lookup to OverScrollScrollView throws ClassCastException if the
      // scroll_view view is another class.
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView titleNameText = ViewBindings.findChildViewById(rootView, id);
      if (titleNameText == null) {
        break missingId;
      }

      // Reached only when all seven views exist.
      return new ActivityGroupOrganManagerBinding((LinearLayout) rootView, leftIcon, titleLayout,
          cycleLayout, leaderLayout, reportLayout, scrollView, titleNameText);
    }
    // For example, if rl_organ_report is missing, id is R.id.rl_organ_report, and scroll_view and
    // tv_title_name are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
