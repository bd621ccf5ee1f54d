/*
 * Binds the guide popup layout: a RelativeLayout root holding a shadow content layout, a close
 * image, a text view and two triangle views, a TriangleStrokeView and a TriangleView. inflate
 * produces the root, optionally attaching it to a parent, and hands it to bind. bind looks up all
 * five children by ID before the private constructor stores them in final fields.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.TriangleStrokeView;
import com.calmedor.weightrecord.ui.view.TriangleView;

public final class NewGuidePopupSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainShadowLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TriangleStrokeView topTriangleStroke;

  @NonNull
  public final TriangleView topTriangle;

  private NewGuidePopupSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull MainShadowLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull TextView textView, @NonNull TriangleStrokeView topTriangleStroke,
      @NonNull TriangleView topTriangle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.textView = textView;
    this.topTriangleStroke = topTriangleStroke;
    this.topTriangle = topTriangle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGuidePopupSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attaching, so the caller must place getRoot
    // into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGuidePopupSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; the attachToParent flag decides that
    // below, and calling with true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_guide_popup_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGuidePopupSingleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left on the missing child's ID. The code
    // after the block turns that ID into a package-qualified resource name, such as the one for
    // R.id.iv_close, for the exception text.
    missingId: {
      id = R.id.guide_content_ll;
      MainShadowLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_triangle_stroke_view;
      TriangleStrokeView topTriangleStroke = ViewBindings.findChildViewById(rootView, id);
      if (topTriangleStroke == null) {
        break missingId;
      }

      id = R.id.top_triangle_view;
      TriangleView topTriangle = ViewBindings.findChildViewById(rootView, id);
      if (topTriangle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, since the cast fails for any other view type.
      return new NewGuidePopupSingleBinding((RelativeLayout) rootView, contentLayout, closeImage,
          textView, topTriangleStroke, topTriangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
