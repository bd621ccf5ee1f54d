/*
 * Holds typed references to four views of the activity_black_manager layout, with a LinearLayout
 * as the root. Callers get an instance in one of two ways: from inflate, which builds the layout
 * and passes its root to bind, or by calling bind on a view tree that already exists. bind looks
 * up every required child by id and only then calls the private constructor. All fields are final,
 * so a binding stays tied to the one view tree it was made from.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityBlackManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RecyclerView rvBlack;

  /**
   * Private, so bind is the only way in, and bind calls this only after all four lookups have
   * succeeded.
   */
  private ActivityBlackManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView idLeftIv, @NonNull FrameLayout idLeftLayout,
      @NonNull AppCompatTextView idTitleTv, @NonNull RecyclerView rvBlack) {
    this.rootView = rootView;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.idTitleTv = idTitleTv;
    this.rvBlack = rvBlack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is left detached for the
    // caller to place, typically with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent can still supply layout params, then
    // attaches by hand below. When attachToParent is true, parent must not be null, or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_black_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackManagerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Checks run in field order, and only the first missing view is reported: if id_title_tv and
    // rv_black are both absent, the error names id_title_tv.
    missingId: {
      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout idLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLeftLayout == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.rv_black;
      RecyclerView rvBlack = ViewBindings.findChildViewById(rootView, id);
      if (rvBlack == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityBlackManagerBinding((LinearLayout) rootView, idLeftIv, idLeftLayout,
          idTitleTv, rvBlack);
    }
    // getResourceName gives the package-qualified name, so a missing rv_black produces a message
    // ending in "id/rv_black".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
