/*
 * Holds typed references to the views of the dialog_add_new_tag layout: a LinearLayout root with
 * an edit field and two text views. Both inflate overloads end in bind, which can also be called
 * on a view already inflated from that layout. bind looks the three children up by id and builds
 * the binding only after every lookup succeeds.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class DialogAddNewTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatEditText inputEt;

  @NonNull
  public final AppCompatTextView sureTv;

  private DialogAddNewTagBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView cancelTv,
      @NonNull AppCompatEditText inputEt, @NonNull AppCompatTextView sureTv) {
    this.root = root;
    this.cancelTv = cancelTv;
    this.inputEt = inputEt;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAddNewTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so parent only supplies layout params; attaching happens by
    // hand below, and parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.dialog_add_new_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      AppCompatEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      AppCompatTextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      return new DialogAddNewTagBinding((LinearLayout) rootView, cancelTv, inputEt, sureTv);
    }
    // For example, if cancel_tv is found but input_et is not, id still holds R.id.input_et here
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
