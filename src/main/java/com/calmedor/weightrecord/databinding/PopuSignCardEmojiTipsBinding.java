/*
 * Binds the popu_sign_card_emoji_tips layout, whose RelativeLayout root must contain a tv_tip text
 * view; inflate builds the tree and bind checks for tvTip before wrapping the root, so callers
 * only ever receive a binding with a non-null tvTip.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class PopuSignCardEmojiTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTip;

  private PopuSignCardEmojiTipsBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuSignCardEmojiTipsBinding bind(@NonNull View view) {
    int id;
    // If tv_tip is absent, the break skips the return and the exception below names it; a root
    // that is not a RelativeLayout instead fails with ClassCastException at the return.
    missingId: {
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(view, id);
      if (tvTip == null) {
        break missingId;
      }

      return new PopuSignCardEmojiTipsBinding((RelativeLayout) view, tvTip);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopuSignCardEmojiTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuSignCardEmojiTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the next step;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.popu_sign_card_emoji_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
