/*
 * Binds the arrow image, progress image and title text of the footer layout to typed fields.
 * inflate adds the layout into a given parent and then binds that parent, while bind works on any
 * view that already holds the three children. Either way, the lookups throw if a child is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class MySrlClassicsFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final TextView title;

  private MySrlClassicsFooterBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MySrlClassicsFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup straight to the error path with id still set to
    // the ID that was not found. A missing progress view therefore yields a message built from the
    // resource name of R.id.srl_classics_progress.
    missingId: {
      id = R.id.srl_classics_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MySrlClassicsFooterBinding(rootView, arrow, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MySrlClassicsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the views to parent, so parent becomes the
    // root that bind searches and that getRoot later returns.
    inflater.inflate(R.layout.my_srl_classics_footer, parent);
    return bind(parent);
  }
}
