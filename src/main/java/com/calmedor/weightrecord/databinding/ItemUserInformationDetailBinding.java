/*
 * Binds item_user_information_detail, whose FrameLayout root holds a CommonDividerView, a
 * RelativeLayout and a TextView. The inflate overloads hand the layout to bind, which resolves the
 * three children by id in order. It throws a NullPointerException naming the first missing one,
 * and otherwise builds the binding through the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;

public final class ItemUserInformationDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's CommonDividerView, so the element with id divider in this layout must be
   * that class. This is the same R.id.divider constant that ItemUserInformationBinding binds as a
   * plain View.
   */
  @NonNull
  public final CommonDividerView divider;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView infoText;

  private ItemUserInformationDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CommonDividerView divider, @NonNull RelativeLayout infoLayout,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.divider = divider;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInformationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInformationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the root. When attachToParent is true, parent
    // must be non-null, and it receives the root before bind checks the children.
    View root = inflater.inflate(R.layout.item_user_information_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInformationDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break skips the constructor, and id then holds the lookup that failed. For example, id is
    // R.id.rl_info when the divider exists but rl_info does not.
    missingId: {
      id = R.id.divider;
      CommonDividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new ItemUserInformationDetailBinding((FrameLayout) rootView, divider, infoLayout,
          infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
