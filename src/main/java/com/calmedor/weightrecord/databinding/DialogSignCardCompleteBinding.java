/*
 * Gives typed access to the five child views of the dialog_sign_card_complete layout. Both inflate
 * overloads build the view tree and pass it to bind, which looks up every child by id and only
 * then calls the private constructor, so a binding never holds a null view. getRoot returns the
 * RelativeLayout that callers show as the dialog's content.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class DialogSignCardCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView iknowText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout whiteLayout;

  private DialogSignCardCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView centerText, @NonNull AppCompatImageView closeImage,
      @NonNull TextView iknowText, @NonNull AppCompatImageView imageView,
      @NonNull RelativeLayout whiteLayout) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.closeImage = closeImage;
    this.iknowText = iknowText;
    this.imageView = imageView;
    this.whiteLayout = whiteLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignCardCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignCardCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params suited to
    // that parent; attaching happens below only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_card_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignCardCompleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Because id is set before each search, it holds the failing id at every break; if center_tv
    // is found but close_iv is not, the message names close_iv.
    missingId: {
      id = R.id.center_tv;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iknow_tv;
      TextView iknowText = ViewBindings.findChildViewById(rootView, id);
      if (iknowText == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.white_rl;
      RelativeLayout whiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (whiteLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view error, if the layout's top
      // element is not a RelativeLayout.
      return new DialogSignCardCompleteBinding((RelativeLayout) rootView, centerText, closeImage,
          iknowText, imageView, whiteLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
