/*
 * Binds a layout whose views are added straight into a caller's container. inflate places the
 * layout's views into parent and then binds parent itself, so the holder's root is that container
 * rather than a new view. bind checks four required children in a fixed order and throws on the
 * first one missing, so a returned holder always has all four set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutSignTopQuestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView emojiIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final RelativeLayout optionLayout;

  @NonNull
  public final AppCompatTextView requiredTv;

  private LayoutSignTopQuestionBinding(@NonNull View rootView,
      @NonNull AppCompatImageView emojiIv, @NonNull AppCompatTextView nameTv,
      @NonNull RelativeLayout optionLayout, @NonNull AppCompatTextView requiredTv) {
    this.rootView = rootView;
    this.emojiIv = emojiIv;
    this.nameTv = nameTv;
    this.optionLayout = optionLayout;
    this.requiredTv = requiredTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignTopQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the inflated views need a container to go into; the annotation by
    // itself does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the result to parent, so the return
    // value is not needed here.
    inflater.inflate(R.layout.layout_sign_top_question, parent);
    // Binding parent means the lookups search everything under the container, including views it
    // held before inflation, so one of those with a matching ID could be bound instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutSignTopQuestionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still holding the ID that was not found.
    missingId: {
      id = R.id.emoji_iv;
      AppCompatImageView emojiIv = ViewBindings.findChildViewById(rootView, id);
      if (emojiIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.option_layout;
      RelativeLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.required_tv;
      AppCompatTextView requiredTv = ViewBindings.findChildViewById(rootView, id);
      if (requiredTv == null) {
        break missingId;
      }

      return new LayoutSignTopQuestionBinding(rootView, emojiIv, nameTv, optionLayout, requiredTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
