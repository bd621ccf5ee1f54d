/*
 * Holds typed references to the ymyesorno1 layout: a LinearLayout root and the TextViews
 * btnDivider, txtDlgBtnNo, txtDlgBtnYes and txtDlgShowMsg. inflate builds the tree, optionally
 * attaches it, and delegates to bind. bind checks the four ids in field order and either returns
 * an instance whose fields are all non-null or throws naming the first absent id.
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

public final class Ymyesorno1Binding implements ViewBinding {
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

  private Ymyesorno1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnDivider,
      @NonNull TextView txtDlgBtnNo, @NonNull TextView txtDlgBtnYes,
      @NonNull TextView txtDlgShowMsg) {
    this.rootView = rootView;
    this.btnDivider = btnDivider;
    this.txtDlgBtnNo = txtDlgBtnNo;
    this.txtDlgBtnYes = txtDlgBtnYes;
    this.txtDlgShowMsg = txtDlgShowMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ymyesorno1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ymyesorno1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params for that parent without being
    // attached. The check below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ymyesorno1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ymyesorno1Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks to the throw with id still holding that view's id. If btnDivider
    // and txtDlgBtnYes are both missing, only btnDivider is reported because it is checked first.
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

      // A root that is not a LinearLayout fails this cast even when all four children exist.
      return new Ymyesorno1Binding((LinearLayout) rootView, btnDivider, txtDlgBtnNo, txtDlgBtnYes,
          txtDlgShowMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
