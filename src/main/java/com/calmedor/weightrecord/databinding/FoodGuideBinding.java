/*
 * Binds the food_guide layout to a holder with a RelativeLayout root and five required children.
 * These are a MainShadowLayout, an ImageView, a TextView and two triangle views of different
 * classes. inflate builds the tree and hands it to bind. bind resolves each id in turn, then casts
 * the root and constructs the holder, or throws naming the first id it could not find.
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

public final class FoodGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainShadowLayout guideContentLl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TriangleStrokeView topTriangleStrokeView;

  @NonNull
  public final TriangleView topTriangleView;

  private FoodGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull MainShadowLayout guideContentLl, @NonNull ImageView ivClose,
      @NonNull TextView textView, @NonNull TriangleStrokeView topTriangleStrokeView,
      @NonNull TriangleView topTriangleView) {
    this.rootView = rootView;
    this.guideContentLl = guideContentLl;
    this.ivClose = ivClose;
    this.textView = textView;
    this.topTriangleStrokeView = topTriangleStrokeView;
    this.topTriangleView = topTriangleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. It is dereferenced only when
    // attachToParent is true, and must be non-null then.
    View root = inflater.inflate(R.layout.food_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // guideContentLl is typed as MainShadowLayout despite its name. If the view under
      // guide_content_ll is some other class, this assignment throws ClassCastException.
      id = R.id.guide_content_ll;
      MainShadowLayout guideContentLl = ViewBindings.findChildViewById(rootView, id);
      if (guideContentLl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // TriangleStrokeView and TriangleView are separate classes. A layout that used one where the
      // other is expected fails at the cast on assignment rather than reporting a missing id.
      id = R.id.top_triangle_stroke_view;
      TriangleStrokeView topTriangleStrokeView = ViewBindings.findChildViewById(rootView, id);
      if (topTriangleStrokeView == null) {
        break missingId;
      }

      id = R.id.top_triangle_view;
      TriangleView topTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (topTriangleView == null) {
        break missingId;
      }

      // The root cast requires food_guide's top-level element to be a RelativeLayout.
      return new FoodGuideBinding((RelativeLayout) rootView, guideContentLl, ivClose, textView,
          topTriangleStrokeView, topTriangleView);
    }
    // Since id holds the id last assigned before the break, a missing top_triangle_view would be
    // reported as ":id/top_triangle_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
