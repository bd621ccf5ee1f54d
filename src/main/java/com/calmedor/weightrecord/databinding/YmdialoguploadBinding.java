/*
 * Binds the ymdialogupload layout, a LinearLayout root with the TextViews txtExit, txtPai and
 * txtSelect, into one holder. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each child by id and throws on the first one missing, so a returned instance always
 * has every field filled.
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

public final class YmdialoguploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtExit;

  @NonNull
  public final TextView txtPai;

  @NonNull
  public final TextView txtSelect;

  private YmdialoguploadBinding(@NonNull LinearLayout rootView, @NonNull TextView txtExit,
      @NonNull TextView txtPai, @NonNull TextView txtSelect) {
    this.rootView = rootView;
    this.txtExit = txtExit;
    this.txtPai = txtPai;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YmdialoguploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YmdialoguploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so attaching is done by addView below. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ymdialogupload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YmdialoguploadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.txtExit;
      TextView txtExit = ViewBindings.findChildViewById(rootView, id);
      if (txtExit == null) {
        break missingId;
      }

      id = R.id.txtPai;
      TextView txtPai = ViewBindings.findChildViewById(rootView, id);
      if (txtPai == null) {
        break missingId;
      }

      id = R.id.txtSelect;
      TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded. A root that is not a
      // LinearLayout throws ClassCastException at this cast.
      return new YmdialoguploadBinding((LinearLayout) rootView, txtExit, txtPai, txtSelect);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name, so
    // the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
