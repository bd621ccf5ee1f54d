/*
 * Gives typed access to the three required children of layout_ai_chat_card_body under a
 * LinearLayout root: a bottom FrameLayout, a RecyclerView and a text view. inflate builds the
 * hierarchy and hands it to bind. bind looks up each id in order and either constructs the binding
 * or throws a NullPointerException naming the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAiChatCardBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to fl_card_bottom, an id the food-exercise and habit card bindings also look up.
   */
  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Bound to rv_view. The field name differs from the id, so look for rv_view in the layout when
   * changing it.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FontWeightTextView tvCardBody;

  private LayoutAiChatCardBodyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull RecyclerView listView,
      @NonNull FontWeightTextView tvCardBody) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.listView = listView;
    this.tvCardBody = tvCardBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiChatCardBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiChatCardBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is attached below, and only when
    // requested.
    View root = inflater.inflate(R.layout.layout_ai_chat_card_body, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiChatCardBodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_card_bottom;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_card_body;
      FontWeightTextView tvCardBody = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBody == null) {
        break missingId;
      }

      // All three lookups succeeded. The root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new LayoutAiChatCardBodyBinding((LinearLayout) rootView, bottomContainer, listView,
          tvCardBody);
    }
    // Only the first absent id is reported, because the chain stops at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
