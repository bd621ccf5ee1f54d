/*
 * Binds activity_habit_add, a form with icon and name inputs, a target row, a color list and save
 * and finish controls, each exposed as a typed field. inflate creates the layout and forwards its
 * root to bind. bind resolves seven required children in a fixed order and exits at the first null
 * with a NullPointerException naming that id. Otherwise it wraps the root, cast to LinearLayout,
 * together with those children. Several fields use project widget classes, so the layout must
 * declare those classes under the matching ids.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ActivityHabitAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHabitIcon;

  @NonNull
  public final EditText etHabitName;

  /**
   * Typed as the project's AppActionItemView, so the view under ll_habit_target must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final AppActionItemView llHabitTarget;

  @NonNull
  public final RoundLinearLayout rllSave;

  @NonNull
  public final RecyclerView rvHabitColor;

  @NonNull
  public final FontWeightTextView tvFinish;

  @NonNull
  public final TextView tvHabitIcon;

  private ActivityHabitAddBinding(@NonNull LinearLayout rootView, @NonNull EditText etHabitIcon,
      @NonNull EditText etHabitName, @NonNull AppActionItemView llHabitTarget,
      @NonNull RoundLinearLayout rllSave, @NonNull RecyclerView rvHabitColor,
      @NonNull FontWeightTextView tvFinish, @NonNull TextView tvHabitIcon) {
    this.rootView = rootView;
    this.etHabitIcon = etHabitIcon;
    this.etHabitName = etHabitName;
    this.llHabitTarget = llHabitTarget;
    this.rllSave = rllSave;
    this.rvHabitColor = rvHabitColor;
    this.tvFinish = tvFinish;
    this.tvHabitIcon = tvHabitIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding; the three-argument form is the one that takes layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_habit_add, parent, false);
    // The parent is dereferenced only here, so a null parent is accepted as long as attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // et_habit_icon is checked first; if both the icon and name inputs are missing, the
      // exception names et_habit_icon.
      id = R.id.et_habit_icon;
      EditText etHabitIcon = ViewBindings.findChildViewById(rootView, id);
      if (etHabitIcon == null) {
        break missingId;
      }

      id = R.id.et_habit_name;
      EditText etHabitName = ViewBindings.findChildViewById(rootView, id);
      if (etHabitName == null) {
        break missingId;
      }

      id = R.id.ll_habit_target;
      AppActionItemView llHabitTarget = ViewBindings.findChildViewById(rootView, id);
      if (llHabitTarget == null) {
        break missingId;
      }

      id = R.id.rll_save;
      RoundLinearLayout rllSave = ViewBindings.findChildViewById(rootView, id);
      if (rllSave == null) {
        break missingId;
      }

      id = R.id.rv_habit_color;
      RecyclerView rvHabitColor = ViewBindings.findChildViewById(rootView, id);
      if (rvHabitColor == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      // If the view under tv_finish is a plain TextView rather than a FontWeightTextView, this
      // assignment fails with ClassCastException instead of the missing-view error.
      FontWeightTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_habit_icon;
      TextView tvHabitIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitIcon == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast still fails if the layout root is
      // not a LinearLayout.
      return new ActivityHabitAddBinding((LinearLayout) rootView, etHabitIcon, etHabitName,
          llHabitTarget, rllSave, rvHabitColor, tvFinish, tvHabitIcon);
    }
    // Turns the last assigned id, which is the one that failed, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
