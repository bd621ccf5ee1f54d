/*
 * Binds item_user_height_question, rooted in a LinearLayout, to a WheelPicker and two TextViews.
 * Inflating goes through bind, which looks up the three children by id. If one is missing, it
 * throws a NullPointerException naming the first; otherwise it returns a binding whose fields are
 * all non-null.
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

public final class ItemUserHeightQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker heightPicker;

  /**
   * Uses the same R.id.rl_next constant as ItemUserEstimateQuestionBinding's nextText. Each bind
   * searches only the tree below the root it is given.
   */
  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView titleText;

  private ItemUserHeightQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker heightPicker, @NonNull TextView nextText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.heightPicker = heightPicker;
    this.nextText = nextText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHeightQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHeightQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated root, not parent, is what reaches bind. parent,
    // if given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_user_height_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHeightQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the order id_height_wheel, rl_next, tv_title. A break carries the failed id
    // to the error path; for example, it carries R.id.rl_next if only the picker exists.
    missingId: {
      id = R.id.id_height_wheel;
      WheelPicker heightPicker = ViewBindings.findChildViewById(rootView, id);
      if (heightPicker == null) {
        break missingId;
      }

      id = R.id.rl_next;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemUserHeightQuestionBinding((LinearLayout) rootView, heightPicker, nextText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
