/*
 * Inflates layout_sign_detail_text_item and binds its LinearLayout root plus three required
 * descendants: an arrow image, an inner content LinearLayout and an AutofitTextView. The inflater
 * call never attaches the layout; the optional attach happens afterwards. bind then resolves
 * arrow_iv, content_ll and detail_tv in that order and stops at the first one absent with a
 * NullPointerException that names it.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.AutofitTextView;

public final class LayoutSignDetailTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  /**
   * A second LinearLayout, distinct from the root: getRoot returns the outer layout, and this
   * field is the inner content container.
   */
  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final AutofitTextView detailTv;

  private LayoutSignDetailTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull LinearLayout contentLl,
      @NonNull AutofitTextView detailTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.contentLl = contentLl;
    this.detailTv = detailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignDetailTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignDetailTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies LayoutParams and the view returned
    // is the layout root.
    View root = inflater.inflate(R.layout.layout_sign_detail_text_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignDetailTextItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup being tried, so the error path after the block can name the view that
    // was missing.
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.detail_tv;
      AutofitTextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutSignDetailTextItemBinding((LinearLayout) rootView, arrowIv, contentLl,
          detailTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
