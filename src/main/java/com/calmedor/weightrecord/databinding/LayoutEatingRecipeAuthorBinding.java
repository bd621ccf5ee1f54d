/*
 * Binds the layout_eating_recipe_author views into a caller-supplied parent: an ImageView, a
 * FontWeightTextView and a TextView for the time. inflate adds the layout's children directly to
 * parent and then binds against parent. As a result, getRoot() returns that parent rather than a
 * new view. bind can also be called on any view that already contains the three IDs.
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
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutEatingRecipeAuthorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEatingAuthor;

  @NonNull
  public final FontWeightTextView tvEatingAuthor;

  @NonNull
  public final TextView tvEatingTime;

  private LayoutEatingRecipeAuthorBinding(@NonNull View rootView,
      @NonNull ImageView ivEatingAuthor, @NonNull FontWeightTextView tvEatingAuthor,
      @NonNull TextView tvEatingTime) {
    this.rootView = rootView;
    this.ivEatingAuthor = ivEatingAuthor;
    this.tvEatingAuthor = tvEatingAuthor;
    this.tvEatingTime = tvEatingTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatingRecipeAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check gives a NullPointerException naming parent. The parent is required both
    // as the inflation target and as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so the layout's views become parent's
    // descendants. Calling it again on the same parent adds another set of these views.
    inflater.inflate(R.layout.layout_eating_recipe_author, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEatingRecipeAuthorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.iv_eating_author;
      ImageView ivEatingAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivEatingAuthor == null) {
        break missingId;
      }

      id = R.id.tv_eating_author;
      FontWeightTextView tvEatingAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvEatingAuthor == null) {
        break missingId;
      }

      id = R.id.tv_eating_time;
      TextView tvEatingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEatingTime == null) {
        break missingId;
      }

      return new LayoutEatingRecipeAuthorBinding(rootView, ivEatingAuthor, tvEatingAuthor,
          tvEatingTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
