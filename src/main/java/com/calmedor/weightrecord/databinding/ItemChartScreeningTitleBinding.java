/*
 * Binds item_chart_screening_title: a RelativeLayout root with a TextView and an
 * AppCompatImageView. Both inflate overloads end in bind, which looks up name_tv and then tip_iv,
 * and throws naming the first one not found.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemChartScreeningTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final AppCompatImageView tipIv;

  private ItemChartScreeningTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameTv, @NonNull AppCompatImageView tipIv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.tipIv = tipIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartScreeningTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartScreeningTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent because it does not attach.
    // attaching is done by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chart_screening_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartScreeningTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each null lookup exits this block with id holding the id just tried.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      AppCompatImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      // Reached only when both views exist. The root is cast to RelativeLayout here, and another
      // root type throws ClassCastException.
      return new ItemChartScreeningTitleBinding((RelativeLayout) rootView, nameTv, tipIv);
    }
    // name_tv is checked first here, so a root missing both views reports id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
