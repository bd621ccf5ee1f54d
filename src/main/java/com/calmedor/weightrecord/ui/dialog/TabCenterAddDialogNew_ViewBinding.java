/*
 * Looks up the views of a TabCenterAddDialogNew in its window and stores them in the dialog's
 * fields. It also sends clicks on seven add-entry layouts to the dialog's single onViewClicked
 * method, which tells them apart by the clicked view. The views that get listeners are kept here
 * too, so that unbind can detach them later. Construction must run on the UI thread after the
 * dialog's content view is set, since every lookup is required. unbind nulls the dialog's fields
 * and listeners, and a second unbind throws.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class TabCenterAddDialogNew_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private TabCenterAddDialogNew target;

  /**
   * Each of the seven click targets is kept in its own field so unbind can clear its listener,
   * including the five that have no field on the dialog.
   */
  private View addWeightLayoutView;

  private View addExerciseLayoutView;

  private View addFoodLayoutView;

  private View addHabitLayoutView;

  private View addPostLayoutView;

  private View addBodyGirthLayoutView;

  private View addContrastLayoutView;

  @UiThread
  public TabCenterAddDialogNew_ViewBinding(TabCenterAddDialogNew target) {
    // Binds against the dialog window's decor view, so the dialog's content must already be in the
    // window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabCenterAddDialogNew_ViewBinding(final TabCenterAddDialogNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted text only names the member in that error.
    target.blurdraweeView = Utils.findRequiredViewAsType(source, R.id.blurdraweeView, "field 'blurdraweeView'", AppCompatImageView.class);
    target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'ivAdv'", AppCompatImageView.class);
    target.breakfastCompleteIv = Utils.findRequiredViewAsType(source, R.id.breakfast_complete_iv, "field 'breakfastCompleteIv'", ImageView.class);
    target.weightCompleteIv = Utils.findRequiredViewAsType(source, R.id.weight_complete_iv, "field 'weightCompleteIv'", ImageView.class);
    target.bodyGirthCompleteIv = Utils.findRequiredViewAsType(source, R.id.body_girth_complete_iv, "field 'bodyGirthCompleteIv'", ImageView.class);
    target.contrastCompleteIv = Utils.findRequiredViewAsType(source, R.id.contrast_complete_iv, "field 'contrastCompleteIv'", ImageView.class);
    // This layout is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.add_weight_layout, "field 'addWeightLayout' and method 'onViewClicked'");
    target.addWeightLayout = Utils.castView(view, R.id.add_weight_layout, "field 'addWeightLayout'", LinearLayout.class);
    addWeightLayoutView = view;
    // A DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
    // until the main thread has run its posted re-enable, so a fast double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exerciseCompleteIv = Utils.findRequiredViewAsType(source, R.id.exercise_complete_iv, "field 'exerciseCompleteIv'", ImageView.class);
    target.habitCompleteIv = Utils.findRequiredViewAsType(source, R.id.habit_complete_iv, "field 'habitCompleteIv'", ImageView.class);
    target.postCompleteIv = Utils.findRequiredViewAsType(source, R.id.post_complete_iv, "field 'postCompleteIv'", ImageView.class);
    target.entryIv = Utils.findRequiredViewAsType(source, R.id.entry_iv, "field 'entryIv'", ImageView.class);
    target.entryCloseIv = Utils.findRequiredViewAsType(source, R.id.entry_close_iv, "field 'entryCloseIv'", ImageView.class);
    target.entryLayout = Utils.findRequiredViewAsType(source, R.id.entry_layout, "field 'entryLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_exercise_layout, "field 'addExerciseLayout' and method 'onViewClicked'");
    target.addExerciseLayout = Utils.castView(view, R.id.add_exercise_layout, "field 'addExerciseLayout'", LinearLayout.class);
    addExerciseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bgFl = Utils.findRequiredViewAsType(source, R.id.bg_fl, "field 'bgFl'", FrameLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // From here the layouts are click targets only; the dialog keeps no field for them, so
    // onViewClicked must rely on the view id it receives.
    view = Utils.findRequiredView(source, R.id.add_food_layout, "method 'onViewClicked'");
    addFoodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_habit_layout, "method 'onViewClicked'");
    addHabitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_post_layout, "method 'onViewClicked'");
    addPostLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_body_girth_layout, "method 'onViewClicked'");
    addBodyGirthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_contrast_layout, "method 'onViewClicked'");
    addContrastLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabCenterAddDialogNew target = this.target;
    // Only the first unbind finds a target; later calls fail here rather than touching the already
    // nulled fields below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields below, so the instance counts as unbound from this point on.
    this.target = null;

    target.blurdraweeView = null;
    target.ivAdv = null;
    target.breakfastCompleteIv = null;
    target.weightCompleteIv = null;
    target.bodyGirthCompleteIv = null;
    target.contrastCompleteIv = null;
    target.addWeightLayout = null;
    target.exerciseCompleteIv = null;
    target.habitCompleteIv = null;
    target.postCompleteIv = null;
    target.entryIv = null;
    target.entryCloseIv = null;
    target.entryLayout = null;
    target.addExerciseLayout = null;
    target.bgFl = null;
    target.contentLl = null;
    target.rootRl = null;
    target.tvDay = null;
    target.tvMonth = null;

    // Each anonymous listener holds the dialog, so removing it stops the view from keeping the
    // dialog reachable through it.
    addWeightLayoutView.setOnClickListener(null);
    addWeightLayoutView = null;
    addExerciseLayoutView.setOnClickListener(null);
    addExerciseLayoutView = null;
    addFoodLayoutView.setOnClickListener(null);
    addFoodLayoutView = null;
    addHabitLayoutView.setOnClickListener(null);
    addHabitLayoutView = null;
    addPostLayoutView.setOnClickListener(null);
    addPostLayoutView = null;
    addBodyGirthLayoutView.setOnClickListener(null);
    addBodyGirthLayoutView = null;
    addContrastLayoutView.setOnClickListener(null);
    addContrastLayoutView = null;
  }
}
