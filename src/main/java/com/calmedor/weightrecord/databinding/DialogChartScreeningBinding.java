/*
 * Holds typed references to the views in the dialog_chart_screening layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * the background view, the content LinearLayout and the MaxHeightRecyclerView by id. If any of
 * them is absent, it throws instead of returning a partial binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView;

public final class DialogChartScreeningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final MaxHeightRecyclerView screeningRv;

  private DialogChartScreeningBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull LinearLayout contentLl, @NonNull MaxHeightRecyclerView screeningRv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.contentLl = contentLl;
    this.screeningRv = screeningRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChartScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not shaped for any container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChartScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_chart_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChartScreeningBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.screening_rv;
      MaxHeightRecyclerView screeningRv = ViewBindings.findChildViewById(rootView, id);
      if (screeningRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view whose class is not
      // RelativeLayout, such as a child of this layout.
      return new DialogChartScreeningBinding((RelativeLayout) rootView, bgView, contentLl,
          screeningRv);
    }
    // Turns the id held when the block was left into its resource name, so the message names the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
