/*
 * Holds typed references to the views of the dialog_black_person layout: a FrameLayout root with
 * two LinearLayout children, a RoundLinearLayout and a text view. Both inflate overloads inflate
 * the layout and pass its root to bind. bind resolves the four children by id in declaration order
 * and builds the binding only once every one is found, throwing with the name of the first absent
 * id otherwise.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class DialogBlackPersonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout blackLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final RoundLinearLayout cancelRl;

  @NonNull
  public final TextView blackStatusTv;

  private DialogBlackPersonBinding(@NonNull FrameLayout root, @NonNull LinearLayout blackLayout,
      @NonNull LinearLayout reportLayout, @NonNull RoundLinearLayout cancelRl,
      @NonNull TextView blackStatusTv) {
    this.root = root;
    this.blackLayout = blackLayout;
    this.reportLayout = reportLayout;
    this.cancelRl = cancelRl;
    this.blackStatusTv = blackStatusTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBlackPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlackPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to derive layout params, since attachToRoot is false;
    // the manual addView that follows requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_black_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlackPersonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ll_black;
      // Each lookup returns null when the id is not found under rootView, which ends the search at
      // the first absent view.
      LinearLayout blackLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackLayout == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RoundLinearLayout cancelRl = ViewBindings.findChildViewById(rootView, id);
      if (cancelRl == null) {
        break missingId;
      }

      id = R.id.tv_black_status;
      TextView blackStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (blackStatusTv == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a FrameLayout; another root type throws
      // ClassCastException here.
      return new DialogBlackPersonBinding((FrameLayout) rootView, blackLayout, reportLayout, cancelRl, blackStatusTv);
    }
    // For example, if ll_black and ll_report are found but rl_cancel is not, id holds
    // R.id.rl_cancel and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
