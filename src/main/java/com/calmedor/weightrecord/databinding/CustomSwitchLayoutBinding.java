/*
 * Holds the views of custom_switch_layout, a RoundFrameLayout containing a SwitchButton and two
 * TextViews, tv_no and tv_yes. inflate produces the view tree and passes it to bind, which
 * resolves the three children in order and stores them with the root. Callers drive the switch and
 * the two labels through the public final fields, and use getRoot to obtain the container for
 * placement.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

public final class CustomSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final SwitchButton switchBt;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  private CustomSwitchLayoutBinding(@NonNull RoundFrameLayout rootView,
      @NonNull SwitchButton switchBt, @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.switchBt = switchBt;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater, so parent
    // only supplies layout params here. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSwitchLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // The switch is looked up first, then tv_no, then tv_yes. The first one not found ends the
    // search and is the only one named in the exception.
    missingId: {
      id = R.id.switch_bt;
      SwitchButton switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Requires the layout root to be a RoundFrameLayout; any other type throws
      // ClassCastException at this cast.
      return new CustomSwitchLayoutBinding((RoundFrameLayout) rootView, switchBt, tvNo, tvYes);
    }
    // The resource name, ending in something like id/tv_yes, replaces the bare integer id in the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
