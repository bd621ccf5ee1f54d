/*
 * Holds typed references to the five views of the activity_body_chart layout, whose root is a
 * LinearLayout. inflate builds the layout from a LayoutInflater and hands its root to bind. bind
 * can also be called on its own for a tree that is already inflated. bind must find every child
 * before it calls the private constructor, so a returned binding never holds a null field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ActivityBodyChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView idLeft;

  @NonNull
  public final LinearLayout llToPortrait;

  @NonNull
  public final RecyclerView rvBodyData;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments are taken by position. Two of them share a type, so swapping rootView and
   * llToPortrait would still compile but would bind the wrong views.
   */
  private ActivityBodyChartBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView idLeft,
      @NonNull LinearLayout llToPortrait, @NonNull RecyclerView rvBodyData,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.idLeft = idLeft;
    this.llToPortrait = llToPortrait;
    this.rvBodyData = rvBodyData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBodyChartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false gives a free-standing root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater. Attaching is done with addView
    // afterwards, so this method always returns a binding for the inflated root, whichever path is
    // taken. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_body_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyChartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each lookup stores its id before searching, so the code after the block knows which id
    // failed. With cl_title present and id_left absent, id holds R.id.id_left when the break
    // happens.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.id_left;
      AppCompatImageView idLeft = ViewBindings.findChildViewById(rootView, id);
      if (idLeft == null) {
        break missingId;
      }

      id = R.id.ll_to_portrait;
      // The variable's type sets the type findChildViewById returns. If the view with this id is
      // not a LinearLayout, the assignment throws ClassCastException.
      LinearLayout llToPortrait = ViewBindings.findChildViewById(rootView, id);
      if (llToPortrait == null) {
        break missingId;
      }

      id = R.id.rv_body_data;
      RecyclerView rvBodyData = ViewBindings.findChildViewById(rootView, id);
      if (rvBodyData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBodyChartBinding((LinearLayout) rootView, clTitle, idLeft, llToPortrait,
          rvBodyData, tvTitle);
    }
    // Turns the numeric id back into a name such as one ending in "id/tv_title", so the message
    // names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
