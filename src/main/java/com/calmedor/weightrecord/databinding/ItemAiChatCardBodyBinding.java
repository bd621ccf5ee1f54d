/*
 * Holds typed references to the views of the item_ai_chat_card_body layout, so callers can set the
 * icon, the label, the number and the divider without looking them up again. An instance comes
 * from one of two paths. inflate builds the layout and hands its root to bind, or bind is called
 * on a view tree that already exists. bind finds all five child views before the private
 * constructor runs, so every public field is non-null once an instance exists.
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
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemAiChatCardBodyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView bodyIcon;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final FontWeightTextView bodyNumber;

  @NonNull
  public final View divider;

  private ItemAiChatCardBodyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView bodyIcon, @NonNull TextView bodyText,
      @NonNull FontWeightTextView bodyNumber, @NonNull View divider) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bodyIcon = bodyIcon;
    this.bodyText = bodyText;
    this.bodyNumber = bodyNumber;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatCardBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is left detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatCardBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's own root and not the
    // parent. The parent only supplies layout params, and attaching is done by hand below when it
    // is asked for.
    View root = inflater.inflate(R.layout.item_ai_chat_card_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatCardBodyBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before it searches. When a view is absent, the break therefore leaves id
    // naming exactly that view. Lookups run in this order, so if both iv_body and tv_body were
    // absent, the error would report iv_body.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_body;
      ImageView bodyIcon = ViewBindings.findChildViewById(rootView, id);
      if (bodyIcon == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tv_body_num;
      FontWeightTextView bodyNumber = ViewBindings.findChildViewById(rootView, id);
      if (bodyNumber == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemAiChatCardBodyBinding((RelativeLayout) rootView, arrowIcon, bodyIcon, bodyText,
          bodyNumber, divider);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
