/*
 * Binds the item_user_etmi_summary layout, rooted in a LinearLayout, to typed fields for a
 * SpiderView and three TextViews. Both inflate overloads inflate the layout and hand it to bind,
 * which finds the four children by id. If one is absent, bind throws a NullPointerException naming
 * the first absent id. Otherwise it builds the binding through the private constructor, so every
 * field of a returned instance is non-null.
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
import com.calmedor.weightrecord.ui.view.chart.SpiderView;

public final class ItemUserEtmiSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.spider and typed as the app's SpiderView, so the layout element with that id
   * must be that class or a subclass.
   */
  @NonNull
  public final SpiderView spider;

  @NonNull
  public final TextView bodyTypeText;

  @NonNull
  public final TextView etmiText;

  @NonNull
  public final TextView titleText;

  private ItemUserEtmiSummaryBinding(@NonNull LinearLayout rootView, @NonNull SpiderView spider,
      @NonNull TextView bodyTypeText, @NonNull TextView etmiText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.spider = spider;
    this.bodyTypeText = bodyTypeText;
    this.etmiText = etmiText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserEtmiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserEtmiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. Attaching, when requested, happens afterwards and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_etmi_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserEtmiSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break from this block skips the constructor and leaves id holding the lookup that failed.
    // For example, if tv_etmi is absent, id is R.id.tv_etmi and the message names it.
    missingId: {
      id = R.id.spider;
      SpiderView spider = ViewBindings.findChildViewById(rootView, id);
      if (spider == null) {
        break missingId;
      }

      id = R.id.tv_body_type;
      TextView bodyTypeText = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeText == null) {
        break missingId;
      }

      id = R.id.tv_etmi;
      TextView etmiText = ViewBindings.findChildViewById(rootView, id);
      if (etmiText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to remain a LinearLayout.
      return new ItemUserEtmiSummaryBinding((LinearLayout) rootView, spider, bodyTypeText,
          etmiText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
