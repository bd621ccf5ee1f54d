/*
 * Holds typed references to five views of the activity_business_name_edit layout, with a
 * LinearLayout as the root. edtName is the editable text field, and rlComplete is a project
 * RoundLinearLayout. inflate builds the layout and passes its root to bind. bind either returns a
 * binding with every field set, or throws a NullPointerException that names the first id it could
 * not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ActivityBusinessNameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView idLeftClose;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final RoundLinearLayout rlComplete;

  /**
   * Called only from bind, after every lookup has succeeded. Its parameters are taken in the same
   * order as the fields.
   */
  private ActivityBusinessNameEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtName, @NonNull ImageView idLeftClose, @NonNull AppCompatTextView idTitleTv,
      @NonNull RelativeLayout relativeLayoutTitle, @NonNull RoundLinearLayout rlComplete) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.idLeftClose = idLeftClose;
    this.idTitleTv = idTitleTv;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.rlComplete = rlComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so that parent only contributes layout params. When
    // attachToParent is true, parent is used directly and must not be null.
    View root = inflater.inflate(R.layout.activity_business_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessNameEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The ids are checked in declaration order. With edt_name present but id_left_close absent,
    // the block breaks with id equal to R.id.id_left_close.
    missingId: {
      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.id_left_close;
      ImageView idLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (idLeftClose == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.relativeLayout_title;
      RelativeLayout relativeLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      id = R.id.rl_complete;
      // The lookup's generic return is cast to the variable's type, so the view with id
      // rl_complete must be a RoundLinearLayout, or a ClassCastException results.
      RoundLinearLayout rlComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlComplete == null) {
        break missingId;
      }

      return new ActivityBusinessNameEditBinding((LinearLayout) rootView, edtName, idLeftClose,
          idTitleTv, relativeLayoutTitle, rlComplete);
    }
    // getResourceName converts the failed id to a qualified name ending in, for example,
    // "id/rl_complete", which is then added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
