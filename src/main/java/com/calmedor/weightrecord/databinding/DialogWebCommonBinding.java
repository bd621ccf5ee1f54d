/*
 * Binds the dialog_web_common layout: a RelativeLayout root holding another RelativeLayout, a
 * close image and a WebView. inflate builds the tree and forwards the root to bind, which checks
 * three ids in order. bind builds the binding only when all three resolve, otherwise it throws
 * with the first missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class DialogWebCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * fl_bg_star is a RelativeLayout in this layout. Code that assumes another container type will
   * not compile against this field.
   */
  @NonNull
  public final RelativeLayout flBgStar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView webCommon;

  private DialogWebCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flBgStar, @NonNull ImageView ivClose, @NonNull WebView webCommon) {
    this.rootView = rootView;
    this.flBgStar = flBgStar;
    this.ivClose = ivClose;
    this.webCommon = webCommon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. The root is added by hand when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_web_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order. With web_common missing but the other two present, id ends as
    // web_common and the message names it.
    missingId: {
      id = R.id.fl_bg_star;
      RelativeLayout flBgStar = ViewBindings.findChildViewById(rootView, id);
      if (flBgStar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.web_common;
      WebView webCommon = ViewBindings.findChildViewById(rootView, id);
      if (webCommon == null) {
        break missingId;
      }

      return new DialogWebCommonBinding((RelativeLayout) rootView, flBgStar, ivClose, webCommon);
    }
    // The id reported is the one stored just before the failed lookup, turned into a readable
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
