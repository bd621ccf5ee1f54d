/*
 * Gives typed access to the views of the activity_group_setting_qrcode layout, and builds the
 * object only after each of its eleven required child views has been found. Either inflate
 * overload inflates the layout and passes the root to bind; bind checks the ids one by one in a
 * fixed order and constructs the object when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final and set once, so the
 * object is a fixed map from names to views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupSettingQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupQrcode;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RoundLinearLayout rllAdd;

  @NonNull
  public final RoundLinearLayout rllDelete;

  /**
   * Typed as a plain LinearLayout while rllAdd, rllDelete and rllUpdate are RoundLinearLayout; the
   * declared type is what the lookup in bind casts to, so changing one without the other fails at
   * bind time.
   */
  @NonNull
  public final LinearLayout rllMore;

  @NonNull
  public final RoundLinearLayout rllUpdate;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvUpdate;

  private ActivityGroupSettingQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGroupQrcode, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout llTitle, @NonNull RoundLinearLayout rllAdd,
      @NonNull RoundLinearLayout rllDelete, @NonNull LinearLayout rllMore,
      @NonNull RoundLinearLayout rllUpdate, @NonNull OverScrollScrollView scrollView,
      @NonNull TextView tvDelete, @NonNull TextView tvTitleName, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivGroupQrcode = ivGroupQrcode;
    this.ivLeft = ivLeft;
    this.llTitle = llTitle;
    this.rllAdd = rllAdd;
    this.rllDelete = rllDelete;
    this.rllMore = rllMore;
    this.rllUpdate = rllUpdate;
    this.scrollView = scrollView;
    this.tvDelete = tvDelete;
    this.tvTitleName = tvTitleName;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSettingQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSettingQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for the root's layout params; with attachToParent true the root is
    // added to parent by hand, so parent must then be non-null, and the root stays added even if
    // bind throws.
    View root = inflater.inflate(R.layout.activity_group_setting_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSettingQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it was seeking,
    // which skips the constructor and lands on the error code.
    missingId: {
      id = R.id.iv_group_qrcode;
      ImageView ivGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupQrcode == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rll_add;
      RoundLinearLayout rllAdd = ViewBindings.findChildViewById(rootView, id);
      if (rllAdd == null) {
        break missingId;
      }

      id = R.id.rll_delete;
      RoundLinearLayout rllDelete = ViewBindings.findChildViewById(rootView, id);
      if (rllDelete == null) {
        break missingId;
      }

      id = R.id.rll_more;
      LinearLayout rllMore = ViewBindings.findChildViewById(rootView, id);
      if (rllMore == null) {
        break missingId;
      }

      id = R.id.rll_update;
      RoundLinearLayout rllUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rllUpdate == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another class passes every lookup and then
      // fails here with ClassCastException.
      return new ActivityGroupSettingQrcodeBinding((LinearLayout) rootView, ivGroupQrcode, ivLeft,
          llTitle, rllAdd, rllDelete, rllMore, rllUpdate, scrollView, tvDelete, tvTitleName,
          tvUpdate);
    }
    // For example, a layout lacking rll_delete leaves id at R.id.rll_delete, and the message ends
    // with id/rll_delete; rll_more and the ids after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
