/*
 * Connects the activity_habit_manager resource to typed fields. inflate builds the tree and passes
 * the root to bind. bind finds the four required children and casts the root to RelativeLayout. A
 * missing child ID makes bind throw a NullPointerException naming it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityHabitManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final RecyclerView rvHabit;

  @NonNull
  public final MainShadowLayout slBottom;

  @NonNull
  public final TitleView titleView;

  private ActivityHabitManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull RecyclerView rvHabit,
      @NonNull MainShadowLayout slBottom, @NonNull TitleView titleView) {
    this.root = rootView;
    this.bottomView = bottomView;
    this.rvHabit = rvHabit;
    this.slBottom = slBottom;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHabitManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached there. The attach, when requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_habit_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break carries the failing ID out of the block.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.rv_habit;
      RecyclerView rvHabit = ViewBindings.findChildViewById(rootView, id);
      if (rvHabit == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityHabitManagerBinding((RelativeLayout) rootView, bottomView, rvHabit,
          slBottom, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
