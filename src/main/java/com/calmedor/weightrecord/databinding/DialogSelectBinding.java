/*
 * Wraps the dialog_select layout, a LinearLayout root, in an object that exposes that root a
 * second time as container, plus an exit text view. Both inflate overloads pass the inflated root
 * to bind. bind checks only for the exit text and throws, naming it, if it is absent, so a
 * returned binding always has both fields set. Because container and getRoot() are the same
 * object, views added to container become children of the dialog's root.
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

public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView exitText;

  /**
   * Private; bind passes the root both as rootView and as container.
   */
  private DialogSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView exitText) {
    this.rootView = rootView;
    this.container = container;
    this.exitText = exitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the root itself. The manual addView for attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container; only the exit text is looked up.
    int id;
    missingId: {
      // Cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.txtExit;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      return new DialogSelectBinding((LinearLayout) rootView, container, exitText);
    }
    // Only txtExit can reach here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
