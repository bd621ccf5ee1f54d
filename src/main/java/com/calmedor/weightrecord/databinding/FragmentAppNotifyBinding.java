/*
 * Binds the fragment_app_notify layout: it inflates the layout or takes an already inflated view,
 * then finds three required children by id and keeps them, with the LinearLayout root, in final
 * fields. Both inflate overloads lead into bind, so every instance passes the same checks, and
 * callers only read the public fields after construction.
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

public final class FragmentAppNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rllNotifyInto;

  @NonNull
  public final TextView tvNotifySubtitle;

  @NonNull
  public final TextView tvNotifyTitle;

  private FragmentAppNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rllNotifyInto, @NonNull TextView tvNotifySubtitle,
      @NonNull TextView tvNotifyTitle) {
    this.rootView = rootView;
    this.rllNotifyInto = rllNotifyInto;
    this.tvNotifySubtitle = tvNotifySubtitle;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters for the root. Attaching is
    // always left to the explicit addView below, so the view is attached at most once.
    View root = inflater.inflate(R.layout.fragment_app_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppNotifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Lookups run in field order, so when several ids are absent only the first one is named in
    // the exception, with rll_notify_into checked before tv_notify_subtitle.
    missingId: {
      id = R.id.rll_notify_into;
      LinearLayout rllNotifyInto = ViewBindings.findChildViewById(rootView, id);
      if (rllNotifyInto == null) {
        break missingId;
      }

      id = R.id.tv_notify_subtitle;
      TextView tvNotifySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_notify_title;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAppNotifyBinding((LinearLayout) rootView, rllNotifyInto,
          tvNotifySubtitle, tvNotifyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
