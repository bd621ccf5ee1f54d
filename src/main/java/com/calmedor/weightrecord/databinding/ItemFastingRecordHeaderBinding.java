/*
 * Binds a fasting record header with a FrameLayout root to four required TextViews: all time,
 * count, day and max time. Inflation always ends in bind, which checks the four ids in order and
 * builds the binding only if all of them exist.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * A view binding for {@code item_fasting_record_header.xml}.
 */
public final class ItemFastingRecordHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; the FrameLayout cast in bind fixes which root type the layout must have.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allTimeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView maxTimeText;

  private ItemFastingRecordHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView allTimeText, @NonNull TextView countText, @NonNull TextView dayText,
      @NonNull TextView maxTimeText) {
    this.rootView = rootView;
    this.allTimeText = allTimeText;
    this.countText = countText;
    this.dayText = dayText;
    this.maxTimeText = maxTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastingRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastingRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if given, only supplies layout params, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.item_fasting_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingRecordHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup sets id before searching, so a break leaves id on the first absent view and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.tv_fasting_all_time;
      TextView allTimeText = ViewBindings.findChildViewById(rootView, id);
      if (allTimeText == null) {
        break missingId;
      }

      id = R.id.tv_fasting_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_fasting_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_fasting_max_time;
      TextView maxTimeText = ViewBindings.findChildViewById(rootView, id);
      if (maxTimeText == null) {
        break missingId;
      }

      // All four TextViews were found; the root cast is the last step and throws
      // ClassCastException for a root that is not a FrameLayout.
      return new ItemFastingRecordHeaderBinding((FrameLayout) rootView, allTimeText, countText,
          dayText, maxTimeText);
    }
    // For example, with tv_fasting_day and tv_fasting_max_time both absent, the message names
    // tv_fasting_day because it is checked third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
