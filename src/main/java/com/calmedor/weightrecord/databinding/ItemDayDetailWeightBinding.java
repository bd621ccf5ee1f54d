/*
 * Gives typed access to three children found by id: a content LinearLayout, a name text view and
 * the shadow layout. inflate builds the tree and hands its root to bind. bind returns a binding
 * only when every child is present and the root casts to RelativeLayout, and throws otherwise, so
 * the fields never hold null.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Holds the views of the item_day_detail_weight layout, including a MainShadowLayout, under a
 * RelativeLayout root.
 */
public final class ItemDayDetailWeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final MainShadowLayout shadowLayout;

  /**
   * Private; bind is the only caller.
   */
  private ItemDayDetailWeightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull TextView nameTv,
      @NonNull MainShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.nameTv = nameTv;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayDetailWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root itself, so the root passed to bind is the
   * RelativeLayout rather than the parent. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ItemDayDetailWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_detail_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Search order is content_ll, name_tv, shadow_layout, and the first missing id is the one
   * reported; for example, name_tv is reported when content_ll exists but both others do not.
   */
  @NonNull
  public static ItemDayDetailWeightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      MainShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      return new ItemDayDetailWeightBinding((RelativeLayout) rootView, contentLl, nameTv,
          shadowLayout);
    }
    // id still holds the failed lookup's constant here, and getResourceName turns it into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
