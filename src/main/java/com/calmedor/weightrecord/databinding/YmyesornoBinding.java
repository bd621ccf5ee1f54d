/*
 * Wraps the ymyesorno layout, a LinearLayout holding five TextViews: btnDivider, txtDlgBtnNo,
 * txtDlgBtnYes, txtDlgShowMsg and txtDlgTitle. inflate builds the tree, attaches it to the parent
 * only when asked, and hands it to bind. bind resolves all five children by id before constructing
 * the instance, so every public field is non-null once an instance exists. getRoot returns the
 * same view that was passed to bind.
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

public final class YmyesornoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDivider;

  @NonNull
  public final TextView txtDlgBtnNo;

  @NonNull
  public final TextView txtDlgBtnYes;

  @NonNull
  public final TextView txtDlgShowMsg;

  /**
   * This field is filled from the layout view whose id is txtDlgTile, so the field name and the
   * layout id differ.
   */
  @NonNull
  public final TextView txtDlgTitle;

  private YmyesornoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDivider,
      @NonNull TextView txtDlgBtnNo, @NonNull TextView txtDlgBtnYes, @NonNull TextView txtDlgShowMsg,
      @NonNull TextView txtDlgTitle) {
    this.rootView = rootView;
    this.btnDivider = btnDivider;
    this.txtDlgBtnNo = txtDlgBtnNo;
    this.txtDlgBtnYes = txtDlgBtnYes;
    this.txtDlgShowMsg = txtDlgShowMsg;
    this.txtDlgTitle = txtDlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YmyesornoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add getRoot() to its container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YmyesornoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached here. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ymyesorno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YmyesornoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The order of checks decides which id is reported. A layout missing both txtDlgShowMsg and
    // txtDlgTile reports txtDlgShowMsg.
    missingId: {
      id = R.id.btnDivider;
      TextView btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = R.id.txtDlgBtnNo;
      TextView txtDlgBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (txtDlgBtnNo == null) {
        break missingId;
      }

      id = R.id.txtDlgBtnYes;
      TextView txtDlgBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (txtDlgBtnYes == null) {
        break missingId;
      }

      id = R.id.txtDlgShowMsg;
      TextView txtDlgShowMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtDlgShowMsg == null) {
        break missingId;
      }

      // The title is looked up under txtDlgTile, so that is the id the layout must declare for
      // bind to succeed.
      id = R.id.txtDlgTile;
      TextView txtDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDlgTitle == null) {
        break missingId;
      }

      return new YmyesornoBinding((LinearLayout) rootView, btnDivider, txtDlgBtnNo, txtDlgBtnYes,
          txtDlgShowMsg, txtDlgTitle);
    }
    // getResourceName gives the full package:type/entry name of the failed id. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
