/*
 * Binds the item_custom_unit layout, whose root is an EasySwipeMenuLayout from the
 * easyswipemenulibrary, to a content LinearLayout and three text views, one of them
 * tv_right_delete. inflate hands the inflated root to bind, which must find all four children and
 * cast the root to EasySwipeMenuLayout before the private constructor stores them.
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

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calmedor.weightrecord.R;

public final class ItemCustomUnitBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvItemCustomDes;

  @NonNull
  public final TextView tvItemCustomUnit;

  @NonNull
  public final TextView tvRightDelete;

  private ItemCustomUnitBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvItemCustomDes,
      @NonNull TextView tvItemCustomUnit, @NonNull TextView tvRightDelete) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvItemCustomDes = tvItemCustomDes;
    this.tvItemCustomUnit = tvItemCustomUnit;
    this.tvRightDelete = tvRightDelete;
  }

  /**
   * Returns the root typed as EasySwipeMenuLayout, so callers can use that class's own API without
   * casting.
   */
  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches manually after an attach-false inflate, so bind always gets the swipe layout root and
   * not the parent. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ItemCustomUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not an EasySwipeMenuLayout, the cast at the end throws ClassCastException, but
   * only after all four ids were found; a missing id throws NullPointerException first.
   */
  @NonNull
  public static ItemCustomUnitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_item_custom_des;
      TextView tvItemCustomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomDes == null) {
        break missingId;
      }

      id = R.id.tv_item_custom_unit;
      TextView tvItemCustomUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCustomUnit == null) {
        break missingId;
      }

      id = R.id.tv_right_delete;
      TextView tvRightDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDelete == null) {
        break missingId;
      }

      return new ItemCustomUnitBinding((EasySwipeMenuLayout) rootView, llContent, tvItemCustomDes,
          tvItemCustomUnit, tvRightDelete);
    }
    // Reached only through a break, with id set to the failed lookup's constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
