/*
 * Inflates item_user_age_question and binds its LinearLayout root to a WheelPicker and two text
 * views. Inflation always ends in bind, which resolves id_age_wheel, rl_next and tv_title in that
 * order. It returns a binding only when all three exist, so the fields never hold null. A missing
 * id throws a NullPointerException naming that id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

public final class ItemUserAgeQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker ageWheel;

  @NonNull
  public final TextView nextView;

  @NonNull
  public final TextView titleView;

  private ItemUserAgeQuestionBinding(@NonNull LinearLayout rootView, @NonNull WheelPicker ageWheel,
      @NonNull TextView nextView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.ageWheel = ageWheel;
    this.nextView = nextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAgeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAgeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false for the inflater. Adding happens below only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_user_age_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAgeQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.id_age_wheel;
      // A child with this id that is not a WheelPicker fails the cast with ClassCastException
      // rather than taking the missing-view path.
      WheelPicker ageWheel = ViewBindings.findChildViewById(rootView, id);
      if (ageWheel == null) {
        break missingId;
      }

      id = R.id.rl_next;
      // rl_next is bound as a TextView, so the layout element with this id must be a TextView or a
      // subclass.
      TextView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires a LinearLayout root.
      return new ItemUserAgeQuestionBinding((LinearLayout) rootView, ageWheel, nextView,
          titleView);
    }
    // For example, if only tv_title is missing, id equals R.id.tv_title at the break, so the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
